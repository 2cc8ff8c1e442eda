/*
 * Abstract request base that adds session, device and client fields to BaseReq. Subclasses pick
 * one of the constructors to fill a subset and set the rest through setters. All fields are boxed
 * or object types, so a field left unset stays null rather than zero, letting an absent value
 * differ from a real 0.
 */
package com.misavel.racing.car.free.mm.framework.protocol.common;

public abstract class BusinessReq extends BaseReq {
  private static final long serialVersionUID = 1L;

  private String sessionId;

  private String mac;
  private String imei;
  private String imsi;
  private Integer userId;
  private Short screenDPI;
  private Integer screenDPIType;
  private String channelCode;
  private Integer versionCode;
  private Integer terminalType;

  /**
   * Leaves every field null, so all values must then come from the setters.
   */
  public BusinessReq() {
  }

  /**
   * Each constructor sets only the fields in its parameter list and leaves the others null; this
   * one fills sessionId alone.
   */
  public BusinessReq(String sessionId) {
    this.sessionId = sessionId;
  }

  public BusinessReq(String sessionId, Short screenDPI) {
    this.sessionId = sessionId;
    this.screenDPI = screenDPI;
  }

  public BusinessReq(String sessionId, String channelCode, Integer versionCode) {
    this.sessionId = sessionId;
    this.channelCode = channelCode;
    this.versionCode = versionCode;
  }

  public BusinessReq(String sessionId, Short screenDPI, String channelCode, Integer versionCode) {
    this.sessionId = sessionId;
    this.screenDPI = screenDPI;
    this.channelCode = channelCode;
    this.versionCode = versionCode;
  }

  /**
   * Even the fullest constructor leaves screenDPIType and terminalType null.
   */
  public BusinessReq(String sessionId, String mac, String imei, String imsi,
      Integer userId, Short screenDPI, String channelCode, Integer versionCode) {
    this.sessionId = sessionId;
    this.mac = mac;
    this.imei = imei;
    this.imsi = imsi;
    this.userId = userId;
    this.screenDPI = screenDPI;
    this.channelCode = channelCode;
    this.versionCode = versionCode;
  }

  public Integer getScreenDPIType() {
    return screenDPIType;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public String getImei() {
    return imei;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public String getImsi() {
    return imsi;
  }

  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  public Short getScreenDPI() {
    return screenDPI;
  }

  public void setScreenDPI(Short screenDPI) {
    this.screenDPI = screenDPI;
  }

  public String getChannelCode() {
    return channelCode;
  }

  public void setChannelCode(String channelCode) {
    this.channelCode = channelCode;
  }

  public Integer getVersionCode() {
    return versionCode;
  }

  public void setVersionCode(Integer versionCode) {
    this.versionCode = versionCode;
  }

  public Integer getTerminalType() {
    return terminalType;
  }

  public void setTerminalType(Integer terminalType) {
    this.terminalType = terminalType;
  }
}
