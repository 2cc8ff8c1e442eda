/*
 * Static facade the game calls for payments and lifecycle events. init sets up support code,
 * PluginUtils and UMeng, installs every loader in pluginList and then notifies the chosen plugin.
 * From then on getPayPlugin picks, once, the last loader whose class can be loaded, and most other
 * methods forward to that cached plugin. Payment and more-games requests are posted to the
 * PluginUtils handler, and pause and resume also refresh UMeng with the plugin's channel ID. The
 * plugin ID constants are bit flags, so combined IDs are formed with OR.
 */
package com.misavel.racing.car.free.gm.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.misavel.racing.car.free.gm.support.SupportManager;
import com.misavel.racing.car.free.gm.umeng.UMeng;
import com.misavel.racing.car.free.gm.utils.LogUtils;
import com.misavel.racing.car.free.gm.utils.PluginUtils;

import java.lang.reflect.Method;

public class PayManager {

	/**
	 * 指定SDK支持的游戏引擎
	 * 
	 */
	public enum SupportedPlatform {
		COCOS, UNITY3D,
	}

	/**
	 * @Recommend id=1 mm
	 */
	public static final int PLUGINID_MM = 1;
	/**
	 * @Recommend id=2 cu 联通
	 */
	public static final int PLUGINID_CU = 2;
	/**
	 * @Recommend id=4 ct 电信
	 */
	public static final int PLUGINID_CT = 4;
	/**
	 * @Recommend id=8 cm 移动
	 */
	public static final int PLUGINID_CM = 8;

	/**
	 * @Recommend id=270 移动联通电信支付宝
	 */
	public static final int PLUGINID_CM3_ALI = PayManager.PLUGINID_CM_UNION | PayManager.PLUGINID_ALIPAY;
	
	/**
	 * @Recommend id=7 移动联通电信合一
	 */
	public static final int PLUGINID_MM_UNION = PLUGINID_CU | PLUGINID_CT | PLUGINID_MM;
	
	/**
	 * @Recommend id=14 移动联通电信合一
	 */
	public static final int PLUGINID_CM_UNION = PLUGINID_CU | PLUGINID_CT | PLUGINID_CM;
	/**
	 * @Recommend id=263 全网支付宝
	 */
	public static final int PLUGINID_MM3_ALI = PLUGINID_MM_UNION | PayManager.PLUGINID_ALIPAY;

	/**
	 * @Recommend id=16 卓易付
	 */
	public static final int PLUGINID_ZYF = 16;
	/**
	 * @Recommend id=32 当乐
	 */
	public static final int PLUGINID_DANGLE = 32;
	/**
	 * @Recommend id=64 奇虎
	 */
	public static final int PLUGINID_QIHOO = 64;
	/**
	 * @Recommend id=128 百度
	 */
	public static final int PLUGINID_BAIDU = 128;
	/**
	 * @Recommend id=256 支付宝
	 */
	public static final int PLUGINID_ALIPAY = 256;
	/**
	 * @Recommend id=512 weixin
	 */
	public static final int PLUGINID_WEIXIN = 512;
	/**
	 * @Recommend id=1024 xiaomi
	 */
	public static final int PLUGINID_XIAOMI = 1024;
	/**
	 * @Recommend id=2048 anzhi
	 */
	public static final int PLUGINID_ANZHI = 2048;
	/**
	 * @Recommend id=4096 oppo
	 */
	public static final int PLUGINID_OPPO = 4096;
	/**
	 * @Recommend id=8192 UC
	 */
	public static final int PLUGINID_UC = 8192;
	/**
	 * @Recommend id=16384 google play.
	 */
	public static final int PLUGINID_PLAY = 16384;
	/**
	 * @Recommend id=32768 VIVO
	 */
	public static final int PLUGINID_VIVO = 32768;
	/**
	 * @Recommend id=65536 金立
	 */
	public static final int PLUGINID_GIONEE = 65536;
	/**
	 * @Recommend id=131072 Google
	 */
	public static final int PLUGINID_GOOGLE = 131072;
	/**
	 * @Recommend id=262144 PYW
	 */
	public static final int PLUGINID_PYW = 262144;

	/**
	 * 支付宝 package name
	 */
	public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
	/**
	 * weixin package name
	 */
	public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";

	/**
	 * 金立 package name
	 */
	public static final String GIONEE_PACKAGE_NAME = "com.gionee.gsp";

	/**
	 * @Recommend id=0 free version
	 */
	public static final int PLUGINID_FREE = 0;

	/**
	 * @Recommend pay type unspecified.
	 */
	public static final int PAY_TYPE_UNSPECIFIED = 0;

	/**
	 * @Recommend pay type ALIPAY.
	 */
	public static final int PAY_TYPE_ALIPAY = 1;

