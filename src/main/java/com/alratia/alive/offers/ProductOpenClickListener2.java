/*
 * Opens the tapped product of the cached "A2" shop list. A Flipkart product is first reported to
 * OpService and then opened by its URL in whatever app handles ACTION_VIEW. Any other source goes
 * to OneScanBrowserActivity with URL, title, id and source as extras, and no report is sent from
 * here.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

class ProductOpenClickListener2 implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    ProductOpenClickListener2(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {

        // Nothing happens if ShopCache holds no "A2" list; otherwise the view id is used as the
        // row index into that list, so it has to lie within it.
        ArrayList<ShopProduct> list = (ArrayList) ShopCache.getInstance().getItems().get("A2");

        if (list == null) {
            return;
        }


        // The source name is trimmed so that stray whitespace
        // still match.
        String cpSource = list.get(view.getId()).getSource().trim();

        if (cpSource.equalsIgnoreCase("flipkart")) {

            Intent service = new Intent(adapter.activity, OpService.class);
            service.putExtra("OP_OPCODE", "updateonescanmis");
            service.putExtra("productid", list.get(view.getId()).getId());
            service.putExtra("productname", list.get(view.getId()).getTitle());
            // The extra carries the untrimmed source, so " Flipkart " passes the check but is sent
            // with its spaces.
            service.putExtra("cpsource", list.get(view.getId()).getSource());
            adapter.activity.startService(service);

            // The report is started before the browser, so it is sent even if no app can open the
            // URL.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(view.getId()).getUrl()));
            adapter.activity.startActivity(browserIntent);

        } else {

            Intent intent = new Intent(adapter.activity, OneScanBrowserActivity.class);
            // These flags start the browser activity in a new task and clear any activities above
            // an existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("contentUrl", list.get(view.getId()).getUrl());
            intent.putExtra("title", list.get(view.getId()).getTitle());
            intent.putExtra("productid", list.get(view.getId()).getId());
            intent.putExtra("cpsource", list.get(view.getId()).getSource());
            intent.putExtra("misType", "");
            intent.putExtra("serviceId", "");
            adapter.activity.startActivity(intent);
        }
    }
}
