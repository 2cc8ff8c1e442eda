/*
 * Ad configuration read from the server's JSON: an app id and lists of banner, interstitial and
 * video unit ids, each null when absent.
 */
package com.misavel.racing.car.free.mm.business.protocol.resp;

import java.io.Serializable;

public class AdmobInfo implements Serializable {
	private String appid;
	private String[] bannerIdList;
	private String[] interstitialIdList;
	private String[] videoIdList;

	public String getAppid() {
		return appid;
	}

	public String[] getBannerIdList() {
		return bannerIdList;
	}

	public String[] getInterstitialIdList() {
		return interstitialIdList;
	}

	public String[] getVideoIdList() {
		return videoIdList;
	}
}
