/*
 * Loads ad-network plugins by reflection and routes every ad request and activity lifecycle event
 * to them. init stores the application, main activity and InitResp in static fields. It then
 * instantiates one MadPlugin for each network that InitResp has configuration for, and schedules
 * each plugin's own init on the PluginUtils handler. The has* queries and show/hide calls walk
 * adPlugins front to back and stop at the first plugin that reports an ad. Most show calls then
 * rotate the list so that a different plugin is asked first next time. Lifecycle callbacks go to
 * every plugin in list order.
 */
package com.misavel.racing.car.free.mad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.misavel.racing.car.free.gm.utils.LogUtils;
import com.misavel.racing.car.free.gm.utils.PluginUtils;
import com.misavel.racing.car.free.mm.business.protocol.resp.InitResp;

import java.util.ArrayList;

public class Mad {
    /**
     * Banner positions passed to showBanner. PluginAdmob maps each one to a Gravity, and any other
     * value, including the 0 used by the two-argument showBanner, falls back to top centre.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_CENTER = 2;
    public static final int POSITION_TOP_RIGHT = 3;
    public static final int POSITION_BOTTOM_LEFT = 4;
    public static final int POSITION_BOTTOM_CENTER = 5;
    public static final int POSITION_BOTTOM_RIGHT = 6;

    public static final String ADTYPE_VIDEO = "video";
    public static final String ADTYPE_INTERSTITIAL = "interstitial";
    public static final String ADTYPE_BANNER = "banner";

    private static final String RATEUS_URL = "https://play.google.com/store/apps/details?id=";
    private static final String PATH_FACEBOOK = ".mad.facebook.PluginFacebook";
    private static final String PATH_ADMOB = ".mad.admob.PluginAdmob";
    private static final String PATH_UNITYADS = ".mad.unityads.PluginUnityAds";
    private static final String PATH_CHARTBOOST = ".mad.chartboost.PluginChartboost";
    private static final String PATH_VUNGLE = ".mad.vungle.PluginVungle";

    /**
     * Set only by a successful init. createPlugin reads mApplication, and each plugin's delayed
     * init receives both fields, so they are null until init has passed its argument check.
     */
    public static Application mApplication;
    public static Activity mMainActivity;

    private static ArrayList<MadPlugin> tempPlugins = new ArrayList<>();
    /**
     * Plugins in priority order. Queries stop at the first plugin that answers true, so earlier
     * entries win, and rotatePluginList changes that order after a show.
     */
    private static ArrayList<MadPlugin> adPlugins = new ArrayList<>();

    private static final String TAG = "Mad";
    private static InitResp mInitResp;

    /**
     * All three arguments are required. If any is null, the call only logs and returns, leaving
     * every static field and the plugin list untouched. adPlugins is never cleared, so each
     * further successful call appends its plugins again.
     */
    public static void init(Application application, Activity mainActivity, InitResp initResp) {
        if (application == null || mainActivity == null || initResp == null) {
            Log.i(TAG, "invalid params");
            return;
        }
        mApplication = application;
        mMainActivity = mainActivity;
        mInitResp = initResp;

        // The creation order here sets the starting priority in adPlugins: the "facebook" custom
        // entry, then AdmobInfo, then UnityADSInfo. A network whose info is null gets no plugin.
        if (mInitResp.findCustomAdInfo("facebook") != null) {
            createPlugin(PATH_FACEBOOK);
        }

        if (mInitResp.getAdmobInfo() != null) {
            createPlugin(PATH_ADMOB);
        }
        if (mInitResp.getUnityADSInfo() != null) {
            createPlugin(PATH_UNITYADS);
        }

        // stagger plugin initialisation
        for (int i = 0; i < adPlugins.size(); i++) {
            // postDelayed takes milliseconds, so with three plugins they are initialised after 0,
            // 3 and 6 ms, in list order.
            initPlugin(adPlugins.get(i), i * 3);
        }
    }

