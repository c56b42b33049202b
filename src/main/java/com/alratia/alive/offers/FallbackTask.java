/*
 * Used by AppOfferAdapter for rows that have no banner row before them. Here the position indexes
 * items directly, while OffsetFallbackTask subtracts one.
 */
package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

// Shows the native ad; drops the item and refreshes if that fails
class FallbackTask implements Runnable {

    final AppOfferAdapter owner;
    final BannerStoryVideoViewHolder ad;
    final int position;

    FallbackTask(AppOfferAdapter owner, BannerStoryVideoViewHolder ad, int position) {
        this.owner = owner;
        this.ad = ad;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            // This is a static SDK setting, so it stays "1" for later ads until other code changes
            // it.
            AlberenConstants.strSkipButtonByDeveloper = "1";
            owner.displayAds.customView(owner.context, ad.viewStub, "nativeAd", "18842");
        } catch(Exception e) {
            owner.items.remove(position);
            // The refresh is posted instead of run, so notifyDataSetChanged happens after this
            // task has finished.
            owner.handler.post(owner.updateRunnable);
        }
    }
}
