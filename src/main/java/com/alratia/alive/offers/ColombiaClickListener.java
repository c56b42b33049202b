/*
 * Reports a tap on an ad row of the adapter's list through OpService, then forwards the click to
 * the Colombia SDK for that row's ad item.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.internal.ColombiaException;

class ColombiaClickListener implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    ColombiaClickListener(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's id serves as the row index into adapter.items; a null entry ends the
        // tap with no report.
        ShopProduct shopProduct = adapter.items.get(view.getId());
        if (shopProduct == null) {
            return;
        }
        Intent service = new Intent(adapter.activity, OpService.class);
        service.putExtra("OP_OPCODE", "updateonescanmis");
        service.putExtra("productid", shopProduct.getId());
        service.putExtra("productname", shopProduct.getTitle());
        // For an ad entry built by PaidItemLoadListener the source is "colombia", which gives
        // "Colombia/colombia".
        service.putExtra("cpsource", "Colombia/" + shopProduct.getSource());
        adapter.activity.startService(service);
        try {
            Colombia.performClick(shopProduct.getItem());
        } catch (ColombiaException e) {
            e.printStackTrace();
        }
    }
}
