package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

class CustomViewRunnable implements Runnable {
    final HotOrNotAdapter adapter;
    final PollViewHolder holder;
    final int position;

    CustomViewRunnable(HotOrNotAdapter adapter, PollViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {

        try {
            AlberenConstants.strSkipButtonByDeveloper = "1";

            // Renders the Alberen native ad into the holder's stub, with the skip button
            // enabled first through a static flag.
            adapter.displayAds.customView(adapter.context, holder.viewStub, "nativeAd", "18842");
        } catch (Exception e) {
            // On failure the ad row is dropped, using the banner offset, and the list refreshes
            // asynchronously.
            adapter.items.remove(position - 1);
            adapter.handler.post(adapter.refreshTask);

        }
    }
}
