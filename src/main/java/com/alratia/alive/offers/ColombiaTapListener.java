/*
 * Records a tap on an ad row with OpService, then asks the Colombia SDK to perform the click for
 * the item held by that row.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.internal.ColombiaException;

class ColombiaTapListener implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    ColombiaTapListener(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {
        // The view's id is taken as the row position in adapter.items; a null entry means the tap
        // is ignored.
        ShopProduct shopProduct = adapter.items.get(view.getId());
        if (shopProduct == null) {
            return;
        }

        Intent service = new Intent(adapter.activity,OpService.class);
        service.putExtra("OP_OPCODE","updateonescanmis");
        service.putExtra("productid",shopProduct.getId());
        service.putExtra("productname",shopProduct.getTitle());
        // Product id, title and prefixed source all come from the same ShopProduct, so an ad entry
        // sends id "0".
        service.putExtra("cpsource","Colombia/"+shopProduct.getSource());
        adapter.activity.startService(service);

        try {
            Colombia.performClick(shopProduct.getItem());
        } catch (ColombiaException e) {
            e.printStackTrace();
        }

    }
}
