/*
 * Forwards a tap on the native exit ad to ExitNativeActivity.sendAdClickEvent, which does all the
 * work.
 */
package com.alratia.alive.offers;

import android.view.View;

class ExitNativeActionListener implements View.OnClickListener {
    final ExitNativeActivity activity;

    ExitNativeActionListener(ExitNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendAdClickEvent();
    }
}
