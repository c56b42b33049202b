/*
 * Login-prompt callback for the third-party detail screen: confirm opens LoginActivity with the
 * "type" extra set to "login", and cancel leaves the screen as it is.
 */
package com.alratia.alive.offers;

import android.content.Intent;

class LoginRedirectListenerOther implements DialogCallback {
	final CouponDetailOtherActivity activity;

	LoginRedirectListenerOther(CouponDetailOtherActivity activity) {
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
