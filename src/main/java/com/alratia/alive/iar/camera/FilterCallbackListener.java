/*
 * Keeps the filter popup's "All" check box in step with the per-store check states that
 * ShopStoreAdapter reports.
 */
package com.alratia.alive.iar.camera;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.iar.util.CheckStateListener;

class FilterCallbackListener implements CheckStateListener {
    final ShopFragment fragment;

    FilterCallbackListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnyUnchecked() {
        // Unchecking also clears the shared filter label, so the next apply in
        // ApplyFilterClickListener rebuilds it from the selected stores.
        fragment.allCheckBox.setChecked(false);
        AliveApi.filterAllLabel = "";
    }

    @Override
    public void onAllChecked() {
        // When the box's state changes, setChecked fires ShopAllCheckedListener, which then sets
        // the label to "All" and selects every store.
        fragment.allCheckBox.setChecked(true);
    }
}
