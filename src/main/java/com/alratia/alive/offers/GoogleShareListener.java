/*
 * Does the same share as the Facebook listener, aimed at the Google+ app package: ACTION_SEND with
 * the referral message and link as text and the activity's imageUri as an image stream. It falls
 * back to a toast when that app is absent.
 */
package com.alratia.alive.offers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Shares the referral message and link, with the refer picture, through Google+.
 */
class GoogleShareListener implements View.OnClickListener {
	final ReferActivty activity;

	GoogleShareListener(ReferActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String shareText = ReferralInfo.getInstance().getMessage() + " " + ReferralInfo.getInstance().getReferralLink();

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// With a package set, only that app can receive the intent; if it is not installed,
		// startActivity throws.
		shareIntent.setPackage("com.google.android.apps.plus");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		shareIntent.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
		shareIntent.setType("image/*");
		// Lets the receiving app read imageUri even though the URI belongs to this app.
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			activity.startActivity(shareIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, activity.getString(R.string.refer_google_plus_not_installed), Toast.LENGTH_SHORT).show();
		}
	}
}
