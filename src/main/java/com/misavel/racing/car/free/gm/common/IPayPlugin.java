package com.misavel.racing.car.free.gm.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * 支付插件接口
 */
public interface IPayPlugin {

	/**
	 * Receives the outcome of pay(), with the success flag, message and result code reported
	 * together.
	 */
	interface IPayListener {

		/**
		 * 支付结果回调
		 * 
		 * @param success 结果
		 * @param msg 消息
		 * @param code 结果码
		 */
		void onResult(boolean success, String msg, int code);

	}

	/**
	 * Supported operator flags
	 */
	int OPERATOR_CHINAMOBILE = 1;
	int OPERATOR_CHINAUNICOM = 2;
	int OPERATOR_TELECOM = 4;
	/**
	 * The flags are single bits, so OPERATOR_ALL is 1|2|4 = 7 and any combination can be tested
	 * with a bitwise AND.
	 */
	int OPERATOR_ALL = OPERATOR_CHINAMOBILE | OPERATOR_CHINAUNICOM | OPERATOR_TELECOM;

	/**
	 * called on application created
	 */
	void onApplicationCreate(Application app);

	/**
	 * called when the game exits; true when the plugin handles the exit itself
	 */
	boolean onApplicationExit();

	/**
	 * Bitmask built from the OPERATOR_* flags.
	 */
	int getSupportedOperators();

	/**
	 * 检测某个插件是否激活
	 */
	int getActivePluginID();

	/**
	 * 强制激活某个插件。如果插件不存在，则返回false.
	 */
	boolean setActivePlugin(int id);
	
	/**
	 * 设置游戏当前支付的模式，当使用非complete模式的时候需要激活某个插件才能得到正确的数据
	 * 
	 * @return 目前固定都返回true
	 */
	boolean setPayMode(int payMode);
	
	/**
	 * 获取当前游戏的支付模式.
	 */
	int getPayMode();

	/**
	 * Channel ID reported to UMeng. setUMengChannelID can force it.
	 */
	String getUMengChannelID();

	/**
	 * 强制设定友盟的channel ID，如果覆盖getUMengChannelID的工作，则此操作无效
	 */
	void setUMengChannelID(String idChannel);

	/**
	 * get umeng main channel ID.
	 */
	String getUMengMainChannelID();

	/**
	 * Returns the prefix of reported channel id.
	 */
	String getUMengChannelIDCompoundPrefix();
	
	/**
	 * returns the current pay channel, e.g. UC, Qihoo, etc
	 */
	String getPayChannelID();

	/**
	 * Returns a unique plugin ID 
	 */
	int getPluginID();

	/**
	 * 支付一个产品
	 * 
	 * @param prodID 产品ID
	 * @param price 产品价格
	 * @param prodName 产品名称
	 * @param ext 额外信息
	 * @param listener 结果回调
	 */
	void pay(String prodID, String price, String prodName, String ext, IPayListener listener);

	/**
	 * called on Activity created
	 */
	void onActivityCreate(Activity activity);

	/**
	 * called on activity is destroyed
	 */
	void onActivityDestroy();

	/**
	 * called on activity is resumed
	 */
	void onActivityResume();

	/**
	 * called on Activity Result
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * called on activity paused
	 */
	void onActivityPause();

	/**
	 * called on game paused
	 */
	void onGamePause();
	
	/**
	 * get settings of "more games"is enable or not
	 */
	boolean getSettingMoreGames();

	/**
	 * These plugin toggles default to false in AbstractPayPlugin, where SDK exit follows the
	 * more-games setting.
	 */
	boolean getSettingShowConfirm();

	boolean getSoundSetting();

	boolean getSettingSDKExit();

	/**
	 * show more games
	 */
	void showMoreGames();
}
