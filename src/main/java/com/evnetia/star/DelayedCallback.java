/*
 * When run, sleeps for the given delay and then, if SDK.hasSureAP is still false, calls
 * onAdTimeout and sets the flag so later checks skip the callback.
 */
package com.evnetia.star;

import com.evnetia.star.ads.AdTimeoutListener;

/**
 * 延时回调
 */
class DelayedCallback implements Runnable {
    private final int delayMillis;
    private final AdTimeoutListener callback;

    DelayedCallback(int delayMillis, AdTimeoutListener callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // An interrupted sleep is ignored, so the flag check below simply runs early.
            Thread.sleep(delayMillis);
        } catch (Exception ignored) {
        }

        if (!SDK.hasSureAP) {
            callback.onAdTimeout();
            SDK.hasSureAP = true;
        }
    }
}
