/*
 * Forwards a click on its view to the operator spinner, opening its dropdown as if tapped.
 */
package com.alratia.alive.offers;

import android.view.View;

class WalletButtonForwardListener implements View.OnClickListener {
    final WalletActivity activity;
    WalletButtonForwardListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onClick(View v) {
        activity.operatorSpinner.performClick();
    }
}
