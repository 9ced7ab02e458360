/*
 * Keeps every tracked value in one string set in its own preferences file, so lookups work across
 * launches and from any instance.
 */
package com.dornelia.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Remembers the ads (ids, URLs, keys) that were shown, across launches. */
public class AdTracker {
    static final String PREFS = "ad_tracker";
    static final String SEEN = "seen";

    private final SharedPreferences prefs;

    public AdTracker(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void track(String value) {
        // Copies the stored set before adding, because the set returned by getStringSet must not
        // be modified; apply writes it in the background.
        Set<String> seen = new HashSet<>(prefs.getStringSet(SEEN, new HashSet<>()));
        seen.add(value);
        prefs.edit().putStringSet(SEEN, seen).apply();
    }

    public boolean contains(String value) {
        return prefs.getStringSet(SEEN, new HashSet<>()).contains(value);
    }
}
