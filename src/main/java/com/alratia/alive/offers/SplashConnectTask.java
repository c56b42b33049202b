/*
 * Runs the splash screen's startup request on a background thread and acts on the result on the UI
 * thread. doInBackground sends the ANDROID_ID and advertising id to AliveApi.fetchWalletInfo and
 * stores the boolean result in activity.requestSucceeded, which onPostExecute reads back. On
 * success it may set AliveApi.isVerified from the install referrer and then continues startup. On
 * failure it retries once with a new task, then shows a connection error dialog.
 */
package com.alratia.alive.offers;

import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

public class SplashConnectTask extends AsyncTask<Void, Void, Void> {

    final SplashActivity activity;

    public SplashConnectTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // NetworkState is initialised on the UI thread before the request starts.
        NetworkState.init();
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // Reset first, so an exception caught below leaves the result false and takes the
            // failure path.
            activity.requestSucceeded = false;
            String android_id = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String regId = AliveApi.getAdvertisingId(activity);
            activity.requestSucceeded = AliveApi.fetchWalletInfo(activity, android_id, "HOME", regId);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        if (activity.requestSucceeded) {
            if (activity.referrer != null && (DetailList.getInstance().getItem(0).getInstallReferrer() != null
                    || !DetailList.getInstance().getItem(0).getInstallReferrer().equals("")
                    || !DetailList.getInstance().getItem(0).getInstallReferrer().equals("null"))) {
                // Verification needs a non-empty server referrer that appears as a substring of
                // the activity's referrer.
                if (DetailList.getInstance().getItem(0).getInstallReferrer().length() > 0) {
                    if (activity.referrer.contains(DetailList.getInstance().getItem(0).getInstallReferrer())) {
                        Log.d("LOGGGGGGGGG", activity.referrer);
                        Log.d("ServerLOgGGGGGGGGGGGGG", DetailList.getInstance().getItem(0).getInstallReferrer());
                        AliveApi.isVerified = true;
                    }
                }
            }
            activity.checkRequirementsAndStart();
        } else if (!activity.dialogShown) {

            // Retry once before showing the connection error dialog
            if (activity.counter < 1) {
                // counter lives on the activity, so it carries over to the retry task: the first
                // failure sets it to 1 and runs a fresh task, since an AsyncTask runs only once,
                // and the next failure shows the dialog. Neither happens while dialogShown is set.
                activity.counter = 1;
                SplashConnectTask task = new SplashConnectTask(activity);
                task.execute();
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(activity, "Experiencing poor " +
                        "internet connectivity…", duration);
                toast.show();
            } else {
                activity.dialogType = 4;
                activity.showDialog("Connection error", true, 2,
                        "Unable to connect due to poor internet connectivity. Check your internet and " +
                                "try again.",
                        "TRY AGAIN ", "");
            }
        }
    }
}
