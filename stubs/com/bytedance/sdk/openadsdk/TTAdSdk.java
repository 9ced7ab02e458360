// Stand-in for the full-screen video ad SDK's entry point (the ad service can't be had here):
// it only remembers that the app initialised it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public static boolean initialized;

    public static void init(Context context, String appId) {
        initialized = context != null && appId != null;
    }
}
