/*
 * On each click, builds the share text as the referral message, a space, then the referral link,
 * and opens an sms: view intent carrying it as sms_body. When nothing can handle that intent, a
 * toast is shown instead.
 */
package com.alratia.alive.offers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the messaging app with the referral message and link as the text.
 */
class SmsShareListener implements View.OnClickListener {
	final ReferActivty activity;

	SmsShareListener(ReferActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String shareText = ReferralInfo.getInstance().getMessage() + " " + ReferralInfo.getInstance().getReferralLink();

		Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
		smsIntent.putExtra("sms_body", shareText);
		try {
			activity.startActivity(smsIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, activity.getString(R.string.there_are_no_message_clients_installed), Toast.LENGTH_SHORT).show();
		}
	}
}
