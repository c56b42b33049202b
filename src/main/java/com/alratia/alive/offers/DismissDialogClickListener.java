/*
 * Click listener that only dismisses the dialog it was built with; onClick does not use the stored
 * activity.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
	final SearchResultActivity activity;
	final Dialog dialog;
	
	DismissDialogClickListener(SearchResultActivity activity,Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
	}
};
