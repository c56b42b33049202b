/*
 * Loads the category list in the background for a LocationListFragment while a non-cancelable wait
 * dialog is shown, then hands the outcome to a CategoriesResultHandler on the UI thread. The task
 * and the fragment share state through the fragment's loaded flag. The flag is cleared before the
 * request and set from the return value of AliveApi.loadCategories, and the handler reads it
 * afterwards.
 */
package com.alratia.alive.iar.location;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.PreferenceStore;

public class CategoriesLoadTask extends AsyncTask<Void, Void, Void> {
    final LocationListFragment fragment;
    private final ProgressDialog progressDialog;

    public CategoriesLoadTask(LocationListFragment fragment) {
        super();
        this.fragment = fragment;
        this.progressDialog = new ProgressDialog(fragment.getActivity());
    }

    @Override
    protected void onPreExecute() {
        try {
            this.progressDialog.setMessage(fragment.getString(R.string.please_wait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            // Reset first so that an exception thrown before the assignment below leaves loaded
            // false, and the handler then shows the error view.
            this.fragment.loaded = false;

            String deviceId = AliveApi.getDeviceId(fragment.getActivity());
            String userId = PreferenceStore.getInstance().getUserId(fragment.getActivity());
            this.fragment.loaded = AliveApi.loadCategories(fragment.getActivity(), deviceId, userId);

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
            // onPostExecute already runs on the UI thread, so runOnUiThread executes the handler
            // at once, before the dialog is dismissed.
            fragment.getActivity().runOnUiThread(new CategoriesResultHandler(this));
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
