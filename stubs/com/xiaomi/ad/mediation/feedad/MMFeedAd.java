// Stand-in for the mediation ad SDK's feed ad: a placeholder creative (the app's
// drawable/ad_placeholder) that expires after EXPIRY_MS, wraps the network's own ad object
// (rawAd), and reports shown and clicked to its interaction listener once registered.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public static final long EXPIRY_MS = 30 * 60 * 1000L;
    public static final int INTERACTION_BROWSER = 1;

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoError(MMAdError error);
    }

    /** The ad network's own ad object that a mediated ad wraps. */
    static final class RawAd {
        final String title;
        final String key;
        final int price;

        RawAd(String title, String key, int price) {
            this.title = title;
            this.key = key;
            this.price = price;
        }
    }

    private final MMAdConfig config;
    private final long loadedAt = SystemClock.elapsedRealtime();
    private final MMAdImage image;
    private final RawAd rawAd;

    MMFeedAd(Context context, MMAdConfig config) {
        this.config = config;
        this.image = new MMAdImage("android.resource://" + context.getPackageName() + "/drawable/ad_placeholder", 240, 160);
        this.rawAd = new RawAd(getTitle(), getDspName() + "/" + config.adPositionId, 100);
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - loadedAt > EXPIRY_MS;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    /**
     * This is a fixed name in this stub; in the real SDK it names the network that filled the ad.
     */
    public String getDspName() {
        return "placeholder";
    }

    public int getWeight() {
        return 1;
    }

    public int getInteractionType() {
        return INTERACTION_BROWSER;
    }

    public String getTitle() {
        return "Placeholder ad";
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    public MMAdImage getIcon() {
        return image;
    }

    public String getBrand() {
        return getDspName();
    }

    /**
     * This stub uses only clickViews and listener, and reports the ad as shown on the next post to
     * adView without any visibility check. The real SDK renders into the given containers and
     * tracks impressions itself.
     */
    public void registerView(Context context, ViewGroup adView, ViewGroup creativeContainer, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        adView.post(() -> listener.onAdShown(this));
    }
}
