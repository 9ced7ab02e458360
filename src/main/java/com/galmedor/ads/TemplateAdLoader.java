package com.galmedor.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/** Loads a template (splash) ad and shows it in a container over the activity. */
public class TemplateAdLoader implements MMAdTemplate.TemplateAdListener {
    public final AdController controller;
    public final AdCallback adSlot;
    public final Activity activity;
    public final String positionId;
    public final String adSource = "template";
    public final String adUnitId;
    public final String sceneId;
    public boolean isInstalled;
    public boolean isPreloaded;
    public final ViewGroup adContainer;

    public TemplateAdLoader(AdController controller, Activity activity, String positionId, AdCallback adSlot) {
        this.controller = controller;
        this.activity = activity;
        this.positionId = positionId;
        this.adSlot = adSlot;
        this.adUnitId = positionId;
        this.sceneId = activity.getClass().getSimpleName();
        this.adContainer = new FrameLayout(activity);
    }

    public void load() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        controller.splash = this;
        new MMAdTemplate(activity).load(new MMAdConfig(positionId, adContainer), this);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
        ads.get(0).showAd(new TemplateAdInteractionHandler(this, false, positionId, false, true));
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        new TemplateAdInteractionHandler(this, false, positionId, false, true).onError(error);
    }

    /** Ends the ad's show; with remove, takes its container off the screen so the game goes on. */
    public static void completeAdShow(TemplateAdLoader loader, boolean remove) {
        if (!remove) {
            return;
        }
        ViewGroup parent = (ViewGroup) loader.adContainer.getParent();
        if (parent != null) {
            parent.removeView(loader.adContainer);
        }
        if (loader.controller.splash == loader) {
            loader.controller.splash = null;
        }
    }
}
