/*
 * Callbacks for a permission request: onGranted when all are held, onDenied naming a refused
 * permission.
 */
package com.misavel.racing.car.free.gm.support.unity.runtimepermissions;

/**
 * Told the outcome of a permission request made through PermissionsManager.
 */
public abstract class PermissionsResultAction {

  public abstract void onGranted();

  public abstract void onDenied(String permission);
}
