/*
 * Reads the stored wallet id on each click and opens either VerificationActivity or
 * WalletActivity. The return stops the wallet screen from also opening once verification has been
 * started.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

/**
 * Opens the wallet from the offer page's wallet icon; a wallet id that is empty or the
 * literal "null" counts as unverified and opens verification first.
 */
class WalletImageClickListener implements View.OnClickListener {
    final OfferActivity activity;

    WalletImageClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // equals is called directly on the stored value, so this check relies on getWalletId
        // returning a non-null string.
        if (PreferenceStore.getInstance().getWalletId(activity).equals("") || PreferenceStore.getInstance().getWalletId(activity).equals("null")) {
            Intent i = new Intent(activity, VerificationActivity.class);
            activity.startActivity(i);
            return;
        }
        Intent i1 = new Intent(activity, WalletActivity.class);
        activity.startActivity(i1);
    }
}
