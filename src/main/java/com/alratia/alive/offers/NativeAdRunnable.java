package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

/**
 * Loads the native Alberen ad into the holder's stub; on failure the offer row is removed.
 */
class NativeAdRunnable implements Runnable {
    final StoryAdapter2 adapter;
    final OfferViewHolder holder;
    final int position;

    NativeAdRunnable(StoryAdapter2 adapter, OfferViewHolder holder, int position) {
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

            // Index position is removed, not position-1 as in OffsetNativeAdRunnable, and the
            // adapter is refreshed.
            adapter.offers.remove(position);
            adapter.handler.post(adapter.refreshRunnable);
        }
    }

}
