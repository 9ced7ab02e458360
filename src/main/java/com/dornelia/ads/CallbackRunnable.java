/*
 * Delivers two result codes in a row from one Runnable; for example, first 1 and second 2 report
 * shown then closed. The callback must not be null.
 */
package com.dornelia.ads;

import com.android.gs.mi.AdCallback;

/** Hands two result codes to a callback, in order. */
public class CallbackRunnable implements Runnable {
    private final AdCallback callback;
    private final int first;
    private final int second;

    public CallbackRunnable(AdCallback callback, int first, int second) {
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        callback.result(first);
        callback.result(second);
    }
}
