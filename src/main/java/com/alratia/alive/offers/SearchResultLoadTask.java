/*
 * Loads stories off the UI thread behind a non-cancelable progress dialog, records success in the
 * activity's storiesLoaded flag, then hands the outcome to SearchResultLoadRunnable.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class SearchResultLoadTask extends AsyncTask<Void, Void, Void>
{
	final SearchResultActivity activity;
	private final ProgressDialog progressDialog;
	public SearchResultLoadTask(SearchResultActivity activity)
	{
		super();
		this.activity = activity;
		progressDialog = new ProgressDialog(activity.activity);
	}
	@Override
	protected Void doInBackground(Void... args)
	{
		return loadInBackground(args);
	}
	@Override
	protected void onPostExecute(Void result)
	{
		showLoadResult(result);
	}
	protected void onPreExecute() {
		try
		{
			progressDialog.setMessage(activity.getString(R.string.please_wait));
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	protected Void loadInBackground(Void... args)
	{
		try
		{
			// Reset first so that an exception from loadStories leaves the flag false and the
			// runnable shows the error toast.
			activity.storiesLoaded = false;
			activity.storiesLoaded = AliveApi.loadStories(activity.activity, "1", ScanStatus.getInstance().getToken(), ScanStatus.getInstance().getMarkerId(), AliveApi.latitude + "", AliveApi.longitude + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	protected void showLoadResult(Void result) {
		try
		{
			if (progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			// onPostExecute already runs on the UI thread, so runOnUiThread executes the runnable
			// at once, after the dialog is dismissed.
			activity.activity.runOnUiThread(new SearchResultLoadRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
