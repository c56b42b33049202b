package com.alratia.alive.iar.camera;

import android.view.View;

/**
 * High to low price sort: code "4030", order "2". firstCatalogueItem must not be null.
 */
class HighToLowClickListener implements View.OnClickListener {
    final SortClickListener owner;
    HighToLowClickListener(SortClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.sortCode = "4030";
        owner.owner.sortOrder = "2";
        owner.owner.sortSearchText = owner.owner.firstCatalogueItem.getMarkerName();
        new UpdateMisTask(owner.owner).execute();
        owner.owner.sortPopup.dismiss();
    }
}
