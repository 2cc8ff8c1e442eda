/*
 * Keeps the server URL in one static field, set through setHost and read through getHost; it stays
 * null until set.
 */
package com.misavel.racing.car.free.mm.framework.protocol.constant;

public class ConstantProtocol {
  private static String host;

  /**
   * The server URL given to ProtocolUtil.init, ending with '/'.
   */
  public static String getHost() {
    return host;
  }

  public static void setHost(String url) {
    host = url;
  }
}
