/*
 * Relays the bound pager's events to SlidingTabLayout. During a drag, onPageScrolled moves both
 * the indicator and the scroll position. onPageSelected does the same only while the pager is
 * idle, going by the state stored from onPageScrollStateChanged. Every event is then passed on to
 * the outer listener if one is set.
 */
package com.alratia.alive.iar.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves SlidingTabLayout's indicator with its ViewPager and passes each event on to the listener
 * set with setOnPageChangeListener.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final SlidingTabLayout layout;
	/**
	 * Starts at 0, which is ViewPager.SCROLL_STATE_IDLE.
	 */
	private int scrollState;

	TabPageChangeListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int tabStripChildCount = layout.tabStrip.getChildCount();
		if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
			return;
		}
		layout.tabStrip.onViewPagerPageChanged(position, positionOffset);

		View selectedTitle = layout.tabStrip.getChildAt(position);
		// Turns the fraction into pixels of the current tab's width; e.g. 0.5 of a 200 px tab
		// scrolls 100 px further.
		int extraOffset = (selectedTitle != null)
				? (int) (positionOffset * selectedTitle.getWidth())
				: 0;
		layout.scrollToTab(position, extraOffset);

		if (layout.viewPagerPageChangeListener != null) {
			layout.viewPagerPageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (layout.viewPagerPageChangeListener != null) {
			layout.viewPagerPageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// A tap on a tab changes the page without scrolling, so the indicator is placed here.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			layout.tabStrip.onViewPagerPageChanged(position, 0f);
			layout.scrollToTab(position, 0);
		}
		if (layout.viewPagerPageChangeListener != null) {
			layout.viewPagerPageChangeListener.onPageSelected(position);
		}
	}
}
