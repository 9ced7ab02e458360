package com.galmedor.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** Tells the floating ad's callback and reports when it is shown and clicked. */
public class FeedAdEventListener implements MMFeedAd.FeedAdInteractionListener {
    private final FeedAdLoadHandler handler;
    private final String key;
    private final int viewType;

    public FeedAdEventListener(FeedAdLoadHandler handler, String key, int viewType) {
        this.handler = handler;
        this.key = key;
        this.viewType = viewType;
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        report(1);
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        report(4);
    }

    private void report(int code) {
        handler.controller.notifyCallback(handler.callback, code);
        handler.controller.reportEvent(handler.activity, handler.positionId, handler.adTitle, key, "", handler.sceneId, code,
                String.valueOf(viewType));
    }
}
