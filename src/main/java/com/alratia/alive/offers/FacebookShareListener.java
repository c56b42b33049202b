/*
 * Sends an ACTION_SEND intent aimed only at the Facebook app package. It carries the referral
 * message plus link as text and the activity's imageUri as an image stream; if that app is absent,
 * a toast reports it.
 */
package com.alratia.alive.offers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Shares the referral message and link, with the refer picture, through the Facebook app.
 */
class FacebookShareListener implements View.OnClickListener {
	final ReferActivty activity;

	FacebookShareListener(ReferActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String shareText = ReferralInfo.getInstance().getMessage() + " " + ReferralInfo.getInstance().getReferralLink();

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// With the package set, only that one app can receive the intent, so startActivity throws
		// ActivityNotFoundException when it is not installed.
		shareIntent.setPackage("com.facebook.katana");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		shareIntent.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
		shareIntent.setType("image/*");
		// Grants the receiving app read access to imageUri, which it needs when that is a content
		// URI owned by this app.
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			activity.startActivity(shareIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, activity.getString(R.string.refer_facebook_not_installed), Toast.LENGTH_SHORT).show();
		}
	}
}
