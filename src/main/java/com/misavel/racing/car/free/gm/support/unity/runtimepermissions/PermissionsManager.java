/*
 * Collects every permission the manifest requests and keeps those not yet granted. It calls
 * onGranted at once when none are missing and otherwise asks the system for them. getInstance
 * hands out one manager, created lazily under the class lock.
 */
package com.misavel.racing.car.free.gm.support.unity.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the manifest's permissions that are not granted yet. The results come back to the
 * activity's onRequestPermissionsResult under REQUEST_CODE_ASK_PERMISSIONS.
 */
public class PermissionsManager {
  private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
  private static PermissionsManager mInstance;

  public static synchronized PermissionsManager getInstance() {
    if (mInstance == null) {
      mInstance = new PermissionsManager();
    }
    return mInstance;
  }

  /**
   * An app that requests no permissions, or whose package info can't be read, counts as fully
   * granted.
   */
  public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
    List<String> missing = new ArrayList<>();
    for (String permission : getManifestPermissions(activity)) {
      if (getPermissionState(activity, permission) == Permissions.DENIED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      action.onGranted();
    } else {
      // When a request is made, action is not called here; the outcome arrives only through the
      // activity's callback.
      activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
    }
  }

  /**
   * Returns the manifest's requested permissions, or an empty array when there are none or the
   * package is not found.
   */
  private static String[] getManifestPermissions(Activity activity) {
    try {
      PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
          PackageManager.GET_PERMISSIONS);
      if (info.requestedPermissions != null) {
        return info.requestedPermissions;
      }
    } catch (PackageManager.NameNotFoundException err) {
      // no package info: nothing to request
    }
    return new String[0];
  }

  private static Permissions getPermissionState(Activity activity, String permission) {
    // checkPermission, unlike checkSelfPermission, is there before API 23, where all are granted
    if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
      return Permissions.GRANTED;
    }
    return Permissions.DENIED;
  }
}
