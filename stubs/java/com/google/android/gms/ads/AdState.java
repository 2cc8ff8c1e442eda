/*
 * A load answers on the main looper, failing with code 1 for a null or empty id; show clears
 * loaded.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.IntConsumer;

/**
 * Part of the stand-in for Google's Mobile Ads SDK (the client of an ad service that can't be had
 * here): the load state of one ad. A non-empty ad unit id loads, an empty one fails; the answer
 * and a shown ad's events come on the main looper.
 */
final class AdState {
	private static final String TAG = "Ads";
	private static final int ERROR_CODE_INVALID_REQUEST = 1;
	boolean loading;
	boolean loaded;

	void load(String kind, final String adUnitId, final Runnable onLoaded, final IntConsumer onFailed) {
		Log.i(TAG, kind + " loadAd " + adUnitId);
		loading = true;
		post(() -> {
			loading = false;
			loaded = adUnitId != null && !adUnitId.isEmpty();
			if (loaded) {
				onLoaded.run();
			} else {
				onFailed.accept(ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	/** The ad is spent; its events follow in order. */
	void show(String kind, Runnable... events) {
		Log.i(TAG, kind + " show");
		loaded = false;
		for (Runnable event : events) {
			post(event);
		}
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
