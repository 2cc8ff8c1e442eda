/*
 * Runs Google Play purchases over the in-app billing service that the constructor binds. Purchase
 * asks the service for a buy intent and starts it. onActivityResult then checks the returned data
 * and its signature, consumes the purchase and reports success with the quantity given to
 * Purchase. Every failure passes through fail, whether it is a billing code, a remote error or bad
 * data, and fail reports false with quantity 0. Purchases fail as unavailable until
 * onServiceConnected has run, and onDestroy unbinds.
 */
package com.misavel.racing.car.free.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.misavel.racing.car.free.billing.util.IabException;
import com.misavel.racing.car.free.gm.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Buys consumable items through Google Play's in-app billing service, version 3. Each purchase is
 * verified against the game's public key and consumed, so the item can be bought again.
 */
public class GooglePay {

    public interface PayResultListener {
        void purchaseResult(boolean result, String itemId, int quantity);
    }

    private static final String TAG = "GooglePay";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Request code of the buy intent; onActivityResult ignores results that carry any other code.
     */
    private static final int RC_REQUEST = 10001;

    /**
     * Google Play's success code; any other code from the service becomes the failure's response.
     */
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    // codes of this class for failures that have no billing response
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_VERIFICATION_FAILED = -1003;
    private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    private static final int IABHELPER_SERVICE_UNAVAILABLE = -1005;

    /**
     * Keys of the service's answer bundles and of the result intent's extras.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    private final Activity mActivity;
    private final String mPublicKey;
    private final PayResultListener mListener;
    /**
     * Null until the binding connects, and again after a disconnect or onDestroy; Purchase and
     * consume check it before use.
     */
    private IInAppBillingService mService;
    /**
     * Whether bindService succeeded, so that onDestroy unbinds only a connection that was made.
     */
    private boolean mBound;
    /**
     * Item of the purchase in flight; onActivityResult reads and clears it, and a second Purchase
     * before the result replaces it.
     */
    private String mPurchasingItem;
    /**
     * Reported back on success; Google Play is given only the item, never this number.
     */
    private int mPurchasingQuantity;

    private final ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            LogUtils.d(TAG, "billing service connected:" + (mService != null));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public GooglePay(Activity activity, String base64PublicKey, PayResultListener listener) {
        mActivity = activity;
        mPublicKey = base64PublicKey;
        mListener = listener;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package limits the bind to Google Play's own billing service; the binder
        // arrives later through mServiceConn.
        intent.setPackage("com.android.vending");
        mBound = activity.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Starts Google Play's purchase flow; the result comes back through onActivityResult.
     */
    public void Purchase(String itemId, int quantity) {
        try {
            if (mService == null) {
                throw new IabException(IABHELPER_SERVICE_UNAVAILABLE, "Billing service not connected");
            }
            // The answer bundle holds a response code and, on success, the pending buy intent.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mActivity.getPackageName(), itemId,
                    ITEM_TYPE_INAPP, "");
            int response = getResponseCode(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Unable to buy item " + itemId);
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Item and quantity are saved only after the service accepted, so a refused request
            // leaves any earlier pending item untouched.
            mPurchasingItem = itemId;
            mPurchasingQuantity = quantity;
            // The purchase screen's result returns to the activity under RC_REQUEST, and the
            // activity must pass it to onActivityResult.
            mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), RC_REQUEST, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            // Each failure is wrapped with its own code and sent through fail, so the listener
            // learns that this item failed.
            fail(itemId, new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while buying " + itemId, e));
        } catch (IntentSender.SendIntentException e) {
            fail(itemId, new IabException(IABHELPER_SEND_INTENT_FAILED, "Failed to send the buy intent", e));
        } catch (IabException e) {
            fail(itemId, e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_REQUEST) {
            return;
        }
        // Taken and cleared first, so every exit below reports this item and a later stray result
        // finds null.
        String itemId = mPurchasingItem;
        mPurchasingItem = null;
        try {
            // A null intent counts as a bad response; a code missing from the extras counts as OK,
            // as getResponseCode treats it.
            int response = data == null ? IABHELPER_BAD_RESPONSE : getResponseCode(data.getExtras());
            // For example, RESULT_CANCELED with no code in the extras fails with response 0.
            if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Purchase of " + itemId + " failed or was canceled, result " + resultCode);
            }
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
            if (purchaseData == null || signature == null) {
                throw new IabException(IABHELPER_BAD_RESPONSE, "No purchase data or signature for " + itemId);
            }
            // Checked before consuming, so a purchase with a signature that does not match is
            // neither consumed nor granted.
            if (!verify(purchaseData, signature)) {
                throw new IabException(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for " + itemId);
            }
            // Consumed before success is reported; if consuming throws, fail reports the item and
            // the game gets nothing.
            consume(itemId, new JSONObject(purchaseData).getString("purchaseToken"));
            mListener.purchaseResult(true, itemId, mPurchasingQuantity);
        } catch (JSONException e) {
            // Thrown when the purchase data is not JSON or has no purchaseToken.
            fail(itemId, new IabException(IABHELPER_BAD_RESPONSE, "Bad purchase data for " + itemId, e));
        } catch (IabException e) {
            fail(itemId, e);
        }
    }

    /**
     * A second call only clears mService again, since mBound is already false.
     */
    public void onDestroy() {
        if (mBound) {
            mActivity.unbindService(mServiceConn);
            mBound = false;
        }
        mService = null;
    }

    /**
     * Consuming lets the same item be bought again; a nonzero response or a remote error is thrown
     * to onActivityResult as a failure.
     */
    private void consume(String itemId, String purchaseToken) throws IabException {
        try {
            if (mService == null) {
                throw new IabException(IABHELPER_SERVICE_UNAVAILABLE, "Billing service not connected");
            }
            int response = mService.consumePurchase(API_VERSION, mActivity.getPackageName(), purchaseToken);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error consuming " + itemId);
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming " + itemId, e);
        }
    }

    /**
     * True when signature is the game's SHA1withRSA signature of signedData.
     */
    private boolean verify(String signedData, String signature) {
        try {
            // The key is rebuilt from its Base64 text on every check; a malformed key or signature
            // lands in the catch and counts as unverified.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtils.e(TAG, "cannot verify the purchase: " + e);
            return false;
        }
    }

    // a missing code means OK
    private static int getResponseCode(Bundle bundle) {
        // Integer and Long values both pass as Number; for example, a bundle holding the int 7
        // gives 7, and a null bundle gives 0.
        Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
        return code == null ? BILLING_RESPONSE_RESULT_OK : ((Number) code).intValue();
    }

    /**
     * itemId can be null when a result arrives with no purchase in flight.
     */
    private void fail(String itemId, IabException e) {
        LogUtils.e(TAG, "purchase failed: " + e.getMessage());
        mListener.purchaseResult(false, itemId, 0);
    }
}
