/*
 * Forwards a click on its view to the circle spinner, opening its dropdown as if tapped.
 */
package com.alratia.alive.offers;

import android.view.View;

class WalletSpinnerForwardListener implements View.OnClickListener {
    final WalletActivity activity;
    WalletSpinnerForwardListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onClick(View v) {
        activity.circleSpinner.performClick();
    }
}
