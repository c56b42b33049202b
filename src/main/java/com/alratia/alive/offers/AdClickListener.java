/*
 * Reports a tap on the adapter's single Colombia ad through OpService and then hands the click to
 * the Colombia SDK.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.internal.ColombiaException;

class AdClickListener implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    AdClickListener(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {
        // A tap does nothing while the adapter holds no ad item.
        if (adapter.colombiaItem != null) {

            // The click is recorded before performClick, so it is still sent when the SDK call
            // throws.
            Intent service = new Intent(adapter.activity, OpService.class);
            service.putExtra("OP_OPCODE", "updateonescanmis");
            service.putExtra("productid", "0");
            service.putExtra("productname", adapter.colombiaItem.getTitle());
            service.putExtra("cpsource", "Colombia/" + adapter.colombiaItem.getBrandText());
            adapter.activity.startService(service);

            try {
                Colombia.performClick(adapter.colombiaItem);
            } catch (ColombiaException e) {
                // A ColombiaException is only printed, and the tap ends there.
                e.printStackTrace();
            }
        }
    }
}
