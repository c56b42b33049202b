package com.alratia.alive.iar.location;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alratia.alive.offers.R;

/*
 * Class = PanelToggleListener
 * @desc = show/hide the issue report panel
 *
 */
class PanelToggleListener implements OnClickListener {
	final MapListActivity activity;

	PanelToggleListener(MapListActivity activity) {
		this.activity = activity;
	}

	/*
	 * method = onClick()
	 * @desc = if ready, the issue layout is shown and the report panel slides in
	 * else the issue layout is hidden and the panel animation cleared
	 */
	@Override
	public void onClick(View view) {				
		// The ready flag toggles, so clicks alternate between show and hide. The panel is shown
		// only while ready is true.
		if (activity.issuePanelHidden) {
			activity.issuePanelHidden = false;
			activity.issueLayout.setVisibility(View.VISIBLE);					
			// The slide-in animation runs only when showing. Hiding just clears the animation with
			// no slide-out.
			Animation slideIn = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
			activity.reportPanel.startAnimation(slideIn);	
		} else {
			activity.issuePanelHidden = true;					
			activity.issueLayout.setVisibility(View.GONE);
			// Clearing stops any slide-in that is still running while the panel is hidden.
			activity.reportPanel.clearAnimation();
		}						
	}
}
