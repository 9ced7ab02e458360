package com.dornelia.ads;

/** Feature switches of the ad code, set from the ad config (switch "flags"). */
public final class AdFeatureFlags {
    private static final AdFeatureFlags INSTANCE = new AdFeatureFlags();

    public boolean enabled;

    public static AdFeatureFlags getInstance() {
        return INSTANCE;
    }
}
