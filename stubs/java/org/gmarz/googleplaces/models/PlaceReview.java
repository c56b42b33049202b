// Stand-in for the android-googleplaces library: one review of a place (author, text, rating, author picture).
package org.gmarz.googleplaces.models;

import org.json.JSONObject;

public class PlaceReview {

	private final String authorName;
	private final String authorUrl;
	private final String text;
	private final int rating;

	public PlaceReview(JSONObject json) {
		authorName = json.optString("author_name", "");
		text = json.optString("text", "");
		rating = json.optInt("rating", 0);
		// The app loads this URL into an image view, so the author's photo is preferred to the
		// author's profile page.
		String photo = json.optString("profile_photo_url", "");
		authorUrl = photo.length() > 0 ? photo : json.optString("author_url", "");
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getText() {
		return text;
	}

	public int getRating() {
		return rating;
	}

	/** The author's picture URL (profile_photo_url, else author_url), or "". */
	public String getmAuthorUrl() {
		return authorUrl;
	}
}
