// Stand-in for the Unity engine's player view: a plain FrameLayout that keeps the state the
// activity hands it (running, focus, input), so the wrapper's code runs without the engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    private final IUnityPlayerLifecycleEvents events;
    public boolean running;
    public boolean focused;
    public int orientation;
    public int injectedEvents;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
        currentActivity = activity;
        this.events = events;
        setFocusable(true);
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void destroy() {
        running = false;
        removeAllViews();
        events.onUnityPlayerQuitted();
    }

    public void configurationChanged(Configuration config) {
        orientation = config.orientation;
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }

    public boolean injectEvent(KeyEvent event) {
        injectedEvents++;
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        injectedEvents++;
        return true;
    }

    public void lowMemory() {
        System.gc();
    }
}
