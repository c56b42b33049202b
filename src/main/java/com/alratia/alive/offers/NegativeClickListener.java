/*
 * Forwards the dialog's negative button click to the callback's onCancel, whatever button index is
 * reported.
 */
package com.alratia.alive.offers;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
	
	final ConfirmDialogFragment dialog;
	
	NegativeClickListener(ConfirmDialogFragment dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.callback.onCancel();
	}
}
