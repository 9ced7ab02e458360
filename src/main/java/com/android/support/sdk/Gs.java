package com.android.support.sdk;

public final class Gs {
    /** Answers a fetched config (JSON text; empty when there is none). */
    public interface ConfigCallback {
        void onResult(String value);
    }
}
