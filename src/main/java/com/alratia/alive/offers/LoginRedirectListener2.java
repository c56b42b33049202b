/*
 * Dialog callback that opens LoginActivity with type "login" on confirm and does nothing on
 * cancel. It behaves like FavoriteLoginListener but holds the finder activity directly.
 */
package com.alratia.alive.offers;

import android.content.Intent;

class LoginRedirectListener2 implements DialogCallback {
	final FinderActivity activity;

	LoginRedirectListener2(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(this.activity, LoginActivity.class);
		intent.putExtra("type", "login");
		this.activity.startActivity(intent);
	}
}
