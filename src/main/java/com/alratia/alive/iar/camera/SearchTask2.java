/*
 * AsyncTask that runs a coupon search and then a general search for the query and scope, while a
 * non-cancelable "Searching..." dialog is shown. The general search's boolean is stored in the
 * owner's searchSucceeded. onPostExecute then posts a SearchResultRunnable2 to the UI thread and
 * dismisses this task's dialog.
 */
package com.alratia.alive.iar.camera;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.AliveApi;

public class SearchTask2 extends AsyncTask<Void, Void, Void>{

	/**
	 * This task's own dialog, separate from the owner's progressDialog.
	 */
	private final ProgressDialog progressDialog;
	String query = "";
	final CameraFragment owner;
	private String scope = "";
	
    public SearchTask2(CameraFragment owner, String searchQuery, String scope) {
        this.owner = owner;
		progressDialog = new ProgressDialog(owner.hostActivity);
        query = searchQuery;
        this.scope = scope;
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
          return searchInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
          showResult(result);
    }

    protected Void searchInBackground(final Void... params) {
    	try {
    		// Reset first, so an exception, which is swallowed below, leaves false and the
    		// runnable shows the failure toast.
    		owner.searchSucceeded = false;
    		// The coupon call runs before the main search; if it throws, search is skipped and
    		// success stays false.
    		AliveApi.searchCoupons(owner.hostActivity, query, scope);
          	owner.searchSucceeded = AliveApi.search(owner.hostActivity, query, scope, "Camfinder");
    	} catch (Exception e) { }
    	return null;
    }

    protected void showResult(Void result) {
		try {
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the runnable at
			// once, before the dialog is dismissed.
			owner.hostActivity
			.runOnUiThread(new SearchResultRunnable2(this));
			if (progressDialog.isShowing()) {
		         progressDialog.dismiss();
			}
				
		} catch(Exception e) {
			e.printStackTrace();
		}
		
    }
}
