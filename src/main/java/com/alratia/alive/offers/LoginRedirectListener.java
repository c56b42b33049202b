/*
 * Answers the login prompt from the coupon detail screen: confirming starts LoginActivity with
 * type "login", and cancelling does nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;

class LoginRedirectListener implements DialogCallback {
	final CouponDetailActivity activity;

	LoginRedirectListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("type", "login");
		activity.startActivity(intent);
	}

	@Override
	public void onCancel() {
	}
}
