/*
 * Queries Google Places for the category a PlacesGridAdapter has selected, while a non-cancelable
 * wait dialog is shown, and on success passes control to a PlacesResultHandler on the UI thread.
 * The adapter is shared state: selectedIndex must be set before execute, and the query result is
 * written to its placesResult field, which the handler then reads. The failed flag carries an
 * error from doInBackground to showResults.
 */
package com.alratia.alive.iar.location;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.R;

import java.util.ArrayList;
import java.util.List;

import org.gmarz.googleplaces.GooglePlaces;

public class FetchPlacesTask extends AsyncTask<Void, Void, Void> {
    final PlacesGridAdapter adapter;
    private final ProgressDialog progressDialog;
    private boolean failed = false;

    public FetchPlacesTask(PlacesGridAdapter adapter) {
        super();
        this.adapter = adapter;
        this.progressDialog = new ProgressDialog(adapter.activity);
    }

    @Override
    protected void onPreExecute() {
        try {
            this.progressDialog.setMessage(this.adapter.activity.getString(R.string.please_wait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            GooglePlaces places = new GooglePlaces(this.adapter.activity.getResources().getString(R.string.google_app_key));
            try {
                // Each FilterOption of the selected category contributes one place type, so a
                // category with two filters yields a types list with two entries.
                ArrayList<FilterOption> filterArray = CategoryStore.getInstance().getCategory(adapter.selectedIndex).getFilters();
                List<String> types = new ArrayList<String>();
                for (int i = 0; i < filterArray.size(); i++) {
                    types.add(filterArray.get(i).getPlaceType());
                }

                // The search uses the fixed value 50000 and the coordinates held in AliveApi at
                // the moment the task runs.
                adapter.placesResult = places.getPlaces(types, 50000, AliveApi.latitude, AliveApi.longitude);
            } catch (Exception e) {

                // If anything here fails, the failure is recorded and the result handler is not run.
                failed = true;
                e.printStackTrace();
            }

        } catch (Exception e) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showResults(result);
    }

    protected void showResults(Void result) {
        try {
            // Skipping the handler on failure keeps it from reading a placesResult that this run
            // did not assign.
            if (!failed) {
                this.adapter.activity.runOnUiThread(new PlacesResultHandler(this));
            }
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
