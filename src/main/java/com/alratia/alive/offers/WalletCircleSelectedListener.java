package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;

/**
 * Mirrors the circle spinner choice into the circle text field.
 */
class WalletCircleSelectedListener implements AdapterView.OnItemSelectedListener {
    final WalletActivity activity;

    WalletCircleSelectedListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Position indexes circleNames, which is the list backing the circle spinner, including
        // the "CIRCLE" header at 0.
        activity.circleEdit.setText(activity.circleNames.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
