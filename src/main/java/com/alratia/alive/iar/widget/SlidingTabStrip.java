/*
 * Draws the selected-tab indicator for SlidingTabLayout. TabPageChangeListener feeds in the page
 * and scroll fraction through onViewPagerPageChanged, which stores them and invalidates. onDraw
 * then places a bar under that tab, moving its edges and colour towards the next tab by the
 * fraction. Colours come from an optional ColorSource, otherwise from a fixed default.
 */
package com.alratia.alive.iar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row holding SlidingTabLayout's tab views. Draws the indicator under the selected tab,
 * sliding it towards the next tab while the pager scrolls.
 */
class SlidingTabStrip extends LinearLayout {

	private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
	private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33B5E5;

	private final int selectedIndicatorThickness;
	private final Paint selectedIndicatorPaint;

	private int selectedPosition;
	private float selectionOffset;

	private ColorSource colorSource;

	SlidingTabStrip(Context context) {
		super(context);
		// LinearLayout skips onDraw by default, so the indicator would not appear without this.
		setWillNotDraw(false);
		setOrientation(HORIZONTAL);
		final float density = getResources().getDisplayMetrics().density;
		// Dips are converted to pixels and truncated; e.g. 3 dips at density 1.5 gives 4 px.
		selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
		selectedIndicatorPaint = new Paint();
	}

	void setColorSource(ColorSource colorSource) {
		this.colorSource = colorSource;
		invalidate();
	}

	void onViewPagerPageChanged(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	private int indicatorColor(int position) {
		return colorSource != null ? colorSource.getIndicatorColor(position)
				: DEFAULT_SELECTED_INDICATOR_COLOR;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();

		// A position past the current tabs, e.g. after a rebuild with fewer pages, draws nothing.
		if (childCount > 0 && selectedPosition < childCount) {
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = indicatorColor(selectedPosition);

			// A zero offset or the last tab skips interpolation. E.g. offset 0.25 with tabs
			// spanning 0–100 and 100–250 gives left 25 and right 137.
			if (selectionOffset > 0f && selectedPosition < (childCount - 1)) {
				int nextColor = indicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// nextColor goes first, so the mix shifts towards the next tab's colour as the
					// offset grows.
					color = blendColors(nextColor, color, selectionOffset);
				}
				View nextTitle = getChildAt(selectedPosition + 1);
				left = (int) (selectionOffset * nextTitle.getLeft()
						+ (1.0f - selectionOffset) * left);
				right = (int) (selectionOffset * nextTitle.getRight()
						+ (1.0f - selectionOffset) * right);
			}

			selectedIndicatorPaint.setColor(color);
			// The bar sits on the strip's bottom edge.
			canvas.drawRect(left, height - selectedIndicatorThickness, right, height,
					selectedIndicatorPaint);
		}
	}

	/**
	 * Mixes two colours channel by channel; ratio 1 gives color1, 0 gives color2.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		int a = (int) (((color1 >>> 24) & 0xFF) * ratio + ((color2 >>> 24) & 0xFF) * inverseRatio);
		int r = (int) (((color1 >> 16) & 0xFF) * ratio + ((color2 >> 16) & 0xFF) * inverseRatio);
		int g = (int) (((color1 >> 8) & 0xFF) * ratio + ((color2 >> 8) & 0xFF) * inverseRatio);
		int b = (int) ((color1 & 0xFF) * ratio + (color2 & 0xFF) * inverseRatio);
		// Each channel is truncated; e.g. 0xFF000000 and 0xFFFFFFFF at 0.5 give 0xFF7F7F7F.
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
