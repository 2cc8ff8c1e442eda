/*
 * BANNER has no width or height here; the SDK's is 320 by 50 dp.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here: a banner's size.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
