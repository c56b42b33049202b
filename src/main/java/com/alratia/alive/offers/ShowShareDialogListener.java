/*
 * Opens the share dialog for the current video, pausing playback first if the view exists. It then
 * logs the tap to OpService as updatemis, with the codeHelp806 service code and an empty dealer
 * id.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class ShowShareDialogListener implements View.OnClickListener
{
	final VideoPlayerActivity activity;
	
	ShowShareDialogListener(VideoPlayerActivity vpa)
	{
		activity=vpa;
	}
	
	@Override
	public void onClick(View v)
	{
		if (activity.videoView != null)
		{
			activity.videoView.pause();
		}
		
		activity.showShareDialog();
		
		Intent service = new Intent(activity,OpService.class);		
		service.putExtra("OP_OPCODE","updatemis");										
		service.putExtra("targetId",activity.content.getMarkerId());					
		service.putExtra("serviceId",AliveApi.codeHelp806);									
		service.putExtra("dealerId","");
		activity.startService(service);
	}	
}
