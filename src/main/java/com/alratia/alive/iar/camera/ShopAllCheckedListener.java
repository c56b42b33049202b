/*
 * Reacts to the filter popup's "All" check box, then redraws the store list. Checking selects
 * every store, sets the label to "All" and stores "All" under "KEY" in the "SEARCH" preferences.
 * Unchecking clears both the label and the stored value.
 */
package com.alratia.alive.iar.camera;

import android.content.Context;
import android.widget.CompoundButton;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.ShopStoreInfo;

class ShopAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ShopFragment fragment;

    ShopAllCheckedListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        if (checked == true) {
            AliveApi.filterAllLabel = "All";
            // commit writes synchronously, so onCreateView's no-result message reads this value on
            // the next build.
            fragment.getActivity().getSharedPreferences("SEARCH", Context.MODE_PRIVATE).edit().putString("KEY", "All").commit();
            ShopStoreInfo.getInstance().selectAll();

        } else {
            fragment.getActivity().getSharedPreferences("SEARCH", Context.MODE_PRIVATE).edit().putString("KEY", "").commit();
            AliveApi.filterAllLabel = "";
            // Stores are deselected only when all of them are still selected, that is when the
            // user cleared the box directly; if some store is already unselected, the other
            // selections are kept.
            if (!fragment.hasUnselectedFilter())
                ShopStoreInfo.getInstance().deselectAll();
        }

        fragment.filterListAdapter.notifyDataSetChanged();

    }
}
