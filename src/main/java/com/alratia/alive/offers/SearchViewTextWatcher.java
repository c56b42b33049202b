/*
 * Shows the clear icon and live suggestions while text is being added to the search field, and
 * hides both when text is removed.
 */
package com.alratia.alive.offers;

import android.text.Editable;
import android.text.TextWatcher;

class SearchViewTextWatcher implements TextWatcher {
    final SearchViewActivity activity;

    SearchViewTextWatcher(SearchViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted, so typing one letter gives 1, while a
        // deletion gives 0 even if text remains; afterTextChanged branches on this value.
        activity.selectedIndex = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.selectedIndex > 0) {
            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_x24, 0);
            activity.searchEdit.setCompoundDrawablePadding(activity.dpToPx(8));
            activity.showSuggestions(s.toString());
        } else {
            activity.clearSuggestions();
            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
