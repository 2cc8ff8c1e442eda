/*
 * Tests payments through PayManager and UDK under Robolectric. With no bound billing service a
 * purchase fails at once. A stub service is then bound, and a fresh RSA key pair has its public
 * half placed in the KEY_IAP meta-data. A correctly signed purchase is then granted and consumed,
 * while one signed over different data is refused. The last test reads channel and app ids, a
 * flag, the UMeng channel and the pay mode through PayManager.
 */
package com.misavel.racing.car.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.misavel.racing.car.free.gm.common.PayManager;
import com.misavel.racing.car.free.gm.support.unity.Unity3DMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The package's live meta-data bundle, so values put into it are seen by later reads of the
	 * manifest.
	 */
	private Bundle metaData() {
		return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
	}

	private static void payAndIdle(String prodID) {
		PayManager.pay(prodID, "0.99", "Gems", "");
		// Idling runs whatever the payment posted to the main thread, such as the failure report.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void withNoBillingServiceThePurchaseFails() {
		Robolectric.buildActivity(Unity3DMainActivity.class).setup();
		payAndIdle("gem_pack");
		// Nothing was bound, so the billing service stays null and the item fails with quantity 0.
		assertEquals(Arrays.asList("UDKStub.OnBillingFailed(gem_pack#0)"), Game.received());
	}

	@Test
	public void aSignedPurchaseIsGrantedAndConsumedAndAForgedOneIsRefused() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		// The game reads its verifying key as the Base64 X.509 form of the public key, which
		// getEncoded gives.
		metaData().putString("KEY_IAP", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
		final List<String> consumed = new ArrayList<>();
		// Binding to Google Play's billing component yields this stub, which accepts every buy
		// request and records every consumed token.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Billing"),
				new IInAppBillingService.Stub() {
					@Override
					public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
						Bundle buy = new Bundle();
						buy.putInt("RESPONSE_CODE", 0);
						buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
						return buy;
					}

					@Override
					public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
						consumed.add(purchaseToken);
						return 0;
					}
				});
		Activity activity = Robolectric.buildActivity(Unity3DMainActivity.class).setup().get();
		String purchase = "{\"productId\":\"gem_pack\",\"purchaseToken\":\"token-1\"}";

		payAndIdle("gem_pack");
		// The request code comes from the last intent sender the activity started, so it matches
		// the one GooglePay checks.
		UDK.onActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK,
				purchaseResult(purchase, sign(keys.getPrivate(), purchase)));
		payAndIdle("gem_pack");
		// This signature covers other data, so verification fails and the token is not consumed.
		UDK.onActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK,
				purchaseResult(purchase, sign(keys.getPrivate(), "{\"productId\":\"other\"}")));

		assertEquals(Arrays.asList("UDKStub.OnBillingSuccess(gem_pack#1)", "UDKStub.OnBillingFailed(gem_pack#0)"),
				Game.received());
		// Only the first purchase consumed its token.
		assertEquals(Arrays.asList("token-1"), consumed);
	}

	private static Intent purchaseResult(String purchase, String signature) {
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase)
				.putExtra("INAPP_DATA_SIGNATURE", signature);
	}

	private static String sign(PrivateKey key, String data) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		signature.update(data.getBytes());
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	@Test
	public void theRulesTheGameReadsThroughPayManager() {
		PayManager.init(app, PayManager.SupportedPlatform.UNITY3D);
		// Without meta-data the ids fall back to 0000 and 11.
		assertEquals("0000", PayManager.GetWMChannelID());
		assertEquals("11", PayManager.GetWMAppID());
		metaData().putString("WM_CHANNEL", "2001");
		// An int meta-data value is read back as text.
		metaData().putInt("WM_APPID", 42);
		assertEquals("2001", PayManager.GetWMChannelID());
		assertEquals("42", PayManager.GetWMAppID());

		// any present value enables a flag, even "false"
		metaData().putString("PAY_SOUNDSETTING", "false");
		assertTrue(PayManager.getSettingSoundEnable());

		// built once as prefix plus channel, then kept as forced
		assertEquals("gpgp", PayManager.getUMengChannelID());
		PayManager.getPayPlugin().setUMengChannelID("forced");
		assertEquals("forced", PayManager.getUMengChannelID());

		AtomicInteger clicks = new AtomicInteger();
		// In mode 0 onPayCallback never clicks the view; in mode 1 it clicks within 20 ms of
		// main-looper time.
		PayManager.setPayMode(0);
		PayManager.onPayCallback(view -> clicks.incrementAndGet());
		// idleFor advances the main looper's clock by 20 ms and runs anything posted with a
		// shorter delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertEquals(0, clicks.get());
		PayManager.setPayMode(1);
		PayManager.onPayCallback(view -> clicks.incrementAndGet());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertEquals(1, clicks.get());
	}
}
