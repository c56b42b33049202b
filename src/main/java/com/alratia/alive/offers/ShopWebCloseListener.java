/*
 * Closes ShopWebActivity when its bound view is clicked, by finishing the activity.
 */
package com.alratia.alive.offers;

import android.view.View;

class ShopWebCloseListener implements View.OnClickListener {
    final ShopWebActivity activity;

    ShopWebCloseListener(ShopWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
