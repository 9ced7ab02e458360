package com.dornelia.ads;

import com.galmedor.ads.AdController;

/** Whether the floating ad takes the small close button (config switch "smallClose"). */
public final class AdPolicy {
    public static boolean useSmallCloseButton() {
        return AdController.Holder.INSTANCE.config.optBoolean("smallClose");
    }
}
