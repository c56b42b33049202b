/*
 * Runs the word search when the keyboard's search action is pressed; unlike the search view
 * listener, it does not check for empty text or hide the keyboard, and other actions return false
 * for default handling.
 */
package com.alratia.alive.offers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchWordEditorActionListener implements TextView.OnEditorActionListener {
    final SearchWordActivity activity;

    SearchWordEditorActionListener(SearchWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.runSearch();
            handled = true;
        }
        return handled;
    }
}
