/*
 * An implementor must handle all seven events.
 */
package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here: the events of a rewarded video.
 */
public interface RewardedVideoAdListener {
	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdOpened();

	void onRewardedVideoStarted();

	void onRewardedVideoAdClosed();

	void onRewarded(RewardItem reward);

	void onRewardedVideoAdLeftApplication();

	void onRewardedVideoAdFailedToLoad(int errorCode);
}
