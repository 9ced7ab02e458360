package com.dornelia.ads;

import com.android.support.sdk.Gs;

public class ConfigResultTask implements Runnable {
    public final Gs.ConfigCallback callback;
    public final String result;
    public ConfigResultTask(Gs.ConfigCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
