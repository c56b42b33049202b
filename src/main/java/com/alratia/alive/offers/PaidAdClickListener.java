/*
 * Handles a click on an ad row filled by AdLoadListener: it starts OpService with an
 * "updateonescanmis" request naming the ad title, then passes the click to Colombia.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Item;

class PaidAdClickListener implements View.OnClickListener {
    final AdLoadListener loader;
    final Item item;

    /**
     * The item is captured when the row is filled, so the click reports that ad even if the slot's
     * cached item changes later.
     */
    PaidAdClickListener(AdLoadListener loader, Item item) {
        this.loader = loader;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent updateBackendIntent = new Intent(loader.adapter.context, OpService.class);
        updateBackendIntent.putExtra("OP_OPCODE", "updateonescanmis");
        // The product id is always "0" and the source label is fixed, unlike
        // ProductAdClickListener, which appends the brand text.
        updateBackendIntent.putExtra("productid", "0");
        updateBackendIntent.putExtra("productname", item.getTitle());
        updateBackendIntent.putExtra("cpsource", "Colombia/colombia");
        loader.adapter.context.startService(updateBackendIntent);
        try {
            Colombia.performClick(item);
        } catch (ColombiaException e) {
            e.printStackTrace();
        }
    }
}
