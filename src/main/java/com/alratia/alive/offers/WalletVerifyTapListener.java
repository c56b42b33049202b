/*
 * Handles a wallet tap on the standard detail screen: with no usable wallet id, meaning an empty
 * string or the text "null", it starts verification, and otherwise the wallet screen.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalletVerifyTapListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    WalletVerifyTapListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceStore.getInstance().getWalletId(activity).equals("") || PreferenceStore.getInstance().getWalletId(activity).equals("null")) {
            Intent i = new Intent(activity, VerificationActivity.class);
            activity.startActivity(i);
            // The early return makes sure only one activity starts per tap.
            return;
        }
        Intent i2 = new Intent(activity, WalletActivity.class);
        activity.startActivity(i2);
    }
}
