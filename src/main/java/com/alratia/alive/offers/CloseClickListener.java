/*
 * Finishes the coupon detail activity on click, removing it so the previous screen shows again.
 */
package com.alratia.alive.offers;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;

	CloseClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
