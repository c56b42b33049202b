/*
 * On click, opens VerificationActivity when no verified mobile number is stored (empty or the
 * literal "null"), and WalletActivity otherwise.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalletNavListener implements View.OnClickListener {
    final TransactionActivity activity;

    WalletNavListener(TransactionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The stored number is read again on each click, so a verification completed elsewhere
        // takes effect on the next tap.
        if (PreferenceStore.getInstance().getMobileNumber(activity).equals("") || PreferenceStore.getInstance().getMobileNumber(activity).equals("null")) {
            Intent intent = new Intent(activity, VerificationActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, WalletActivity.class);
            activity.startActivity(intent);
        }
    }
}
