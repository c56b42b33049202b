/*
 * Finishes the menu activity held by its SlideOutHelper as soon as the close animation ends; the
 * start and repeat callbacks do nothing.
 */
package com.alratia.alive.offers;

import android.view.animation.Animation;

/**
 * Once the close slide ends, the menu screen finishes without a transition, so the screen under
 * it shows exactly where the screenshot cover stopped.
 */
class SlideOutEndListener implements Animation.AnimationListener {
    final SlideOutHelper helper;

    SlideOutEndListener(SlideOutHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        helper.activity.finish();
        // Passing 0 for both animations suppresses the exit transition, which would otherwise play
        // on top of the slide that has already run.
        helper.activity.overridePendingTransition(0, 0);
    }
}
