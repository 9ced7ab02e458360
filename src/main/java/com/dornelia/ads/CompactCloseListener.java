package com.dornelia.ads;

import android.view.View;

import com.galmedor.ads.NativeAdView;

/** Closes a floating ad by hiding its view. */
public class CompactCloseListener implements View.OnClickListener {
    private final NativeAdView adView;

    public CompactCloseListener(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.setVisibility(View.GONE);
    }
}
