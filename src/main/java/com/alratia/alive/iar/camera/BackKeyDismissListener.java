/*
 * Key listener for a dialog shown over the camera fragment. Back clears the owner's help web view,
 * shows the scanning frame again and dismisses the stored dialog.
 */
package com.alratia.alive.iar.camera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {

	final CameraFragment owner;
	final Dialog dialog;
	
	BackKeyDismissListener(CameraFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog =  dialog;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	// Any exception from the web view is swallowed, so the frame is still shown and the
	    	// dialog is still dismissed.
	    	try {
	    		owner.helpWebView.loadUrl("");
	    	} catch (Exception e) {}
	    	
	    	owner.scanningFrame.setVisibility(View.VISIBLE);
	        this.dialog.dismiss();
	    }
	    // Returns true for every key, not only Back, so the dialog consumes all key events.
	    return true;
	}

}
