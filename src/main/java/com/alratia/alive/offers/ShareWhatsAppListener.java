package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * WhatsApp share. It closes the sheet, starts the share intent, and then logs the tap.
 */
class ShareWhatsAppListener implements View.OnClickListener
{
	final VideoPlayerActivity activity;
	final LinearLayout layout;
	final Dialog dialog;
	
	ShareWhatsAppListener(VideoPlayerActivity vpa, LinearLayout ln, Dialog dg)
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

		//whatsapp share
		activity.shareWhatsApp();
	
		Intent service = new Intent(activity,OpService.class);		
		service.putExtra("OP_OPCODE","updatemis");										
		service.putExtra("targetId",activity.content.getMarkerId());					
		// Each share channel is logged with its own serviceId code; shareWhatsAppServiceId is the one used
		// for WhatsApp.
		service.putExtra("serviceId",AliveApi.shareWhatsAppServiceId);									
		service.putExtra("dealerId","");
		activity.startService(service);
	}	
}
