/*
 * Lays children out in two passes. onMeasure measures every visible child, counts the rows they
 * fill and stores one shared row height in lineHeight. onLayout then walks the children again with
 * the same wrap test and steps down by that stored height. onLayout therefore depends on onMeasure
 * having run first, and both passes must keep the same wrap rule or children overlap or get
 * clipped.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout for the recognised keywords: children are placed left to right and wrap to the next
 * line when the row is full.
 */
public class PredicateLayout extends ViewGroup {

	// gap between neighbouring keywords, in dp
	private static final int SPACING_DP = 4;

	/**
	 * Tallest visible child plus spacing, shared by every row; set in onMeasure and read in
	 * onLayout.
	 */
	private int lineHeight;
	private final int spacing;

	public PredicateLayout(Context context) {
		this(context, null);
	}

	public PredicateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// SPACING_DP times the screen density, rounded once here: at density 1.5 the gap is 6 px.
		spacing = Math.round(SPACING_DP * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int count = getChildCount();
		int line = 0;
		int rows = 0;
		int x = getPaddingLeft();
		int y = getPaddingTop();

		int childHeightSpec;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.AT_MOST);
		}
		int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.AT_MOST);

		int maxRight = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(childWidthSpec, childHeightSpec);
			int childWidth = child.getMeasuredWidth();
			// Every row uses the tallest child's height, so one tall keyword makes all rows that
			// tall.
			line = Math.max(line, child.getMeasuredHeight() + spacing);
			// wrap when the child does not fit the rest of the row
			if (widthMode != MeasureSpec.UNSPECIFIED && x + childWidth > getPaddingLeft() + width) {
				// Example with a 300 px row, no padding, spacing 4 and widths 100, 120, 90: x goes
				// 0, 104, 228, then 228 + 90 = 318 > 300, so the third child starts a second row.
				// Without a width limit the loop never wraps.
				x = getPaddingLeft();
				rows++;
			}
			x += childWidth + spacing;
			maxRight = Math.max(maxRight, x);
		}
		lineHeight = line;
		// Only the tops of the wrapped rows are added here; the last row's height is added below,
		// so two rows of 40 px children give 44 + 44 = 88 px plus padding.
		y += rows * line;

		int measuredHeight;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			measuredHeight = y + line + getPaddingBottom();
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			measuredHeight = Math.min(y + line + getPaddingBottom(), MeasureSpec.getSize(heightMeasureSpec));
		} else {
			measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
		int measuredWidth = widthMode == MeasureSpec.UNSPECIFIED ? maxRight + getPaddingRight()
				: MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p != null;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int width = r - l;
		int x = getPaddingLeft();
		int y = getPaddingTop();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			if (x + childWidth > width - getPaddingRight()) {
				x = getPaddingLeft();
				y += lineHeight;
			}
			child.layout(x, y, x + childWidth, y + childHeight);
			x += childWidth + spacing;
		}
	}
}
