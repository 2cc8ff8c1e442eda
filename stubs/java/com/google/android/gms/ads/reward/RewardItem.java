package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google's Mobile Ads SDK, which is not served here: the reward of a watched video.
 */
public interface RewardItem {
}
