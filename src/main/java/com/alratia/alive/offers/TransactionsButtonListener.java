/*
 * Starts TransactionActivity on each click, without passing extras or finishing the verification
 * activity.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class TransactionsButtonListener implements View.OnClickListener {
    final VerificationActivity activity;

    TransactionsButtonListener(VerificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, TransactionActivity.class);
        activity.startActivity(intent);
    }
}
