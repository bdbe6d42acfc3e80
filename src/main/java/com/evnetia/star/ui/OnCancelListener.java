package com.evnetia.star.ui;

/** Told when the player closes the exit dialog without exiting. */
public interface OnCancelListener {
    /**
     * Not called on exit; OnExitListener hears that.
     */
    void onCancelEvent();
}
