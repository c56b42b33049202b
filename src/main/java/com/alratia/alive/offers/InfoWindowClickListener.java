/*
 * Handles a tap on a marker's info window in MallMapActivity. It looks up the marker's list
 * position and its place in the activity's two marker maps, then starts OpService with an
 * "updatemis" request for that place. Last, it opens LocationMallDetailsActivity with the position
 * as "id" and "map" as "type". Both maps must already hold the marker when its window is tapped.
 */
package com.alratia.alive.offers;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Opens the mall details screen for the tapped marker's place, found by its position in the map
 * places list.
 */
class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

	/**
	 * Map screen whose marker maps are read and which starts both the service and the details
	 * screen.
	 */
	final MallMapActivity activity;

	InfoWindowClickListener(MallMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// A marker without an entry in markerIndexes gives null, and unboxing it throws.
		int index = activity.markerIndexes.get(marker);
		CustomLocationItem item = activity.markerPlaces.get(marker);

		// Records a MIS event for this location before the details screen opens.
		Intent submitIntent = new Intent(activity, OpService.class);
		submitIntent.putExtra("OP_OPCODE", "updatemis");
		submitIntent.putExtra("targetId", item.getTargetId());
		submitIntent.putExtra("serviceId", AliveApi.mallPlaceOpenServiceId);
		submitIntent.putExtra("dealerId", "");
		activity.startService(submitIntent);

		Intent intent = new Intent(activity, LocationMallDetailsActivity.class);
		// CLEAR_TOP together with SINGLE_TOP reuses a details screen already at the top instead of
		// stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("id", index);
		intent.putExtra("key", "");
		intent.putExtra("type", "map");
		activity.startActivity(intent);
	}
}
