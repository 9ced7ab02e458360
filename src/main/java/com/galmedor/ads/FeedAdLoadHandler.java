package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.dornelia.ads.AdConfig;
import com.dornelia.ads.AdFeatureFlags;
import com.dornelia.ads.AdInfoHelper;
import com.dornelia.ads.DensityUtil;
import com.dornelia.ads.ErrorFormatter;
import com.dornelia.ads.AdPolicy;
import com.dornelia.ads.ReflectAds;
import com.dornelia.ads.ShowPolicy;
import com.dornelia.ads.ImageLoader;
import com.dornelia.ads.FeedVideoListener;
import com.dornelia.ads.CompactCloseListener;
import com.dornelia.ads.FeedAdListenerBase;
import com.dornelia.ads.FeedAdInteractionWrapper;
import com.dornelia.ads.DefaultCloseListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoadHandler extends FeedAdListenerBase {
    public final AdController controller;
    public final AdCallback callback;
    public final Activity activity;
    public final int widthDp;
    public final int heightDp;
    public final int marginDp;
    public final String sceneId;
    public String positionId;
    public String adTitle;
    public String adKey;
    public int price = -1;
    public boolean cached = false;

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = (ads != null && ads.size() > 0) ? ads.get(0) : null;
        if (ad == null || (controller.checkExpired && ad.isExpired())) {
            controller.notifyCallback(callback, 3);
            controller.reportEvent(activity, tag, adTitle, adKey, AdInfoHelper.decode(new byte[]{}, new byte[]{}), sceneId, 3, "");
            return;
        }
        positionId = tag;
        if (controller.useConfigPositionId && ad.getConfig() != null) positionId = ad.getConfig().adPositionId;
        Object rawAd = ReflectAds.getRawAd(ad);
        if (rawAd != null) {
            adTitle = ReflectAds.getTitle(rawAd);
            adKey = ReflectAds.getKey(rawAd);
            price = ReflectAds.getPrice(rawAd);
            cached = AdConfig.isCached(activity, adKey);
            if (controller.isStrategyEnabled() && controller.isFeatureOn(9)) {
                AdController.handleRawAd(controller, rawAd);
            }
        }
        String dspName = ad.getDspName();
        String key = dspName + AdInfoHelper.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
        int viewType = ad.getInteractionType();
        if (TextUtils.isEmpty(adTitle)) adTitle = ad.getTitle();
        if (controller.isInterceptEnabled(9)) {
            if (AdFeatureFlags.getInstance().enabled && controller.shouldIntercept(activity, 9, positionId, adTitle, adKey, AdInfoHelper.formatWeight(ad.getWeight()), price, cached) && controller.popupWindow != null) {
                controller.reuseFloatingAd(activity, tag, callback, sceneId, ad);
                controller.reportEvent(activity, positionId, adTitle, adKey, AdInfoHelper.decode(new byte[]{}, new byte[]{}), sceneId, 3, AdInfoHelper.decode(new byte[]{}, new byte[]{}) + cached);
                return;
            }
        }
        if (controller.isStrategyEnabled() && controller.reuseEnabled) {
            ShowPolicy showPolicy = AdController.Holder.INSTANCE.showPolicy;
            boolean shouldDelayClose;
            if (!TextUtils.isEmpty(showPolicy.configId) && showPolicy.percentages.containsKey(showPolicy.currentKey)) {
                int percent = showPolicy.percentages.get(showPolicy.currentKey);
                shouldDelayClose = percent == 100 || showPolicy.roll(percent);
            } else {
                shouldDelayClose = false;
            }
            if (!shouldDelayClose && controller.popupWindow != null && controller.currentFeedAd != null) {
                controller.reuseFloatingAd(activity, tag, callback, sceneId, ad);
                return;
            }
        }
        controller.dismissPopup();
        controller.resetState();
        NativeAdView adView = new NativeAdView(activity);
        FeedAdInteractionWrapper interactionListener = new FeedAdInteractionWrapper(new FeedAdEventListener(this, key, viewType));
        CloseClickListener closeListener = new CloseClickListener(this);
        adView.ad = ad;
        adView.closeListener = closeListener;
        adView.interactionListener = interactionListener;

        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adViewParams.gravity = Gravity.CENTER;
        adView.setLayoutParams(adViewParams);
        Context context = adView.getContext();

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        adView.addView(contentLayout, contentParams);

        // Image height in dp, clamped to 60..150
        int imageSizeDp = AdInfoHelper.iconSizeDp;
        if (imageSizeDp <= 60) {
            imageSizeDp = 60;
        } else if (imageSizeDp >= 150) {
            imageSizeDp = 150;
        }
        int imageSize = adView.dpToPx(imageSizeDp);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (adView.ad.getImageList() != null && adView.ad.getImageList().size() > 0) {
            MMAdImage image = adView.ad.getImageList().get(0);
            ImageLoader.get(context).load(imageView, image.getUrl());
            imageParams.width = (int) (imageSize * (image.getWidth() > 0 && image.getHeight() > 0
                    ? image.getWidth() * 1.0F / image.getHeight() : 1.5F));
            imageParams.height = imageSize;
        } else {
            MMAdImage icon = adView.ad.getIcon();
            if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                ImageLoader.get(context).load(imageView, icon.getUrl());
            }
        }
        adView.ad.getBrand();

        TextView adLabel = new TextView(context);
        adLabel.setTextSize(8.0F);
        adLabel.setTextColor(Color.WHITE);
        adLabel.setSingleLine(true);
        adLabel.setText(AdInfoHelper.decode(new byte[]{}, new byte[]{}));
        adLabel.setBackgroundColor(Color.argb(80, 0, 0, 0));
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        labelParams.rightMargin = adView.dp(3.0F);
        labelParams.bottomMargin = adView.dp(1.0F);
        adLabel.setLayoutParams(labelParams);
        adView.addView(adLabel);

        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(adView);
        FrameLayout.LayoutParams registerParams = new FrameLayout.LayoutParams(0, 0);
        adView.ad.registerView(context, adView, contentLayout, clickViews, creativeViews, registerParams, adView.interactionListener, new FeedVideoListener());

        AdController sharedController = AdController.Holder.INSTANCE;
        if (AdPolicy.useSmallCloseButton() && !sharedController.largeCloseButton) {
            int padding = adView.dp(3.0F);
            int buttonSize = adView.dp(11.0F);
            View closeButton = new CloseButtonView(adView.getContext());
            closeButton.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            closeParams.topMargin = closeParams.rightMargin = adView.dp(5.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (adView.closeListener == null) {
                adView.closeListener = new CompactCloseListener(adView);
            }
            if (!sharedController.isStrategyEnabled() || !sharedController.isCloseDisabled(9)) {
                closeButton.setOnClickListener(adView.closeListener);
            }
            adView.addView(closeButton, closeParams);
        } else {
            int padding = adView.dp(4.0F);
            int buttonSize = adView.dp(16.0F);
            View closeButton = new CloseButtonView(adView.getContext());
            closeButton.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            closeParams.topMargin = closeParams.rightMargin = adView.dp(5.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (adView.closeListener == null) {
                adView.closeListener = new DefaultCloseListener(adView);
            }
            closeButton.setOnClickListener(adView.closeListener);
            adView.addView(closeButton, closeParams);
        }

        controller.currentFeedAd = ad;
        controller.popupWindow = new AdPopupWindow(activity, heightDp, marginDp);
        AdPopupWindow popupWindow = controller.popupWindow;
        popupWindow.contentView = adView;
        adView.setDragListener(popupWindow.dragListener);
        popupWindow.setContentView(popupWindow.contentView);
        // Default position: right side, a quarter down the visible frame
        if (popupWindow.posX < 0 || popupWindow.posY < 0) {
            Rect rect = new Rect();
            popupWindow.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int width = rect.width();
            int height = rect.height();
            DisplayMetrics metrics = new DisplayMetrics();
            popupWindow.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int frameWidth = width <= 0 ? metrics.widthPixels : width;
            popupWindow.posY = (height <= 0 ? metrics.heightPixels : height) / 4;
            popupWindow.posX = frameWidth - DensityUtil.dp2px(popupWindow.activity, 14.0F) - DensityUtil.dp2px(popupWindow.activity, 65.0F);
        }
        popupWindow.showAtLocation(popupWindow.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, popupWindow.posX, popupWindow.posY);
        controller.currentAdView = adView;
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        controller.notifyCallback(callback, 3);
        controller.reportError(activity, tag, AdInfoHelper.decode(new byte[]{}, new byte[]{}), sceneId, 3, ErrorFormatter.format(error, ""));
    }

    public FeedAdLoadHandler(AdController controller, String positionId, AdCallback callback, Activity activity, String sceneId, int widthDp, int heightDp, int marginDp) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
        this.sceneId = sceneId;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.marginDp = marginDp;
        this.positionId = positionId;
    }
}
