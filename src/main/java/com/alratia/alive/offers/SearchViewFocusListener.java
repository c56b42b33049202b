/*
 * Gaining focus resets the shop filter to "All"; losing focus removes the field's compound
 * drawables, including the clear icon set by SearchViewTextWatcher.
 */
package com.alratia.alive.offers;

import android.view.View;

class SearchViewFocusListener implements View.OnFocusChangeListener {
    final SearchViewActivity activity;

    SearchViewFocusListener(SearchViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.shopName = "All";
        } else {
            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
