/*
 * A posted task that renders the SDK native video ad into a story row's view stub. If rendering
 * throws, it removes the story at that index and posts the adapter's refresh task.
 */
package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

class StoryNativeAdRunnable implements Runnable
{
    final StoryAdapter panel;
    final StoryListViewHolder item;
    final int position;

    StoryNativeAdRunnable(StoryAdapter panel, StoryListViewHolder item, int position)
    {
        this.panel = panel;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run()
    {
        try
        {
            AlberenConstants.strSkipButtonByDeveloper = "1";
            panel.displayAds.customView(panel.context, item.viewStub, "nativeAd", "NATIVE_ZONE_ID");
        }
        catch (Exception e)
        {
            panel.stories.remove(position);
            panel.handler.post(panel.notifyTask);
        }
    }
}
