/*
 * Writes each feed video error as one warning line to the Android log, with empty text when the
 * error is null.
 */
package com.dornelia.ads;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Logs a feed ad's video errors. */
public class FeedVideoListener implements MMFeedAd.FeedAdVideoListener {
    @Override
    public void onVideoError(MMAdError error) {
        Log.w("FeedVideoListener", ErrorFormatter.format(error, ""));
    }
}
