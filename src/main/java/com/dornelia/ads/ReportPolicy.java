package com.dornelia.ads;

import com.galmedor.ads.AdController;

/** Whether a click may be followed up (config switch "report"). */
public final class ReportPolicy {
    public static boolean isAllowed() {
        return AdController.Holder.INSTANCE.config.optBoolean("report");
    }
}
