/*
 * Serializable bean for one ad placement, holding its id string, an integer type and a flag for
 * automatic caching, read and written only through plain getters and setters.
 */
package com.misavel.racing.car.free.mm.business.protocol.resp;

import java.io.Serializable;

public class VunglePlacementInfo implements Serializable {
	private String placementId;
	private int type;
	private boolean autoCache;

	public String getPlacementId() {
		return placementId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isAutoCache() {
		return autoCache;
	}

	public void setAutoCache(boolean autoCache) {
		this.autoCache = autoCache;
	}
}
