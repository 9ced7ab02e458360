package com.game.BallBlast;

import static com.game.BallBlast.Ads.CONTROLLER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.mi.MiAdManager;
import com.galmedor.ads.AdPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    private static final String CONFIG = "{\"strategy\": true, \"smallClose\": true, \"closeDisabled\": [9]}";

    @Test
    public void fetchedConfigIsStoredAndAnEmptyAnswerFallsBackToIt() throws Exception {
        Ads.serve(null);
        assertFalse(CONTROLLER.isStrategyEnabled());
        Ads.serve(CONFIG);
        assertTrue(CONTROLLER.isStrategyEnabled());
        assertEquals(CONFIG, MiAdManager.getInstance().adManager.localConfigStore.getConfig("ads"));
        Ads.serve(null);
        assertTrue(CONTROLLER.isCloseDisabled(9));
    }

    @Test
    public void closeDisabledKeepsTheFloatingAd() throws Exception {
        Ads.serve(CONFIG);
        Ads.game();
        AdPopupWindow popup = CONTROLLER.popupWindow;
        Ads.find(CONTROLLER.currentAdView, "Close").performClick();
        assertTrue(popup.isShowing());
    }
}
