/*
 * Reads three feature switches from application meta-data through PluginUtils, each on its first
 * request, and caches the answer in a static Boolean for the life of the process.
 */
package com.misavel.racing.car.free.gm.common;

import com.misavel.racing.car.free.gm.utils.LogUtils;
import com.misavel.racing.car.free.gm.utils.PluginUtils;

public class PayConfiguration {
	private static final String TAG = "PayConfiguration";
	private static final String KEY_PAYEXIT = "PAY_CUSTOMEXIT";
	private static final String KEY_MOREGAMES = "PAY_MOREGAMES";
	private static final String KEY_SOUNDSETTING = "PAY_SOUNDSETTING";
	public static final boolean ENABLE_NEWPAY_MODE = false;

	/**
	 * null means the key has not been read yet; after the first call each field holds true or
	 * false and is never reread.
	 */
	private static Boolean enableCustomExit = null;
	private static Boolean enableMoreGames = null;
	private static Boolean enableSoundSetting = null;

	public static boolean enablePayCustomExit() {
		if (enableCustomExit == null) {
			String v = PluginUtils.getMetaData(KEY_PAYEXIT);
			LogUtils.d(TAG, "enablePayCustomExit:" + v);
			// Only the key's presence counts: any value, even "false", turns the switch on.
			if (v != null) {
				enableCustomExit = true;
			} else {
				enableCustomExit = false;
			}
		}
		return enableCustomExit;
	}

	public static boolean enablePayMoreGames() {
		if (enableMoreGames == null) {
			String v = PluginUtils.getMetaData(KEY_MOREGAMES);
			LogUtils.d(TAG, "enablePayMoreGames:" + v);
			if (v != null) {
				enableMoreGames = true;
			} else {
				enableMoreGames = false;
			}
		}
		return enableMoreGames;
	}

	public static boolean enablePaySoundSetting() {
		if (enableSoundSetting == null) {
			String v = PluginUtils.getMetaData(KEY_SOUNDSETTING);
			LogUtils.d(TAG, "enablePaySoundSetting:" + v);
			if (v != null) {
				enableSoundSetting = true;
			} else {
				enableSoundSetting = false;
			}
		}
		return enableSoundSetting;
	}

}
