/*
 * Toggles the selected flag of the tapped store entry in the filter popup, then redraws the list;
 * the tapped position is used directly as the index into ShopStoreInfo's items.
 */
package com.alratia.alive.iar.camera;

import android.view.View;
import android.widget.AdapterView;

import com.alratia.alive.offers.ShopStoreInfo;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopFragment fragment;

    ShopItemClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        if (!ShopStoreInfo.getInstance().getItems().get(position).isSelected()) {
            ShopStoreInfo.getInstance().getItems().get(position).setSelected(true);
        } else if (ShopStoreInfo.getInstance().getItems().get(position).isSelected()) {
            // Called before the store is cleared, but this method is empty in ShopFragment, so
            // nothing changes from this call.
            fragment.onAnyUnchecked();
            ShopStoreInfo.getInstance().getItems().get(position).setSelected(false);
        }

        // Redraws the rows so the changed check state shows at once.
        fragment.filterListAdapter.notifyDataSetChanged();

    }
}
