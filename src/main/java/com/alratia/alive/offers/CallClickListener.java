/*
 * Dials the current place: takes the activity's places entry at placeIndex and gives its phone
 * number to the dialer.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Call button of the mall details screen: opens the dialer with the place's phone number.
 */
class CallClickListener implements View.OnClickListener {
	final LocationMallDetailsActivity activity;

	CallClickListener(LocationMallDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CustomLocationItem place = activity.places.get(activity.placeIndex);
		// A missing dialer is swallowed, so the click then does nothing.
		try {
			Intent dialIntent = new Intent(Intent.ACTION_DIAL);
			// Trimming drops the spaces around the number before it follows the tel: scheme.
			dialIntent.setData(Uri.parse("tel:" + place.getPhoneNumber().trim()));
			activity.startActivity(dialIntent);
		} catch (Exception e) {
		}
	}
}
