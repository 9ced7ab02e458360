package com.game.BallBlast;

import static com.game.BallBlast.Ads.CONTROLLER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.mi.MiAdManager;
import com.galmedor.ads.AdPopupWindow;
import com.galmedor.ads.NativeAdView;
import com.xiaomi.ad.mediation.MMAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    @Test
    public void popupShowsTheAdMovesWhenDraggedAndReportsClicks() {
        Ads.game();
        AdPopupWindow popup = CONTROLLER.popupWindow;
        assertTrue(popup.isShowing());
        NativeAdView view = CONTROLLER.currentAdView;
        ImageView image = (ImageView) ((LinearLayout) view.getChildAt(0)).getChildAt(0);
        assertNotNull(image.getDrawable());
        assertEquals(1, Ads.count("|1|1"));

        int x = popup.posX;
        int y = popup.posY;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        assertEquals(x + 50, popup.posX);
        assertEquals(y + 30, popup.posY);

        view.performClick();
        assertEquals(1, Ads.count("|4|1"));
    }

    @Test
    public void closeDismissesThePopup() {
        Ads.game();
        AdPopupWindow popup = CONTROLLER.popupWindow;
        Ads.find(CONTROLLER.currentAdView, "Close").performClick();
        assertFalse(popup.isShowing());
        assertNull(CONTROLLER.popupWindow);
        assertEquals(1, Ads.count("|2|"));
    }

    @Test
    public void loadErrorShowsNothing() {
        MMAdSdk.initialized = false;
        Ads.game();
        assertNull(CONTROLLER.popupWindow);
        // the feed ad's DEFAULT and SUPPLY ids, and the splash
        assertEquals(3, Ads.countCode(3));
    }

    @Test
    public void reuseAndInterceptKeepTheAdOnScreen() throws Exception {
        Ads.serve("{\"strategy\": true, \"reuse\": true}");
        GameActivity game = Ads.game();
        NativeAdView first = CONTROLLER.currentAdView;
        MiAdManager.getInstance().init(game, 80, 75);
        Ads.idle();
        assertSame(first, CONTROLLER.currentAdView);
        assertEquals(1, Ads.count("|1|reuse"));

        // a seen ad (tracked when the feature is on) is intercepted
        Ads.serve("{\"strategy\": true, \"features\": [9], \"flags\": true, \"intercept\": [9]}");
        game = Ads.game();
        first = CONTROLLER.currentAdView;
        MiAdManager.getInstance().init(game, 80, 75);
        Ads.idle();
        assertSame(first, CONTROLLER.currentAdView);
        assertTrue(CONTROLLER.popupWindow.isShowing());
        assertEquals(1, Ads.count("|3|true"));
    }
}
