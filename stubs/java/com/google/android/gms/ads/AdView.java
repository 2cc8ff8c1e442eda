/*
 * Ignores setAdSize; the SDK's AdView refuses to load without a size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here: a banner, as a real View that
 * the plug-in adds to and removes from the activity's content view.
 */
public class AdView extends View {
	private final AdState state = new AdState();
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		state.load("banner", adUnitId, () -> listener.onAdLoaded(), code -> listener.onAdFailedToLoad(code));
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
