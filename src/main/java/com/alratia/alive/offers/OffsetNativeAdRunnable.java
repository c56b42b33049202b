package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

/**
 * Loads the native Alberen ad for an offset row and drops that offer if loading throws.
 */
class OffsetNativeAdRunnable implements Runnable {
    final StoryAdapter2 adapter;
    final OfferViewHolder holder;
    final int position;

    OffsetNativeAdRunnable(StoryAdapter2 adapter, OfferViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            AlberenConstants.strSkipButtonByDeveloper="1";
            adapter.displayAds.customView(adapter.context,holder.viewStub,"nativeAd","18842");
        }catch (Exception e){

            // Position-1 is removed, then the refresh is posted through the adapter handler.
            adapter.offers.remove(position-1);
            adapter.handler.post(adapter.refreshRunnable);
        }
    }

}
