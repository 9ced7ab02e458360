package com.dornelia.ads;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {
    public final ConfigResultCallback owner;
    public final String json;

    public ConfigParseTask(ConfigResultCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                boolean fallbackFlag = obj.optInt(AdInfoHelper.decodeText(new byte[0],
                        new byte[0]), 0) == 1;
                if (obj.optInt(AdInfoHelper.decodeText(new byte[0],
                        new byte[0]), fallbackFlag ? 1 : 0) == 1) {
                    long expiry = obj.optLong(AdInfoHelper.decodeText(new byte[0],
                            new byte[0]), 0L);
                    if (expiry > 0) {
                        owner.manager.remoteConfigStore.setExpiry(expiry);
                    }
                    obj.remove(AdInfoHelper.decodeText(new byte[0],
                            new byte[0]));
                    obj.remove(AdInfoHelper.decodeText(new byte[0],
                            new byte[0]));
                    owner.manager.remoteConfigStore.saveConfig(owner.key,
                            obj.toString());
                } else {
                    owner.manager.localConfigStore.saveConfig(owner.key,
                            json);
                }
            }
        } catch (Throwable t) {
        }
    }
}
