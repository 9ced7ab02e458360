// Stand-in for the full-screen video ad SDK's ad: shows a plain placeholder creative over the
// activity (a coloured panel with a "Learn more" bar and a "Close" button), plays a
// "video" of VIDEO_MS (closing earlier skips it), and fires the interaction listener's events as they happen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTFullScreenVideoAd {
    public static final long VIDEO_MS = 5000;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final String codeId;
    private final String clickUrl;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, String codeId, String clickUrl) {
        this.codeId = codeId;
        this.clickUrl = clickUrl;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout creative = new FrameLayout(activity);
        creative.setBackgroundColor(Color.rgb(30, 60, 120));
        creative.setClickable(true);
        TextView bar = new TextView(activity);
        bar.setText("Learn more");
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.rgb(0, 130, 70));
        bar.setGravity(Gravity.CENTER);
        bar.setOnClickListener(v -> listener.onAdVideoBarClick());
        creative.addView(bar, new FrameLayout.LayoutParams(-1, 150, Gravity.BOTTOM));
        Button close = new Button(activity);
        close.setText("Close");
        creative.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        Handler handler = new Handler(Looper.getMainLooper());
        boolean[] completed = {false};
        Runnable complete = () -> {
            completed[0] = true;
            listener.onVideoComplete();
        };
        close.setOnClickListener(v -> {
            handler.removeCallbacks(complete);
            if (!completed[0]) {
                listener.onSkippedVideo();
            }
            decor.removeView(creative);
            listener.onAdClose();
        });
        decor.addView(creative, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        // This stub ends its video on a fixed VIDEO_MS timer, not when playback really finishes as
        // in the real SDK. Closing before the timer fires cancels it and reports a skip first.
        handler.postDelayed(complete, VIDEO_MS);
    }
}
