/*
 * Routes the wallet button: a stored wallet id that is empty or the literal text "null" sends the
 * user to VerificationActivity, and any other id opens WalletActivity.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalletVerifyClickListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    WalletVerifyClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id is fetched twice, and each result must be non-null for equals to work.
        if (PreferenceStore.getInstance().getWalletId(activity).equals("") || PreferenceStore.getInstance().getWalletId(activity).equals("null")) {
            Intent i = new Intent(activity, VerificationActivity.class);
            activity.startActivity(i);
            return;
        }
        Intent i1 = new Intent(activity, WalletActivity.class);
        activity.startActivity(i1);
    }
}
