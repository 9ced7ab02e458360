// Stand-in for the mediation ad SDK's feed ad loader: serves one placeholder feed ad for any
// position id, answering on the main thread; fails only when the SDK was not initialised.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    private final Context context;
    private final String positionId;

    public MMAdFeed(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void load(FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MMAdSdk.initialized) {
                listener.onFeedAdLoadError(MMAdSdk.notInitialized());
            } else {
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(context, new MMAdConfig(positionId, null))));
            }
        });
    }
}
