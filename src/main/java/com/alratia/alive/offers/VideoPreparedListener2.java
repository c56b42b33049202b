/*
 * Once the media is prepared, dismisses the loading dialog and starts playback in the activity's
 * video view.
 */
package com.alratia.alive.offers;

import android.media.MediaPlayer;

class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
	final VideoPlayActivity activity;

	VideoPreparedListener2(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.progressDialog.dismiss();
		activity.videoView.start();
	}
}
