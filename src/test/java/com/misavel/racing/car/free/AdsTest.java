/*
 * Drives the ads end to end against the local promotion server. Each of three shown videos reaches
 * the game as a reward and then a close. An interstitial reports open, close and a fresh load to
 * its listener. A banner is placed at the bottom center of the content view and then removed. The
 * Ads log lines show which unit ids were loaded.
 */
package com.misavel.racing.car.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.misavel.racing.car.free.gm.support.unity.Unity3DMainActivity;
import com.misavel.racing.car.free.mad.Mad;
import com.misavel.racing.car.free.mad.MadPlugin;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import promotion.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * The Ads log messages that start with the kind followed by loadAd, in order; for example,
	 * "video loadAd" followed by a unit id.
	 */
	private static List<String> loads(String kind) {
		return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith(kind + " loadAd")).collect(Collectors.toList());
	}

	@Test
	public void theGameShowsVideosInterstitialsAndBanners() throws Exception {
		HttpServer server = PromotionServer.start(Paths.get("stubs/promotion.json"));
		Activity activity;
		try {
			activity = Robolectric.buildActivity(Unity3DMainActivity.class).setup().get();
			// Waits until all three kinds are loaded, before the server goes away.
			Game.idleUntil(() -> Mad.hasVideo("shop") && Mad.hasInterstitial("menu") && Mad.hasBanner("menu"));
		} finally {
			server.stop(0);
		}

		for (int i = 0; i < 3; i++) {
			UDK.showVideo("shop");
			// Each show is followed by a wait until the next video is loaded.
			Game.idleUntil(() -> Mad.hasVideo("shop"));
		}
		List<String> video = Arrays.asList("UDKStub.OnVideoRewarded(video#shop)", "UDKStub.OnVideoClosed(video#shop)");
		assertEquals(Collections.nCopies(3, video).stream().flatMap(List::stream).collect(Collectors.toList()),
				Game.received());
		// Four loads for three shows: the video ids are tried in turn and wrap round to the first
		// after the third.
		assertEquals(Arrays.asList("video loadAd standin-video-1", "video loadAd standin-video-2",
				"video loadAd standin-video-3", "video loadAd standin-video-1"), loads("video"));

		final List<String> events = new ArrayList<>();
		Mad.showInterstitial("menu", new MadPlugin.MadListener() {
			public void onAdLoaded() { events.add("loaded"); }
			public void onAdFailedToLoad(int errorCode) { events.add("failed"); }
			public void onAdOpened() { events.add("opened"); }
			public void onAdClosed() { events.add("closed"); }
			public void onAdLeftApplication() { events.add("left"); }
			public void onAdRewarded() { events.add("rewarded"); }
		});
		Game.idleUntil(() -> Mad.hasInterstitial("menu"));
		assertEquals(Arrays.asList("opened", "closed", "loaded"), events);
		// Two interstitial loads: the one at start and the reload after closing.
		assertEquals(2, loads("interstitial").size());

		Mad.showBanner("menu", Mad.POSITION_BOTTOM_CENTER, null);
		FrameLayout content = activity.findViewById(android.R.id.content);
		// The banner is the last child added to the content frame.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		Mad.hideBanner("menu");
		assertNull(banner.getParent());
	}
}
