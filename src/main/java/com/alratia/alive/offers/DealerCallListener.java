/*
 * Handles the Call button of the dealer details screen. It opens the dialer on the activity's
 * phone number, then asks OpService to record the tap as an "updatemis" operation. All of this
 * runs inside one try block. If the dialer cannot start or the "type" extra is missing, the report
 * is skipped and nothing is shown.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DealerCallListener implements View.OnClickListener {
	final LocationDealerDetailActivity activity;
	
	DealerCallListener(final LocationDealerDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for Call button 
	 * @param v - view that is clicked
	 */	
	@Override
	public void onClick(View v) {
		String phoneNumber = "tel:" + activity.phoneNumber.toLowerCase(); 
				
		try {
			Intent dialIntent = new Intent(Intent.ACTION_DIAL);
			dialIntent.setData(Uri.parse(phoneNumber.toLowerCase()));
			activity.startActivity(dialIntent);
			
			String targetId = "";
			String dealerId = "";
			
			// "search" screens report searchResult's marker and dealer ids; every other type
			// reports basicLocation's heading and name.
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
			// The call is reported with the callServiceId service id, the same as the basic
			// call button.
			submitIntent.putExtra("serviceId", AliveApi.callServiceId);
			submitIntent.putExtra("dealerId", dealerId);
			activity.startService(submitIntent);		
			
		} catch (Exception e) {
		}
	}		
}
