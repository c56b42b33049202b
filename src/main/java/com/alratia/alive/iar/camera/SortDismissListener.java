/*
 * Clears the sort button's selected state when the sort popup closes, reaching the fragment
 * through the SortClickListener that created the popup.
 */
package com.alratia.alive.iar.camera;

import android.widget.PopupWindow;

class SortDismissListener implements PopupWindow.OnDismissListener {
    final SortClickListener owner;
    SortDismissListener(SortClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onDismiss() {
        owner.owner.sortButton.setSelected(false);
    }
}
