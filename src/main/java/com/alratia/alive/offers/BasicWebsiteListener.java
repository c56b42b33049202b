package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class BasicWebsiteListener implements View.OnClickListener {
	final LocationBasicTemplateActivity activity;
	
	BasicWebsiteListener(final LocationBasicTemplateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for Website button 
	 * @param v - view that is clicked
	 */	
	@Override
	public void onClick(View v) {
		// prefix the scheme when it is missing
		String lowerUrl = activity.emailAddress.toLowerCase();
		if (! lowerUrl.startsWith("http://") && ! lowerUrl.startsWith("https://")) 
			activity.emailAddress = "http://" + activity.emailAddress;
		
		Intent intent = new Intent(activity, BrowserActivity.class);
		intent.putExtra("contentUrl", activity.emailAddress);
		// An empty title is passed rather than leaving the extra out.
		intent.putExtra("title", "");
		activity.startActivity(intent);		
	}		
}
