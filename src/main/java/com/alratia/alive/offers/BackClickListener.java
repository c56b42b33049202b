/*
 * Click handler that closes the category screen: it clears the activity's clicked flag, drops
 * queued messageHandler messages whose what is 0 and whose obj is stopRunnable or startRunnable,
 * stops the dialog animation, and finishes the activity.
 */
package com.alratia.alive.offers;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    BackClickListener(CategoryActivity categoryActivity) {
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
