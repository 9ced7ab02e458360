package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.android.mi.StartActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Intent answerConsent(int button) {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        return shadowOf(start.getApplication()).getNextStartedActivity();
    }

    @Test
    public void agreeingOpensTheGameWithTheUnityPlayer() {
        Intent intent = answerConsent(DialogInterface.BUTTON_POSITIVE);
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        assertTrue(game.findViewById(android.R.id.content) != null);
        assertTrue(((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        // consent is kept: the next launch asks nothing and opens the game at once
        StartActivity again = Robolectric.setupActivity(StartActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(GameActivity.class.getName(),
                shadowOf(again.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingOpensNoGame() {
        assertNull(answerConsent(DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void lifecycleReachesThePlayer() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        UnityPlayer player = controller.get().mUnityPlayer;
        assertTrue(player.running);
        controller.pause();
        assertFalse(player.running);
        controller.resume();
        assertTrue(player.running);
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A));
        assertEquals(1, player.injectedEvents);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // the emulated clock starts near 0 ms since boot; a device has been up longer than 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        game.dispatchKeyEvent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        assertTrue(ShadowToast.showedToast(""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        game.dispatchKeyEvent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        game.dispatchKeyEvent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void oneBackPressAsksForASecond() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
