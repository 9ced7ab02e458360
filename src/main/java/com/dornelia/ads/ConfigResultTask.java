package com.dornelia.ads;

import com.android.support.sdk.Gs;

public class ConfigResultTask implements Runnable {
    public final Gs.ConfigCallback callback;
    public final String result;
    public ConfigResultTask(Gs.ConfigCallback cb, String res) {
        this.callback = cb;
        this.result = res;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
