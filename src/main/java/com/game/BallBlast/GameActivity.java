package com.game.BallBlast;

import android.os.Bundle;

/** The game's activity: the Unity player with the game SDK's overlays and ads. */
public class GameActivity extends UnityPlayerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSdk.activityOnCreate(this);
    }

    @Override
    public void onDestroy() {
        GameSdk.exit(this);
        super.onDestroy();
    }
}
