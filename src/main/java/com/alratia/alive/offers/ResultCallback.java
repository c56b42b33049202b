/*
 * Runs the feature lookup and acts on its result. runInBackground stores the answer from
 * AliveApi.loadFeatures in the activity's featuresFound flag, and onFinish reads that flag, so
 * onFinish must run after runInBackground. On success it sends an "updatemis" event with
 * codeAd4000 and opens CategoryActivity with the activity's imagePath. Otherwise it shows a toast.
 * In both cases the progress dialog is dismissed if it is still showing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

class ResultCallback implements Action2 {
	final FinderActivity activity;

	ResultCallback(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		if (this.activity.featuresFound) {
			Intent intentservice = new Intent(this.activity, OpService.class);
			intentservice.putExtra("OP_OPCODE", "updatemis");
			intentservice.putExtra("targetId", "0");
			intentservice.putExtra("serviceId", AliveApi.codeAd4000);
			intentservice.putExtra("dealerId", "");
			this.activity.startService(intentservice);

			Intent intent = new Intent(this.activity, CategoryActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("imageUrl", this.activity.imagePath);
			this.activity.startActivity(intent);
		} else {
			Toast.makeText(this.activity, "No result found. Please try again!", Toast.LENGTH_SHORT).show();
		}

		if (this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void runInBackground() {
		// The flag is cleared before the call, so if loadFeatures throws, a later onFinish reports
		// no result instead of an earlier success.
		this.activity.featuresFound = false;
		this.activity.featuresFound = AliveApi.loadFeatures(this.activity);
	}
}
