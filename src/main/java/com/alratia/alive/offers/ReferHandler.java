/*
 * Drives the refer screen from messages. what 0 starts a ReferTask; what 1 hides the progress and
 * refer layouts and offers the update dialog; any other value is ignored.
 */
package com.alratia.alive.offers;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ReferHandler extends Handler {
	
	final ReferActivty activity;
	
	ReferHandler(ReferActivty activity) {
		this.activity = activity;		
	}
	
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			new ReferTask(activity).execute();
		} else if (msg.what == 1) {
			activity.progressLayout.setVisibility(View.GONE);
			activity.referLayout.setVisibility(View.GONE);
			// No dialog is shown once the activity is finishing.
			if (!activity.isFinishing()) {
				activity.showDialog("", false, 3, activity.getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now),
								activity.getString(R.string.upgrade), activity.getString(R.string.cancel));
			}
		}
	}

}
