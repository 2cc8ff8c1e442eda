/*
 * Stores the application and the activity as each is created, and offers a shared main-thread
 * handler and a manifest meta-data lookup. onApplicationCreate must run first, because getMetaData
 * and getPackageName use the stored application.
 */
package com.misavel.racing.car.free.gm.utils;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the application and the main activity for the plug-ins, and reads the manifest's meta-data.
 */
public class PluginUtils {
	private static final String TAG = "PluginUtils";
	private static Application mApp;
	private static Activity mActivity;
	/**
	 * Made on first use under the class lock, so every caller posts to the same main-looper
	 * handler.
	 */
	private static Handler mHandler;

	public static void onApplicationCreate(Application app) {
		mApp = app;
	}

	public static void onActivityCreate(Activity activity) {
		mActivity = activity;
	}

	/**
	 * The application's meta-data value as text, or null when it is absent.
	 */
	public static String getMetaData(String key) {
		try {
			Bundle metaData = mApp.getPackageManager().getApplicationInfo(mApp.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object v = metaData == null ? null : metaData.get(key);
			// Any type comes back as text; for example, an int meta-data value of 42 is returned
			// as "42".
			return v == null ? null : String.valueOf(v);
		} catch (PackageManager.NameNotFoundException err) {
			LogUtils.e(TAG, "no application info:" + err);
			return null;
		}
	}

	/**
	 * One handler on the main looper.
	 */
	public static synchronized Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		return mHandler;
	}

	public static String getPackageName() {
		return mApp.getPackageName();
	}
}
