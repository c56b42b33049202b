// Stand-in for the android-googleplaces library: the "result" of a place details answer (website, phone, reviews).
package org.gmarz.googleplaces.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaceDetails {

	private final String website;
	private final String phoneNumber;
	private final ArrayList<PlaceReview> reviews = new ArrayList<PlaceReview>();

	public PlaceDetails(JSONObject json) {
		website = json.optString("website", "");
		String phone = json.optString("formatted_phone_number", "");
		phoneNumber = phone.length() > 0 ? phone : json.optString("international_phone_number", "");
		JSONArray list = json.optJSONArray("reviews");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.optJSONObject(i);
				if (item != null) {
					reviews.add(new PlaceReview(item));
				}
			}
		}
	}

	/** The website, or "" when the place has none. */
	public String getWebsite() {
		return website;
	}

	/** The local phone number (the international one if there is no local one), or "". */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public ArrayList<PlaceReview> getReviews() {
		return reviews;
	}
}
