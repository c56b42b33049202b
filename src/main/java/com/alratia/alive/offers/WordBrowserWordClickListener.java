/*
 * Click handler for word tags: it takes the clicked view's text and passes it to the activity's
 * openSearch.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.TextView;

class WordBrowserWordClickListener implements View.OnClickListener {

    final WordBrowserActivity activity;

    WordBrowserWordClickListener(WordBrowserActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TextView; any other view throws ClassCastException on this
        // cast.
        String tag = ((TextView) v).getText().toString();

        activity.openSearch(tag);
    }
}