	/**
	 * @Recommend pay type WECHAT.
	 */
	public static final int PAY_TYPE_WECHAT = 2;

	/**
	 * @Recommend pay type SMS.
	 */
	public static final int PAY_TYPE_SMS = 3;

	private static final String TAG = "PayManager";
	/**
	 * Both loaders share PLUGINID_FREE, so getPluginLoader(PLUGINID_FREE) returns the first, while
	 * getPayPlugin, scanning from the end, prefers the PayGP class when it can be loaded. The
	 * paths stay relative until install prefixes the package name.
	 */
	private static IPluginLoader[] pluginList = new IPluginLoader[] { new PluginLoaderNavtive(PLUGINID_FREE, ".gm.free.PayFree",
			IPayPlugin.OPERATOR_ALL), new PluginLoaderNavtive(PLUGINID_FREE, ".gm.gp.PayGP", IPayPlugin.OPERATOR_ALL), };

	/**
	 * Cached once a loader yields a plugin and never reset, so that choice holds for the rest of
	 * the process.
	 */
	private static IPayPlugin currentPay;
	private static Activity mMainActivity;

	private static int mPayType = PAY_TYPE_UNSPECIFIED;
	private static boolean mPayTypeCheckListening = false;

	public static void init(Application app, SupportedPlatform platform) {
		LogUtils.d(TAG, "PayManager init");
		SupportManager.init(platform);
		PluginUtils.onApplicationCreate(app);
		UMeng.init(app, PluginUtils.getMetaData("UMENG_APPKEY"));
		// Loaders must be installed before any plugin lookup: exists() checks the class only once,
		// so a lookup made before the package prefix is added would cache a failure.
		installPlugins(app);

		// Runs after installation, so this is the first call that picks the current plugin.
		onApplicationCreate(app);
	}

	public static IPluginLoader getPluginLoader(int pluginID) {
		for (int i = 0; i < pluginList.length; i++) {
			// The first match wins; returns null if no loader has this ID.
			if (pluginList[i].getPluginID() == pluginID) {
				return pluginList[i];
			}
		}
		return null;
	}

	public static void installPlugins(Application app) {
		for (int i = 0; i < pluginList.length; i++) {
			// Each loader's install prepends the package name to its path, so this must run only
			// once; a second call would add the prefix twice.
			pluginList[i].install(app);
		}
	}

	public static IPayPlugin getPayPlugin() {
		// Selection happens once. If no loader's class can be loaded, currentPay stays null, null
		// is returned, and the scan repeats on later calls.
		if (currentPay == null) {
			// later entries take precedence over earlier ones
			for (int i = pluginList.length - 1; i >= 0; --i) {
				if (pluginList[i].exists()) {
					currentPay = pluginList[i].getInstance();
					LogUtils.d(TAG, "CURRENT PLUGIN ID = " + currentPay.getPluginID());
					break;
				}
			}
		}
		if (currentPay != null) {
			LogUtils.d(TAG, "CURRENT PLUGIN ID = " + currentPay.getPluginID());
		}
		return currentPay;
	}

	public static void pay(final String prodID, final String price, final String desc, final String ext) {
		LogUtils.d(TAG, "pay:" + prodID + "," + price + "," + desc + "," + ext);
		// The plugin's pay runs later from the PluginUtils handler rather than on the caller's
		// stack, with the result listener supplied by SupportManager.
		PluginUtils.getHandler().post(new Runnable() {
			public void run() {
				PayManager.getPayPlugin().pay(prodID, price, desc, ext, SupportManager.getListener());
			}
		});
	}

	public static void onApplicationCreate(Application app) {
		LogUtils.d(TAG, "onApplicationCreate:" + app.getPackageName());
		getPayPlugin().onApplicationCreate(app);
	}

	public static boolean onApplicationExit() {
		LogUtils.d(TAG, "onApplicationExit");
		return getPayPlugin().onApplicationExit();
	}

	public static void onActivityCreate(Activity activity) {
		LogUtils.d(TAG, "onActivityCreate");
		// Kept for the UMeng pause and resume calls, which need the activity.
		mMainActivity = activity;

		PluginUtils.onActivityCreate(activity);
		// PluginUtils gets the activity before the plugin does, and the channel ID passed to UMeng
		// comes from the plugin's getUMengChannelID.
		UMeng.updateOnlineConfig(getUMengChannelID());
		getPayPlugin().onActivityCreate(activity);
	}

	public static void onActivityPause() {
		LogUtils.d(TAG, "onActivityPause");
		getPayPlugin().onActivityPause();

		UMeng.updateOnlineConfig(getUMengChannelID());
		UMeng.onActivityPause(mMainActivity);

		try {
			// Blocks the calling thread for 450 ms after UMeng's pause call; an interrupt is only
			// printed and ends the wait early.
			Thread.sleep(450);
		} catch (InterruptedException err) {
			err.printStackTrace();
		}
	}

