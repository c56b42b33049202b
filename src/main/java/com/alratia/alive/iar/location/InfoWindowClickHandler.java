/*
 * Receives taps on a map marker's info window for the location detail screen; the handler takes no
 * action, so such taps change nothing.
 */
package com.alratia.alive.iar.location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class InfoWindowClickHandler implements GoogleMap.OnInfoWindowClickListener {
	final LocationDetailActivity activity;

	InfoWindowClickHandler(LocationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}
}
