/*
 * Forwards the dialog's positive button click to the callback's onConfirm, whatever button index
 * is reported.
 */
package com.alratia.alive.offers;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
	
	final ConfirmDialogFragment dialog;
	
	PositiveClickListener(ConfirmDialogFragment dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.callback.onConfirm();
	}
}
