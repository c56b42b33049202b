/*
 * Closes the exit screen when its close control is tapped, with no other effect.
 */
package com.alratia.alive.offers;

import android.view.View;

class ExitActivityCloseListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitActivityCloseListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
