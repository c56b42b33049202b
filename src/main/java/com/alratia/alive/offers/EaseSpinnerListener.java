/*
 * Writes the selected survey answer into the shared static AppRater.messageText each time the
 * selection changes; a cleared selection leaves the last answer in place.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;

/**
 * Feedback survey answer (ANSWER2, "Was the app easy to use?"): the chosen item's text goes to AppRater.messageText.
 */
final class EaseSpinnerListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The stored value is the adapter item's toString text.
        AppRater.messageText = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
