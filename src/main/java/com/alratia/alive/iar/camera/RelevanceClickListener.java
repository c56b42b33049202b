package com.alratia.alive.iar.camera;

import android.view.View;

/**
 * Relevance sort: code "4028", order "0". firstCatalogueItem must not be null here.
 */
class RelevanceClickListener implements View.OnClickListener {
    /**
     * The ShopFragment is reached as owner.owner, through the SortClickListener that built the
     * popup.
     */
    final SortClickListener owner;
    RelevanceClickListener(SortClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        // Sets the sort fields on the fragment, uses the first catalogue item's marker name as
        // search text, starts UpdateMisTask, then closes the popup.
        owner.owner.sortCode = "4028";
        owner.owner.sortOrder = "0";
        owner.owner.sortSearchText = owner.owner.firstCatalogueItem.getMarkerName();
        new UpdateMisTask(owner.owner).execute();
        owner.owner.sortPopup.dismiss();
    }
}
