/*
 * Searches for places matching a query near the global AliveApi position while a non-cancelable
 * progress dialog is shown. The background step stores the result on the HistoryActivity. The post
 * step runs on the UI thread, hands that result to PlacesResultRunnable2 unless the search threw,
 * and then dismisses the dialog.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.gmarz.googleplaces.GooglePlaces;

public class PlacesSearchTask2 extends AsyncTask<Void, Void, Void> {

	final HistoryActivity activity;	
	private final ProgressDialog progressDialog;
	String query="";
	private boolean failed = false;

	public PlacesSearchTask2(HistoryActivity a, String query) {
		activity = a;		
		// The dialog is built in the constructor, so the task must be created on the UI thread.
		progressDialog = new ProgressDialog(activity);
		this.query = query;
	}
	
	@Override
	protected void onPreExecute() {
		try {
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();						
		} catch (Exception e) {
			e.printStackTrace();
		}					
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		return searchPlaces(arg0);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResults(result);
	}

	protected Void searchPlaces(Void... arg0) {
		GooglePlaces googlePlacesObject = new GooglePlaces(activity
				.getResources().getString(R.string.google_app_key));
		try {
			// If getPlaces throws, the failure is recorded and the runnable is not run.
			activity.placesResult = googlePlacesObject.getPlaces(query,
					AliveApi.latitude, AliveApi.longitude);		
		} catch (Exception e) {
			failed = true;
			e.printStackTrace();
		}
		return null;
	}

	protected void showResults(Void result) {
		try {					
			if (!failed) {
				// onPostExecute already runs on the UI thread, so runOnUiThread executes the
				// runnable immediately, before the dialog is dismissed.
				activity.runOnUiThread(new PlacesResultRunnable2(this));
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
