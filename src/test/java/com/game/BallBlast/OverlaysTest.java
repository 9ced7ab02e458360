package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The overlays and helpers that the engine's scripts call, each from its call. */
@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    @Test
    public void musicPlaysAGivenAssetPausesResumesAndStops() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // a device's player refuses calls in a wrong state
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        BackgroundMusic music = BackgroundMusic.getInstance(RuntimeEnvironment.getApplication());
        music.play();
        music.playBackgroundMusic("missing.ogg", true);
        assertFalse(music.isBackgroundMusicPlaying());
        music.playBackgroundMusic("music.ogg", true);
        assertTrue(music.isBackgroundMusicPlaying());
        music.pauseBackgroundMusic();
        assertTrue(music.isPaused());
        assertFalse(music.isBackgroundMusicPlaying());
        music.resumeBackgroundMusic();
        assertTrue(music.isBackgroundMusicPlaying());
        music.stopBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        // the screen's resume after a stop leaves the music stopped
        music.resumeBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        music.end();
    }

    @Test
    public void splashesEndAfterThreeSeconds() {
        GameActivity game = Ads.game();
        int[] hidden = {0};
        boolean[] created = {false};
        // the game's own attach at its start: its listener hears the hide
        SplashScreen.getInstance().setSplashListener(() -> hidden[0]++);
        UnitySplashSDK.getInstance().onCreate(game, () -> created[0] = true);
        Ads.idleFor(2000);
        assertEquals(0, hidden[0]);
        assertFalse(created[0]);
        Ads.idleFor(1000);
        assertEquals(1, hidden[0]);
        assertTrue(created[0]);
    }

    @Test
    public void countdownShowsOnlyInItsLastTenSecondsCallsBackAndRestarts() {
        GameActivity game = Ads.game();
        View decor = game.getWindow().getDecorView();
        int[] finished = {0};
        new CountdownTimer(game, () -> finished[0]++).countdown(12, 5);
        Ads.idleFor(1000);
        assertNull(Ads.find(decor, "11"));
        Ads.idleFor(1000);
        assertNotNull(Ads.find(decor, "10"));
        Ads.idleFor(10000);
        assertEquals(1, finished[0]);
        assertNotNull(Ads.find(decor, "5"));
        Ads.idleFor(5000);
        assertEquals(2, finished[0]);
    }

    @Test
    public void iconClickTogglesTheInfoBoxAndDragMovesTheIcon() {
        GameActivity game = Ads.game();
        View info = Ads.find(game.getWindow().getDecorView(), game.getString(R.string.privacy_text));
        View box = (View) info.getParent();
        ViewGroup container = (ViewGroup) box.getParent();
        ImageView icon = (ImageView) (container.getChildAt(0) instanceof ImageView ? container.getChildAt(0) : container.getChildAt(1));
        icon.performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        icon.performClick();
        Ads.idleFor(300);
        assertEquals(View.GONE, box.getVisibility());

        int top = ((FrameLayout.LayoutParams) icon.getLayoutParams()).topMargin;
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 260, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40, 260, 0));
        assertEquals(top - 40, ((FrameLayout.LayoutParams) icon.getLayoutParams()).topMargin);
        // dropped on the left half, it snaps to the left edge; a drag opens nothing
        assertEquals(0, ((FrameLayout.LayoutParams) icon.getLayoutParams()).leftMargin);
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void noticeShownTwiceAtOnceIsAddedOnce() {
        GameActivity game = Ads.game();
        ProbNotice notice = new ProbNotice(game, "twice");
        notice.show();
        notice.show();
        Ads.idle();
        View info = Ads.find(game.getWindow().getDecorView(), "twice");
        assertEquals(game.getWindow().getDecorView(), info.getParent().getParent().getParent());
    }

    @Test
    public void limitCountRulesAtTheirEdges() {
        LimitCount every = new LimitCount(0, 1, 0);
        assertFalse(every.count("a"));
        assertTrue(every.count("a"));
        assertTrue(every.count("a"));
        assertFalse(every.limit("a"));
        assertTrue(every.limit("a"));

        LimitCount third = new LimitCount(3_600_000, 3, 0);
        assertFalse(third.count("a"));
        assertFalse(third.count("b"));
        assertFalse(third.count("a"));
        assertTrue(third.count("a"));
        assertFalse(third.count("a"));
        assertFalse(third.limit("a"));
        assertFalse(third.limit("a"));

        Ads.game();
        // the start time's class and field are hidden names: unreadable, so no pass even after 0 days
        assertFalse(every.pass());
    }
}
