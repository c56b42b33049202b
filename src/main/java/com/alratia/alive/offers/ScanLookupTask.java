/*
 * Shows a non-cancelable wait dialog and sends a marker-recognition report for
 * AliveApi.pageMarkerId with the login code and the stored user details. It writes the outcome to
 * activity.skipNextLoad, then runs ScanLookupFinishRunnable and closes the dialog.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class ScanLookupTask extends AsyncTask<Void, Void, Void> {

	private final ProgressDialog progressDialog;

	final GenericTemplateActivity activity;

	public ScanLookupTask(GenericTemplateActivity a) {
		activity = a;
		progressDialog = new ProgressDialog(activity);
		
	}

	@Override
	protected void onPreExecute() {
		try {
			progressDialog.setMessage(activity.getString(R.string.please_wait));
			progressDialog.setCancelable(false);
			progressDialog.show();
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		try {
			// Cleared before the call, so a swallowed exception leaves false and leads to the
			// failure toast.
			activity.skipNextLoad = false;
			
			activity.skipNextLoad = AliveApi.sendMarkerRecognition(activity,
					AliveApi.pageMarkerId, AliveApi.codeLogin100,
					PreferenceStore.getInstance().getUserId(activity), ""
							+ PreferenceStore.getInstance().getUserName(
									activity), ""
							+ PreferenceStore.getInstance()
									.getUserEmail(activity), "", false, "");
		} catch (Exception e) {
			
		}

		return null;
	}

	@Override
	protected void onPostExecute(final Void unused) {

		try {
			// Runs at once on the UI thread, so item routing starts before the dialog is
			// dismissed.
			activity.runOnUiThread(new ScanLookupFinishRunnable(this));
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
	
		} catch (Exception e) {
			
			e.printStackTrace();
		}

	}

}
