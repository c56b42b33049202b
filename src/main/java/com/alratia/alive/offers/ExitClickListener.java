/*
 * Click handler that leaves the category screen. It sets clicked to false, removes queued
 * messageHandler messages tied to stopRunnable and startRunnable, clears the dialog animation, and
 * finishes.
 */
package com.alratia.alive.offers;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    ExitClickListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clicked = false;
        this.activity.messageHandler.removeMessages(0, this.activity.stopRunnable);
        this.activity.messageHandler.removeMessages(0, this.activity.startRunnable);
        this.activity.dialogLayout.clearAnimation();
        this.activity.finish();
    }
}
