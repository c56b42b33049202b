/*
 * After the opening slide ends, clears the cover's animation and sets its AbsoluteLayout x to
 * -offset, so the cover stays there as a layout position rather than only a drawn translation; an
 * offset of -830 gives x 830.
 */
package com.alratia.alive.offers;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;

class SlideOutStartListener implements Animation.AnimationListener {
    final SlideOutHelper helper;
    final int offset;

    SlideOutStartListener(SlideOutHelper helper, int offset) {
        this.helper = helper;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        helper.cover.setAnimation(null);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, -offset, 0);
        helper.cover.setLayoutParams(params);
    }
}
