/*
 * Supplies default behaviour for pay plugins. Lifecycle callbacks store the Application and
 * Activity or only log, every settings query answers false, and switching to another plugin is
 * refused. The one derived value is the UMeng channel ID, which is built lazily from the
 * subclass's prefix and pay channel and cached in umengChannelID. setPayMode and getPayMode share
 * payMode. Subclasses still provide pay, the plugin and channel IDs, the supported operators and
 * the prefix.
 */
package com.misavel.racing.car.free.gm.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.misavel.racing.car.free.gm.utils.LogUtils;

public abstract class AbstractPayPlugin implements IPayPlugin {

	private static final String TAG = "AbstractPayPlugin";
	protected Activity mActivity;
	protected Application mApp;
	protected IPayListener payListener;
	protected String umengChannelID;
	protected String payChannelID;
	protected int payMode;

	@Override
	public boolean onApplicationExit() {
		return false;
	}

	@Override
	public void onApplicationCreate(Application app) {
		mApp = app;
	}

	@Override
	public boolean getSettingSDKExit() {
		// Tied to the more-games setting, so a subclass that overrides getSettingMoreGames changes
		// this answer too.
		return getSettingMoreGames();
	}

	@Override
	public void onActivityCreate(Activity activity) {
		mActivity = activity;
	}

	@Override
	public int getActivePluginID() {
		// A plugin reports itself as the active one, since setActivePlugin below never switches.
		return getPluginID();
	}

	@Override
	public boolean setActivePlugin(int id) {
		return false;
	}

	@Override
	public void setUMengChannelID(String idChannel) {
		LogUtils.d(TAG, "FORCE CHANNEL ID:" + idChannel);
		umengChannelID = idChannel;
	}

	@Override
	public String getUMengChannelID() {
		// Computed only once: with prefix "P" and pay channel "42" the ID becomes "P42" and stays
		// so. A value set through setUMengChannelID beforehand wins, and setting null makes the
		// next call rebuild it.
		if (umengChannelID == null) {
			umengChannelID = getUMengChannelPrefix() + getPayChannelID();
			LogUtils.d(TAG, "channel id:" + umengChannelID);
		}
		return umengChannelID;
	}

	@Override
	public String getUMengMainChannelID() {
		return getUMengChannelID();
	}

	@Override
	public boolean getSettingMoreGames() {
		return false;
	}

	@Override
	public boolean getSettingShowConfirm() {
		return false;
	}

	@Override
	public boolean getSoundSetting() {
		return false;
	}

	@Override
	public void showMoreGames() {
		LogUtils.d(TAG, "showMoreGames");
	}

	@Override
	public void onActivityDestroy() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onActivityPause() {
		LogUtils.d(TAG, "onActivityPause");
	}

	@Override
	public void onActivityResume() {
		LogUtils.d(TAG, "onActivityResume");
	}

	@Override
	public void onGamePause() {

	}

	@Override
	public boolean setPayMode(int payMode) {
		this.payMode = payMode;
		return true;
	}

	@Override
	public int getPayMode() {
		return this.payMode;
	}

	protected abstract String getUMengChannelPrefix();

}
