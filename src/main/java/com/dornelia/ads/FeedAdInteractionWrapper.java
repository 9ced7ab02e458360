package com.dornelia.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Hands a feed ad's shown and clicked events on to the listener it wraps. */
public class FeedAdInteractionWrapper implements MMFeedAd.FeedAdInteractionListener {
    private final MMFeedAd.FeedAdInteractionListener listener;

    public FeedAdInteractionWrapper(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        listener.onAdShown(ad);
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        listener.onAdClicked(ad);
    }
}
