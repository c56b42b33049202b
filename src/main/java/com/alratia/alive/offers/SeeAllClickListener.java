/*
 * Expands the referred-friends list in place: setting the adapter's showAll flag and refreshing
 * shows every row, and the button removes itself because there is nothing more to show.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * "See all" under the referred friends: shows every row, hides itself and scrolls to the list.
 */
class SeeAllClickListener implements View.OnClickListener {
	final ReferActivty activity;

	SeeAllClickListener(ReferActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.friendAdapter == null)
			return;

		activity.friendAdapter.showAll = true;
		activity.friendAdapter.notifyDataSetChanged();
		v.setVisibility(View.GONE);
		activity.scrollView.smoothScrollTo(0, activity.listReferLayout.getTop());
	}
}
