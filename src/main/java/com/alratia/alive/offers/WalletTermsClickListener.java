/*
 * Click handler that opens the TermsOfUse screen on top of the wallet activity, which stays in the
 * back stack.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalletTermsClickListener implements View.OnClickListener {
    final WalletActivity activity;
    WalletTermsClickListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    public void onClick(View v) {
        Intent i = new Intent(activity, TermsOfUse.class);
        activity.startActivity(i);
    }
}
