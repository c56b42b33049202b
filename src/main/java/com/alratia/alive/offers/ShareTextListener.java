package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The button named twitterImage leads here, and shareLink posts the item through
 * AliveApi.shareOnTwitter.
 */
class ShareTextListener implements View.OnClickListener
{
	final VideoPlayerActivity activity;
	final LinearLayout layout;
	final Dialog dialog;
	
	ShareTextListener(VideoPlayerActivity vpa, LinearLayout ln, Dialog dg)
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
	
		//Twitter share
		activity.shareLink();
		
		Intent service = new Intent(activity,OpService.class);		
		service.putExtra("OP_OPCODE","updatemis");										
		service.putExtra("targetId",activity.content.getMarkerId());					
		// Each share channel is logged with its own serviceId code; shareTextServiceId is the one used
		// for this button.
		service.putExtra("serviceId",AliveApi.shareTextServiceId);									
		service.putExtra("dealerId","");
		activity.startService(service);
	}	
}
