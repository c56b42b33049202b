/*
 * Runnable that renders a native ad into a row's view stub through the adapter's DisplayAds, and
 * if rendering throws, drops that row's item and posts the adapter's refresh task.
 */
package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

class AdLoadRetryTask implements Runnable {

    private final HotOrNotAdapter adapter;
    private final PollViewHolder holder;
    private final int position;

    AdLoadRetryTask(HotOrNotAdapter adapter, PollViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            AlberenConstants.strSkipButtonByDeveloper = "1";
            adapter.displayAds.customView(adapter.context, holder.viewStub, "nativeAd", "18842");
        } catch (Exception e) {
            // Removes by index, so position must still match the item's place in items when this
            // runs.
            adapter.items.remove(position);
            adapter.handler.post(adapter.refreshTask);
        }
    }
}
