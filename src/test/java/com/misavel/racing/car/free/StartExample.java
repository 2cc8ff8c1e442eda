/*
 * Makes no assertions, so it fails only when a step throws; its output is Game.received() after
 * teardown.
 */
package com.misavel.racing.car.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misavel.racing.car.free.gm.common.PayManager;
import com.misavel.racing.car.free.gm.support.unity.Unity3DMainActivity;
import com.misavel.racing.car.free.mad.Mad;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import promotion.PromotionServer;

/**
 * The start: plays the host's part. It starts the promotion-server stand-in, takes the Unity
 * activity through its lifecycle and makes the calls the game's scripts make, then prints what the
 * game received. Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void play() throws Exception {
		// Stopped in finally so port 20000 is freed even when a step throws.
		HttpServer server = PromotionServer.start(Paths.get("stubs/promotion.json"));
		try {
			ActivityController<Unity3DMainActivity> game = Robolectric.buildActivity(Unity3DMainActivity.class).setup();
			// Ad loads answer on the main looper, so this waits for the shop video and the
			// level-end interstitial before anything is shown.
			Game.idleUntil(() -> Mad.hasVideo("shop") && Mad.hasInterstitial("level_end"));

			PayManager.pay("coins_1000", "0.99", "1000 coins", "");
			PayManager.pay("car_unlock", "1.99", "Unlock a car", "");
			UDK.showVideo("shop");
			Mad.showInterstitial("level_end", null);
			Mad.showBanner("menu", Mad.POSITION_BOTTOM_CENTER, null);
			// Runs the events the show calls posted before the banner is hidden and the activity
			// torn down.
			shadowOf(Looper.getMainLooper()).idle();
			Mad.hideBanner("menu");
			game.pause().stop().destroy();
		} finally {
			server.stop(0);
		}
		System.out.println("\nThe game received:");
		for (String message : Game.received()) {
			System.out.println("  " + message);
		}
	}
}
