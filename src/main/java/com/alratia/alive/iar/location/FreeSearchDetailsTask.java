package com.alratia.alive.iar.location;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.R;

import org.gmarz.googleplaces.GooglePlaces;

/**
 * Fetches details for the clicked search result with a blocking dialog. The result is stored in
 * activity.detailsResult.
 */
public class FreeSearchDetailsTask extends AsyncTask<Void, Void, Void> {
	final FreeLocationSearchActivity activity;
	private final ProgressDialog progressDialog;
	private boolean detailsLoaded;
	
	public FreeSearchDetailsTask(FreeLocationSearchActivity activity) {
        super();
        this.activity = activity;
        // The dialog must be created on the UI thread, so this task must be built there.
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
            // Not cancellable, so the dialog stays up until onDetailsLoaded dismisses it.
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
			try {
				// An index out of range gives null. The catch then swallows the failure, and the
				// earlier detailsResult stays in place.
				PlaceItem location = LocationStore.getInstance().getLocation(activity.selectedIndex);
				// The blocking network request runs off the UI thread.
				activity.detailsResult = googlePlaces.getPlaceDetails(location.getReference());
				detailsLoaded = true;
			} catch (Exception ex) {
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
    		try {
    			// - show loaded results
    			if (detailsLoaded) {
    				activity.runOnUiThread(new FreeSearchDetailsRunnable(this));
    			}
    		} finally {
    			// - close progress bar dialog
    			if (progressDialog.isShowing()) {
    				progressDialog.dismiss();
    			}
    		}
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }  
}
