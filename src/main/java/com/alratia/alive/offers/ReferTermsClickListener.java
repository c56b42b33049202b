/*
 * Opens the refer terms and conditions screen on top of ReferActivty, which does not finish and
 * stays beneath it.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class ReferTermsClickListener implements View.OnClickListener {
	
	final ReferActivty activity;
	
	ReferTermsClickListener(ReferActivty activity) {
		this.activity = activity;		
	}

	public void onClick(View view) {
		Intent termIntent = new Intent(activity, ReferTermsAndCondition.class);
		activity.startActivity(termIntent);
	}
}
