/*
 * Moves a story gallery's ViewPager forward one page with animation, and wraps to page 0 without
 * animation past the end.
 */
package com.alratia.alive.iar.camera;

import android.support.v4.view.ViewPager;
import android.view.View;

class NextClickListener implements View.OnClickListener {
    final ViewPager pager;
    final StoriesFragment owner;

    NextClickListener(StoriesFragment storiesFragment, ViewPager vPager) {
        owner = storiesFragment;
        pager = vPager;
    }

    @Override
    public void onClick(View v) {
        // The count comes from owner.storyAdapter. With 5 pages, page 4 gives 5 >= 5 and wraps to
        // 0.
        if (pager.getCurrentItem() + 1 >= owner.storyAdapter.getCount()) {
            pager.setCurrentItem(0, false);
        } else {
            pager.setCurrentItem((pager.getCurrentItem() + 1),
                    true);
        }
    }
}
