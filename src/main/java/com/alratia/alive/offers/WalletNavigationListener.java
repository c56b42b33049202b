/*
 * Sends the user to VerificationActivity when the stored mobile number is empty or the text
 * "null", and to WalletActivity otherwise.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalletNavigationListener implements View.OnClickListener {
    final TransactionActivity activity;

    WalletNavigationListener(TransactionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Reads the number from PreferenceStore on every click rather than caching it, so the
        // choice follows the latest verification state.
        if (PreferenceStore.getInstance().getMobileNumber(activity).equals("") || PreferenceStore.getInstance().getMobileNumber(activity).equals("null")) {
            Intent intent = new Intent(activity, VerificationActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, WalletActivity.class);
            activity.startActivity(intent);
        }
    }
}
