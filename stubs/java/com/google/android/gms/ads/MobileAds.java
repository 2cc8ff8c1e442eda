/*
 * initialize only logs; the video ignores pause, resume and destroy, posts its events on show even
 * unloaded, and rewards an item with no type or amount.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here and whose ad service can't be
 * reached: it serves no ads, it only reports the events of loading and showing them.
 */
public class MobileAds {

	public static void initialize(Context context, String applicationCode) {
		Log.i("Ads", "initialize " + applicationCode);
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideo();
	}

	/** Shown, it reports opened, started, rewarded, then closed. */
	private static class RewardedVideo implements RewardedVideoAd {
		private final AdState state = new AdState();
		private RewardedVideoAdListener listener;

		@Override
		public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
			this.listener = listener;
		}

		@Override
		public void loadAd(String adUnitId, AdRequest request) {
			state.load("video", adUnitId, () -> listener.onRewardedVideoAdLoaded(),
					code -> listener.onRewardedVideoAdFailedToLoad(code));
		}

		@Override
		public boolean isLoaded() {
			return state.loaded;
		}

		@Override
		public void show() {
			state.show("video", () -> listener.onRewardedVideoAdOpened(), () -> listener.onRewardedVideoStarted(),
					() -> listener.onRewarded(new RewardItem() {
					}), () -> listener.onRewardedVideoAdClosed());
		}

		@Override
		public void pause(Context context) {
		}

		@Override
		public void resume(Context context) {
		}

		@Override
		public void destroy(Context context) {
		}
	}
}
