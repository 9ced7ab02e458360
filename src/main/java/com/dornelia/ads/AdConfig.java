package com.dornelia.ads;

import android.app.Activity;

/** What the tracker's record says of an ad: seen ads are cached and may be skipped. */
public final class AdConfig {
    public static boolean isCached(Activity activity, String key) {
        return new AdTracker(activity).contains(key);
    }

    public static boolean shouldSkipAd(Activity activity, String url) {
        return isCached(activity, url);
    }
}
