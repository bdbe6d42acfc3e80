package com.evnetia.star.anim;

import android.view.animation.TranslateAnimation;

/** Slides a view into its place in the given direction over the given milliseconds. */
public class SlideAnimation extends TranslateAnimation {

    public SlideAnimation(long duration, SlideDirection direction) {
        // Only Y moves, from fromY view heights to 0. DOWN starts one full height above its place.
        super(RELATIVE_TO_SELF, 0f, RELATIVE_TO_SELF, 0f, RELATIVE_TO_SELF, direction.fromY, RELATIVE_TO_SELF, 0f);
        setDuration(duration);
    }
}
