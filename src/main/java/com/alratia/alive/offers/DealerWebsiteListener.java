package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class DealerWebsiteListener implements View.OnClickListener {
	final LocationDealerDetailActivity activity;
	
	DealerWebsiteListener(final LocationDealerDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for Website button 
	 * @param v - view that is clicked
	 */	
	@Override
	public void onClick(View v) {
		// prefix the scheme when it is missing
		String lowerUrl = activity.websiteUrl.toLowerCase();
		if (! lowerUrl.startsWith("http://") && ! lowerUrl.startsWith("https://")) 
			activity.websiteUrl = "http://" + activity.websiteUrl;
		
		Intent intent = new Intent(activity, BrowserActivity.class);
		intent.putExtra("contentUrl", activity.websiteUrl);
		// An empty title is passed rather than leaving the extra out.
		intent.putExtra("title", "");
		activity.startActivity(intent);		
	}		
}
