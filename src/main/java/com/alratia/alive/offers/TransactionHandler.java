/*
 * Updates the transaction screen when a load finishes. A what of 0 only hides the progress view. A
 * what of 1 also shows either a no-results message naming AliveApi.transactionDays, or the wallet
 * balance and an adapter over the stored transactions.
 */
package com.alratia.alive.offers;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TransactionHandler extends Handler {
    final TransactionActivity activity;

    TransactionHandler(TransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 0) {
            activity.progressLayout.setVisibility(View.GONE);
        } else if(message.what == 1) {
            activity.progressLayout.setVisibility(View.GONE);
            // Emptiness is read from the shared TransactionStore list, not from the message.
            if (TransactionStore.getInstance().getTransactions().size() == 0) {
                activity.noResultsLayout.setVisibility(View.VISIBLE);
                activity.noTransactionText.setText("No transactions in last " + AliveApi.transactionDays + " days.");
                activity.transactionList.setVisibility(View.GONE);
            } else {
                activity.noResultsLayout.setVisibility(View.GONE);
                activity.walletAmount.setText(activity.getString(R.string.Rs) + " " + PreferenceStore.getInstance().getWalletBalance(activity));
                // A new adapter is built on each successful message, reading the store's current
                // list.
                activity.transactionData = new TransactionAdapter(activity.activity);
                activity.transactionList.setAdapter(activity.transactionData);
                activity.transactionData.notifyDataSetChanged();
            }
        }
    }
}
