/*
 * Run on the main thread by FinishTimerTask; it finishes the activity that owns the given overlay
 * view.
 */
package com.evnetia.star;

/** Closes the full-screen ad. */
class FinishRunnable implements Runnable {
    private final ImageOverlayView view;

    FinishRunnable(ImageOverlayView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.activity.finish();
    }
}
