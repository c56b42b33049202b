/*
 * Does the same steps as FallbackTask, for rows that follow a banner row. The item dropped on
 * failure is the one at position - 1, matching that one-row offset.
 */
package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

// Shows the native ad; drops the item and refreshes if that fails
class OffsetFallbackTask implements Runnable {

    final AppOfferAdapter owner;
    final BannerStoryVideoViewHolder ad;
    final int position;

    OffsetFallbackTask(AppOfferAdapter owner, BannerStoryVideoViewHolder ad, int position) {
        this.owner = owner;
        this.ad = ad;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            // A static SDK setting, set before each draw and left set afterwards.
            AlberenConstants.strSkipButtonByDeveloper = "1";
            owner.displayAds.customView(owner.context, ad.viewStub, "nativeAd", "18842");
        } catch(Exception e) {
            owner.items.remove(position-1);
            // Posted rather than run, so the refresh happens after this task returns.
            owner.handler.post(owner.updateRunnable);
        }
    }
}
