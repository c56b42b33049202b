/*
 * Opens the in-app browser for the tapped deal card, finding the item by the view id that
 * BannerPagerAdapter2 set to the page position.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class DealClickListener2 implements View.OnClickListener {
    final BannerPagerAdapter2 adapter;

    DealClickListener2(BannerPagerAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The view id is the page position, so this indexes AdItemStore the same way
        // instantiateItem did.
        AdItem currItem = AdItemStore.getInstance().getItem(v.getId());

        Intent shopIntent = new Intent(adapter.activity, OneScanBrowserActivity.class);
        shopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shopIntent.putExtra("contentUrl", currItem.getUrl());
        shopIntent.putExtra("title", currItem.getTitle());
        shopIntent.putExtra("productid", currItem.getId());
        shopIntent.putExtra("cpsource", currItem.getSource());
        // Tagged as "deal" with an empty serviceId, unlike the sponsor path in
        // BannerClickListener2, which passes the item's serviceId.
        shopIntent.putExtra("misType", "deal");
        shopIntent.putExtra("serviceId", "");
        adapter.activity.startActivity(shopIntent);
    }
}
