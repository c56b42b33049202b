package com.alratia.alive.iar.location;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.R;

import org.gmarz.googleplaces.GooglePlaces;

/**
 * Looks up place details for the selected map-list item. It shows a blocking progress dialog while
 * it works and leaves the result in activity.detailsResult.
 */
public class MapListDetailsTask extends AsyncTask<Void, Void, Void> {
	final MapListActivity activity;
	private final ProgressDialog progressDialog;
	
	public MapListDetailsTask(MapListActivity activity) {
        super();
        this.activity = activity;
        // The dialog is created on the thread that builds the task, so the task must be created on
        // the UI thread.
        progressDialog = new ProgressDialog(activity);
    }
		
	/*
	 * method = doInBackground()
	 * @desc = fetch the place details
	 */
    @Override
    protected Void doInBackground(Void... args) {
    	return fetchPlaceDetails(args);
    }  
    
    /*
	 * method = onPostExecute()
	 * @desc = show the location details
	 */    
    @Override
    protected void onPostExecute(Void result) {    	
    	onDetailsLoaded(result);
    }
    
    /*
	 * method = onPreExecute()
	 * @desc = show the progress bar
	 */    
    @Override
    protected void onPreExecute() {
    	try {	
    		progressDialog.setMessage(this.activity.getString(R.string.please_wait));
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}        
    }    
    
    /*
	 * method = fetchPlaceDetails()
	 * @desc = get the selected place details from google places api
	 */
    protected Void fetchPlaceDetails(Void... args) {
    	try {
    		// - set/get googleplaces api instance
    		GooglePlaces googlePlaces = new GooglePlaces(this.activity.getResources().getString(R.string.google_app_key));
    		
    		// - get place details
    		try {
    			// getLocation returns null for an index past the end. The inner catch then
    			// swallows the failure and clears detailsResult.
    			PlaceItem location = LocationStore.getInstance().getLocation(activity.selectedIndex);
    			// This network call runs on the background thread.
    			activity.detailsResult = googlePlaces.getPlaceDetails(location.getReference());
    		} catch (Exception ex) {
    			activity.detailsResult = null;
    			ex.printStackTrace();
    		}
    	} catch (Exception ex) {
    		
    	}
    	return null;
    }
    
    /*
	 * method = onDetailsLoaded()
	 * @desc = get the details and convert to location cache bean, which can be easily send via intent
	 * @desc = send intent to location detail view
	 */
    protected void onDetailsLoaded(Void result) {
    	try {
    		// - show loaded results
        	activity.runOnUiThread(new MapListDetailsRunnable(this));	        	       	

        	// - close progress bar dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }  
}
