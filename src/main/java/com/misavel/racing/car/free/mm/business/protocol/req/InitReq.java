/*
 * Serializable request body for the promotion-list call, carrying the app's package name, two
 * fixed fields and the promotion version the client already holds; Protocol.reqInit is the only
 * shown code that fills it.
 */
package com.misavel.racing.car.free.mm.business.protocol.req;

import com.misavel.racing.car.free.mm.framework.protocol.common.BaseReq;

import java.io.Serializable;

public class InitReq extends BaseReq implements Serializable {
	private String packageName;
	private String fac;
	private String hstype;
	private String promotionVersion;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getFac() {
		return fac;
	}

	public void setFac(String fac) {
		this.fac = fac;
	}

	public String getHstype() {
		return hstype;
	}

	public void setHstype(String hstype) {
		this.hstype = hstype;
	}

	public String getPromotionVersion() {
		return promotionVersion;
	}

	public void setPromotionVersion(String promotionVersion) {
		this.promotionVersion = promotionVersion;
	}
}
