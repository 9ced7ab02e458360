package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;

import com.android.gs.mi.AdCallback;
import com.dornelia.ads.AdFeatureFlags;
import com.dornelia.ads.AdTracker;
import com.dornelia.ads.ReflectAds;
import com.dornelia.ads.ShowPolicy;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the ad config's switches, the floating ad's state and the ad reports. Every switch comes
 * from the fetched config (shape in the README); with no config they are all off.
 */
public class AdController {
    public static final class Holder {
        public static final AdController INSTANCE = new AdController();
    }

    public JSONObject config = new JSONObject();
    public Activity activity;
    public boolean checkExpired;
    public boolean useConfigPositionId;
    public boolean reuseEnabled;
    public boolean largeCloseButton;
    public long clickDelayMs;
    public JSONObject primaryConfig;
    public JSONObject secondaryConfig;
    public final ShowPolicy showPolicy = new ShowPolicy();
    public long lastDismissTime;

    public AdPopupWindow popupWindow;
    public MMFeedAd currentFeedAd;
    public NativeAdView currentAdView;
    public TemplateAdLoader splash;
    /** Every reported ad event, as "positionId|code|extra", oldest first. */
    public final List<String> reports = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Sets every switch from the config text (empty or broken: all off) and answers the config. */
    public JSONObject applyConfig(String json) {
        try {
            config = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            config = new JSONObject();
        }
        checkExpired = config.optBoolean("checkExpired");
        useConfigPositionId = config.optBoolean("useConfigPositionId");
        reuseEnabled = config.optBoolean("reuse");
        largeCloseButton = config.optBoolean("largeCloseButton");
        clickDelayMs = config.optLong("clickDelayMs");
        primaryConfig = config.optJSONObject("primary");
        secondaryConfig = config.optJSONObject("secondary");
        AdFeatureFlags.getInstance().enabled = config.optBoolean("flags");
        JSONObject policy = config.optJSONObject("showPolicy");
        showPolicy.percentages.clear();
        showPolicy.configId = policy == null ? "" : policy.optString("id");
        showPolicy.currentKey = policy == null ? "" : policy.optString("current");
        JSONObject percentages = policy == null ? null : policy.optJSONObject("percentages");
        if (percentages != null) {
            for (Iterator<String> keys = percentages.keys(); keys.hasNext(); ) {
                String key = keys.next();
                showPolicy.percentages.put(key, percentages.optInt(key));
            }
        }
        return config;
    }

    public boolean isStrategyEnabled() {
        return config.optBoolean("strategy");
    }

    public boolean isFeatureOn(int adType) {
        return listed("features", adType);
    }

    public boolean isInterceptEnabled(int adType) {
        return listed("intercept", adType);
    }

    public boolean isCloseDisabled(int adType) {
        return listed("closeDisabled", adType);
    }

    /** The flag's value in a config entry, or fallback when the entry or the flag is missing. */
    public boolean hasFlag(JSONObject entry, int flag, boolean fallback) {
        return entry == null ? fallback : entry.optBoolean(String.valueOf(flag), fallback);
    }

    /** Whether the skip rule for seen ads applies to this ad type under the strategy. */
    public boolean canShow(String placement, int adType, boolean fallback) {
        return isStrategyEnabled() && hasFlag(config.optJSONObject(placement), adType, fallback);
    }

    /** An ad already seen is intercepted: the floating ad on screen is kept instead. */
    public boolean shouldIntercept(Activity activity, int adType, String positionId, String title, String key,
                                   String weight, int price, boolean cached) {
        return cached;
    }

    /** Records the network ad as seen, so that its next load counts as cached. */
    public static void handleRawAd(AdController controller, Object rawAd) {
        new AdTracker(controller.activity).track(ReflectAds.getKey(rawAd));
    }

    /** Counts the clicks that were followed up, across launches. */
    public void markReported(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ad_reports", Context.MODE_PRIVATE);
        prefs.edit().putInt("clicks", prefs.getInt("clicks", 0) + 1).apply();
    }

    /** After delayMs, while the activity stays, reports a follow-up of the clicked ad. */
    public void requestAd(Activity activity, String slotId, String label, String url, String adId, String scene, int delayMs) {
        handler.postDelayed(() -> {
            if (!activity.isFinishing()) {
                reportEvent(activity, slotId, adId, url, label, scene, 4, "followup");
            }
        }, delayMs);
    }

    public void scheduleRetry(Activity activity, String positionId, String label, String adUnitId, String adSource,
                              String sceneId, int delayMs) {
        requestAd(activity, positionId, label, adSource, adUnitId, sceneId, delayMs);
    }

    /** Closes the splash ad of this activity after delayMs. */
    public void delayClose(Activity activity, long delayMs) {
        handler.postDelayed(() -> {
            if (splash != null && splash.activity == activity) {
                TemplateAdLoader.completeAdShow(splash, true);
            }
        }, delayMs);
    }

    public void reportEvent(Activity activity, String positionId, String title, String key, String label,
                            String sceneId, int code, String extra) {
        String report = positionId + "|" + code + "|" + extra;
        reports.add(report);
        Log.i("AdController", report + "|" + title + "|" + key + "|" + label + "|" + sceneId);
    }

    public void reportError(Activity activity, String positionId, String label, String sceneId, int code, String message) {
        reportEvent(activity, positionId, "", "", label, sceneId, code, message);
    }

    public void notifyCallback(AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }

    public static void notifySlot(AdController controller, AdCallback slot, int code) {
        controller.notifyCallback(slot, code);
    }

    public static void notifySlotError(AdController controller, AdCallback slot, int code, String externalCode) {
        Log.w("AdController", "slot error " + externalCode);
        controller.notifyCallback(slot, code);
    }

    /** Keeps the floating ad on screen for a newly loaded ad instead of building another. */
    public void reuseFloatingAd(Activity activity, String positionId, AdCallback callback, String sceneId, MMFeedAd ad) {
        currentFeedAd = ad;
        currentAdView.ad = ad;
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, popupWindow.posX, popupWindow.posY);
        }
        notifyCallback(callback, 1);
        reportEvent(activity, positionId, ad.getTitle(), "", "", sceneId, 1, "reuse");
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void resetState() {
        popupWindow = null;
        currentFeedAd = null;
        currentAdView = null;
    }

    /** Drops the activity's ads and cancels what was scheduled for it. */
    public void release(Activity activity) {
        handler.removeCallbacksAndMessages(null);
        dismissPopup();
        resetState();
        if (splash != null) {
            TemplateAdLoader.completeAdShow(splash, true);
        }
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    private boolean listed(String name, int adType) {
        JSONArray types = config.optJSONArray(name);
        for (int i = 0; types != null && i < types.length(); i++) {
            if (types.optInt(i) == adType) {
                return true;
            }
        }
        return false;
    }
}
