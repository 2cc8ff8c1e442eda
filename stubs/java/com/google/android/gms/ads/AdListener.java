/*
 * Each event defaults to doing nothing.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here: the events of a banner or an
 * interstitial.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
