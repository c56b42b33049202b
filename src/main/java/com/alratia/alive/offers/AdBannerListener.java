/*
 * Keeps a row's banner ad container in step with the AdMob banner lifecycle and reports taps that
 * take the user out of the app. The container is shown once an ad loads and hidden when loading
 * fails or the opened ad is closed. Leaving the application starts OpService with a click record
 * for the banner.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdBannerListener extends AdListener {

    final ProductPairViewHolder holder;
    final AdView adView;
    final ShopSearchAdapter adapter;

    AdBannerListener(ShopSearchAdapter shopSearchAdapter, ProductPairViewHolder viewHolder, AdView pViewView) {
        adapter = shopSearchAdapter;
        holder = viewHolder;
        adView = pViewView;
    }

    @Override
    public void onAdLoaded() {
        holder.adLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        holder.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {

        Intent service = new Intent(adapter.context, OpService.class);
        service.putExtra("OP_OPCODE", "updateonescanmis");
        // The AdView's view id, turned into a string, is sent as the product id.
        service.putExtra("productid", "" + adView.getId());
        service.putExtra("productname", "GoogleAdsBanner");
        service.putExtra("cpsource", "GoogleAds");
        adapter.context.startService(service);
    }
}
