/*
 * Asks the pager for the page after the current one. On the last page that index is past the end,
 * and ViewPager keeps the current item within range.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Moves the walkthrough on by one page.
 */
class WalkthroughNextClickListener implements View.OnClickListener {
    final WalktThroughActivity activity;

    WalkthroughNextClickListener(WalktThroughActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
    }
}
