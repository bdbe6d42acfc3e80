package com.evnetia.star;

import java.util.TimerTask;

/** Closes the full-screen ad on the main thread when its duration has passed. */
class FinishTimerTask extends TimerTask {
    private final ImageOverlayView view;

    FinishTimerTask(ImageOverlayView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Timer threads are not the UI thread, so the finish is posted to it.
        view.activity.runOnUiThread(new FinishRunnable(view));
    }
}
