/*
 * Closes the detail activity for third-party coupons when its back control is clicked, by
 * finishing it.
 */
package com.alratia.alive.offers;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final CouponDetailOtherActivity activity;

	BackClickListener2(CouponDetailOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
