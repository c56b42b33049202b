/*
 * Dismisses the player's loading dialog when playback fails; returning false reports the error as
 * not handled, so default handling still applies.
 */
package com.alratia.alive.offers;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener
{
	final VideoPlayerActivity activity;
	
	VideoErrorListener(VideoPlayerActivity vpa)
	{
		activity=vpa;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		if(activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
		}
		return false;
	}	
}
