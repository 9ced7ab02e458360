package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mi.MiAdManager;
import com.dornelia.ads.AdManager;
import com.galmedor.ads.AdController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Drives the ads as the program joins them: the app's config fetch, the game's activity, the clock. */
final class Ads {
    static final AdController CONTROLLER = AdController.Holder.INSTANCE;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the config fetch and its storing finish (both pass the AdManager's executor). */
    static void settle() {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            MiAdManager.getInstance().adManager.executor.execute(done::countDown);
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Starts the SDK again with a config server that answers json (null: it has none). */
    static void serve(String json) throws Exception {
        settle();
        Path dir = Files.createTempDirectory("config");
        if (json != null) {
            Files.write(dir.resolve("ads.json"), json.getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty(AdManager.CONFIG_URL_PROPERTY, dir.toUri().toString());
        try {
            GameSdk.initialization(RuntimeEnvironment.getApplication(), () -> { });
        } finally {
            System.clearProperty(AdManager.CONFIG_URL_PROPERTY);
        }
        settle();
    }

    /** Opens the game, focused (its feed and splash ads load), with no ad state left from an earlier test's windows. */
    static GameActivity game() {
        settle();
        CONTROLLER.resetState();
        CONTROLLER.splash = null;
        CONTROLLER.reports.clear();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().windowFocusChanged(true).get();
        idle();
        return game;
    }

    static int count(String report) {
        return Collections.frequency(CONTROLLER.reports, report);
    }

    /** The reports that begin with "|code|" (every position id reads ""). */
    static long countCode(int code) {
        return CONTROLLER.reports.stream().filter(r -> r.startsWith("|" + code + "|")).count();
    }

    /** The view under root whose text or description is text, or null. */
    static View find(View root, String text) {
        if (text.contentEquals(String.valueOf(root.getContentDescription()))
                || root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
