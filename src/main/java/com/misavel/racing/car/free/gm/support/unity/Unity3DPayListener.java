/*
 * Turns native callbacks into UnitySendMessage calls on named scene objects, mostly "UDKStub",
 * packing several values into one string joined with '#'. Billing results go to OnBillingSuccess
 * or OnBillingFailed, ad and rating events each have their own method, and the exit, USB, login
 * and logout callbacks do nothing.
 */
package com.misavel.racing.car.free.gm.support.unity;

import com.misavel.racing.car.free.gm.support.SupportInterface;
import com.misavel.racing.car.free.gm.utils.LogUtils;
import com.unity3d.player.UnityPlayer;

public class Unity3DPayListener implements SupportInterface
{

  private static final String TAG = "Unity3DPayListener";

  public Unity3DPayListener()
  {
  }

  public void onResult(boolean isOk, String orderId, int platformResultCode)
  {
    LogUtils.d(TAG, "onResult = " + isOk + ", " + platformResultCode);
    // With PayGP the third value is the quantity, so a pay call without a billing helper sends
    // "coins#0" to OnBillingFailed.
    if (isOk) {
      // "OnBillingSuccess" is the method name in Unity logic
      UnityPlayer.UnitySendMessage("UDKStub", "OnBillingSuccess", orderId + "#" + platformResultCode);
    } else {
      // "OnBillingFailed" is the method name in Unity logic
      UnityPlayer.UnitySendMessage("UDKStub", "OnBillingFailed", orderId + "#" + platformResultCode);
    }
  }

  @Override
  public void onExchangeCode(String code) {
    // Unlike the other events this goes to "ViewPrimary(Clone)", so that object must exist in the
    // scene for the code to be received.
    UnityPlayer.UnitySendMessage("ViewPrimary(Clone)", "onExchangeCode", code);
  }

  @Override
  public void onAdClosed(String adType, String adId) {
    // Payload is "adType#adId", split on '#' by the Unity side.
    UnityPlayer.UnitySendMessage("UDKStub", "OnVideoClosed", adType + "#" + adId);
  }

  @Override
  public void onAdRewarded(String adType, String adId) {

    UnityPlayer.UnitySendMessage("UDKStub", "OnVideoRewarded", adType + "#" + adId);
  }

  @Override
  public void onRate5Stars() {
    // The payload is the fixed string "ok"; the event itself carries the meaning.
    UnityPlayer.UnitySendMessage("UDKStub", "OnRate5Stars", "ok");
  }

  @Override
  public void onApplicaitonExitConfirm(boolean isOk) {

  }

  @Override
  public void onUsbDeviceConnected(String message)
  {

  }

  @Override
  public void onLogin(boolean isOk, int code) {

  }

  @Override
  public void onLogout() {

  }
}
