/*
 * Click handler that closes the share dialog; ShareDialogClickListener attaches it to the dialog's
 * cancel area.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {

	final ShareDialogClickListener owner;
	final Dialog dialog;
	
	DialogDismissClickListener2(ShareDialogClickListener a, Dialog dialog){
		this.owner = a;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {		
		dialog.dismiss();
	}
}
