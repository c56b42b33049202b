/*
 * Callback for the favorites login prompt. Confirming opens LoginActivity with type "login", using
 * the finder activity reached through the owning click listener. Cancelling does nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;

class FavoriteLoginListener implements DialogCallback {
	final FavoriteClickListener2 owner;

	FavoriteLoginListener(FavoriteClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {

		Intent intent = new Intent(this.owner.activity, LoginActivity.class);
		intent.putExtra("type", "login");
		this.owner.activity.startActivity(intent);
	}
}
