package com.alratia.alive.iar.location;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

/*
 * Class = FilterCheckListener
 * @desc = filter selected based on user check
 */
class FilterCheckListener implements OnClickListener {
	final FilterAdapter adapter;

	FilterCheckListener(FilterAdapter adapter) {
		this.adapter = adapter;
	}
	
	/*
	 * method = onClick()
	 * @desc = checkbox selected, set that check box a selected status
	 */		
	@Override
	public void onClick(View v) {
	    CheckBox cb = (CheckBox) v;
	    // Category rows hold a CategoryOption in the tag, option rows a FilterOption.
	    if (cb.getTag() instanceof CategoryOption) {
	    	((CategoryOption) cb.getTag()).setSelected(cb.isChecked());
	    } else {
	    	((FilterOption) cb.getTag()).setChecked(cb.isChecked());
	    }
	}
}
