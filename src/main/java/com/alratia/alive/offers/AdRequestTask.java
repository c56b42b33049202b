/*
 * Submits a feedback JSON object off the UI thread while a non-cancelable progress dialog blocks
 * the screen. onPreExecute shows the dialog, doInBackground delegates to submitRequest, which
 * stores the result of AliveApi.sendFeedback in the static AppRater.shown, and onPostExecute posts
 * a FeedbackSubmitTask to the activity's UI thread before dismissing the dialog.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONObject;

public class AdRequestTask extends AsyncTask<Void, Void, Void>
{
    private JSONObject request = null;
    /**
     * Built from the static AppRater.activity when the task object is created, so that field must
     * already hold an activity at construction time.
     */
    private final ProgressDialog progressDialog=new ProgressDialog(AppRater.activity);

    @Override
    protected Void doInBackground(Void... params)
    {
        return submitRequest(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        onRequestFinished(result);
    }

    @Override
    protected void onPreExecute() {
        try
        {

            this.progressDialog.setMessage("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Void submitRequest(Void... params)
    {
        try
        {
            // Cleared first so that if sendFeedback throws, shown ends as false instead of keeping
            // an earlier result.
            AppRater.shown = false;
            AppRater.shown = AliveApi.sendFeedback(AppRater.activity, this.request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onRequestFinished(Void result)
    {
        try
        {

            AppRater.activity.runOnUiThread(new FeedbackSubmitTask(this));
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdRequestTask(JSONObject feedback)
    {
        this.request = feedback;
    }
}
