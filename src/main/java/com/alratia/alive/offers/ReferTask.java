/*
 * Fetches the referral detail off the main thread into the shared ReferralInfo, then on the main
 * thread hides the progress layout. It either closes the activity with a toast or fills the
 * activity's views. The success flag travels through activity.loaded, written in the background
 * and read in onPostExecute.
 */
package com.alratia.alive.offers;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

/**
 * Loads the refer-a-friend detail (AliveApi.fetchReferralDetail into ReferralInfo) and fills the
 * refer screen with it; without it the screen closes with a message.
 */
class ReferTask extends AsyncTask<Void, Void, Void> {

	final ReferActivty activity;

	ReferTask(ReferActivty activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loaded = false;
		activity.loaded = AliveApi.fetchReferralDetail(activity);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The activity may have closed while the fetch ran, so the result is dropped instead of
		// being written into its views.
		if (activity.isFinishing())
			return;

		activity.progressLayout.setVisibility(View.GONE);

		if (!activity.loaded) {
			Toast.makeText(activity, activity.getString(R.string.refer_details_not_available), Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}

		ReferralInfo info = ReferralInfo.getInstance();

		activity.referLayout.setVisibility(View.VISIBLE);

		activity.referAmountText.setText(info.getAmount());
		activity.conditionText.setText(info.getRules());
		activity.noteText.setText(info.getHistory());

		if (TextUtils.isEmpty(info.getInstallMessage())) {
			activity.installRemainingLayout.setVisibility(View.GONE);
		} else {
			activity.installRemainingLayout.setVisibility(View.VISIBLE);
			activity.installRemainingText.setText(info.getInstallMessage());
		}

		if (!TextUtils.isEmpty(info.getReferralImage())) {
			Picasso.with(activity).load(info.getReferralImage()).into(activity.referImage);
		}

		// The adapter wraps the singleton's own list and starts collapsed at three rows.
		activity.friendAdapter = new ReferFriendAdapter(activity, info.getReferrals());
		activity.friendList.setAdapter(activity.friendAdapter);

		// Nothing earned and no friend list until somebody joined through the link.
		if (info.getReferrals().size() == 0) {
			activity.listReferLayout.setVisibility(View.GONE);
		} else {
			activity.listReferLayout.setVisibility(View.VISIBLE);
			// See all is only kept when there are more friends than the collapsed list shows, for
			// example 4 or more.
			if (info.getReferrals().size() <= ReferFriendAdapter.collapsedCount) {
				activity.findViewById(R.id.seeall).setVisibility(View.GONE);
			}
		}
		// An empty amount hides the earnings section whatever the friend list holds.
		if (TextUtils.isEmpty(info.getAmount())) {
			activity.earnLayout.setVisibility(View.GONE);
		} else {
			activity.earnLayout.setVisibility(View.VISIBLE);
		}
	}
}
