/*
 * Hands the activity, referral link and referral message to AliveApi.shareOnTwitter on each click;
 * the share itself happens there.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Tweets the referral message with the referral link (Twitter app needed).
 */
class TwitterShareListener implements View.OnClickListener {
	final ReferActivty activity;

	TwitterShareListener(ReferActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AliveApi.shareOnTwitter(activity, ReferralInfo.getInstance().getReferralLink(), ReferralInfo.getInstance().getMessage());
	}
}
