/*
 * A retry tap runs the same sendAdClickEvent call as a tap on the ad, so both paths behave alike.
 */
package com.alratia.alive.offers;

import android.view.View;

class ExitNativeRetryListener implements View.OnClickListener {
    final ExitNativeActivity activity;

    ExitNativeRetryListener(ExitNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendAdClickEvent();
    }
}
