/*
 * Opens the ad config's link URL in BrowserActivity with an empty title when the banner in a
 * DealFragment is tapped.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.offers.AdConfig;
import com.alratia.alive.offers.BrowserActivity;

class ShopBannerClickListener implements View.OnClickListener {
    /**
     * The host here is DealFragment; it supplies the activity context and starts the browser
     * screen.
     */
    final DealFragment fragment;
    final AdConfig item;

    ShopBannerClickListener(DealFragment fragment, AdConfig item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BrowserActivity.class);
        intent.putExtra("contentUrl", item.getLinkUrl());
        intent.putExtra("title", "");
        fragment.startActivity(intent);
    }
}
