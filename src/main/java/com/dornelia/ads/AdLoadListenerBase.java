package com.dornelia.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

/** A full-screen video load listener that knows the slot it loads for. */
public abstract class AdLoadListenerBase implements TTAdNative.FullScreenVideoAdListener {
    public String slotId;
}
