/*
 * Loads catalogue 0 in the background for CatalogueFragment behind a progress dialog that cannot
 * be cancelled. onPreExecute shows the dialog, doInBackground stores the loader's boolean in the
 * fragment's hasContent, and onPostExecute runs CatalogueUpdateRunnable and dismisses the dialog.
 */
package com.alratia.alive.iar.camera;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.PreferenceStore;
import com.alratia.alive.offers.R;

public class LoadCatalogueTask extends AsyncTask<Void, Void, Void> {
    final CatalogueFragment fragment;
    private final ProgressDialog progressDialog;

    public LoadCatalogueTask(CatalogueFragment fragment){
        this.fragment=fragment;
        // The dialog is built from the fragment's activity, so the task must be created while the
        // fragment is attached.
        progressDialog = new ProgressDialog(this.fragment.getActivity());
    }

    @Override
    protected void onPreExecute() {
        try {
            progressDialog.setMessage(fragment.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Any exception is swallowed, leaving hasContent at its earlier value, which is false
            // unless it was set before.
            fragment.hasContent = CatalogueManager.getInstance().loadMarkers(fragment.getActivity(), 0, "0",
                    AliveApi.codeSignup101,
                    PreferenceStore.getInstance().getUserId(fragment.getActivity()), "" + PreferenceStore
                            .getInstance().getSessionId(fragment.getActivity()), "" + PreferenceStore
                            .getInstance().getUserName(fragment.getActivity()),
                    "", false, "");
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            // onPostExecute already runs on the main thread, where runOnUiThread runs the runnable
            // at once, before the dialog is dismissed.
            fragment.getActivity().runOnUiThread(new CatalogueUpdateRunnable(this));

            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
