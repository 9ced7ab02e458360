package com.galmedor.ads;

import android.os.SystemClock;

import com.dornelia.ads.AdInfoHelper;
import com.dornelia.ads.ErrorFormatter;
import com.dornelia.ads.ReflectAds;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdInteractionHandler implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoader loader;
    public final boolean isVideo;
    public final String adTag;
    public final boolean isPlayable;
    public final boolean isExpressAd;
    public boolean hasRetried;
    public boolean hasClicked;
    public boolean hasShown;
    public boolean hasLongDwell;
    public long showTimeMillis;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        if (hasShown) return;
        hasShown = true;
        showTimeMillis = SystemClock.elapsedRealtime();
        AdController.notifySlot(loader.controller, loader.adSlot, 1);
        loader.controller.reportEvent(loader.activity, loader.positionId, loader.adSource, loader.adUnitId, AdInfoHelper.decode(new byte[]{}, new byte[]{}), loader.sceneId, 1,
                (isVideo ? AdInfoHelper.decode(new byte[]{}, new byte[]{}) : AdInfoHelper.decode(new byte[]{}, new byte[]{})) + AdInfoHelper.decode(new byte[]{}, new byte[]{}) +
                (loader.isInstalled ? AdInfoHelper.decode(new byte[]{}, new byte[]{}) : AdInfoHelper.decode(new byte[]{}, new byte[]{})) +
                AdInfoHelper.decode(new byte[]{}, new byte[]{}) + adTag);
        boolean shouldApplyHeightPatch = loader.controller.isStrategyEnabled() && (isPlayable || isExpressAd);
        if (shouldApplyHeightPatch && !loader.controller.hasFlag(loader.controller.primaryConfig, 8, false) &&
                !loader.controller.hasFlag(loader.controller.secondaryConfig, 8, false)) {
            ReflectAds.setViewVisibility(loader.adContainer, isPlayable, isExpressAd);
        }
    }

    @Override
    public void onAdDismissed() {
        AdController.notifySlot(loader.controller, loader.adSlot, 2);
        TemplateAdLoader.completeAdShow(loader, true);
        loader.controller.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onError(MMAdError error) {
        String externalCode = error != null ? error.externalErrorCode : "";
        AdController.notifySlotError(loader.controller, loader.adSlot, 3, externalCode);
        loader.controller.reportEvent(loader.activity, loader.positionId, loader.adSource, loader.adUnitId, AdInfoHelper.decode(new byte[]{}, new byte[]{}), loader.sceneId, 3, ErrorFormatter.format(error, ""));
        TemplateAdLoader.completeAdShow(loader, true);
    }

    @Override
    public void onAdRenderFailed() {
        AdController.notifySlot(loader.controller, loader.adSlot, 3);
        loader.controller.reportEvent(loader.activity, loader.positionId, loader.adSource, loader.adUnitId, AdInfoHelper.decode(new byte[]{}, new byte[]{}), loader.sceneId, 3, "");
    }

    @Override
    public void onAdClicked() {
        AdController.notifySlot(loader.controller, loader.adSlot, 4);
        if (!hasClicked) {
            hasClicked = true;
            loader.controller.reportEvent(loader.activity, loader.positionId, loader.adSource, loader.adUnitId, AdInfoHelper.decode(new byte[]{}, new byte[]{}), loader.sceneId, 4,
                    (SystemClock.elapsedRealtime() - showTimeMillis) + AdInfoHelper.decode(new byte[]{}, new byte[]{}) + (loader.isPreloaded ? AdInfoHelper.decode(new byte[]{}, new byte[]{}) : "") + loader.adUnitId);

            if (!hasLongDwell && loader.controller.isStrategyEnabled() && loader.controller.clickDelayMs > 2000) {
                hasLongDwell = true;
                loader.controller.delayClose(loader.activity, loader.controller.clickDelayMs);
            }

            if (!hasRetried && !loader.isInstalled && loader.controller.isStrategyEnabled()) {
                hasRetried = true;
                loader.controller.scheduleRetry(loader.activity, loader.positionId, AdInfoHelper.decode(new byte[]{}, new byte[]{}), loader.adUnitId, loader.adSource, loader.sceneId, 10000);
            }
        }
        TemplateAdLoader.completeAdShow(loader, false);
    }

    public TemplateAdInteractionHandler(TemplateAdLoader loader, boolean isVideo, String adTag, boolean isPlayable, boolean isExpressAd) {
        this.loader = loader;
        this.isVideo = isVideo;
        this.adTag = adTag;
        this.isPlayable = isPlayable;
        this.isExpressAd = isExpressAd;
        this.hasRetried = false;
        this.hasClicked = false;
        this.hasShown = false;
        this.hasLongDwell = false;
        this.showTimeMillis = -1L;
    }
}
