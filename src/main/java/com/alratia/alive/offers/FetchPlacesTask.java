/*
 * Runs a Places text query near the stored AliveApi coordinates off the UI thread, with a
 * non-cancelable progress dialog shown meanwhile. The result is written to activity.placesResult,
 * and onPostExecute hands it to PlacesResultRunnable3 unless the fetch threw. The dialog is
 * dismissed either way.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.gmarz.googleplaces.GooglePlaces;

public class FetchPlacesTask extends AsyncTask<Void, Void, Void> {

	final SearchKeywordActivity activity;
	private final ProgressDialog progressDialog;
	String query = "";
	private boolean failed = false;
	
	public FetchPlacesTask(SearchKeywordActivity activity,String query)
	{
		this.activity = activity;
		this.progressDialog = new ProgressDialog(activity);
		this.query = query;
	}
	
	@Override
	protected void onPreExecute() 
	{
		try
		{	
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... param) 
	{
			// Each run builds a new client from the key in the app's string resources.
			GooglePlaces client = new GooglePlaces(activity.getResources().getString(R.string.google_app_key));
			
			try 
			{
				// If this call throws, the failure is recorded and the result handler is not run.
				activity.placesResult = client.getPlaces(query /*Query Text*/, AliveApi.latitude /*Latitude*/, AliveApi.longitude /*Longitude*/);
			} 
			catch (Exception e) 
			{
				failed = true;
				e.printStackTrace();
			}
	
			return null;
	   }

	@Override
	protected void onPostExecute(Void result) 
	{
		try
		{	
				if(!failed)
				{
					activity.runOnUiThread(new PlacesResultRunnable3(this));
				}
				
				// Checking isShowing first skips the dismiss when show() failed in onPreExecute.
				if(progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
