/*
 * Holds the context and app key from init and configures the UMeng SDK once updateOnlineConfig
 * supplies a channel. The resume and pause calls report sessions to MobclickAgent. init must come
 * first, because without a key every configuration is skipped.
 */
package com.misavel.racing.car.free.gm.umeng;

import android.app.Activity;
import android.content.Context;

import com.misavel.racing.car.free.gm.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports sessions to UMeng analytics under the game's app key and channel.
 */
public class UMeng {
	private static final String TAG = "UMeng";
	private static Context mContext;
	private static String mAppKey;
	/**
	 * The channel last configured; repeating it is ignored, so the SDK is configured once per
	 * channel.
	 */
	private static String mChannelID;

	public static void init(Context context, String appKey) {
		mContext = context;
		mAppKey = appKey;
		if (appKey == null) {
			LogUtils.e(TAG, "no UMENG_APPKEY meta-data, analytics is not configured");
		}
	}

	/**
	 * Configures the SDK once the key and the channel are known, and again only when the channel
	 * changes.
	 */
	public static void updateOnlineConfig(String channelID) {
		if (mAppKey == null || channelID == null || channelID.equals(mChannelID)) {
			return;
		}
		// Saved before configuring; for example, calls with gpgp, gpgp, other configure twice.
		mChannelID = channelID;
		LogUtils.d(TAG, "configure:" + mAppKey + "," + channelID);
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(mContext, mAppKey, channelID));
	}

	public static void onActivityResume(Activity activity, String channelID) {
		MobclickAgent.onResume(activity);
	}

	public static void onActivityPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}
}
