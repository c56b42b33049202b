// Stand-in for the android-googleplaces library: a text or nearby search answer (status + results[]).
package org.gmarz.googleplaces.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacesResult extends Result {

	private final List<Place> places = new ArrayList<Place>();

	public PlacesResult(JSONObject json) {
		super(json);
		JSONArray results = json.optJSONArray("results");
		if (results != null) {
			for (int i = 0; i < results.length(); i++) {
				JSONObject item = results.optJSONObject(i);
				if (item != null) {
					places.add(new Place(item));
				}
			}
		}
	}

	/** The places found; a mutable list (callers sort it in place). */
	public List<Place> getPlaces() {
		return places;
	}
}
