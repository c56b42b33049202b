/*
 * Writes the selected answer into the static AppRater.positiveText whenever the selection changes;
 * when the selection is cleared nothing changes, so the last answer stays.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;

/**
 * Feedback survey answer (ANSWER3, "Did you find what you were looking for?"): the chosen item's text goes to AppRater.positiveText.
 */
final class FoundSpinnerListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The stored value is the adapter item's toString text.
        AppRater.positiveText = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
