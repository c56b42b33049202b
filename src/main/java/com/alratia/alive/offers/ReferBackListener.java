/*
 * Click listener that finishes the given terms activity, returning the user to whichever screen
 * started it.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Closes the refer terms and conditions screen.
 */
class ReferBackListener implements View.OnClickListener {
	final ReferTermsAndCondition activity;

	ReferBackListener(ReferTermsAndCondition activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
