/*
 * Copies the selected spinner item's text into the static AppRater.negativeText, so any later
 * reader sees the latest choice. Clearing the selection leaves the field unchanged.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppRater.negativeText = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
