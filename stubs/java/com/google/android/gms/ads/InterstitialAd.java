/*
 * show posts opened and closed even unloaded; the SDK's interstitial shows nothing then.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here: a full-screen ad that, shown,
 * reports opened, then closed.
 */
public class InterstitialAd {
	private final AdState state = new AdState();
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoading() {
		return state.loading;
	}

	public boolean isLoaded() {
		return state.loaded;
	}

	public void loadAd(AdRequest request) {
		state.load("interstitial", adUnitId, () -> listener.onAdLoaded(), code -> listener.onAdFailedToLoad(code));
	}

	public void show() {
		state.show("interstitial", () -> listener.onAdOpened(), () -> listener.onAdClosed());
	}
}
