/*
 * A PopupWindow as high as the ad plus a margin above and below, with a transparent background and
 * no clipping, so it can be moved past the screen edges. Its drag listener measures raw touch
 * movement against the position held at the last down and moves the window to posX and posY.
 * reuseFloatingAd also reads posX and posY when it shows the window again.
 */
package com.galmedor.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dornelia.ads.DensityUtil;

/** The floating ad's window over the game; dragging its content moves it. */
public class AdPopupWindow extends PopupWindow {
    private static final int DRAG_SLOP_PX = 5;

    public final Activity activity;
    public View contentView;
    /**
     * Both start at -1; a drag changes them.
     */
    public int posX = -1;
    public int posY = -1;
    public final View.OnTouchListener dragListener = new View.OnTouchListener() {
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = posX;
                    startY = posY;
                    dragging = false;
                    // Returning false on down lets the content's own click handling see the touch.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (event.getRawX() - downX);
                    int dy = (int) (event.getRawY() - downY);
                    // Once either axis moves past 5 px, the touch stays a drag until the next
                    // down; a move of 3 px and then 7 px starts moving at the second.
                    dragging |= Math.abs(dx) > DRAG_SLOP_PX || Math.abs(dy) > DRAG_SLOP_PX;
                    if (dragging) {
                        posX = startX + dx;
                        posY = startY + dy;
                        // -1 for width and height keeps the current size.
                        update(posX, posY, -1, -1);
                    }
                    // Moves are consumed only once dragging, so a short tap still reaches click
                    // listeners; up is consumed after a drag.
                    return dragging;
                case MotionEvent.ACTION_UP:
                    return dragging;
                default:
                    return false;
            }
        }
    };

    public AdPopupWindow(Activity activity, int heightDp, int marginDp) {
        // The height covers the ad and a margin on each side, so 60 dp with a 5 dp margin gives 70
        // dp, converted to pixels.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(activity, heightDp + 2 * marginDp));
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setClippingEnabled(false);
    }
}
