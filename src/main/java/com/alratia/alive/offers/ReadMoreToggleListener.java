/*
 * Expands or collapses the third-party screen's description based on its current state and sets
 * the toggle label to match: "Less" after expanding, "Read More" after collapsing.
 */
package com.alratia.alive.offers;

import android.view.View;

class ReadMoreToggleListener implements View.OnClickListener {
	final CouponDetailOtherActivity activity;

	ReadMoreToggleListener(CouponDetailOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.descriptionText.isExpanded()) {
			activity.descriptionText.collapse();
			activity.toggleButton.setText("Read More");
		} else {
			activity.descriptionText.expand();
			activity.toggleButton.setText("Less");
		}
	}
}
