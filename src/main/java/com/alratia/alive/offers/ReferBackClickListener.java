/*
 * Back button on the refer screen. When AliveApi.isAdsLoaded is set, it clears the flag and opens
 * FinderActivity before finishing; otherwise it just finishes.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class ReferBackClickListener implements View.OnClickListener {
	
	final ReferActivty activity;
	
	ReferBackClickListener(ReferActivty activity) {
		this.activity = activity;		
	}

	public void onClick(View view) {
		if (AliveApi.isAdsLoaded) {
			AliveApi.isAdsLoaded = false;
			Intent intent = new Intent(activity, FinderActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.finish();
		}
	}
}
