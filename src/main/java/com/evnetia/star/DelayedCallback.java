package com.evnetia.star;

import com.evnetia.star.ads.AdReadyListener;

/**
 * 延时回调
 */
class DelayedCallback implements Runnable {
    private final int delayMillis;
    private final AdReadyListener callback;

    DelayedCallback(int delayMillis, AdReadyListener callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
        } catch (Exception ignored) {
        }

        if (!SDK.hasSureAP) {
            callback.onAdReady();
            SDK.hasSureAP = true;
        }
    }
}
