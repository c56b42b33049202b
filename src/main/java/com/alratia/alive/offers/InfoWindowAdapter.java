/*
 * GoogleMap calls getInfoWindow first and, because it returns null, then calls getInfoContents.
 * That inflates free_location_object_view and fills its heading, area and distance from the
 * CustomLocationItem mapped to the tapped marker in activity.markerPlaces.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Supplies the popup body for the mall map markers from the place bound to each marker.
 */
class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final MallMapActivity activity;

	InfoWindowAdapter(MallMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returning null keeps the default window frame so that only the contents are replaced.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Inflated with a null parent, as the map uses the returned view as it is; a new view is
		// built on every call.
		View view = activity.getLayoutInflater().inflate(R.layout.free_location_object_view, null);
		// Expects every marker to have a place in markerPlaces; a marker without one throws here.
		CustomLocationItem place = activity.markerPlaces.get(marker);
		((TextView) view.findViewById(R.id.headingText)).setText(place.getTitle());
		((TextView) view.findViewById(R.id.areaText)).setText(place.getAddress());
		((TextView) view.findViewById(R.id.distanceText)).setText(place.getDistance());
		return view;
	}
}
