package com.dornelia.ads;

import android.view.View;

import com.galmedor.ads.AdController;
import com.galmedor.ads.NativeAdView;

/** Closes a floating ad by dismissing the popup that holds its view. */
public class DefaultCloseListener implements View.OnClickListener {
    private final NativeAdView adView;

    public DefaultCloseListener(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        AdController controller = AdController.Holder.INSTANCE;
        if (controller.currentAdView == adView) {
            controller.dismissPopup();
            controller.resetState();
        }
    }
}
