package com.alratia.alive.iar.camera;

import android.view.View;

/**
 * Low to high price sort: code "4029", order "1". firstCatalogueItem must not be null.
 */
class LowToHighClickListener implements View.OnClickListener {
    final SortClickListener owner;
    LowToHighClickListener(SortClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.sortCode = "4029";
        owner.owner.sortOrder = "1";
        owner.owner.sortSearchText = owner.owner.firstCatalogueItem.getMarkerName();
        new UpdateMisTask(owner.owner).execute();
        owner.owner.sortPopup.dismiss();
    }
}
