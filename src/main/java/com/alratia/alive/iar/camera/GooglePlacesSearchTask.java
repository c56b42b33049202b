/*
 * AsyncTask that queries Google Places for the given text around AliveApi's coordinates and stores
 * the result on the owner fragment. After the background call it posts a PlacesResultRunnable to
 * the UI thread unless the query threw. It then restarts the camera preview if a camera exists and
 * dismisses the owner's progress dialog.
 */
package com.alratia.alive.iar.camera;

import android.os.AsyncTask;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.R;

import org.gmarz.googleplaces.GooglePlaces;

public class GooglePlacesSearchTask extends AsyncTask<Void, Void, Void> {

	final CameraFragment owner;
	String query = "";
	/**
	 * Written only on the worker thread in searchPlaces and read in showPlaces; AsyncTask runs
	 * doInBackground before onPostExecute, so the read sees the final value.
	 */
	private boolean failed = false;
	
	 public GooglePlacesSearchTask(CameraFragment owner, String query) {
		this.owner = owner;
		this.query = query;
	 }
	 
	 @Override
	protected void onPreExecute() {
		
	}
	 
	@Override
	protected Void doInBackground(Void... params) {
		return searchPlaces(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
	  showPlaces(result);
	}
	
	protected Void searchPlaces(final Void... arg0) {
	    // The API key is read from the owner's string resources.
	    GooglePlaces searcher = new GooglePlaces(owner.getResources().getString(R.string.google_app_key));
	    
	    try {
	    	// If getPlaces throws, the failure is recorded and the runnable is not run.
	    	owner.placesResult = searcher.getPlaces(query,
	                AliveApi.latitude,
	                AliveApi.longitude);     
	    } catch (Exception e) {
	    	failed = true;
	    	e.printStackTrace();
	    }
	    return null;
	}
	
	protected void showPlaces(Void result) {
		// Any exception here, such as a null progress dialog, is printed rather than thrown.
		try {
			if (!failed) {
				owner.hostActivity
				.runOnUiThread(new PlacesResultRunnable(this));
			}
			
			try{ //resume camera
				// The preview restart runs even after a failed query, and its errors are ignored
				// so the dialog is still dismissed.
				if (owner.camera != null) owner.camera.restartCameraPreview();
			} catch (Exception e) {}
			
			if (owner.progressDialog.isShowing()){
				owner.progressDialog.dismiss();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
