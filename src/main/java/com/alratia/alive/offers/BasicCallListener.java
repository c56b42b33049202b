/*
 * Handles the Call button of the basic location screen. It opens the dialer on a number built from
 * the activity's mapUrl field. It then asks OpService to record the tap as an "updatemis"
 * operation. The dialer is started first, so the report goes out only when that start does not
 * throw.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BasicCallListener implements View.OnClickListener {
	final LocationBasicTemplateActivity activity;
	
	BasicCallListener(final LocationBasicTemplateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for Call button 
	 * @param v - view that is clicked
	 */	
	@Override
	public void onClick(View v) {
		String phoneNumber = "tel:" + activity.mapUrl.toLowerCase(); 
				
		try {
			Intent dialIntent = new Intent(Intent.ACTION_DIAL);
			dialIntent.setData(Uri.parse(phoneNumber.toLowerCase()));
			activity.startActivity(dialIntent);
			
			String targetId = "";
			String dealerId = "";
			
			// The "type" extra picks the ids: "search" takes searchResult's marker and dealer ids,
			// and any other value takes basicLocation's heading and name. If the extra is missing,
			// the call throws and the catch ends the handler.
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
			// The call is reported with the callServiceId service id, the same as the dealer
			// call button.
			submitIntent.putExtra("serviceId", AliveApi.callServiceId);
			submitIntent.putExtra("dealerId", dealerId);
			activity.startService(submitIntent);		
			
		} catch (Exception e) {
		}
	}		
}
