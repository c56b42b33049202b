/*
 * Runs a text search for the finder screen off the UI thread while a non-cancellable
 * "Searching..." dialog is shown. doInBackground first fetches coupons for the text and location,
 * then runs the main search, adding the source when one was given. The outcome is stored in the
 * activity's searchSucceeded flag. onPostExecute hands off to ShowResultsRunnable, which reads
 * that flag and the search text, and then closes the dialog.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

public class SearchTask extends AsyncTask<Void, Void, Void> {
	final FinderActivity activity;
	String searchText = "";
	private String location = "";
	private final ProgressDialog progressDialog;

	private String source = null;

	public SearchTask(FinderActivity activity, String searchText, String Location, String src) {
		this.activity = activity;
		this.progressDialog = new ProgressDialog(activity);
		this.searchText = searchText;
		this.location = Location;
		this.source = src;
	}

	@Override
	protected void onPreExecute() {

		try {
			progressDialog.setMessage("Searching...");
			progressDialog.setCancelable(false);
			progressDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// The flag is cleared first, so if either call throws, the swallowed exception leaves
			// it false and the results step shows its failure toast.
			activity.searchSucceeded = false;
			AliveApi.searchCoupons(this.activity, this.searchText, this.location);
			if (this.source == null)
				this.activity.searchSucceeded = AliveApi.search(this.activity, this.searchText, this.location, "Camfinder");
			else {
				Log.i("ScanMY", "Entered with src" + this.source + " searchText" + this.searchText);
				this.activity.searchSucceeded = AliveApi.search(this.activity, this.searchText, this.location, "Camfinder", this.source);
			}

		} catch (Exception e) {
		}
		return null;

	}

	@Override
	protected void onPostExecute(Void params) {
		try {

			// onPostExecute already runs on the UI thread, so runOnUiThread executes the runnable
			// immediately, before the dialog check below.
			this.activity.runOnUiThread(new ShowResultsRunnable(this));

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
