/*
 * When the media is prepared, hides the player's loading dialog and starts playback.
 */
package com.alratia.alive.offers;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	final VideoPlayerActivity activity;
	
	VideoPreparedListener(VideoPlayerActivity vpa)
	{
		activity=vpa;
	}
	
	@Override
	public void onPrepared(final MediaPlayer mp)
	{
		activity.progressDialog.dismiss();
		activity.videoView.start();
	}	
}
