/*
 * A view pager whose swiping can be switched off. While paging is disabled, both touch handling
 * and touch interception return false, so gestures never reach the pager's own scrolling logic.
 */
package com.alratia.alive.iar.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Custom view pager. Users can disable swiping.
 */
public class CustumViewPager extends ViewPager {

	/**
	 * Starts as true, so the pager swipes normally until setPagingEnabled(false) is called.
	 */
	private boolean pagingEnabled = true;

	public CustumViewPager(Context context, AttributeSet attriSet) {
		super(context, attriSet);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
	}

}
