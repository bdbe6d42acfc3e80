package com.evnetia.star.anim;

/** Where a view slides in from; the value is its start offset in view heights. */
public enum SlideDirection {
    /** From above, downwards into place. */
    DOWN(-1f);

    /**
     * Measured in the view's own heights, so -1 is one height above its place.
     */
    final float fromY;

    SlideDirection(float fromY) {
        this.fromY = fromY;
    }
}
