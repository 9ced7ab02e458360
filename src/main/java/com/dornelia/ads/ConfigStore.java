package com.dornelia.ads;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps configs by key across launches; a copy past its expiry time reads as missing. */
public class ConfigStore {
    private static final String EXPIRY = "expiry";

    private final SharedPreferences prefs;

    public ConfigStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The stored config, or null when there is none or it expired. */
    public String getConfig(String key) {
        long expiry = prefs.getLong(EXPIRY, 0L);
        if (expiry > 0 && System.currentTimeMillis() > expiry) {
            return null;
        }
        return prefs.getString(key, null);
    }

    public void saveConfig(String key, String json) {
        prefs.edit().putString(key, json).apply();
    }

    /** The time (ms since the epoch) after which the stored configs are stale. */
    public void setExpiry(long expiry) {
        prefs.edit().putLong(EXPIRY, expiry).apply();
    }
}
