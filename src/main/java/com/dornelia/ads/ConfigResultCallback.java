package com.dornelia.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigResultCallback implements Gs.ConfigCallback {
    public final AdManager manager;
    public final Gs.ConfigCallback callback;
    public final String key;

    public ConfigResultCallback(AdManager manager, Gs.ConfigCallback callback, String key) {
        this.manager = manager;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResult(String value) {
        if (callback != null) {
            // Fall back to the locally stored config when the result is empty
            String fallback = value;
            if (TextUtils.isEmpty(value)) {
                fallback = manager.localConfigStore.getConfig(key);
            }
            callback.onResult(fallback);
        }
        manager.executor.execute(new ConfigParseTask(this, value));
    }
}
