/*
 * Three outcomes a permission lookup can have: granted, denied or not found.
 */
package com.misavel.racing.car.free.gm.support.unity.runtimepermissions;

enum Permissions {
  GRANTED,
  DENIED,
  NOT_FOUND,
}
