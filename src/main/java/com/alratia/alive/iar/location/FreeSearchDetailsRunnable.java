/*
 * Runs on the UI thread after FreeSearchDetailsTask has fetched place details, and acts on the
 * status in the activity's detailsResult. On OK it replaces the LocationCache contents with a
 * PlaceInfo holding the website, phone number and reviews, then opens LocationDetailActivity with
 * the selected index. Every other status shows a toast chosen by that status.
 */
package com.alratia.alive.iar.location;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.offers.R;

import org.gmarz.googleplaces.models.PlaceDetails;
import org.gmarz.googleplaces.models.Result.StatusCode;

class FreeSearchDetailsRunnable implements Runnable {
	final FreeSearchDetailsTask task;

	FreeSearchDetailsRunnable(FreeSearchDetailsTask task) {
		this.task = task;
	}

	/*
	 * method = run()
	 * @desc = check whether location details is retrieved from google places
	 * @desc = if retrieved send intent to location detail view
	 * @desc = else show message error
	 */
	@Override
	public void run() {
		if (task.activity.detailsResult.getStatusCode() == StatusCode.OK) {	       			
    		// - clear the cache
    		LocationCache.getInstance().clear();
    		
    		// - get place details
    		PlaceDetails placeDetails = task.activity.detailsResult.getDetails();
    		// Only the website, phone number and reviews are copied from the details into the
    		// cached PlaceInfo.
    		PlaceInfo location = new PlaceInfo();
    		location.setWebsite(placeDetails.getWebsite());
    		location.setPhoneNumber(placeDetails.getPhoneNumber());
    		location.setReviews(placeDetails.getReviews());
    		LocationCache.getInstance().addItem(location);
    		
    		// - create intent and send to location detail interface 
    		Intent i = new Intent(task.activity, LocationDetailActivity.class);
    		// With both flags, an existing LocationDetailActivity in the task has the screens
    		// above it removed and receives this intent itself, instead of a new copy being
    		// created.
    		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    		// The id is the clicked list position, which also indexes LocationStore.
    		i.putExtra("id", task.activity.selectedIndex);    		
    		task.activity.startActivity(i); 				
	    } else if (task.activity.detailsResult.getStatusCode() == StatusCode.ZeroResults) {
	    	Toast.makeText(task.activity, task.activity.getString(R.string.sorry_no_places_found_try_to_change_the_types_of_places), 
    			Toast.LENGTH_SHORT).show();
	    } else if (task.activity.detailsResult.getStatusCode() == StatusCode.Unknown) {
	    	Toast.makeText(task.activity, task.activity.getString(R.string.sorry_unknown_error_occured), 
				Toast.LENGTH_SHORT).show();
	    } else if (task.activity.detailsResult.getStatusCode() == StatusCode.OverQueryLimit) {
	    	Toast.makeText(task.activity, task.activity.getString(R.string.sorry_query_limit_to_google_places_is_reached), 
				Toast.LENGTH_SHORT).show();
	    } else if (task.activity.detailsResult.getStatusCode() == StatusCode.RequestDenied) {
	    	Toast.makeText(task.activity, task.activity.getString(R.string.request_is_denied), 
				Toast.LENGTH_SHORT).show();
	    } else if (task.activity.detailsResult.getStatusCode() == StatusCode.InvalidRequest) {
	    	Toast.makeText(task.activity, task.activity.getString(R.string.invalid_request), 
				Toast.LENGTH_SHORT).show();
	    } else {
	    	// Any status not matched above falls through to the generic no-result message.
	    	Toast.makeText(task.activity, task.activity.getString(R.string.no_result_found), 
				Toast.LENGTH_SHORT).show();
	    }		
	}
}
