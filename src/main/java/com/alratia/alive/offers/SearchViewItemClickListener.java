/*
 * Chooses the shop filter from a list tap and reruns the search when there is text to search for.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;

class SearchViewItemClickListener implements AdapterView.OnItemClickListener {
    final SearchViewActivity activity;

    SearchViewItemClickListener(SearchViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {

        // Row 0 is the "All" entry, so other rows are offset by one into ShopStoreInfo; for
        // example, row 3 takes item 2's title.
        if (position == 0) {
            activity.shopName = "All";
        } else {
            activity.shopName = ShopStoreInfo.getInstance().getItem(position - 1).getTitle();
        }

        if (activity.searchEdit.getText().toString().length() > 0) {
            activity.performSearch();
        }
    }
}
