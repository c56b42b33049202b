/*
 * Click handler that ends the category screen in the same steps as the back handler: it resets
 * clicked, removes queued what-0 messages tagged with stopRunnable or startRunnable, clears the
 * dialog animation, then finishes.
 */
package com.alratia.alive.offers;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    CancelClickListener(CategoryActivity categoryActivity) {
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
