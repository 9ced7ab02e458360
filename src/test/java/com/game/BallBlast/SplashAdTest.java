package com.game.BallBlast;

import static com.game.BallBlast.Ads.CONTROLLER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.galmedor.ads.TemplateAdLoader;
import com.xiaomi.ad.mediation.MMAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Test
    public void splashShowsOverTheGameAndGoesOnDismiss() {
        GameActivity game = Ads.game();
        TemplateAdLoader splash = CONTROLLER.splash;
        assertEquals(game.getWindow().getDecorView(), splash.adContainer.getParent());
        assertEquals(1, Ads.count("|1|"));
        Ads.find(splash.adContainer, "Skip").performClick();
        assertNull(splash.adContainer.getParent());
        assertNull(CONTROLLER.splash);
    }

    @Test
    public void loadErrorRemovesTheSplash() {
        MMAdSdk.initialized = false;
        GameActivity game = Ads.game();
        assertNull(CONTROLLER.splash);
        assertNull(Ads.find(game.getWindow().getDecorView(), "Skip"));
    }

    @Test
    public void clickIsReportedOnceThenClosesAndIsFollowedUp() throws Exception {
        Ads.serve("{\"strategy\": true, \"clickDelayMs\": 3000}");
        Ads.game();
        TemplateAdLoader splash = CONTROLLER.splash;
        View creative = Ads.find(splash.adContainer, "Ad");
        creative.performClick();
        creative.performClick();
        assertEquals(1, Ads.countCode(4));
        assertNotNull(splash.adContainer.getParent());
        Ads.idleFor(3000);
        assertNull(splash.adContainer.getParent());
        Ads.idleFor(7000);
        assertEquals(1, Ads.count("|4|followup"));
    }
}
