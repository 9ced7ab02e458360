package com.dornelia.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.nio.charset.StandardCharsets;

/** Reads an ad's id and click URL; hidden strings are handed back as text, undecoded. */
public final class AdInfoHelper {
    private static final char KEY_SEPARATOR = '|';

    /** Height of the floating feed ad's image, in dp. */
    public static int iconSizeDp = 60;

    public static String decodeText(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] data, byte[] key) {
        return decodeText(data, key);
    }

    /** The ad's key: its id and its click URL. */
    public static String getAdKey(TTFullScreenVideoAd ad) {
        return ad.getCodeId() + KEY_SEPARATOR + ad.getClickUrl();
    }

    public static String getAdId(String key) {
        return key.substring(0, key.indexOf(KEY_SEPARATOR));
    }

    public static String getAdUrl(String key) {
        return key.substring(key.indexOf(KEY_SEPARATOR) + 1);
    }

    public static boolean isRemoteUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static String formatWeight(int weight) {
        return String.valueOf(weight);
    }
}
