/*
 * Moves a story gallery's ViewPager back one page with animation, and wraps to the last page
 * without animation from page 0.
 */
package com.alratia.alive.iar.camera;

import android.support.v4.view.ViewPager;
import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final ViewPager pager;
    final StoriesFragment owner;

    PreviousClickListener(StoriesFragment storiesFragment, ViewPager vPager) {
        owner = storiesFragment;
        pager = vPager;
    }

    @Override
    public void onClick(View v) {
        // From page 0 the target is -1, so the pager jumps to owner.storyAdapter.getCount() - 1,
        // which is page 4 of 5.
        if (pager.getCurrentItem() - 1 < 0) {
            pager.setCurrentItem(
                    (owner.storyAdapter.getCount() - 1), false);
        } else {
            pager.setCurrentItem((pager.getCurrentItem() - 1),
                    true);
        }
    }
}
