// Stand-in for ViewPagerIndicator's TabPageIndicator: a horizontally scrolling row with one TextView tab per
// page title of the ViewPager it is given; clicking a tab selects that page, and the selected page's tab is
// marked selected. Page changes are passed on to the listener set with setOnPageChangeListener.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView {

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private PagerAdapter observedAdapter;
	private ViewPager.OnPageChangeListener userListener;

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (userListener != null) {
				userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
			if (userListener != null) {
				userListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (userListener != null) {
				userListener.onPageScrollStateChanged(state);
			}
		}
	};

	/**
	 * The real indicator rebuilds its tabs only when notifyDataSetChanged is called; here the
	 * adapter's own change notifications rebuild them too.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			buildTabs();
		}
	};

	private final View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (viewPager == null) {
				return;
			}
			int index = tabLayout.indexOfChild(view);
			if (index >= 0) {
				viewPager.setCurrentItem(index);
			}
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Unlike the real indicator, a null pager or one with no adapter does not throw
	 * IllegalStateException, and this listener is added to the pager rather than set in place of
	 * its own.
	 */
	public void setViewPager(ViewPager view) {
		if (viewPager != null && viewPager != view) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
			observedAdapter = null;
		}
		if (viewPager != view && view != null) {
			view.addOnPageChangeListener(pageListener);
		}
		viewPager = view;
		if (view != null && view.getAdapter() != null) {
			observedAdapter = view.getAdapter();
			observedAdapter.registerDataSetObserver(dataObserver);
		}
		buildTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		userListener = listener;
	}

	private void buildTabs() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		if (adapter == null) {
			return;
		}
		IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
		// The padding is a fixed 12 dp on plain TextViews; the real tabs take their look from the
		// vpiTabPageIndicatorStyle theme attribute.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setPadding(padding, padding, padding, padding);
			tab.setFocusable(true);
			tab.setOnClickListener(tabClickListener);
			if (iconAdapter != null) {
				int icon = iconAdapter.getIconResId(i);
				if (icon != 0) {
					tab.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
				}
			}
			tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		}
		selectTab(viewPager.getCurrentItem());
		requestLayout();
	}

	private void selectTab(int index) {
		int count = tabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			boolean selected = i == index;
			tab.setSelected(selected);
			tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
		}
		if (index >= 0 && index < count) {
			final View tab = tabLayout.getChildAt(index);
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}
}
