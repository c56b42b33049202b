/*
 * Finds the tapped view's index by identity in the tab strip and moves the pager there; a view
 * that is not found is ignored.
 */
package com.alratia.alive.iar.widget;

import android.view.View;

/**
 * Selects the page of the tapped tab.
 */
class TabClickListener implements View.OnClickListener {
	final SlidingTabLayout layout;

	TabClickListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
			if (v == layout.tabStrip.getChildAt(i)) {
				layout.viewPager.setCurrentItem(i);
				return;
			}
		}
	}
}
