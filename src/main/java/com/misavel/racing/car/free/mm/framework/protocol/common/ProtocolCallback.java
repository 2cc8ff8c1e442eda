/*
 * Receives one request's outcome: a success flag and the response, which BaseConnect leaves null
 * on failure.
 */
package com.misavel.racing.car.free.mm.framework.protocol.common;

public interface ProtocolCallback<Resp> {
  public void onResp(boolean result, Resp obj);
}
