/*
 * Sends a login marker through AliveApi.sendMarkerRecognition while a non-cancelable progress
 * dialog is shown, then hands the result to SignInResultRunnable on the UI thread. The request
 * uses the activity's pathId and the user id, last latitude and last longitude stored in
 * PreferenceStore. Its boolean result lands in activity.requestSucceeded, which the runnable
 * reads.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class SplashSignInTask extends AsyncTask<Void, Void, Void> {

    final SplashActivity activity;
    private final ProgressDialog progressDialog;

    public SplashSignInTask(SplashActivity activity) {
        super();
        this.activity = activity;
        // Built on activity.activity, the same context used for the request and for runOnUiThread.
        this.progressDialog = new ProgressDialog(activity.activity);
    }

    @Override
    protected void onPreExecute() {
        try {
            this.progressDialog.setMessage(activity.getString(R.string.please_wait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // Reset first so an exception leaves requestSucceeded false for SignInResultRunnable.
            activity.requestSucceeded = false;
            // Coordinates become text through string concatenation, e.g. 12.5 is sent as "12.5".
            activity.requestSucceeded = AliveApi.sendMarkerRecognition(activity.activity, activity.pathId,
                    AliveApi.codeLogin100, PreferenceStore.getInstance().getUserId(activity.activity),
                    "" + PreferenceStore.getInstance().getLastLatitude(activity.activity),
                    "" + PreferenceStore.getInstance().getLastLongitude(activity.activity), "", false, "");
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        try {
            // Called on the UI thread, so runOnUiThread runs the runnable at once, before the
            // dialog is dismissed below.
            activity.activity.runOnUiThread(new SignInResultRunnable(this));
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
