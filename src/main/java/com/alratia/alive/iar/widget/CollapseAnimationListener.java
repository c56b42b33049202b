/*
 * When a collapse animation ends, restores the collapsed line limit, hands the height back to wrap
 * content, and clears the view's expanded and animating flags.
 */
package com.alratia.alive.iar.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * Helper class Expandable text view implementations. 
 *
 */
class CollapseAnimationListener extends AnimatorListenerAdapter {

	final ExpandableTextView textView;

	CollapseAnimationListener(ExpandableTextView textView) {
		this.textView = textView;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		textView.setMaxLines(textView.collapsedMaxLines);

		ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
		// This replaces the last fixed animated height, so the view sizes itself to its text
		// again.
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		textView.setLayoutParams(layoutParams);
		textView.expanded = false;
		textView.animating = false;
	}
}
