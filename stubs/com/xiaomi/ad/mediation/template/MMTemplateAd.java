// Stand-in for the mediation ad SDK's template ad: renders a placeholder creative (a coloured
// panel with a "Skip" button) into the request's container and fires the interaction
// listener's events when it is shown, clicked and skipped; a missing container fails to render.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdRenderFailed();

        void onAdClicked();
    }

    private final Context context;
    private final MMAdConfig config;

    MMTemplateAd(Context context, MMAdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        if (config.container == null) {
            listener.onAdRenderFailed();
            return;
        }
        TextView creative = new TextView(context);
        creative.setText("Ad");
        creative.setTextColor(Color.WHITE);
        creative.setGravity(Gravity.CENTER);
        creative.setBackgroundColor(Color.rgb(120, 40, 110));
        creative.setOnClickListener(v -> listener.onAdClicked());
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            config.container.removeAllViews();
            listener.onAdDismissed();
        });
        config.container.addView(creative, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        config.container.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        listener.onAdLoaded();
        listener.onAdShow();
    }
}
