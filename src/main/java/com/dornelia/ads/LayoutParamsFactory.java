package com.dornelia.ads;

import android.widget.RelativeLayout;

public final class LayoutParamsFactory {
    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int verb, int anchorId) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchorId);
        return params;
    }
}
