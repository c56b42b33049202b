/*
 * Forwards a click on its view to the amount spinner, opening its dropdown as if tapped.
 */
package com.alratia.alive.offers;

import android.view.View;

class WalletAmountForwardListener implements View.OnClickListener {
    final WalletActivity activity;

    WalletAmountForwardListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    public void onClick(View v) {
        activity.amountSpinner.performClick();
    }
}
