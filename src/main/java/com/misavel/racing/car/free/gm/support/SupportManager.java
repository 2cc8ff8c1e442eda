/*
 * Keeps one shared SupportInterface chosen by platform; init replaces it only when none exists yet
 * or the platform differs from the last call.
 */
package com.misavel.racing.car.free.gm.support;

import com.misavel.racing.car.free.gm.common.PayManager;
import com.misavel.racing.car.free.gm.support.unity.Unity3DPayListener;

public class SupportManager
{

  static private SupportInterface supportInter;
  static private PayManager.SupportedPlatform currentPlatform;

  public static void init(PayManager.SupportedPlatform platform) {
    if (supportInter == null || platform != currentPlatform) {
      currentPlatform = platform;

      // For COCOS nothing is created, so getListener keeps returning the previous listener, or
      // null if none was ever made.
      if (currentPlatform != PayManager.SupportedPlatform.COCOS)
      {
        supportInter = new Unity3DPayListener();
      }
    }
  }

  public static SupportInterface getListener() {
    return supportInter;
  }

}
