package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Facebook share. It closes the sheet, starts the login, and the wall post happens later in
 * FacebookLoginCallback4.
 */
class ShareFacebookListener implements View.OnClickListener
{
	final VideoPlayerActivity activity;
	final LinearLayout layout;
	final Dialog dialog;
	
	ShareFacebookListener(VideoPlayerActivity vpa, LinearLayout ln, Dialog dg)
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

		//share on FB
		activity.loginWithFacebook();
		
		Intent service = new Intent(activity,OpService.class);		
		service.putExtra("OP_OPCODE","updatemis");										
		service.putExtra("targetId",activity.content.getMarkerId());					
		// Each share channel is logged with its own serviceId code; shareFacebookServiceId is the one used
		// for Facebook.
		service.putExtra("serviceId",AliveApi.shareFacebookServiceId);									
		service.putExtra("dealerId","");
		activity.startService(service);	
	}	
}
