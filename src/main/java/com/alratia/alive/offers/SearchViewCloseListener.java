/*
 * Close button handler that finishes the search view activity with no other cleanup.
 */
package com.alratia.alive.offers;

import android.view.View;

class SearchViewCloseListener implements View.OnClickListener {
    final SearchViewActivity activity;

    SearchViewCloseListener(SearchViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
