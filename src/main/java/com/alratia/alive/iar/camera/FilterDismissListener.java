/*
 * Clears the refine button's selected state whenever the filter popup closes, however it was
 * dismissed.
 */
package com.alratia.alive.iar.camera;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final ShopFragment fragment;

    FilterDismissListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.refineButton.setSelected(false);
    }
}
