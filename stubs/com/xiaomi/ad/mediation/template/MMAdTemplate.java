// Stand-in for the mediation ad SDK's template ad loader: serves one placeholder template ad
// for any position id, answering on the main thread; fails only when the SDK was not initialised.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    private final Context context;

    public MMAdTemplate(Context context) {
        this.context = context;
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MMAdSdk.initialized) {
                listener.onTemplateAdLoadError(MMAdSdk.notInitialized());
            } else {
                listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(context, config)));
            }
        });
    }
}
