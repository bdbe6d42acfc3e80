package com.evnetia.star.ui;

/** Told when the player confirms the exit dialog. */
public interface OnExitListener {
    /**
     * Called on confirmation only; a cancel goes to OnCancelListener.
     */
    void onExitEvent();
}
