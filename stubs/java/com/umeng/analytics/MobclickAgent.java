/*
 * Each call only logs: the config ignores its context, and onResume or onPause track no session.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for UMeng's analytics SDK, which is not served from Maven Central and whose service
 * can't be reached here: only the calls gm.umeng.UMeng makes, each logging what it was given.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static class UMAnalyticsConfig {
		final String appKey;
		final String channelId;

		public UMAnalyticsConfig(Context context, String appKey, String channelId) {
			this.appKey = appKey;
			this.channelId = channelId;
		}
	}

	public static void startWithConfigure(UMAnalyticsConfig config) {
		Log.i(TAG, "startWithConfigure appKey=" + config.appKey + " channel=" + config.channelId);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
