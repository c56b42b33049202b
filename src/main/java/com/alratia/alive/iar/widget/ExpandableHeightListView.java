package com.alratia.alive.iar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Helper extends for List view. Set the expand status and height of the list view.  
 *
 */
public class ExpandableHeightListView extends ListView {

	boolean expanded = false;

	public ExpandableHeightListView(Context context) {
		super(context);
	}

	public ExpandableHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Only takes effect after setExpanded(true) and a new layout pass; setExpanded itself does
		// not request layout.
		if (isExpanded()) {
			// Measure with a very large height so every row is laid out.
			int expandSpec = View.MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
			// Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec can hold, since
			// the top two bits carry the mode.
			super.onMeasure(widthMeasureSpec, expandSpec);
			// Fixing the layout height to the full measured height lets a parent scroll view show
			// all rows instead of scrolling inside the list.
			getLayoutParams().height = getMeasuredHeight();
		} else {

			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
