/*
 * Runs only after each change is complete, including text set from code, so the clear icon follows
 * the field's content; the other two callbacks do nothing.
 */
package com.alratia.alive.offers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon (right drawable, used by SearchWordTouchListener) while the search field
 * holds text, and removes it when the field is empty.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchWordActivity activity;

    SearchTextWatcher(SearchWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both branches reset the left, top and bottom drawables to none, so drawables set on the
        // field elsewhere are lost.
        if (s.length() > 0) {
            activity.searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_x24, 0);
        } else {
            activity.searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
