package com.alratia.alive.iar.location;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.alratia.alive.offers.R;

/*
 * Class = ProblemRadioListener
 * @desc = store the selected issue code
 */
class ProblemRadioListener implements OnCheckedChangeListener {
	final MapListActivity activity;

	ProblemRadioListener(MapListActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * method = onCheckedChanged()
	 * @desc = when the issue radio button clicked set report comment respectively
	 */	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio button maps to a fixed issue code sent with the report. Any other id leaves
		// the earlier code in place.
		switch(checkedId) {
			case R.id.radio1: 
				activity.issueCode = "101";				
				break;
				
			case R.id.radio2: 				
				activity.issueCode = "102";
				break;
				
			case R.id.radio3: 				
				activity.issueCode = "103";				
				break;
		}		
	}
}
