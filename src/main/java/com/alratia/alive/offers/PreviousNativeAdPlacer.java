/*
 * Runnable that places an Alberen SDK native ad in the holder's view stub and records
 * host.displayAds in host.sdkAdCache under index minus one. If placing the ad throws, the offer at
 * index minus one is removed, and host.refreshTask is queued on host.handler.
 */
package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

class PreviousNativeAdPlacer implements Runnable {

    final FeaturedAdapter host;
    final FeaturedStoryViewHolder slot;
    final int index;

    PreviousNativeAdPlacer(FeaturedAdapter featuredAdapter, FeaturedStoryViewHolder holder, int index) {
        this.host = featuredAdapter;
        this.slot = holder;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            AlberenConstants.strSkipButtonByDeveloper = "1";
            host.displayAds.customView(host.context, slot.viewStub, "nativeAd", "18842");
            host.sdkAdCache.put(index - 1, host.displayAds);
        } catch (Exception ex) {
            host.offers.remove(index - 1);
            host.handler.post(host.refreshTask);
        }
    }
}
