/*
 * When an expand animation ends, hands the height back to wrap content and marks the view as
 * expanded and no longer animating. Unlike the collapse path, it leaves the max line count as it
 * is.
 */
package com.alratia.alive.iar.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * Helper class Expandable text view implementations. 
 *
 */
class ExpandAnimationListener extends AnimatorListenerAdapter {

	final ExpandableTextView textView;

	ExpandAnimationListener(ExpandableTextView textView) {
		this.textView = textView;

	}

	@Override
	public void onAnimationEnd(Animator animation) {

		ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
		// Without this reset, the view would keep the final animated pixel height.
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		textView.setLayoutParams(layoutParams);
		textView.expanded = true;
		textView.animating = false;
	}
}
