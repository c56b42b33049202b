/*
 * Flips the clicked view's selected state and then asks ShopFragment to show its filter popup. It
 * does this on every click, whatever the state was.
 */
package com.alratia.alive.iar.camera;

import android.view.View;

/**
 * Marks the refine button selected and opens the store-filter popup under it;
 * FilterDismissListener clears the selection when the popup closes.
 */
class ShopNowClickListener implements View.OnClickListener {
    final ShopFragment owner;

    ShopNowClickListener(ShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Taken together, the two branches act as a plain toggle.
        if (v.isSelected()) {
            v.setSelected(false);
        } else if (!v.isSelected()) {
            v.setSelected(true);
        }
        owner.showFilterPopup();
    }
}
