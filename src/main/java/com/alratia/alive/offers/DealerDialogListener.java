package com.alratia.alive.offers;

import android.view.View;

class DealerDialogListener implements View.OnClickListener {
	final LocationDealerDetailActivity activity;
	
	DealerDialogListener(final LocationDealerDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Shows the dealer notes in a dialog. 
	 * @param v - view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		String notes = "";

		// A "search" launch reads the notes from searchResult text; any other type reads them from
		// basicLocation's content type.
		if (activity.extras.getString("type").equalsIgnoreCase("search")) 
			notes = activity.searchResult.getDescription();
		else 
			notes = activity.basicLocation.getContentType();
		
		// The notes are trimmed before display and the dialog gets the localized OK label as its
		// only button text.
		activity.showDealerDialog("", false, 3, notes.trim(), activity.getString(R.string.ok), "");		
	}							
}
