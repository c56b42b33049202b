/*
 * Closes the share dialog from showShareDialog without sharing anything: it stops the panel's
 * slide animation and dismisses the dialog, with no logging.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

class CloseShareDialogListener implements View.OnClickListener
{
	final VideoPlayerActivity activity;
	final LinearLayout layout;
	final Dialog dialog;
	
	CloseShareDialogListener(VideoPlayerActivity vpa, LinearLayout ln, Dialog dg)
	{
		activity=vpa;
		layout=ln;
		dialog=dg;
	}
	
	@Override
	public void onClick(View v)
	{
		layout.clearAnimation();
		dialog.dismiss();
	}	
}
