/*
 * Finishes ExitNativeActivity when its close control is tapped, doing nothing else at all.
 */
package com.alratia.alive.offers;

import android.view.View;

class ExitNativeCloseListener implements View.OnClickListener {
    final ExitNativeActivity activity;

    ExitNativeCloseListener(ExitNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
