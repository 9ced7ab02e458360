package com.dornelia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galmedor.ads.AdController;

public class SecondaryAdLoadHandler extends AdLoadListenerBase {
    public final AdManager manager;
    public final Activity activity;
    public final AdCallback callback;
    public boolean barClicked = false;
    public boolean reported = false;
    public boolean requestSent = false;
    public String adId = "";
    public String adKey = "";
    public String adUrl = "";
    public boolean isRemote = false;
    public SecondaryAdLoadHandler(AdManager manager, Activity activity, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        manager.reportAdEvent(activity, slotId, "", AdInfoHelper.decodeText(new byte[0], new byte[0]), 3, code != 0 ? ErrorMessages.getMessage(code, "") : msg);
        if (callback != null) {
            callback.result(3);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        manager.secondaryFullScreenVideoAd = ad;
        if (ad == null) {
            if (callback != null) {
                manager.mainHandler.post(new CallbackRunnable(callback, 3, 2));
            }
            return;
        }
        adKey = AdInfoHelper.getAdKey(ad);
        adUrl = AdInfoHelper.getAdUrl(adKey);
        adId = AdInfoHelper.getAdId(adKey);
        isRemote = AdInfoHelper.isRemoteUrl(adUrl);
        if (manager.cacheEnabled
                && AdController.Holder.INSTANCE.canShow(manager.placement, 2, true)
                && (!isRemote || AdConfig.shouldSkipAd(activity, adUrl))) {
            AdManager.notifyResult(manager, callback, 3);
        } else {
            manager.secondaryFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new SecondaryInteractionListener(this));
            manager.secondaryFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }

    @Override
    public void onFullScreenVideoCached() {
    }
}
