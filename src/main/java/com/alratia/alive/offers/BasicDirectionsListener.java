/*
 * Handles the Directions button of the basic location screen. It opens a Google Maps directions
 * URL that runs from the device position held in AliveApi to the activity's description and notes
 * fields. It then reports the tap to OpService as an "updatemis" operation. Nothing here is
 * caught, so a missing "type" extra throws after the map has already opened.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BasicDirectionsListener implements View.OnClickListener {
	final LocationBasicTemplateActivity activity;
	
	BasicDirectionsListener(final LocationBasicTemplateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for Directions button 
	 * @param v - view that is clicked
	 */	
	@Override
	public void onClick(View v) {
		String directionsUrl = "http://maps.google.com/maps?" +
				"saddr=" + AliveApi.latitude + "," + AliveApi.longitude +
				"&daddr=" + activity.description + "," + activity.notes;
		
		Intent directionsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionsUrl)); 
		activity.startActivity(directionsIntent);
		
		String targetId = "";
		String dealerId = "";
		
		// "search" screens report searchResult's marker and dealer ids; every other type reports
		// basicLocation's heading and name.
		if (activity.extras.getString("type").equalsIgnoreCase("search")) {				
			targetId = activity.searchResult.getMarkerId();
			dealerId = activity.searchResult.getDealerId();
			
		} else {
			targetId = activity.basicLocation.getHeading();
			dealerId = activity.basicLocation.getName();
		}
		
		Intent submitIntent = new Intent(activity, OpService.class);
		submitIntent.putExtra("OP_OPCODE", "updatemis");
		submitIntent.putExtra("targetId", targetId);															
		// Directions are reported with directionsServiceId, after the maps intent has already been
		// started.
		submitIntent.putExtra("serviceId", AliveApi.directionsServiceId);
		submitIntent.putExtra("dealerId", dealerId);
		activity.startService(submitIntent);		
		
	}		

}
