/*
 * Opens the favorites list in HistoryActivity for a logged-in user, after setting
 * AliveApi.historyMode to modeFavorites. Otherwise it shows a confirm dialog asking the user to
 * log in. The dialog's callback, FavoriteLoginListener, reaches the finder activity through this
 * listener's activity field.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class FavoriteClickListener2 implements View.OnClickListener {
	final FinderActivity activity;

	FavoriteClickListener2(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (PreferenceStore.getInstance().isLoggedIn(this.activity)) {
			AliveApi.historyMode = AliveApi.modeFavorites;
			Intent intent = new Intent(this.activity, HistoryActivity.class);
			intent.putExtra("screen", "");
			this.activity.startActivity(intent);
		} else {
			AliveApi.scrollPosition = 6;
			DialogCallback comOffCallback = new FavoriteLoginListener(this);
			new ConfirmDialogFragment(this.activity, "", false, 3, "To view or add items to Favorite, you need to login.", "Login with FB", "Cancel", comOffCallback);
		}
	}
}
