/*
 * Result of one connection attempt: either a success flag with the parsed response or a failure
 * flag with the exception, with the other field left null. It also offers a check that tells
 * BaseConnect whether the failure was a timeout worth retrying.
 */
package com.misavel.racing.car.free.mm.framework.protocol.common;

import com.misavel.racing.car.free.mm.framework.utils.StringUtil;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class RespData<Resp> {
  private boolean result;
  private Resp obj;
  private Exception exce;

  public RespData(boolean result, Resp obj) {
    this.result = result;
    this.obj = obj;
  }

  public RespData(boolean result, Exception exce) {
    this.result = result;
    this.exce = exce;
  }

  public boolean isSuccess() {
    return result;
  }

  /**
   * Matches timeout exceptions by type first, then by class name in the message. A wrapping
   * exception with the message "java.net.SocketTimeoutException: Read timed out" therefore also
   * counts. No exception, or a blank message on a non-timeout type, gives false.
   */
  public boolean isCauseOfTimeout() {
    if (exce == null) {
      return false;
    }
    if (exce instanceof SocketTimeoutException
        || exce instanceof ConnectTimeoutException) {
      return true;
    }
    if (StringUtil.isBlank(exce.getMessage())) {
      return false;
    }
    if (exce.getMessage().contains("SocketTimeoutException")
        || exce.getMessage().contains("ConnectTimeoutException")) {
      return true;
    }
    return false;
  }

  public boolean isResult() {
    return result;
  }

  public void setResult(boolean result) {
    this.result = result;
  }

  public Resp getObj() {
    return obj;
  }

  public void setObj(Resp obj) {
    this.obj = obj;
  }

  public Exception getExce() {
    return exce;
  }

  public void setExce(Exception exce) {
    this.exce = exce;
  }
}
