/*
 * On each frame of the expand animation, sets the view's layout height to the animator's current
 * integer value; setLayoutParams then requests a new layout, so the growth shows on screen.
 */
package com.alratia.alive.iar.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Helper class Expandable text view implementations. 
 *
 */
class ExpandHeightUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {

	final ExpandableTextView textView;

	ExpandHeightUpdateListener(ExpandableTextView textView) {
		this.textView = textView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
		layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
		textView.setLayoutParams(layoutParams);
	}
}
