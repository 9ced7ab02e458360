package com.android.mi;

import android.app.Activity;

/** Base activity of the game's activities. */
public class MiActivity extends Activity {
}
