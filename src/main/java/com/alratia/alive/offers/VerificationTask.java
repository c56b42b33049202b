/*
 * Fetches wallet info for the device on a worker thread. If the fetch succeeds, it shows the
 * stored wallet balance in two text views of the verification screen. doInBackground writes the
 * activity's isVerified field, and onPostExecute reads it afterwards on the UI thread.
 */
package com.alratia.alive.offers;

import android.os.AsyncTask;
import android.provider.Settings;

public class VerificationTask extends AsyncTask<Void, Integer, Void> {
	final VerificationActivity activity;

	public VerificationTask(VerificationActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Reset first, so an exception anywhere below leaves false and the balance views are
			// not changed.
			activity.isVerified = false;
			String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			String advertisingId = AliveApi.getAdvertisingId(activity);
			// The Android ID and advertising ID are sent with the "HOME" label.
			activity.isVerified = AliveApi.fetchWalletInfo(activity, deviceId,"HOME",advertisingId);

		} catch (Exception e) {

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		showVerificationResult(result);
	}

	protected void showVerificationResult(Void result) {
		if(activity.isVerified) {
			// The balance comes from PreferenceStore, with the currency string and a space in
			// front; both views get the same text.
			activity.walletText.setText(activity.getString(R.string.Rs) + " " + PreferenceStore.getInstance().getWalletBalance(activity));
			activity.walletAmountTwo.setText(activity.getString(R.string.Rs) + " " + PreferenceStore.getInstance().getWalletBalance(activity));
		}
	}

}
