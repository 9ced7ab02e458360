package com.game.BallBlast;

/** The engine scripts' answer to a reward ad. */
public interface MyAdCallback {
    void onFailed();

    void onSuccess();
}
