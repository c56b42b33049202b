/*
 * Closes the location ad dialog when its cancel control is tapped, and reports the cancel to
 * OpService as an "updatemis" event with AliveApi.locationAdCancelServiceId. The web view is
 * blanked and paused inside a try, so a failure there cannot stop the dismissal or the report.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class CancelUpdateClickListener implements View.OnClickListener {
	final FinderActivity activity;

	CancelUpdateClickListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			this.activity.adWebView.loadUrl("");
			this.activity.adWebView.onPause();
		} catch (Exception e) {
		}
		this.activity.locationAdDialog.dismiss();

		Intent intentservice = new Intent(this.activity, OpService.class);
		intentservice.putExtra("OP_OPCODE", "updatemis");
		intentservice.putExtra("targetId", "0");
		intentservice.putExtra("serviceId", AliveApi.locationAdCancelServiceId);
		intentservice.putExtra("dealerId", "");
		this.activity.startService(intentservice);

	}
}
