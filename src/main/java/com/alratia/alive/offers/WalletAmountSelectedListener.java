/*
 * Copies the chosen amount from the amount spinner into the amount text field on each selection,
 * including the "AMOUNT" header at position 0.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;

class WalletAmountSelectedListener implements AdapterView.OnItemSelectedListener {
    final WalletActivity activity;

    WalletAmountSelectedListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Reads the selected item, not the position, so it follows whichever amount adapter is
        // currently set.
        activity.amountEdit.setText(activity.amountSpinner.getSelectedItem().toString());

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
