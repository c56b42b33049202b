/*
 * Dismisses the deal dialog it was built with when the close view is clicked.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener{

	final DealClickListener parent;
	final Dialog dialog;
	
	CloseDialogListener(DealClickListener parent, Dialog dialog){
		this.parent = parent;
		this.dialog = dialog;
		
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		
	}

}
