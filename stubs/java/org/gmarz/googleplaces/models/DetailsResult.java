// Stand-in for the android-googleplaces library: a place details answer (status + result).
package org.gmarz.googleplaces.models;

import org.json.JSONObject;

public class DetailsResult extends Result {

	private final PlaceDetails details;

	public DetailsResult(JSONObject json) {
		super(json);
		JSONObject result = json.optJSONObject("result");
		details = result == null ? null : new PlaceDetails(result);
	}

	/** The details, or null when the answer has no "result". */
	public PlaceDetails getDetails() {
		return details;
	}
}
