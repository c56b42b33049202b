/*
 * Mirrors the chosen operator into the operator text field and gives the amount spinner that
 * operator's amount list. It takes prepaid groups when postpaidFlag is "N" and postpaid groups
 * otherwise. It relies on the operator names holding a header at position 0, so name position p
 * matches amount group p - 1.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class WalletOperatorSelectedListener implements AdapterView.OnItemSelectedListener {
    final WalletActivity activity;

    WalletOperatorSelectedListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        activity.operatorEdit.setText(activity.operatorSpinner.getSelectedItem().toString());
        // postpaidFlag must be non-null here, because equals is called on it.
        if (activity.postpaidFlag.equals("N")) {
            // These groups are set by WalletLoadTask's success path; while they are null the
            // amount spinner is left unchanged.
            if (activity.prepaidAmountGroups != null) {
                // The header (position 0) and the first operator (position 1) both show group 0.
                // Position 3 picks group 2, the third operator's amounts.
                if (position == 0 || position == 1) {
                    activity.amountAdapter = new ArrayAdapter<String>(activity,
                            R.layout.custum_spinner_layout,
                            R.id.tvCust, activity.prepaidAmountGroups.get(0));
                }
                else {
                    activity.amountAdapter = new ArrayAdapter<String>(activity,
                            R.layout.custum_spinner_layout,
                            R.id.tvCust, activity.prepaidAmountGroups.get(position - 1));
                }
                // A new adapter replaces the previous amount list in the spinner.
                activity.amountSpinner.setAdapter(activity.amountAdapter);
            }
        } else {
            // Postpaid follows the same mapping over postpaidAmountGroups.
            if (activity.postpaidAmountGroups != null) {
                if (position == 0 || position == 1) {
                    activity.amountAdapter = new ArrayAdapter<String>(activity,
                            R.layout.custum_spinner_layout,
                            R.id.tvCust, activity.postpaidAmountGroups.get(0));
                }
                else {
                    activity.amountAdapter = new ArrayAdapter<String>(activity,
                            R.layout.custum_spinner_layout,
                            R.id.tvCust, activity.postpaidAmountGroups.get(position - 1));
                }
                activity.amountSpinner.setAdapter(activity.amountAdapter);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
