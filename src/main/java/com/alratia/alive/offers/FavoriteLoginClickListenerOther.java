/*
 * Handles the third-party screen's favourites button: without a login it builds the login confirm
 * dialog with the activity's handler. With one, it sets favourites mode and starts
 * HistoryActivity.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class FavoriteLoginClickListenerOther implements View.OnClickListener {
	final CouponDetailOtherActivity activity;

	FavoriteLoginClickListenerOther(CouponDetailOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!PreferenceStore.getInstance().isLoggedIn(activity)) {
			AliveApi.scrollPosition = 6;
			new ConfirmDialogFragment(activity, "", false, 3, "To view or add items to Favorite, you need to login.", "Login with FB", "Cancel", activity.actionHandler);
			return;
		}
		// historyMode is static, so it is set before the activity is started.
		AliveApi.historyMode = AliveApi.modeFavorites;
		Intent intent1 = new Intent(activity, HistoryActivity.class);
		intent1.putExtra("screen", "shop");
		activity.startActivity(intent1);
	}
}
