// Stand-in for ViewPagerIndicator's CirclePageIndicator: a View that draws one circle per page of the
// ViewPager it is given, the current page's circle filled, and follows the pager as it pages.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;

	private ViewPager viewPager;
	private PagerAdapter observedAdapter;
	private int currentPage;

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			invalidate();
		}
	};

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}
	};

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	/**
	 * The styled attributes the real indicator reads, such as radius and colours, are ignored
	 * here; the radius is 3 dp and the colours are fixed.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3 * density;
		gap = 2 * radius;
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(Math.max(1f, density));
		strokePaint.setColor(0xFFDDDDDD);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(0xFFFFFFFF);
	}

	/**
	 * Unlike the real indicator, a pager with no adapter does not throw IllegalStateException, and
	 * this listener is added beside the pager's others instead of replacing them through
	 * setOnPageChangeListener.
	 */
	public void setViewPager(ViewPager view) {
		if (viewPager == view) {
			currentPage = view == null ? 0 : view.getCurrentItem();
			invalidate();
			return;
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
			observedAdapter = null;
		}
		viewPager = view;
		currentPage = 0;
		if (view != null) {
			view.addOnPageChangeListener(pageListener);
			observedAdapter = view.getAdapter();
			if (observedAdapter != null) {
				observedAdapter.registerDataSetObserver(dataObserver);
			}
			currentPage = view.getCurrentItem();
		}
		requestLayout();
		invalidate();
	}

	private int getPageCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		float contentWidth = count == 0 ? 0 : count * 2 * radius + (count - 1) * gap + 2 * strokePaint.getStrokeWidth();
		int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + contentWidth);
		int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius + 2 * strokePaint.getStrokeWidth());
		setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		float step = 2 * radius + gap;
		float totalWidth = count * 2 * radius + (count - 1) * gap;
		float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		float left = getPaddingLeft() + (innerWidth - totalWidth) / 2;
		float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float cy = getPaddingTop() + innerHeight / 2;
		for (int i = 0; i < count; i++) {
			float cx = left + radius + i * step;
			canvas.drawCircle(cx, cy, radius, strokePaint);
			if (i == currentPage) {
				canvas.drawCircle(cx, cy, radius, fillPaint);
			}
		}
	}
}
