/*
 * Response body for the promotion-list call. It carries the server's result code, the list of
 * promoted apps, an ad strategy number with one settings object per ad network, two extra strings
 * and a list of named custom ad entries. All fields are plain bean properties filled from outside.
 * The only logic is findCustomAdInfo, which searches the custom entries by name.
 */
package com.misavel.racing.car.free.mm.business.protocol.resp;

import com.misavel.racing.car.free.mm.framework.protocol.common.BaseResp;

import java.io.Serializable;

public class InitResp extends BaseResp implements Serializable {
	private int result;
	private int promotionInfoId;
	private int srcAppId;
	/**
	 * Version string of the returned promotion data, the counterpart of the version sent in
	 * InitReq.
	 */
	private String promotionVersion;
	private AppInfo[] promotionAppsList;

	private int adStrategy;
	private AdmobInfo admobInfo;
	private UnityAdsInfo unityADSInfo;
	private VungleInfo vungleInfo;

	private String umeng;
	private String base64Key;
	
	/**
	 * May be null when no custom entries were set; findCustomAdInfo checks for that before
	 * searching.
	 */
	private CustomAdInfo[] customAdInfoList;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getPromotionInfoId() {
		return promotionInfoId;
	}

	public void setPromotionInfoId(int promotionInfoId) {
		this.promotionInfoId = promotionInfoId;
	}

	public int getSrcAppId() {
		return srcAppId;
	}

	public void setSrcAppId(int srcAppId) {
		this.srcAppId = srcAppId;
	}

	public String getPromotionVersion() {
		return promotionVersion;
	}

	public void setPromotionVersion(String promotionVersion) {
		this.promotionVersion = promotionVersion;
	}

	public AppInfo[] getPromotionAppsList() {
		return promotionAppsList;
	}

	public void setPromotionAppsList(AppInfo[] promotionAppsList) {
		this.promotionAppsList = promotionAppsList;
	}

	public int getAdStrategy() {
		return adStrategy;
	}

	public void setAdStrategy(int adStrategy) {
		this.adStrategy = adStrategy;
	}

	public AdmobInfo getAdmobInfo() {
		return admobInfo;
	}

	public void setAdmobInfo(AdmobInfo admobInfo) {
		this.admobInfo = admobInfo;
	}

	public UnityAdsInfo getUnityADSInfo() {
		return unityADSInfo;
	}

	public void setUnityADSInfo(UnityAdsInfo unityADSInfo) {
		this.unityADSInfo = unityADSInfo;
	}

	public VungleInfo getVungleInfo() {
		return vungleInfo;
	}

	public void setVungleInfo(VungleInfo vungleInfo) {
		this.vungleInfo = vungleInfo;
	}

	public String getUmeng() {
		return umeng;
	}

	public void setUmeng(String umeng) {
		this.umeng = umeng;
	}
	
	public String getBase64Key() {
		return base64Key;
	}
	
	public void setBase64Key(String base64Key) {
		this.base64Key = base64Key;
	}

	public CustomAdInfo[] getCustomAdInfoList() {
		return customAdInfoList;
	}
	
	public void setCustomAdInfoList(CustomAdInfo[] customAdInfoList) {
		this.customAdInfoList = customAdInfoList;
	}
	
	/**
	 * Walks customAdInfoList in order and returns the first entry whose name equals the given name
	 * ignoring case. With entries named "Banner" and then "banner", a search for "BANNER" returns
	 * the first one. A null list or no match gives null.
	 */
	public CustomAdInfo findCustomAdInfo(String name) {
		if (this.customAdInfoList == null) {
			return null;
		}
		for (int i = 0; i < this.customAdInfoList.length; i++) {
			CustomAdInfo info = this.customAdInfoList[i];
			if (info.getName().equalsIgnoreCase(name)) {
				return info;
			}
		}
		
		return null;
	}
}
