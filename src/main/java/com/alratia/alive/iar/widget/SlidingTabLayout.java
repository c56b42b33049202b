/*
 * Horizontally scrolling tab bar kept in step with a ViewPager. setViewPager clears the strip,
 * installs a TabPageChangeListener on the pager and builds one tab view per adapter page.
 * TabClickListener turns a tap into a page selection, and the page listener moves the strip's
 * indicator and calls scrollToTab. The fields are package-visible because those listener classes
 * read viewPager, tabStrip and the outer listener directly. setCustomTabView only takes effect for
 * tabs built by a later setViewPager.
 */
package com.alratia.alive.iar.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * A row of tabs bound to a ViewPager, with a coloured indicator under the selected tab. Child 0
 * is the tab strip (a LinearLayout) whose children are the tab views, one per page, titled with
 * the adapter's page titles.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Zero means no custom layout, so populateTabStrip falls back to plain TextView tabs.
	 */
	int tabViewLayoutId;
	int tabViewTextViewId;

	ViewPager viewPager;
	/**
	 * Events reach this listener only through TabPageChangeListener, because that is the listener
	 * the pager itself holds.
	 */
	ViewPager.OnPageChangeListener viewPagerPageChangeListener;

	final SlidingTabStrip tabStrip;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		// Fill viewport lets the strip stretch to the full width when the tabs are narrower than
		// the view.
		setFillViewport(true);
		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Sets the colour source of the selected-tab indicator.
	 */
	public void setCustomTabColorizer(ColorSource colorSource) {
		tabStrip.setColorSource(colorSource);
	}

	/**
	 * Listener told of page changes of the bound ViewPager (the layout listens to the pager
	 * itself and passes every event on).
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPagerPageChangeListener = listener;
	}

	/**
	 * Tab views are inflated from layoutResId; the title goes into the TextView with id
	 * textViewId, or into the inflated view itself when it is a TextView and no such child exists.
	 */
	public void setCustomTabView(int layoutResId, int textViewId) {
		tabViewLayoutId = layoutResId;
		tabViewTextViewId = textViewId;
	}

	/**
	 * Binds the tabs to viewPager and builds one tab per page of its adapter.
	 */
	public void setViewPager(ViewPager viewPager) {
		// Old tabs are dropped first, so rebinding, or passing null, never leaves stale tabs
		// behind.
		tabStrip.removeAllViews();
		this.viewPager = viewPager;
		if (viewPager != null) {
			// This replaces any listener already set on the pager.
			viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
			populateTabStrip();
		}
	}

	private void populateTabStrip() {
		final PagerAdapter adapter = viewPager.getAdapter();
		final View.OnClickListener tabClickListener = new TabClickListener(this);

		// The count is read on every loop step. One click listener serves every tab and finds the
		// tapped tab's index by identity.
		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = null;
			TextView tabTitleView = null;

			if (tabViewLayoutId != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId,
						tabStrip, false);
				// A layout without that id gives null here. The TextView fallback below then
				// applies only if the root itself is a TextView; otherwise the tab gets no title.
				tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
			}
			if (tabView == null) {
				tabView = new TextView(getContext());
			}
			if (tabTitleView == null && tabView instanceof TextView) {
				tabTitleView = (TextView) tabView;
			}
			if (tabTitleView != null) {
				tabTitleView.setText(adapter.getPageTitle(i));
			}
			tabView.setOnClickListener(tabClickListener);
			tabStrip.addView(tabView);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (viewPager != null) {
			// On attach, the bar scrolls to the pager's current tab so it matches the page shown.
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Scrolls so that the tab at tabIndex (moved on by positionOffset pixels) is in view.
	 */
	void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = tabStrip.getChildCount();
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}
		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			// E.g. a tab at 240 px with an offset of 100 gives scrollTo(340, 0).
			// HorizontalScrollView clamps this to its scroll range.
			scrollTo(selectedChild.getLeft() + positionOffset, 0);
		}
	}
}
