/*
 * Connects the Unity activity to the plug-ins. onActivityCreate sets up payments, then asks the
 * promotion server for its configuration and starts the ads on the main thread only when that
 * request succeeds. The other lifecycle calls pass on to payments and ads. The ad calls use the
 * activity saved at creation, so onActivityCreate must run before any of them. showVideo hands a
 * video's reward and close to the support listener.
 */
package com.misavel.racing.car.free;

import android.app.Activity;
import android.content.Intent;

import com.misavel.racing.car.free.gm.common.PayManager;
import com.misavel.racing.car.free.gm.support.SupportManager;
import com.misavel.racing.car.free.gm.utils.LogUtils;
import com.misavel.racing.car.free.gm.utils.PluginUtils;
import com.misavel.racing.car.free.mad.Mad;
import com.misavel.racing.car.free.mad.MadPlugin;
import com.misavel.racing.car.free.mm.business.protocol.Protocol;
import com.misavel.racing.car.free.mm.business.protocol.resp.InitResp;
import com.misavel.racing.car.free.mm.framework.protocol.common.ProtocolCallback;

/**
 * The plug-in's entry for the Unity activity: starts payments, analytics and ads, and forwards
 * the activity's lifecycle to them.
 */
public class UDK {
	private static final String TAG = "UDK";
	private static final String PROMOTION_VERSION = "1";
	/**
	 * Set by onActivityCreate and passed to every ad lifecycle call; before that, those calls
	 * receive null.
	 */
	private static Activity mActivity;

	public static void onActivityCreate(final Activity activity) {
		mActivity = activity;
		// Payments are set up for the Unity platform before the activity itself is passed to them.
		PayManager.init(activity.getApplication(), PayManager.SupportedPlatform.UNITY3D);
		PayManager.onActivityCreate(activity);

		Protocol.init(activity);
		Protocol.reqInit(PROMOTION_VERSION, new ProtocolCallback<InitResp>() {
			@Override
			public void onResp(boolean result, final InitResp resp) {
				LogUtils.d(TAG, "promotion config:" + result);
				// When result is false nothing else happens, so no ads are set up for this
				// activity.
				if (result) {
					// the answer comes on the connection's thread; the ads start on the main one
					PluginUtils.getHandler().post(new Runnable() {
						@Override
						public void run() {
							Mad.init(activity.getApplication(), activity, resp);
						}
					});
				}
			}
		});
	}

	public static void onActivityPause() {
		PayManager.onActivityPause();
		Mad.onActivityPause(mActivity);
	}

	public static void onActivityResume() {
		PayManager.onActivityResume();
		Mad.onActivityResume(mActivity);
	}

	public static void onActivityStart() {
		Mad.onActivityStart(mActivity);
	}

	public static void onActivityStop() {
		Mad.onActivityStop(mActivity);
	}

	public static void onActivityDestroy() {
		PayManager.onActivityDestroy();
		Mad.onActivityDestroy(mActivity);
	}

	/**
	 * Every result goes to both payments and ads, whatever its request code.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		PayManager.onActivityResult(requestCode, resultCode, data);
		Mad.onActivityResult(mActivity, requestCode, resultCode, data);
	}

	/**
	 * Shows a rewarded video; its reward and its close reach the game as "video#page".
	 */
	public static void showVideo(final String page) {
		// Only the close and the reward reach the game; loading, failing, opening and leaving the
		// app are only logged.
		Mad.showVideo(page, new MadPlugin.MadListener() {
			@Override
			public void onAdLoaded() {
				LogUtils.d(TAG, "video onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				LogUtils.d(TAG, "video onAdFailedToLoad:" + errorCode);
			}

			@Override
			public void onAdOpened() {
				LogUtils.d(TAG, "video onAdOpened");
			}

			@Override
			public void onAdClosed() {
				SupportManager.getListener().onAdClosed(Mad.ADTYPE_VIDEO, page);
			}

			@Override
			public void onAdLeftApplication() {
				LogUtils.d(TAG, "video onAdLeftApplication");
			}

			@Override
			public void onAdRewarded() {
				SupportManager.getListener().onAdRewarded(Mad.ADTYPE_VIDEO, page);
			}
		});
	}
}
