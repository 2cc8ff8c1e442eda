/*
 * Checks under Robolectric that a promotion config with an empty interstitial list leaves the game
 * with no ads. The activity starts against a local server that serves this config. Afterwards no
 * video, interstitial or banner is ready, and showing each one sends nothing to the game.
 */
package com.misavel.racing.car.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misavel.racing.car.free.gm.support.unity.Unity3DMainActivity;
import com.misavel.racing.car.free.mad.Mad;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import promotion.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class AdsEmptyConfigTest {

	@Test
	public void anEmptyInterstitialListLeavesNoAdsAndTheGameGoesOn() throws Exception {
		Path config = Files.createTempFile("promotion", ".json");
		Files.writeString(config, "{\"admobInfo\":{\"appid\":\"app\",\"bannerIdList\":[\"banner\"],"
				+ "\"interstitialIdList\":[],\"videoIdList\":[\"video\"]}}");
		HttpServer server = PromotionServer.start(config);
		ActivityController<Unity3DMainActivity> controller;
		try {
			controller = Robolectric.buildActivity(Unity3DMainActivity.class).setup();
			// Waits for the ad plug-in's install log line, so Mad has handled the config before
			// the server is stopped.
			Game.idleUntil(() -> ShadowLog.getLogsForTag("Mad").stream().anyMatch(log -> log.msg.startsWith("try to install")));
		} finally {
			server.stop(0);
			Files.delete(config);
		}
		// Runs the posts still queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(Mad.hasVideo("shop") || Mad.hasInterstitial("menu") || Mad.hasBanner("menu"));
		UDK.showVideo("shop");
		Mad.showInterstitial("menu", null);
		Mad.showBanner("menu", Mad.POSITION_BOTTOM_CENTER, null);
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing reached the game, since a video that never loaded cannot be rewarded or closed.
		assertEquals(Collections.emptyList(), Game.received());
		controller.pause().stop().destroy();
	}
}
