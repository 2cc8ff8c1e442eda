/*
 * addTestDevice ignores the id, unlike the SDK's builder, which records it for test ads.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here: an ad request.
 */
public class AdRequest {

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
