/*
 * Looks up the selected place by the activity's placeIndex, makes sure its website has a scheme,
 * and starts BrowserActivity with that URL and an empty title.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

/**
 * Website button of the mall details screen: opens the place's website in the in-app browser.
 */
class WebsiteClickListener implements View.OnClickListener {
	final LocationMallDetailsActivity activity;

	WebsiteClickListener(LocationMallDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String websiteUrl = activity.places.get(activity.placeIndex).getWebsite();
		// prefix the scheme when it is missing
		String lowerUrl = websiteUrl.toLowerCase();
		if (! lowerUrl.startsWith("http://") && ! lowerUrl.startsWith("https://"))
			websiteUrl = "http://" + websiteUrl;

		Intent intent = new Intent(activity, BrowserActivity.class);
		intent.putExtra("contentUrl", websiteUrl);
		intent.putExtra("title", "");
		activity.startActivity(intent);
	}
}
