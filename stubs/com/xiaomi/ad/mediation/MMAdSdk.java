// Stand-in for the mediation ad SDK's entry point (the ad service can't be had here):
// it only remembers that the app initialised it.
package com.xiaomi.ad.mediation;

import android.content.Context;

public final class MMAdSdk {
    public static boolean initialized;

    public static void init(Context context, String appId) {
        initialized = context != null && appId != null;
    }

    /** The error every loader of this stand-in answers when used before init. */
    public static MMAdError notInitialized() {
        return new MMAdError(MMAdError.NOT_INITIALIZED, "sdk not initialized", "-1");
    }
}
