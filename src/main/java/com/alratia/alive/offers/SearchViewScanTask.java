/*
 * Runs a coupon search and a main search off the UI thread behind a "Searching..." dialog, storing
 * success in the search view's searchSucceeded flag for SearchViewScanResultRunnable; an optional
 * src value selects the five-argument search call.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

public class SearchViewScanTask extends AsyncTask<Void, Void, Void> {
    String query = "";
    private String source = "";
    /**
     * Null means no src was given, and the four-argument search is used.
     */
    private String src = null;
    final SearchViewActivity activity;
    private final ProgressDialog progressDialog;

    public SearchViewScanTask(SearchViewActivity activity, String query, String source, String src) {
        super();
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        this.query = query;
        this.source = source;
        this.src = src;
    }

    @Override
    protected Void doInBackground(Void... args) {
        return searchInBackground(args);
    }

    @Override
    protected void onPostExecute(Void result) {
        showScanResult(result);
    }

    protected void onPreExecute() {
        try {
            progressDialog.setMessage("Searching...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Void searchInBackground(Void... args) {
        try {
            // Reset first so an exception, swallowed below, leaves the flag false and the runnable
            // shows the error toast.
            activity.searchSucceeded = false;
            // searchCoupons runs before the main search on both paths, whether or not src is set.
            AliveApi.searchCoupons(activity, query, source);
            if (src == null)
                activity.searchSucceeded = AliveApi.search(activity, query, source, "Camfinder");
            else {
                Log.i("ScanMY", "Entered with src" + src + " searchText" + query);
                activity.searchSucceeded = AliveApi.search(activity, query, source, "Camfinder", src);
            }
        } catch (Exception e) {
        }
        return null;
    }

    protected void showScanResult(Void result) {
        try {
            // Runs at once because onPostExecute is on the UI thread, so the runnable, which may
            // finish the activity, runs before the dialog is dismissed.
            activity.runOnUiThread(new SearchViewScanResultRunnable(this));
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
