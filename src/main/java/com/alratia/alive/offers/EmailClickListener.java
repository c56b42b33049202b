/*
 * Builds a mailto URI from the trimmed email of the place at activity.placeIndex and starts it as
 * ACTION_SENDTO, which is offered to mail apps.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Email button of the mall details screen: opens a mail app addressed to the place's email.
 */
class EmailClickListener implements View.OnClickListener {
	final LocationMallDetailsActivity activity;

	EmailClickListener(LocationMallDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This lookup sits outside the try, so a placeIndex outside places still throws.
		CustomLocationItem place = activity.places.get(activity.placeIndex);
		// A device without a mail app is swallowed, so the click then does nothing.
		try {
			// trim keeps surrounding spaces out of the URI; a null email throws here, inside the
			// try, and is swallowed as well.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + place.getEmail().trim()));
			activity.startActivity(emailIntent);
		} catch (Exception e) {
		}
	}
}
