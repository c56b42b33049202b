/*
 * Runs in three steps. onPreExecute shows the dialog, and fetchContent calls
 * CatalogueManager.loadMarkers off the UI thread with the user id, phone number and session id
 * from PreferenceStore. finishLoading posts CatalogLoadRunnable and dismisses the dialog. The only
 * result passed on is the boolean stored in catalogFragment.hasContent, not the task's Void
 * return.
 */
package com.alratia.alive.iar.camera;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.PreferenceStore;

/**
 * Loads tab 2 of the catalogue into CatalogueManager behind a modal progress dialog, then updates
 * the fragment's list on the UI thread.
 */
public class CatalogLoadTask extends AsyncTask<Void,Void,Void> {

    final CatalogFragment catalogFragment;

    private final ProgressDialog progressDialog;


    public CatalogLoadTask(CatalogFragment catalogFragment)
    {
        this.catalogFragment = catalogFragment;
        // Built in the constructor from getActivity(), so the task must be created while the
        // fragment is attached to its activity.
        this.progressDialog = new ProgressDialog(catalogFragment.getActivity());
    }

    @Override
    protected void onPreExecute()
    {
        try{

            progressDialog.setMessage(catalogFragment.getString(R.string.please_wait));
            // Not cancelable, so back cannot close it while loading; only finishLoading dismisses
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return fetchContent(params);
    }

    protected Void fetchContent(Void... arg0)  {
        try  {
            // Appending "" turns the phone number and session id into Strings whatever their type;
            // a null reference becomes the text "null". If loadMarkers throws, hasContent keeps
            // its earlier value.
            catalogFragment.hasContent = CatalogueManager.getInstance().loadMarkers(catalogFragment.getActivity(),
                    2, "0", AliveApi.codeSignup101,
                    PreferenceStore.getInstance().getUserId(catalogFragment.getActivity()),
                    PreferenceStore.getInstance().getPhoneNumber(catalogFragment.getActivity())
                            + "",
                    PreferenceStore.getInstance().getSessionId(catalogFragment.getActivity())
                            + "",
                    "", false, "");

        } catch (Exception e)  {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        finishLoading(result);
    }

    protected void finishLoading(Void res)
    {
        try {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs the runnable at
            // once, before the dialog is dismissed.
            catalogFragment.getActivity().runOnUiThread(new CatalogLoadRunnable(this));
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
