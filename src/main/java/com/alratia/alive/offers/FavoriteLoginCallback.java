/*
 * Handles a two-button dialog. Confirm opens the login screen with type "fav"; cancel does
 * nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;

class FavoriteLoginCallback implements DialogCallback{
	final VideoPlayActivity activity;
	FavoriteLoginCallback(VideoPlayActivity activity){this.activity=activity;}
	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("type", "fav");
		activity.startActivity(intent);
	}

	@Override
	public void onCancel() {

	}

}
