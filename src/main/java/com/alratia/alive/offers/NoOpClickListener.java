/*
 * Click handler for the third-party detail screen whose onClick does nothing at all.
 */
package com.alratia.alive.offers;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final CouponDetailOtherActivity activity;

	NoOpClickListener(CouponDetailOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
