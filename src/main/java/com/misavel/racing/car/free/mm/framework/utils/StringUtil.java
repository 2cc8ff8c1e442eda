/*
 * Checks for blank text; for example, null and a string of spaces are blank, while " a " is not.
 */
package com.misavel.racing.car.free.mm.framework.utils;

public class StringUtil {

  /**
   * True for null, empty or only white space.
   */
  public static boolean isBlank(String str) {
    return str == null || str.trim().isEmpty();
  }
}
