/*
 * On a playback error, closes the loading dialog if it is showing and returns false. By the
 * MediaPlayer contract, a false return lets the completion listener run.
 */
package com.alratia.alive.offers;

import android.media.MediaPlayer;

class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
	final VideoPlayActivity activity;

	VideoErrorListener2(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		return false;
	}
}
