/*
 * Toggles the description's expanded state, then labels the button "Less" when it is expanded or
 * "Read More" when it is collapsed.
 */
package com.alratia.alive.offers;

import android.view.View;

class ReadMoreClickListener implements View.OnClickListener {
	final CouponDetailOtherActivity activity;

	ReadMoreClickListener(CouponDetailOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.descriptionText.toggle();
		activity.toggleButton.setText(activity.descriptionText.isExpanded() ? "Less"	: "Read More");
	}
}