	public static void onActivityResume() {
		LogUtils.d(TAG, "onActivityResume");
		UMeng.updateOnlineConfig(getUMengChannelID());
		UMeng.onActivityResume(mMainActivity, getUMengChannelID());
		getPayPlugin().onActivityResume();
	}

	public static boolean getSettingSoundEnable() {
		return PayConfiguration.enablePaySoundSetting();
	}

	public static boolean getSoundSetting() {
		// Asks the PLUGINID_CM loader directly rather than the current plugin, and returns false
		// when no loader has that ID or the loader yields no instance.
		IPluginLoader _loader = getPluginLoader(PLUGINID_CM);
		if (_loader != null) {
			IPayPlugin _pay = _loader.getInstance();
			if (_pay != null) {
				return _pay.getSoundSetting();
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	public static void onActivityDestroy() {
		LogUtils.d(TAG, "onActivityDestroy");
		getPayPlugin().onActivityDestroy();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d(TAG, "onActivityResult");
		getPayPlugin().onActivityResult(requestCode, resultCode, data);
	}

	public static boolean getSettingMoreGames() {
		return getPayPlugin().getSettingMoreGames();
	}

	public static boolean getSettingSDKExit() {
		LogUtils.d(TAG, "getSettingSDKExit");
		return getPayPlugin().getSettingSDKExit();
	}

	public static void showMoreGames() {
		PluginUtils.getHandler().post(new Runnable() {
			public void run() {
				PayManager.getPayPlugin().showMoreGames();
			}
		});
	}

	public static String getUMengMainChannelID() {
		// Main and current IDs coincide for plugins that keep AbstractPayPlugin's default, which
		// returns getUMengChannelID.
		String _res = getPayPlugin().getUMengMainChannelID();
		LogUtils.d(TAG, "Main ChannelID:" + _res);
		return _res;
	}

	public static String getUMengChannelID() {
		String _res = getPayPlugin().getUMengChannelID();
		LogUtils.d(TAG, "Current ChannelID:" + _res);
		return _res;
	}

	public static int getPluginID() {
		int res = getPayPlugin().getPluginID();
		LogUtils.d(TAG, "PluginID:" + res);
		return res;
	}

	public static int getActivePluginID() {
		// With AbstractPayPlugin's defaults this is the current plugin's own ID, and
		// setActivePlugin below returns false.
		return getPayPlugin().getActivePluginID();
	}

	public static boolean setActivePlugin(int id) {
		return getPayPlugin().setActivePlugin(id);
	}

	public static boolean setPayMode(int payMode) {
		return getPayPlugin().setPayMode(payMode);
	}

	public static int getPayMode() {
		return getPayPlugin().getPayMode();
	}

	public static void onPayCallback(final View.OnClickListener myListener) {
		LogUtils.d(TAG, "onPayCallback");
		// Acts only in a non-zero pay mode: the listener is clicked with a null view 10 ms later
		// on the PluginUtils handler.
		if (PayManager.getPayMode() != 0) {
			PluginUtils.getHandler().postDelayed(new Runnable() {
				public void run() {
					LogUtils.d(TAG, "trigger the listener");
					myListener.onClick(null);
				}
			}, 10);
		}
	}

	public static void onPayCallbackCU(final Object _listener) {
		LogUtils.d(TAG, "onPayCallbackCU:" + _listener);
		if (PayManager.getPayMode() != 0) {
			// Looks for a method named "a" taking a View that is declared on the listener's own
			// class, since getDeclaredMethod ignores inherited ones, and calls it with a null
			// argument. A missing method or a failed call is printed and swallowed.
			try {
				// the listener's click handler is looked up by its obfuscated name
				Method m = _listener.getClass().getDeclaredMethod("a", View.class);
				LogUtils.d(TAG, "trigger the listener:" + m.getName());
				m.invoke(_listener, new Object[] { null });
			} catch (Exception err) {
				err.printStackTrace();
			}

		}
	}

	public static void log(String _tag, String str) {
		// Always logs at error level, whatever the message.
		LogUtils.e(_tag, str);
	}

	public static void onGamePause() {
		LogUtils.d(TAG, "onGamePause");
		getPayPlugin().onGamePause();
	}

	public static String GetWMChannelID() {
		String _v = PluginUtils.getMetaData("WM_CHANNEL");
		// The defaults apply only when the meta-data key is absent.
		if (_v == null) {
			return "0000";
		} else {
			return _v;
		}
	}

	public static String GetWMAppID() {
		String _v = PluginUtils.getMetaData("WM_APPID");
		if (_v == null) {
			return "11";
		} else {
			return _v;
		}
	}

	public static boolean postLog() {
		return false;
	}
}
