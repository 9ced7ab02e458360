package com.galmedor.ads;

import android.content.Context;
import android.widget.ImageView;

/** The floating ad's close button: the framework's close icon on a dark square. */
public class CloseButtonView extends ImageView {
    public CloseButtonView(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        setScaleType(ScaleType.FIT_CENTER);
        setBackgroundColor(0xA0000000);
        setContentDescription("Close");
    }
}
