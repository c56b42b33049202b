/*
 * Opens a product from the "A2" list in ShopCache when its row is tapped. Flipkart items are
 * reported to OpService and then viewed by URL through ACTION_VIEW. All other sources open in
 * OneScanBrowserActivity with URL, title, id and source extras, and this listener sends no report
 * for them.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

class ProductOpenOpenListener implements View.OnClickListener {

    final ShopSearchAdapter adapter;

    ProductOpenOpenListener(ShopSearchAdapter shopSearchAdapter) {
        adapter = shopSearchAdapter;
    }

    @Override
    public void onClick(View view) {

        // Without a cached "A2" list the tap is ignored; when the list exists, the view id picks
        // the row and must be a valid index.
        ArrayList<ShopProduct> list = (ArrayList) ShopCache.getInstance().getItems().get("A2");

        if (list == null) {
            return;
        }

        // The source name is trimmed and compared without case.
        String cpSource = list.get(view.getId()).getSource().trim();

        if (cpSource.equalsIgnoreCase("flipkart")) {

            Intent service = new Intent(adapter.activity, OpService.class);
            service.putExtra("OP_OPCODE", "updateonescanmis");
            service.putExtra("productid", list.get(view.getId()).getId());
            service.putExtra("productname", list.get(view.getId()).getTitle());
            // The untrimmed source is sent here, so a value such as " Flipkart " keeps its spaces
            // in the report.
            service.putExtra("cpsource", list.get(view.getId()).getSource());
            adapter.activity.startService(service);

            // The report is started before the external view intent, so it goes out whatever
            // happens to the browser launch.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(view.getId()).getUrl()));
            adapter.activity.startActivity(browserIntent);

        } else
        {

            Intent intent = new Intent(adapter.activity, OneScanBrowserActivity.class);
            // The new-task flag plus CLEAR_TOP start OneScanBrowserActivity in a new task and drop
            // any activities above an existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK	| Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
