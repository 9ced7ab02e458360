package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.game.BallBlast.R;

import java.util.function.BooleanSupplier;

/** The launcher: asks for privacy consent once, then hands on to the game. */
public class StartActivity extends Activity {
    /** Answers whether ads may go online yet. */
    public static BooleanSupplier onlineStartTimeCallback;
    /** Runs once the user has agreed to the privacy policy. */
    public static Runnable sUserAgreedPrivacyCallback;

    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            agreed();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_text)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> {
                    prefs.edit().putBoolean(AGREED, true).apply();
                    agreed();
                })
                .setNegativeButton(R.string.privacy_refuse, (dialog, which) -> finish())
                .show();
    }

    private void agreed() {
        if (sUserAgreedPrivacyCallback != null) {
            sUserAgreedPrivacyCallback.run();
        }
        finish();
    }
}
