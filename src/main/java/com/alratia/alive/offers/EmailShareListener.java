/*
 * Joins the ReferralInfo message and referral link with a space into the body of an ACTION_SEND
 * email, with the subject taken from resources, and opens it through a chooser. When no app can
 * take the intent, a short toast says no email client is installed.
 */
package com.alratia.alive.offers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Sends the referral message and link by email, through a chooser of mail apps.
 */
class EmailShareListener implements View.OnClickListener {
	final ReferActivty activity;

	EmailShareListener(ReferActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String shareText = ReferralInfo.getInstance().getMessage() + " " + ReferralInfo.getInstance().getReferralLink();

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The text/html type limits the chooser to apps that accept that type for ACTION_SEND.
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.refer_mail_subject));
		emailIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		try {
			// createChooser makes the user pick an app each time instead of using a remembered
			// default.
			activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.refer_send_mail)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, activity.getString(R.string.there_are_no_email_clients_installed), Toast.LENGTH_SHORT).show();
		}
	}
}
