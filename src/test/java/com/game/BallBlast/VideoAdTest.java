package com.game.BallBlast;

import static com.game.BallBlast.Ads.CONTROLLER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import com.android.mi.StartActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    private int successes;
    private int failures;

    private GameActivity reward() {
        GameActivity game = Ads.game();
        CONTROLLER.reports.clear();
        GameSdk.showRewardAd(game, new MyAdCallback() {
            @Override
            public void onFailed() {
                failures++;
            }

            @Override
            public void onSuccess() {
                successes++;
            }
        });
        Ads.idle();
        return game;
    }

    private static View decor(GameActivity game) {
        return game.getWindow().getDecorView();
    }

    @Test
    public void rewardVideoWatchedToItsEndSucceedsOnce() {
        GameActivity game = reward();
        assertNotNull(Ads.find(decor(game), "Learn more"));
        Ads.idleFor(TTFullScreenVideoAd.VIDEO_MS);
        Ads.find(decor(game), "Close").performClick();
        Ads.idle();
        assertEquals(1, successes);
        assertEquals(0, failures);
        assertEquals(1, Ads.count("|5|"));
        assertNull(Ads.find(decor(game), "Learn more"));
    }

    @Test
    public void closedDateGateOrLoadErrorFails() {
        BooleanSupplier gate = StartActivity.onlineStartTimeCallback;
        StartActivity.onlineStartTimeCallback = () -> false;
        GameActivity game = reward();
        assertEquals(1, failures);
        assertEquals(0, Ads.countCode(3));
        StartActivity.onlineStartTimeCallback = gate;

        TTAdSdk.initialized = false;
        game = reward();
        assertEquals(2, failures);
        assertEquals(1, Ads.countCode(3));
        // the interstitial's DEFAULT id fails, then its SUPPLY id once
        CONTROLLER.reports.clear();
        GameSdk.showInterstitial();
        Ads.idle();
        assertEquals(2, Ads.countCode(3));
        assertEquals(0, successes);
        assertNull(Ads.find(decor(game), "Learn more"));
    }

    @Test
    public void interstitialShowsAndCloses() {
        GameActivity game = Ads.game();
        CONTROLLER.reports.clear();
        GameSdk.showInterstitial();
        Ads.idle();
        assertEquals(1, Ads.count("|1|"));
        Ads.find(decor(game), "Close").performClick();
        assertNull(Ads.find(decor(game), "Learn more"));
    }

    @Test
    public void seenVideoIsSkippedOnlyWhereTheConfigSaysSo() throws Exception {
        Ads.serve("{\"cache\": true, \"strategy\": true}");
        GameActivity game = reward();
        assertEquals(1, failures);
        assertNull(Ads.find(decor(game), "Learn more"));

        Ads.serve("{\"cache\": true, \"strategy\": true, \"video\": {\"5\": false}}");
        game = reward();
        assertEquals(1, failures);
        assertNotNull(Ads.find(decor(game), "Learn more"));
    }

    @Test
    public void onlyTheFirstBarClickIsReported() throws Exception {
        Ads.serve("{\"report\": true}");
        GameActivity game = reward();
        View bar = Ads.find(decor(game), "Learn more");
        bar.performClick();
        bar.performClick();
        assertEquals(1, Ads.count("|4||"));
        assertEquals(1, game.getSharedPreferences("ad_reports", Context.MODE_PRIVATE).getInt("clicks", 0));
    }
}
