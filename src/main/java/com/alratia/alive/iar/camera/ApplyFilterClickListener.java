/*
 * Applies the store filter chosen in the filter popup. It collects the titles of the selected
 * store entries, turns them into the fragment's shopName, copies that into
 * AliveApi.filterAllLabel, then runs a new search and closes the popup.
 */
package com.alratia.alive.iar.camera;

import android.view.View;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.ShopStoreInfo;
import com.alratia.alive.iar.model.TextState;

import java.util.ArrayList;

class ApplyFilterClickListener implements View.OnClickListener {
    final ShopFragment fragment;

    ApplyFilterClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> selectedIDS = new ArrayList<String>();
        for (TextState state : ShopStoreInfo.getInstance().getItems()) {
            if (state.isSelected()) {
                selectedIDS.add(state.getTitle());
            }

        }
        // When every entry is selected the name is "All". Otherwise the list's toString is
        // stripped of brackets and spaces, so [A, B] becomes "A,B", and with nothing selected from
        // a non-empty list it becomes an empty string.
        if (selectedIDS.size() == ShopStoreInfo.getInstance().getItems().size())
            fragment.shopName = "All";
        else
            fragment.shopName = selectedIDS.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll(" ", "");
        AliveApi.filterAllLabel = fragment.shopName;
        fragment.runSearch();
        fragment.filterPopup.dismiss();
    }
}
