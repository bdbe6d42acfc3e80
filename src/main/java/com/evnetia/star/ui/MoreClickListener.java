package com.evnetia.star.ui;

/** Takes the exit dialog's "more" button instead of the more-games screen. */
public interface MoreClickListener {
    /**
     * Has no arguments; the listener decides what "more" opens.
     */
    void onMoreClick();
}
