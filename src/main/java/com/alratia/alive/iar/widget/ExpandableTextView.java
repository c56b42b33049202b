/*
 * Animates the view's height between a collapsed and a full measurement, taking both heights by
 * remeasuring at the current width before the animator starts. expand() and collapse() refuse to
 * start while an animation runs or when the view is already in the target state. This class sets
 * animating to true but never clears it and never sets expanded, so the end of each change belongs
 * to the listener classes given this view.
 */
package com.alratia.alive.iar.widget;

import android.animation.ValueAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

/**
 * ExpandableTextView is a TextView limited to its maxLines that can expand
 * to its full text and collapse back, animating its height.
 */
public class ExpandableTextView extends TextView {

	/** Line limit of the collapsed view (the XML maxLines). */
	int collapsedMaxLines;

	/** true while the text is expanded. */
	boolean expanded = false;

	/** true while an expand or collapse animation runs. */
	boolean animating = false;

	private long animationDuration = 750L;
	private TimeInterpolator expandInterpolator = new AccelerateDecelerateInterpolator();
	private TimeInterpolator collapseInterpolator = new AccelerateDecelerateInterpolator();

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The limit is captured once, from XML or style, so a later setMaxLines call does not
		// change the collapsed limit.
		collapsedMaxLines = getMaxLines();
	}

	/**
	 * Expands when collapsed, collapses when expanded.
	 * @return true if an animation was started.
	 */
	public boolean toggle() {
		return expanded ? collapse() : expand();
	}

	/**
	 * Expands the text to all of its lines.
	 * @return true if the expansion started.
	 */
	public boolean expand() {
		// collapsedMaxLines is -1 when no line limit was set, and then both expand and collapse do
		// nothing and return false.
		if (!expanded && !animating && collapsedMaxLines >= 0) {
			animating = true;

			// Measuring at the current width with unbounded height gives the height the text needs
			// under the current line limit.
			measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int collapsedHeight = getMeasuredHeight();

			// Lifting the limit before the second measurement gives the full height. For example,
			// 3 lines at 48 px expanding to 10 lines at 160 px animates from 48 to 160.
			setMaxLines(Integer.MAX_VALUE);
			measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int expandedHeight = getMeasuredHeight();

			ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
			animator.addUpdateListener(new ExpandHeightUpdateListener(this));
			animator.addListener(new ExpandAnimationListener(this));
			animator.setInterpolator(expandInterpolator);
			animator.setDuration(animationDuration).start();
			return true;
		}
		return false;
	}

	/**
	 * Collapses the text back to its line limit.
	 * @return true if the collapse started.
	 */
	public boolean collapse() {
		if (expanded && !animating && collapsedMaxLines >= 0) {
			animating = true;

			// The current measured height is taken as the expanded height, since the full text is
			// showing.
			int expandedHeight = getMeasuredHeight();
			setMaxLines(collapsedMaxLines);
			measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int collapsedHeight = getMeasuredHeight();
			// Keeps all lines while the height shrinks; the limit returns when the animation ends.
			setMaxLines(Integer.MAX_VALUE);

			// The animation runs from the full height down to the limited one, the reverse of
			// expand.
			ValueAnimator animator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
			animator.addUpdateListener(new CollapseHeightUpdateListener(this));
			animator.addListener(new CollapseAnimationListener(this));
			animator.setInterpolator(collapseInterpolator);
			animator.setDuration(animationDuration).start();
			return true;
		}
		return false;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setAnimationDuration(long duration) {
		// The duration is read only when an animation starts, so a change affects the next toggle
		// and not a running one.
		animationDuration = duration;
	}

	/** Sets the interpolator of both expansion and collapse. */
	public void setInterpolator(TimeInterpolator interpolator) {
		expandInterpolator = interpolator;
		collapseInterpolator = interpolator;
	}

	public void setExpandInterpolator(TimeInterpolator interpolator) {
		expandInterpolator = interpolator;
	}

	public void setCollapseInterpolator(TimeInterpolator interpolator) {
		collapseInterpolator = interpolator;
	}
}
