/*
 * Callbacks from the native plugins back to the game: billing results through the inherited pay
 * listener, plus ad, rating, exit, USB, login and logout events.
 */
package com.misavel.racing.car.free.gm.support;

import com.misavel.racing.car.free.gm.common.IPayPlugin;

public interface SupportInterface extends IPayPlugin.IPayListener
{
  void onExchangeCode(String code);
  void onAdClosed(String adType, String adId);
  void onAdRewarded(String adType, String adId);
  void onRate5Stars();
  void onApplicaitonExitConfirm(boolean isOk);
  void onUsbDeviceConnected(String mesage);
  void onLogin(boolean isOk, int code);
  void onLogout();
}
