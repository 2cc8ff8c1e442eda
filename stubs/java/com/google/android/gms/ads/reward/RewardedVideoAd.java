/*
 * Load, show and lifecycle calls only.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here: a rewarded video ad.
 */
public interface RewardedVideoAd {
	void setRewardedVideoAdListener(RewardedVideoAdListener listener);

	void loadAd(String adUnitId, AdRequest request);

	boolean isLoaded();

	void show();

	void pause(Context context);

	void resume(Context context);

	void destroy(Context context);
}
