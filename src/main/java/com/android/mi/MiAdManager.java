/*
 * Routes the game's ad requests to the loaders: feed banners, splash templates, and interstitial
 * and reward full-screen videos. Every entry point first calls online(), which asks
 * StartActivity's supplier, so nothing loads until that supplier exists and answers true. initApp
 * must run before showInsert or displayRewardVideoAd, because it creates adManager. init records
 * the activity that showInsert later uses. Banner and interstitial loads go through
 * loadWithFallback, which retries a failed load once on the supply id.
 */
package com.android.mi;

import android.app.Activity;
import android.app.Application;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dornelia.ads.AdManager;
import com.galmedor.ads.AdController;
import com.galmedor.ads.FeedAdLoadHandler;
import com.galmedor.ads.TemplateAdLoader;
import com.game.BallBlast.MiAdCallback;
import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

/** The game's ad entry points; no ad loads before StartActivity.onlineStartTimeCallback allows it. */
public class MiAdManager {
    private static final String CONFIG_KEY = "ads";
    private static MiAdManager instance;

    public AdManager adManager;

    /**
     * Creates the single shared instance on the first call and returns it afterwards.
     */
    public static MiAdManager getInstance() {
        if (instance == null) {
            instance = new MiAdManager();
        }
        return instance;
    }

    /**
     * Lets loadWithFallback drive any kind of ad: it starts one load for a position id and reports
     * result codes to the callback.
     */
    private interface Loader {
        void load(String positionId, AdCallback callback);
    }

    private static boolean online() {
        // A null supplier counts as offline, so ads stay off until StartActivity's callback is
        // set.
        return StartActivity.onlineStartTimeCallback != null && StartActivity.onlineStartTimeCallback.getAsBoolean();
    }

    /** Loads on defaultId; a failure there falls back once to supplyId (when there is one). */
    private static void loadWithFallback(String defaultId, String supplyId, AdCallback callback, Loader loader) {
        // Example: code 3 from defaultId with supplyId set starts a second load whose codes go
        // straight to callback, so a second failure is not retried; any other code, or a failure
        // with no supplyId, passes through unchanged.
        loader.load(defaultId, code -> {
            if (code == 3 && supplyId != null) {
                loader.load(supplyId, callback);
            } else if (callback != null) {
                callback.result(code);
            }
        });
    }

    public void initApp(Application application, String appId, String appKey, String channel, String extra) {
        TTAdSdk.init(application, appId);
        MMAdSdk.init(application, appId);
        adManager = new AdManager(application);
        // The key is "ads" followed by the channel. The answer sets the AdController switches, and
        // its "cache" field sets adManager.cacheEnabled. Both arrive later through a posted task,
        // so until then they keep their defaults.
        adManager.fetchConfig(CONFIG_KEY + channel, json ->
                adManager.cacheEnabled = AdController.Holder.INSTANCE.applyConfig(json).optBoolean("cache"));
    }

    /** Shows the floating feed ad, widthDp x heightDp, on the banner ids. */
    public void init(Activity activity, int widthDp, int heightDp) {
        // Stored before the online check, so showInsert can find an activity even while ads are
        // offline.
        AdController.Holder.INSTANCE.activity = activity;
        if (!online()) {
            return;
        }
        // The activity's simple class name goes to the feed handler as its scene.
        String scene = activity.getClass().getSimpleName();
        loadWithFallback(Constans.DEFAULT_BANNER_POSITION_ID, Constans.SUPPLY_BANNER_POSITION_ID, null, (id, cb) -> {
            FeedAdLoadHandler handler = new FeedAdLoadHandler(AdController.Holder.INSTANCE, id, cb, activity, scene, widthDp, heightDp, 0);
            // The tag carries the position id this handler loads for.
            handler.tag = id;
            new MMAdFeed(activity, id).load(handler);
        });
    }

    public void showAdSplash(Activity activity) {
        // The splash has no supply id and no callback, so a failure is not retried or reported
        // here.
        if (online()) {
            new TemplateAdLoader(AdController.Holder.INSTANCE, activity, Constans.SPLASH_POSITION_ID, null).load();
        }
    }

    public void showInsert() {
        // The interstitial uses the activity last given to init; without one, nothing loads.
        Activity activity = AdController.Holder.INSTANCE.activity;
        if (!online() || activity == null) {
            return;
        }
        loadWithFallback(Constans.DEFAULT_INTERSTIAL_POSITION_ID, Constans.SUPPLY_INTERSTIAL_POSITION_ID, null,
                (id, cb) -> adManager.loadFullScreenVideo(activity, id, cb, true));
    }

    /** A reward video: watched to its end answers onSuccess, a failure answers onFailed. */
    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        // When offline, the caller hears onFailed at once.
        if (!online()) {
            callback.onFailed();
            return;
        }
        // There is no supply id, so a failure is not retried. Only codes 5 and 3 reach the caller;
        // 1, 2 and 4 are dropped, so a video closed before its end calls neither method.
        loadWithFallback(Constans.DEFAULT_RewardVideo_POSITION_ID, null, code -> {
            if (code == 5) {
                callback.onSuccess();
            } else if (code == 3) {
                callback.onFailed();
            }
        }, (id, cb) -> adManager.loadFullScreenVideo(activity, id, cb, false));
    }

    public void exit(Activity activity) {
        // Cancels the controller's scheduled tasks and drops the floating ad, the splash and the
        // stored activity.
        AdController.Holder.INSTANCE.release(activity);
    }
}
