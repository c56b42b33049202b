/*
 * Click handler that opens TransactionActivity from the wallet screen; the wallet activity stays
 * open, so Back returns to it.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalletTransactionClickListener implements View.OnClickListener {
    final WalletActivity activity;
    WalletTransactionClickListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    public void onClick(View v) {
        Intent i = new Intent(activity, TransactionActivity.class);
        activity.startActivity(i);
    }
}
