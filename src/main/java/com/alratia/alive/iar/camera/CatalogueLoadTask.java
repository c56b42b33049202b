/*
 * Loads catalogue markers off the UI thread while a non-cancelable "please wait" dialog is shown.
 * The background step stores loadMarkers' boolean result in the fragment's hasLoaded flag. The
 * post-execute step passes the task to ResultsUpdateRunnable, which reads that flag to fill the
 * list or show a toast, and then dismisses the dialog.
 */
package com.alratia.alive.iar.camera;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.PreferenceStore;
import com.alratia.alive.offers.R;

public class CatalogueLoadTask extends AsyncTask<Void, Void, Void> {
    final CatalogFragment2 fragment;
    private final ProgressDialog progressDialog;

    public CatalogueLoadTask(CatalogFragment2 fragment) {    
        super();    
        this.fragment = fragment;    
        // The dialog is built from the fragment's activity when the task is constructed, so the
        // task must be created while the fragment is attached.
        this.progressDialog = new ProgressDialog(this.fragment.getActivity());    
    }    
    
    @Override
    protected Void doInBackground(Void... params) {    
        return fetchContent(params);    
    }    
    
    @Override
    protected void onPostExecute(Void result) {    
        finishLoading(result);    
    }    
   
    @Override
    protected void onPreExecute() {    
        try {    
            this.progressDialog.setMessage(this.fragment.getString(R.string.please_wait));    
            this.progressDialog.setCancelable(false);    
            this.progressDialog.show();    
        } catch (Exception e) {    
            e.printStackTrace();    
        }    
    }    
    
    protected Void fetchContent(Void[] params) {    
        try {    
            // Any exception is swallowed, leaving hasLoaded at whatever value it already held.
            this.fragment.hasLoaded = CatalogueManager.getInstance().loadMarkers(this.fragment.getActivity(), 1, "0", AliveApi.codeSignup101, PreferenceStore.getInstance().getUserId(this.fragment.getActivity()),"" + PreferenceStore.getInstance().getDistanceUnit(this.fragment.getActivity()), "" + PreferenceStore.getInstance().getDistance(this.fragment.getActivity()), "", false, "");    
        }     catch (Exception e) {    
        }    
        return null;    
    }    

    protected void finishLoading(Void result) {    
        try {    
            // onPostExecute already runs on the UI thread, where runOnUiThread runs the runnable
            // at once, so the list is updated before the dialog is dismissed.
            this.fragment.getActivity().runOnUiThread(new ResultsUpdateRunnable(this));    
            if (this.progressDialog.isShowing()) {    
                  this.progressDialog.dismiss();    
            }    
        } catch (Exception e) {    
            e.printStackTrace();    
        }    
    }    
}
