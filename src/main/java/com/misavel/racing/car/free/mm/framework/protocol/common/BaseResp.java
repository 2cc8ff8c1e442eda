/*
 * Base for response bodies, holding a business code that starts at 0 rather than null.
 */
package com.misavel.racing.car.free.mm.framework.protocol.common;

public class BaseResp {
  private Integer bizCode = 0;

  public Integer getBizCode() {
    return bizCode;
  }

  public void setBizCode(Integer bizCode) {
    this.bizCode = bizCode;
  }
}
