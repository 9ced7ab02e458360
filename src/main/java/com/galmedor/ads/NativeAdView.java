package com.galmedor.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dornelia.ads.DensityUtil;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** The floating feed ad's view: holds the ad and its listeners. */
public class NativeAdView extends FrameLayout {
    public MMFeedAd ad;
    public View.OnClickListener closeListener;
    public MMFeedAd.FeedAdInteractionListener interactionListener;

    public NativeAdView(Context context) {
        super(context);
    }

    public int dpToPx(int dp) {
        return DensityUtil.dp2px(getContext(), dp);
    }

    public int dp(float dp) {
        return DensityUtil.dp2px(getContext(), dp);
    }

    /** Touches on the view move the popup that holds it. */
    public void setDragListener(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
