// Stand-in for the android-googleplaces library: one place of a search answer (name, address, position,
// rating, first type, reference), with the distance to a position in kilometres.
package org.gmarz.googleplaces.models;

import org.json.JSONArray;
import org.json.JSONObject;

public class Place {

	private static final double EARTH_RADIUS_KM = 6371.0;

	private final String name;
	private final String address;
	private final String reference;
	private final String type;
	private final double rating;
	private final double latitude;
	private final double longitude;

	public Place(JSONObject json) {
		name = json.optString("name", "");
		// Nearby search gives "vicinity", text search gives "formatted_address".
		String vicinity = json.optString("vicinity", "");
		address = vicinity.length() > 0 ? vicinity : json.optString("formatted_address", "");
		// "reference" is the older key; "place_id" replaces it.
		String ref = json.optString("reference", "");
		reference = ref.length() > 0 ? ref : json.optString("place_id", "");
		JSONArray types = json.optJSONArray("types");
		type = (types != null && types.length() > 0) ? types.optString(0, "") : "";
		rating = json.optDouble("rating", 0.0);
		JSONObject location = null;
		JSONObject geometry = json.optJSONObject("geometry");
		if (geometry != null) {
			location = geometry.optJSONObject("location");
		}
		latitude = location == null ? 0.0 : location.optDouble("lat", 0.0);
		longitude = location == null ? 0.0 : location.optDouble("lng", 0.0);
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getReference() {
		return reference;
	}

	/** The first of the place's types, or "" when it has none. */
	public String getType() {
		return type;
	}

	public double getRating() {
		return rating;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Great-circle (haversine) distance from this place to the given position, in kilometres. */
	public double getDistanceTo(double lat, double lng) {
		double dLat = Math.toRadians(lat - latitude);
		double dLng = Math.toRadians(lng - longitude);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(lat))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		return EARTH_RADIUS_KM * c;
	}
}
