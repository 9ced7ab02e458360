package com.dornelia.ads;

/** Text for an ad SDK error code. */
public final class ErrorMessages {
    public static String getMessage(int code, String prefix) {
        return prefix + "error " + code;
    }
}
