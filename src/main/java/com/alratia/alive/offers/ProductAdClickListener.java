/*
 * Reports and forwards a click on an ad row drawn from a cached Item: it starts OpService with the
 * ad's title and a source built from its brand text, then calls Colombia.performClick.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Item;

class ProductAdClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    // The ad bound to this row when the listener was set
    final Item item;

    ProductAdClickListener(CouponListAdapter adapter) {
        this.adapter = adapter;
        // Reads the adapter's currentAd at construction, so the adapter must set it first; a later
        // bind that changes currentAd does not affect this listener.
        this.item = adapter.currentAd;
    }

    @Override
    public void onClick(View v) {
        Intent updateBackendIntent = new Intent(adapter.context, OpService.class);
        updateBackendIntent.putExtra("OP_OPCODE", "updateonescanmis");
        updateBackendIntent.putExtra("productid", "0");
        updateBackendIntent.putExtra("productname", item.getTitle());
        // For example, brand text "Acme" gives the source "Colombia/Acme".
        updateBackendIntent.putExtra("cpsource", "Colombia/" + item.getBrandText());
        adapter.context.startService(updateBackendIntent);
        try {
            Colombia.performClick(item);
        } catch (ColombiaException e) {
            e.printStackTrace();
        }
    }
}
