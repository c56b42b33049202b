/*
 * Runs a word search for WordBrowserActivity with the given query and category. It shows a
 * non-cancelable "Searching..." dialog, runs the coupon search and then the main search, and keeps
 * only the second result in the activity's searchSucceeded flag. Afterwards it hands control to a
 * ScanResultHandler2 built from this task and dismisses the dialog.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class WordSearchTask extends AsyncTask<Void, Void, Void> {
	final WordBrowserActivity activity;
	private final ProgressDialog progressDialog;
	String query = "";
	private String category = "";

	public WordSearchTask(WordBrowserActivity backpointer, String query,String category) {
		activity = backpointer;
		progressDialog = new ProgressDialog(backpointer);
		this.query = query;
		this.category=category;
	}

	@Override
	protected void onPreExecute() {
		try {
			progressDialog.setMessage("Searching...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Any exception is dropped, which leaves searchSucceeded false for the result handler.
		try {
			// searchSucceeded reports only the second search; the coupon search result is not kept.
			activity.searchSucceeded = false;

			AliveApi.searchCoupons(activity, query,category);
			activity.searchSucceeded = AliveApi.search(activity, query,category,"Camfinder");

		} catch (Exception e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			// onPostExecute already runs on the UI thread, where runOnUiThread runs the handler at
			// once, before the dialog below is dismissed.
			activity.runOnUiThread(new ScanResultHandler2(this));

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

}
