package com.dornelia.ads;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.lang.reflect.Field;

/** Reads the ad network's own ad object out of a mediated ad, by reflection. */
public final class ReflectAds {
    /** The network's ad object that the mediated ad wraps, or null when it has none. */
    public static Object getRawAd(MMFeedAd ad) {
        return read(ad, "rawAd");
    }

    /** The network ad's title. */
    public static String getTitle(Object rawAd) {
        return String.valueOf(read(rawAd, "title"));
    }

    /** The network ad's key. */
    public static String getKey(Object rawAd) {
        return String.valueOf(read(rawAd, "key"));
    }

    /** The network ad's price, or -1 when it has none. */
    public static int getPrice(Object rawAd) {
        Object price = read(rawAd, "price");
        return price instanceof Integer ? (Integer) price : -1;
    }

    /** Shows the creative views of a playable or express ad in its container. */
    public static void setViewVisibility(ViewGroup container, boolean isPlayable, boolean isExpressAd) {
        int visibility = isPlayable || isExpressAd ? View.VISIBLE : View.GONE;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(visibility);
        }
    }

    private static Object read(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
