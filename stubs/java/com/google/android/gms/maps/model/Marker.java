// Stand-in for Google Maps (Play services): a marker that GoogleMap.addMarker placed. It holds
// the position and icon of the options it was made from. Each marker is its own key (identity).
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final BitmapDescriptor icon;

	public Marker(MarkerOptions options) {
		this.position = options.position;
		this.icon = options.icon;
	}
}
