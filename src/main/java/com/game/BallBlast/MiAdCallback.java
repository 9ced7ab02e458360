package com.game.BallBlast;

/** MiAdManager's answer to a reward video: watched to its end, or failed. */
public interface MiAdCallback {
    void onFailed();

    void onSuccess();
}
