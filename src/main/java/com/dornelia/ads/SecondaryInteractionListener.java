package com.dornelia.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galmedor.ads.AdController;

public class SecondaryInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final SecondaryAdLoadHandler handler;

    public SecondaryInteractionListener(SecondaryAdLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdShow() {
        handler.manager.reportAdEvent(handler.activity, handler.slotId, handler.adId, AdInfoHelper.decodeText(new byte[0], new byte[0]), 1, handler.adUrl);
        if (handler.callback != null) {
            handler.callback.result(1);
        }
        handler.manager.adTracker.track(handler.adId);
        handler.manager.adTracker.track(handler.adUrl);
    }

    @Override
    public void onAdVideoBarClick() {
        // Only the first click is reported
        if (!handler.barClicked) {
            handler.barClicked = true;
            handler.manager.reportAdEvent(handler.activity, handler.slotId, handler.adId, AdInfoHelper.decodeText(new byte[0], new byte[0]), 4, handler.adKey);
            if (handler.callback != null) {
                handler.callback.result(4);
            }
            if (ReportPolicy.isAllowed()) {
                if (!handler.reported) {
                    handler.reported = true;
                    AdController.Holder.INSTANCE.markReported(handler.activity);
                }
                if (!handler.requestSent && !TextUtils.isEmpty(handler.adUrl)) {
                    handler.requestSent = true;
                    AdController.Holder.INSTANCE.requestAd(handler.activity, handler.slotId, AdInfoHelper.decodeText(new byte[0], new byte[0]), handler.adUrl, handler.adId, AdInfoHelper.decodeText(new byte[0], new byte[0]), 10000);
                }
            }
        }
    }

    @Override
    public void onAdClose() {
        if (handler.callback != null) {
            handler.callback.result(2);
        }
    }

    @Override
    public void onVideoComplete() {
        handler.manager.reportAdEvent(handler.activity, handler.slotId, handler.adId, AdInfoHelper.decodeText(new byte[0], new byte[0]), 5, "");
        if (handler.callback != null) {
            handler.callback.result(5);
        }
    }

    @Override
    public void onSkippedVideo() {
    }
}
