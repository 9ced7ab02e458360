package com.game.BallBlast;

import android.app.Application;
import android.content.Intent;

/** Sets up the game SDK; once privacy consent is given, opens the game. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> startActivity(new Intent(this, GameActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
