package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * SMS share. It closes the sheet, opens the messaging app, and then logs the tap.
 */
class ShareSmsListener implements View.OnClickListener
{
	final VideoPlayerActivity activity;
	final LinearLayout layout;
	final Dialog dialog;
	
	ShareSmsListener(VideoPlayerActivity vpa, LinearLayout ln, Dialog dg)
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

		//SMS share
		activity.shareSms();
		
		Intent service = new Intent(activity,OpService.class);		
		service.putExtra("OP_OPCODE","updatemis");										
		service.putExtra("targetId",activity.content.getMarkerId());					
		// Each share channel is logged with its own serviceId code; shareSmsServiceId is the one used
		// for SMS.
		service.putExtra("serviceId",AliveApi.shareSmsServiceId);									
		service.putExtra("dealerId","");
		activity.startService(service);
	}	
}
