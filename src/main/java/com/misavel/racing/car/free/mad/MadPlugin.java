/*
 * Defines the contract that every ad-network adapter loaded by Mad must implement. It covers setup
 * with the shared InitResp, activity lifecycle forwarding, and has/show pairs for interstitials,
 * banners and videos, each keyed by a page name. MadListener carries ad events back to whoever
 * requested the show.
 */
package com.misavel.racing.car.free.mad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.misavel.racing.car.free.mm.business.protocol.resp.InitResp;

public interface MadPlugin {
    public void init(Application application, Activity mainActivity, InitResp initResp);

    public void onActivityDestroy(Activity context);

    public void onActivityResume(Activity context);

    public void onActivityPause(Activity context);

    public void onActivityStart(Activity context);

    public void onActivityStop(Activity context);

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    /**
     * Mad calls this before showInterstitial to pick a plugin, so a plugin should return true only
     * when it can show immediately.
     */
    public boolean hasInterstitial(String page);

    public void showInterstitial(String page, MadListener listener);

    public boolean hasBanner(String page);

    /**
     * position takes one of the Mad.POSITION_* values, or 0 from the two-argument Mad.showBanner.
     */
    public void showBanner(String page, int position, MadListener listener);

    public void hideBanner(String page);

    public boolean hasVideo(String page);

    public void showVideo(String page, MadListener listener);

    /**
     * Callbacks a plugin forwards from its network. PluginAdmob delivers onAdRewarded only for
     * rewarded video.
     */
    public interface MadListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdOpened();

        void onAdClosed();

        void onAdLeftApplication();

        void onAdRewarded();
    }
}
