/*
 * Runnable that fills the holder's view stub with an Alberen SDK native ad for one list position
 * and records host.displayAds under that position in host.sdkAdCache. If placing the ad throws, it
 * removes the offer at that position from host.offers and queues host.refreshTask on host.handler
 * instead of running it inline.
 */
package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

class NativeAdPlacer implements Runnable {

    final FeaturedAdapter host;
    final FeaturedStoryViewHolder slot;
    final int index;

    NativeAdPlacer(FeaturedAdapter featuredAdapter, FeaturedStoryViewHolder holder, int index) {
        this.host = featuredAdapter;
        this.slot = holder;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            AlberenConstants.strSkipButtonByDeveloper = "1";
            host.displayAds.customView(host.context, slot.viewStub, "nativeAd", "18842");
            host.sdkAdCache.put(index, host.displayAds);
        } catch (Exception ex) {
            host.offers.remove(index);
            host.handler.post(host.refreshTask);
        }
    }
}
