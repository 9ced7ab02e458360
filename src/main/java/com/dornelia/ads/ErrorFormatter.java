/*
 * A null error gives the fallback; otherwise, code 5 with message "x" yields "error 5: x".
 */
package com.dornelia.ads;

import com.xiaomi.ad.mediation.MMAdError;

/** Text for a mediation SDK error. */
public final class ErrorFormatter {
    public static String format(MMAdError error, String fallback) {
        if (error == null) {
            return fallback;
        }
        return ErrorMessages.getMessage(error.errorCode, "") + ": " + error.errorMessage;
    }
}
