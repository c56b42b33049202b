package com.alratia.alive.iar.location;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.alratia.alive.offers.ActionTask;

/*
 * Class = SubmitClickListener
 * @desc = sends the issue reported for an offer
 */
class SubmitClickListener implements OnClickListener {
	final MapListActivity activity;

	SubmitClickListener(MapListActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * method = onClick()
	 * @desc = when reason for reported offer selected, the action task is run
	 * if nothing selected then message is displayed
	 */			
	@Override
	public void onClick(View view) {
		// equals runs before the null test, so a null issueCode throws here instead of
		// showing the toast.
		if (activity.issueCode.equals("") || activity.issueCode == null) {
			Toast.makeText(activity, "Please select problem." , Toast.LENGTH_SHORT).show();				
		} else {			
			// The report is sent only when an issue code has been chosen.
			new ActionTask(activity).execute(new Void[0]);		
		}														
	}
}
