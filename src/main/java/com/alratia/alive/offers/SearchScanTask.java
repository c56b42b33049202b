/*
 * Runs a coupon search and a main search for the query off the UI thread behind a "Searching..."
 * dialog, stores success in the activity's searchSucceeded flag, and then lets
 * SearchScanResultRunnable act on it.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class SearchScanTask extends AsyncTask<Void, Void, Void> {
    /**
     * Package-private so the result runnable can save it as the last search text.
     */
    String query = "";
    private String source = "";
    final SearchResultActivity activity;
    private final ProgressDialog progressDialog;

    public SearchScanTask(SearchResultActivity activity, String query, String source) {
        super();
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        this.query = query;
        this.source = source;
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
            // Reset before the calls so any exception, which is swallowed below, leaves the flag
            // false and leads to the error toast.
            activity.searchSucceeded = false;
            AliveApi.searchCoupons(activity, query, source);
            activity.searchSucceeded = AliveApi.search(activity, query, source, "Camfinder");
        } catch (Exception e) {
        }
        return null;
    }

    protected void showScanResult(Void result) {
        try {
            // Called from onPostExecute on the UI thread, so the runnable runs at once, before the
            // dialog is dismissed.
            activity.runOnUiThread(new SearchScanResultRunnable(this));
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