    private static void initPlugin(final MadPlugin plugin, long ms) {
        PluginUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An exception from one plugin's init is logged here. The other plugins' init
                // runnables are posted separately and still run.
                try {
                    plugin.init(mApplication, mMainActivity, mInitResp);
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
            }
        }, ms);
    }

    /**
     * Needs mApplication, so it only works after init has stored it. Before that, the null
     * dereference is caught and logged using the bare path. Any failure, such as a missing class,
     * a missing no-arg constructor or a class that is not a MadPlugin, is logged and the plugin is
     * skipped.
     */
    public static void createPlugin(String path) {
        String name = path;
        try {
            // The class name is the application package plus the path. For package
            // com.misavel.racing.car.free and PATH_ADMOB, that gives
            // com.misavel.racing.car.free.mad.admob.PluginAdmob, which is where PluginAdmob lives.
            name = mApplication.getPackageName() + path;
            LogUtils.d(TAG, "try to install :" + name);
            Class<?> clz = Class.forName(name);
            MadPlugin mp = (MadPlugin) clz.newInstance();
            adPlugins.add(mp);
        } catch (Exception e) {
            LogUtils.d(TAG, "can not install :" + name);
        }
    }

    /**
     * Each lifecycle forwarder calls every plugin in list order. A plugin that throws is logged
     * and skipped, so the rest still receive the event.
     */
    public static void onActivityDestroy(Activity context) {
        for (MadPlugin ap : adPlugins) {
            try {
                ap.onActivityDestroy(context);
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    public static void onActivityResume(Activity context) {
        for (MadPlugin ap : adPlugins) {
            try {
                ap.onActivityResume(context);
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    public static void onActivityPause(Activity context) {
        for (MadPlugin ap : adPlugins) {
            try {
                ap.onActivityPause(context);
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    public static void onActivityStart(Activity context) {
        for (MadPlugin ap : adPlugins) {
            try {
                ap.onActivityStart(context);
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    public static void onActivityStop(Activity context) {
        for (MadPlugin ap : adPlugins) {
            try {
                ap.onActivityStop(context);
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        for (MadPlugin ap : adPlugins) {
            try {
                ap.onActivityResult(context, requestCode, resultCode, data);
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    public static boolean hasNative(String page) {
        return false;
    }

    public static void showNative(String page, MadPlugin.MadListener listener) {
    }

    public static void hideNative(String page) {
    }

    /**
     * True if any plugin reports an interstitial for page. A plugin that throws counts as having
     * none.
     */
    public static boolean hasInterstitial(String page) {
        for (MadPlugin ap : adPlugins) {
            try {
                if (ap.hasInterstitial(page)) {
                    return true;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
        return false;
    }

    public static void showInterstitial(final String page, final MadPlugin.MadListener listener) {
        // The search runs later on the PluginUtils handler, not at call time, so the answer can
        // differ from an earlier hasInterstitial. If no plugin has one, nothing is shown and the
        // listener is never called.
        PluginUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MadPlugin ap : adPlugins) {
                    try {
                        if (ap.hasInterstitial(page)) {
                            ap.showInterstitial(page, listener);
                            // Moves the list head to the end, whichever plugin showed. With [A, B,
                            // C], if B shows, the list becomes [B, C, A].
                            rotatePluginList();
                            return;
                        }
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }
            }
        });
    }

    public static boolean hasBanner(String page) {
        for (MadPlugin ap : adPlugins) {
            try {
                if (ap.hasBanner(page)) {
                    return true;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Passes position 0, which PluginAdmob places top centre. After the show, this overload
     * rotates the list.
     */
    public static void showBanner(String page, MadPlugin.MadListener listener) {
        for (MadPlugin ap : adPlugins) {
            try {
                if (ap.hasBanner(page)) {
                    ap.showBanner(page, 0, listener);
                    rotatePluginList();
                    return;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    /**
     * Same search as the two-argument overload, but it keeps the plugin order unchanged after
     * showing.
     */
    public static void showBanner(String page, int position, MadPlugin.MadListener listener) {
        for (MadPlugin ap : adPlugins) {
            try {
                if (ap.hasBanner(page)) {
                    ap.showBanner(page, position, listener);
                    return;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    /**
     * Only the first plugin whose hasBanner is true is asked to hide. A plugin that shows a banner
     * but reports false is not reached.
     */
    public static void hideBanner(String page) {
        for (MadPlugin ap : adPlugins) {
            try {
                if (ap.hasBanner(page)) {
                    ap.hideBanner(page);
                    return;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
    }

    public static boolean hasVideo(String page) {
        for (MadPlugin ap : adPlugins) {
            try {
                if (ap.hasVideo(page)) {
                    return true;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Runs the same deferred, first-available search and rotation as showInterstitial, but for
     * videos.
     */
    public static void showVideo(final String page, final MadPlugin.MadListener listener) {
        PluginUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (MadPlugin ap : adPlugins) {
                    try {
                        if (ap.hasVideo(page)) {
                            ap.showVideo(page, listener);
                            rotatePluginList();
                            return;
                        }
                    } catch (Exception e) {
                        Log.i(TAG, e.getMessage());
                    }
                }
            }
        });
    }

    // moves the first plugin to the end so plugins take turns
    private static void rotatePluginList() {
        // An empty or single-plugin list is left unchanged. With [A, B, C], the result is [B, C,
        // A].
        if (adPlugins.size() < 2) {
            return;
        }
        MadPlugin mp = adPlugins.get(0);
        adPlugins.remove(0);
        adPlugins.add(mp);
    }

    public static boolean hasExit() {
        return false;
    }

    public static void showExit() {
    }

    public static boolean hasMore() {
        return false;
    }

    public static void showMore(MadPlugin.MadListener listener) {
    }
}
