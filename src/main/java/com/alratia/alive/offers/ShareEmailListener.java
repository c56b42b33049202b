package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Email share. It closes the sheet, opens the mail chooser, and then logs the tap.
 */
class ShareEmailListener implements View.OnClickListener
{
	final VideoPlayerActivity activity;
	final LinearLayout layout;
	final Dialog dialog;
	
	ShareEmailListener(VideoPlayerActivity vpa, LinearLayout ln, Dialog dg)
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
	
		//Email share
		activity.shareEmail();	
		
		Intent service = new Intent(activity,OpService.class);		
		service.putExtra("OP_OPCODE","updatemis");										
		service.putExtra("targetId",activity.content.getMarkerId());					
		// Each share channel is logged with its own serviceId code; shareEmailServiceId is the one used
		// for email.
		service.putExtra("serviceId",AliveApi.shareEmailServiceId);									
		service.putExtra("dealerId","");
		activity.startService(service);
	}	
}
