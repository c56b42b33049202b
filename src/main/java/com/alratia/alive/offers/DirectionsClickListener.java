/*
 * Builds a directions URL from the static AliveApi coordinates and the place at
 * activity.placeIndex in activity.places. Whichever app handles ACTION_VIEW for that URL opens it.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Directions button of the mall details screen: maps from the current AliveApi position to the
 * place's coordinates.
 */
class DirectionsClickListener implements View.OnClickListener {
	final LocationMallDetailsActivity activity;

	DirectionsClickListener(LocationMallDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// placeIndex must be a valid index into places, otherwise get throws before any intent is
		// made.
		CustomLocationItem place = activity.places.get(activity.placeIndex);
		// saddr is the start and daddr the destination, each written as latitude,longitude in the
		// values' default string form.
		String directionsUrl = "http://maps.google.com/maps?" +
				"saddr=" + AliveApi.latitude + "," + AliveApi.longitude +
				"&daddr=" + place.getLatitude() + "," + place.getLongitude();

		Intent directionsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionsUrl));
		activity.startActivity(directionsIntent);
	}
}
