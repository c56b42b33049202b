/*
 * Finishes the activity on click; when the screen extra matches rewardPush ignoring case, it first
 * starts the finder activity, clearing anything above it and reusing an existing instance.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

/**
 * Back arrow of the rewards page. Opened from a push (screen "rewardPush") it returns to the
 * finder, as the Back key does; otherwise it just closes the page.
 */
class RewardsBackClickListener implements View.OnClickListener {
	final MenuAllItemActivity activity;

	RewardsBackClickListener(MenuAllItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Calling equalsIgnoreCase on the literal means a missing screen entry just compares false
		// instead of throwing.
		if ("rewardPush".equalsIgnoreCase(activity.extras.getString("screen"))) {
			Intent intent = new Intent(activity, FinderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
