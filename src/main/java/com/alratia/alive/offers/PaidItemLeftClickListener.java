/*
 * Reports a tap on the first-slot ad of a pair row and forwards the click to the Colombia SDK,
 * reaching the adapter through the PaidItemLoadListener that set it up.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.internal.ColombiaException;

class PaidItemLeftClickListener implements View.OnClickListener {


    final PaidItemLoadListener loader;

    PaidItemLeftClickListener(PaidItemLoadListener paidItemLoadListener) {
        loader = paidItemLoadListener;
    }

    @Override
    public void onClick(View view) {

        // The view id is the position set on adsLayout1, so this reads the ad entry with id "0",
        // empty title and source "colombia", giving cpsource "Colombia/colombia".
        ShopProduct shopProduct = loader.adapter.items.get(view.getId());
        if (shopProduct == null) {
            return;
        }

        Intent service = new Intent(loader.adapter.activity, OpService.class);
        service.putExtra("OP_OPCODE", "updateonescanmis");
        service.putExtra("productid", shopProduct.getId());
        service.putExtra("productname", shopProduct.getTitle());
        service.putExtra("cpsource", "Colombia/" + shopProduct.getSource());
        loader.adapter.activity.startService(service);

        try {
            Colombia.performClick(shopProduct.getItem());
        } catch (ColombiaException e) {
            e.printStackTrace();
        }

    }
}
