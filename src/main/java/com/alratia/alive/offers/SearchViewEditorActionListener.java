/*
 * Starts a search when the keyboard's search action is pressed on the search view, hiding the
 * keyboard first.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchViewEditorActionListener implements TextView.OnEditorActionListener {
    final SearchViewActivity activity;

    SearchViewEditorActionListener(SearchViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Empty text starts no search, yet the action is still reported as handled, so the
            // default search handling does not run; other actions return false and keep their
            // default behaviour.
            if (activity.searchEdit.getText().toString().length() > 0) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                activity.performSearch();
            }
            handled = true;
        }
        return handled;
    }
}
