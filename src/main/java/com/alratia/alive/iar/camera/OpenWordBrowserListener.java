/*
 * Click handler that opens WordBrowserActivity with a slide-up transition, but only while the
 * owner's resumed flag is set; it then clears that flag.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.offers.R;
import com.alratia.alive.offers.WordBrowserActivity;

class OpenWordBrowserListener implements View.OnClickListener {

	final CameraFragment owner;
	
	OpenWordBrowserListener(CameraFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(!owner.resumed) return;
    	
		Intent intent = new Intent(owner.getActivity(), WordBrowserActivity.class);
		owner.startActivity(intent);
		owner.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
		// Clearing the flag drops further taps until the owner sets it again, so rapid taps start
		// just one activity.
		owner.resumed = false;
	}

}
