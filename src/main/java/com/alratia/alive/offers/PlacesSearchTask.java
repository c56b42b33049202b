/*
 * The task runs in a fixed order. The constructor stores the query in the activity's pendingTag,
 * onPreExecute shows a progress dialog, doInBackground writes the lookup into
 * activity.placesResult off the UI thread, and onPostExecute runs startRunnable and then closes
 * the dialog. Because the result goes through activity fields and not the task's return value,
 * whatever reads placesResult must run after this task finishes.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.gmarz.googleplaces.GooglePlaces;

/**
 * Looks up places for the query near AliveApi's coordinates, then runs the activity's
 * startRunnable on the UI thread to handle placesResult.
 */
public class PlacesSearchTask extends AsyncTask<Void, Void, Void> {
    final CategoryActivity activity;
    private final ProgressDialog progressDialog;
    /**
     * Set in the background step and read in onPostExecute. AsyncTask makes writes made in
     * doInBackground visible to onPostExecute.
     */
    private boolean failed = false;

    @Override
    protected Void doInBackground(Void... voidArr) {
        return searchPlaces(voidArr);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishSearch(result);
    }

    public PlacesSearchTask(CategoryActivity categoryActivity, String query) {
        this.activity = categoryActivity;
        this.progressDialog = new ProgressDialog(categoryActivity);
        // The query is stored on the activity because searchPlaces and the result screen both read
        // pendingTag from there.
        this.activity.pendingTag = query;
    }

    @Override
    protected void onPreExecute() {
        try {
            this.progressDialog.setMessage("Please wait...");
            // Not cancelable, so the back key can't close the dialog while the lookup is running.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Void searchPlaces(Void... voidArr) {
        // A new client is built for each search, with the key read from string resources.
        GooglePlaces googlePlaces = new GooglePlaces(this.activity.getResources().getString(R.string.google_app_key));
        try {
            // On an exception the failure is recorded and the runnable is not run.
            this.activity.placesResult = googlePlaces.getPlaces(this.activity.pendingTag, AliveApi.latitude, AliveApi.longitude);
            return null;
        } catch (Exception e) {
            failed = true;
            e.printStackTrace();
            return null;
        }
    }

    protected void finishSearch(Void r2) {
        try {
            // After a failure, placesResult keeps whatever value it had before, so the runnable is
            // skipped and not given stale data.
            if (!failed) {
                this.activity.startRunnable.run();
            }
            // The dialog is dismissed only if it is still showing, since it may already have been
            // closed, for example with its window.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
