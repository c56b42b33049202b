/*
 * On each frame of the collapse animation, copies the animator's current integer value into the
 * view's layout height, so the view shrinks step by step.
 */
package com.alratia.alive.iar.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Helper class Expandable text view implementations. 
 *
 */
class CollapseHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final ExpandableTextView textView;

	CollapseHeightUpdateListener(ExpandableTextView textView) {
		this.textView = textView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
		// The cast needs an animator built with int values; a float animator would give a Float
		// here and throw ClassCastException.
		layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
		textView.setLayoutParams(layoutParams);
	}
}
