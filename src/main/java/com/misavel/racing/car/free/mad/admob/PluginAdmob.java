/*
 * Adapts the Google Mobile Ads SDK to MadPlugin for one interstitial, one banner and one rewarded
 * video. init reads AdmobInfo from InitResp, initialises MobileAds, then starts loading all three
 * ad types. SDK callbacks set the loaded flags that the has* methods return, and each show clears
 * its flag. Interstitials and videos reload when closed, and a failed video retries after a delay.
 * The listener from the latest show call receives the forwarded events. All ads are built on the
 * main activity passed to init.
 */
package com.misavel.racing.car.free.mad.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.misavel.racing.car.free.gm.utils.PluginUtils;
import com.misavel.racing.car.free.mad.Mad;
import com.misavel.racing.car.free.mad.MadPlugin;
import com.misavel.racing.car.free.mm.business.protocol.resp.AdmobInfo;
import com.misavel.racing.car.free.mm.business.protocol.resp.InitResp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class PluginAdmob implements MadPlugin {
    private static final String TAG = "Mad-PluginAdmob";
    private Application mApplication;
    private Activity mMainActivity;

    /**
     * Every AdRequest built in this class registers this value as a test device.
     */
    private static final String DEVICEID = "TEST_DEVICE_ID_PLACEHOLDER";
    private static final String DEVICEID_JANUS = "TEST_DEVICE_ID_PLACEHOLDER";
    private static final String DEVICEID_ROCKY = "TEST_DEVICE_ID_2_PLACEHOLDER";

    private InterstitialAd mInterstitialAd;
    /**
     * Set true by onAdLoaded and false by showInterstitial. It is the only thing hasInterstitial
     * reports.
     */
    private boolean mInterstitialAdLoaded;
    /**
     * Replaced on each showInterstitial. Events that arrive before any show find it null and are
     * only logged.
     */
    private MadListener mInterstitialAdListener;

    private AdView mAdView;
    private boolean mBannerAdLoaded;
    private MadListener mAdViewlistener;

    private boolean mVideoAdLoaded;
    private RewardedVideoAd mRewardedVideoAd;
    private MadListener mRewardedVideoAdListener;
    /**
     * Index into AdmobInfo's video id list, used for the next rewarded load.
     */
    private int currentVideoIndex;

    /**
     * Read by every load method, so init must assign it before loading anything.
     */
    private AdmobInfo adInfo;

    private static final String DEFAULT_appid = "ADMOB_APP_ID_PLACEHOLDER";
    private static String DEFAULT_bannerIdList[] = new String[]{"ADMOB_BANNER_ID_PLACEHOLDER"};
    private static String DEFAULT_interstitialIdList[] = new String[]{"ADMOB_INTERSTITIAL_ID_1_PLACEHOLDER"
            , "ADMOB_INTERSTITIAL_ID_2_PLACEHOLDER"};
    private static String DEFAULT_videoIdList[] = new String[]{"ADMOB_VIDEO_ID_1_PLACEHOLDER", "ADMOB_VIDEO_ID_2_PLACEHOLDER", "ADMOB_VIDEO_ID_3_PLACEHOLDER"};

    @Override
    public void init(Application application, Activity mainActivity, InitResp initResp) {
        // AdmobInfo must be non-null, with non-empty interstitial and video lists, or this
        // indexing throws before any ad is set up. Mad.initPlugin catches and logs that.
        adInfo = initResp.getAdmobInfo();
        Log.i(TAG, "inters:" + adInfo.getInterstitialIdList()[0]);
        Log.i(TAG, "video:" + adInfo.getVideoIdList()[0]);

        mApplication = application;
        mMainActivity = mainActivity;

        try {
            // A failed initialize is only logged, so the three loads below are still attempted.
            MobileAds.initialize(mMainActivity, adInfo.getAppid());
        } catch (Exception e) {
            Log.i(TAG, "initialize failed: " + e.getMessage());
        }
        // The activity and adInfo are assigned above, and these loads use both.
        loadInterstitialAd();
        loadRewardedVideoAd();
        loadBannerAd();

    }

    @Override
    public void onActivityDestroy(Activity context) {
        // The rewarded video and the banner receive lifecycle calls; the interstitial gets none.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(context);
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void onActivityResume(Activity context) {
        // Rewarded video needs the Activity for resume and pause, while AdView takes no argument.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(context);
        }
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onActivityPause(Activity context) {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(context);
        }
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onActivityStart(Activity context) {

    }

    @Override
    public void onActivityStop(Activity context) {

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean hasInterstitial(String page) {
        // page is ignored. The flag reflects the single shared interstitial.
        return mInterstitialAdLoaded;
    }

    private void loadInterstitialAd() {
        // The ad and its listener are created once. Later calls only request a new ad, always for
        // the first interstitial id.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(mMainActivity);
            mInterstitialAd.setAdUnitId(adInfo.getInterstitialIdList()[0]);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.i(TAG, "InterstitialAd onAdClosed");
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onAdClosed();
                    }
                    // Reloads after each close so an interstitial is ready for the next show.
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load is reported but not retried here. The next showInterstitial
                    // with nothing loaded requests again.
                    Log.i(TAG, "InterstitialAd onAdFailedToLoad:" + errorCode);
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onAdFailedToLoad(errorCode);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    Log.i(TAG, "InterstitialAd onAdLeftApplication");
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onAdLeftApplication();
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.i(TAG, "InterstitialAd onAdOpened");
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onAdOpened();
                    }
                }

                @Override
                public void onAdLoaded() {
                    Log.i(TAG, "InterstitialAd onAdLoaded");
                    mInterstitialAdLoaded = true;
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onAdLoaded();
                    }
                }
            });
        }
        // Skipping while a load is pending or an ad is already loaded avoids duplicate requests
        // from repeated calls.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(DEVICEID)
                    .build();
            Log.i(TAG, "LOAD mInterstitialAd================");
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void showInterstitial(final String page, final MadListener listener) {
        // Stored before show so the open and close events of this show reach this caller.
        mInterstitialAdListener = listener;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Cleared on show so hasInterstitial answers false until onAdLoaded fires for the
            // reload started in onAdClosed.
            mInterstitialAdLoaded = false;
        } else {
            // With nothing loaded, no ad appears and the listener gets only the load's eventual
            // callbacks.
            loadInterstitialAd();
        }
    }

    public static FrameLayout getContentView(Activity activity) {
        // android.R.id.content Activity默认布局中id为content的FrameLayout
        ViewGroup viewGroup = (ViewGroup) (activity.getWindow().getDecorView());
        // Returns the content FrameLayout that showBanner adds the banner to.
        return (FrameLayout) viewGroup.findViewById(android.R.id.content);
    }

    private void loadBannerAd() {
        // The AdView is created once. Unlike the other loaders, every call here issues a fresh
        // loadAd.
        if (mAdView == null) {
            mAdView = new AdView(mMainActivity);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(adInfo.getBannerIdList()[0]);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.i(TAG, "banner onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(TAG, "banner onAdFailedToLoad:" + errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    Log.i(TAG, "banner onAdLeftApplication");

                }

                @Override
                public void onAdOpened() {
                    Log.i(TAG, "banner onAdOpened");

                }

                @Override
                public void onAdLoaded() {
                    Log.i(TAG, "banner onAdLoaded");
                    // Only a successful load sets this flag, and nothing here clears it, so
                    // hasBanner stays true after the first load.
                    mBannerAdLoaded = true;

                }
            });
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(DEVICEID)
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean hasBanner(String page) {
        return mBannerAdLoaded;
    }

    @Override
    public void showBanner(final String page, int position, final MadListener listener) {
        mAdViewlistener = listener;
        // Top centre is the default, used for POSITION_TOP_CENTER, 0 and any unlisted value. For
        // example, POSITION_BOTTOM_RIGHT (6) becomes RIGHT | BOTTOM.
        int gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        switch (position) {
            case Mad.POSITION_BOTTOM_CENTER:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            case Mad.POSITION_BOTTOM_LEFT:
                gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case Mad.POSITION_BOTTOM_RIGHT:
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case Mad.POSITION_TOP_LEFT:
                gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case Mad.POSITION_TOP_RIGHT:
                gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // Detaches the banner first, because Android's addView throws IllegalStateException for a
        // view that already has a parent. Showing again therefore moves the banner rather than
        // failing.
        hideBanner(null);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        // WRAP_CONTENT plus gravity places the banner in the chosen corner or edge over the
        // activity content.
        getContentView(mMainActivity).addView(mAdView, adParams);
    }

    @Override
    public void hideBanner(String page) {
        // page is ignored, and mAdView must already exist, which loadBannerAd during init ensures.
        // A banner with no parent is left alone.
        if (mAdView.getParent() != null) {
            getContentView(mMainActivity).removeView(mAdView);
        }
    }

    private void loadRewardedVideoAd() {
        // The first call takes the SDK's rewarded instance, sets the listener and starts at index
        // 0. Each later call advances the index instead.
        if (mRewardedVideoAd == null) {
            currentVideoIndex = 0;
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mMainActivity);
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.i(TAG, "onRewardedVideoAdLoaded");
                    mVideoAdLoaded = true;
                    if (mRewardedVideoAdListener != null) {
                        mRewardedVideoAdListener.onAdLoaded();
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    Log.i(TAG, "onRewardedVideoAdOpened");
                    if (mRewardedVideoAdListener != null) {
                        mRewardedVideoAdListener.onAdOpened();
                    }
                }

                @Override
                public void onRewardedVideoStarted() {
                    Log.i(TAG, "onRewardedVideoStarted");
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Log.i(TAG, "onRewardedVideoAdClosed");
                    if (mRewardedVideoAdListener != null) {
                        mRewardedVideoAdListener.onAdClosed();
                    }
                    // Reloading on close moves to the next video id, so closes cycle through the
                    // configured units.
                    loadRewardedVideoAd();
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Log.i(TAG, "onRewarded");
                    if (mRewardedVideoAdListener != null) {
                        mRewardedVideoAdListener.onAdRewarded();
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    Log.i(TAG, "onRewardedVideoAdLeftApplication");
                    if (mRewardedVideoAdListener != null) {
                        mRewardedVideoAdListener.onAdLeftApplication();
                    }
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    Log.i(TAG, "onRewardedVideoAdFailedToLoad:" + errorCode);
                    if (mRewardedVideoAdListener != null) {
                        mRewardedVideoAdListener.onAdFailedToLoad(errorCode);
                    }
                    // Retries after 10 * 1000 = 10000 ms, and that retry also advances to the next
                    // id.
                    PluginUtils.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadRewardedVideoAd();
                        }
                    }, 10 * 1000);
                }
            });
        } else {
            // rotate through the configured video unit ids
            currentVideoIndex++;
            // Wraps around. With three ids, successive loads use indexes 0, 1, 2, 0, and so on.
            if (currentVideoIndex >= adInfo.getVideoIdList().length) {
                currentVideoIndex = 0;
            }
        }
        // Skips the request if a video is already loaded, though the index has still been
        // advanced.
        if (!mRewardedVideoAd.isLoaded()) {
            Log.i(TAG, "LOAD mRewardedVideoAd================");
            mRewardedVideoAd.loadAd(adInfo.getVideoIdList()[currentVideoIndex],
                    new AdRequest.Builder()
                            .addTestDevice(DEVICEID)
                            .build());
        }
    }

    @Override
    public boolean hasVideo(String page) {
        return mVideoAdLoaded;
    }

    @Override
    public void showVideo(String page, MadListener listener) {
        mRewardedVideoAdListener = listener;
        // With nothing loaded, nothing is shown, and the stored listener waits for later video
        // events.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
            mVideoAdLoaded = false;
        }
    }
}
