/*
 * Closes the slide-out panel when the screenshot cover is tapped, by running the helper's close
 * animation.
 */
package com.alratia.alive.offers;

import android.view.View;

class CoverClickListener implements View.OnClickListener {
    final SlideOutHelper helper;

    CoverClickListener(SlideOutHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.close();
    }
}
