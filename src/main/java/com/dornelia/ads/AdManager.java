/*
 * Loads full-screen videos through the TT SDK and fetches the ad config, with one main-thread
 * Handler for every answer. loadFullScreenVideo picks a primary or secondary listener, tags it
 * with the slot id and starts the load. fetchConfig answers from the remote store when it holds a
 * non-empty, unexpired copy. Otherwise it downloads on a single background thread and posts the
 * text back to the main thread.
 */
package com.dornelia.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galmedor.ads.AdController;
import com.game.BallBlast.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Loads full-screen video ads for a slot and fetches the ad config. */
public class AdManager {
    /** Overrides the config URL setting (R.string.ad_config_url). */
    public static final String CONFIG_URL_PROPERTY = "ads.config.url";
    /**
     * Applies to connecting and to reading separately, so each stage can block the worker for
     * about 5 s before the download gives up with "".
     */
    private static final int TIMEOUT_MS = 5000;

    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTFullScreenVideoAd secondaryFullScreenVideoAd;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so config downloads run one after another in the order they were
     * submitted.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public boolean cacheEnabled;
    /** The config entry whose flags say, per ad type, whether a seen ad is skipped. */
    public String placement = "video";
    public final AdTracker adTracker;
    public final ConfigStore remoteConfigStore;
    public final ConfigStore localConfigStore;

    private final TTAdNative adNative;
    private final String configUrl;

    public AdManager(Context context) {
        adTracker = new AdTracker(context);
        remoteConfigStore = new ConfigStore(context, "ad_config_remote");
        localConfigStore = new ConfigStore(context, "ad_config_local");
        adNative = new TTAdNative(context);
        // A system property of this name takes precedence over the string resource; the key and
        // ".json" are appended directly, so base B and key K give B + K + ".json".
        configUrl = System.getProperty(CONFIG_URL_PROPERTY, context.getString(R.string.ad_config_url));
    }

    /** Loads a full-screen video for the slot and shows it; the secondary slot has its own handler. */
    public void loadFullScreenVideo(Activity activity, String slotId, AdCallback callback, boolean secondary) {
        AdLoadListenerBase handler = secondary
                ? new SecondaryAdLoadHandler(this, activity, callback)
                : new AdLoadHandler(this, activity, callback);
        // Set before the load starts, so the listener knows its slot when the SDK answers.
        handler.slotId = slotId;
        adNative.loadFullScreenVideoAd(slotId, handler);
    }

    public void reportAdEvent(Activity activity, String slotId, String adId, String label, int code, String extra) {
        AdController.Holder.INSTANCE.reportEvent(activity, slotId, "", adId, label, "", code, extra);
    }

    public static void notifyResult(AdManager manager, AdCallback callback, int code) {
        // Posting makes the callback run on the main thread; a null callback is ignored.
        if (callback != null) {
            manager.mainHandler.post(() -> callback.result(code));
        }
    }

    /** Answers the config for key: a fresh remote copy at once, else what the server answers. */
    public void fetchConfig(String key, Gs.ConfigCallback callback) {
        // getConfig gives null for a missing or expired copy, and an empty string also falls
        // through to a download.
        String fresh = remoteConfigStore.getConfig(key);
        if (!TextUtils.isEmpty(fresh)) {
            mainHandler.post(new ConfigResultTask(callback, fresh));
            return;
        }
        // The downloaded text reaches this wrapper together with the key, on the main thread.
        ConfigResultCallback resultCallback = new ConfigResultCallback(this, callback, key);
        executor.execute(() -> {
            // A failed download yields "" rather than an exception, and that empty text is still
            // posted.
            String answer = download(configUrl + key + ".json");
            mainHandler.post(() -> resultCallback.onResult(answer));
        });
    }

    /** The text at url, or "" when it can't be read. */
    private static String download(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // try-with-resources closes the stream even when a read throws.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The bytes are decoded as UTF-8 in one go after reading, so a multi-byte
                // character split across two reads stays intact.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL, a timeout or an HTTP error status, gives "".
            return "";
        }
    }
}
