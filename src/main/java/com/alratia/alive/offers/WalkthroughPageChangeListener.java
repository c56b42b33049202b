/*
 * Switches the walkthrough buttons as pages change. The page at index 3 shows the two last-page
 * views and hides the next view, and every other page does the reverse.
 */
package com.alratia.alive.offers;

import android.support.v4.view.ViewPager;
import android.view.View;

class WalkthroughPageChangeListener implements ViewPager.OnPageChangeListener {
    final WalktThroughActivity activity;
    WalkthroughPageChangeListener(WalktThroughActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Compares with the fixed index 3, the fourth page, and not with the adapter's count.
        if (position == 3) {
            activity.lastPagePrimaryView.setVisibility(View.VISIBLE);
            activity.lastPageSecondaryView.setVisibility(View.VISIBLE);
            activity.nextPageView.setVisibility(View.GONE);
        } else {
            // Hidden with GONE rather than INVISIBLE, so these views take no layout space on
            // earlier pages.
            activity.lastPagePrimaryView.setVisibility(View.GONE);
            activity.lastPageSecondaryView.setVisibility(View.GONE);
            activity.nextPageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
