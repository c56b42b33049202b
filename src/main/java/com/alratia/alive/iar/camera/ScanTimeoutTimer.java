/*
 * CountDownTimer that, when it runs out, shows AliveApi's language code and time zone in the
 * owner's two ticker views and cancels the owner's scanTimer.
 */
package com.alratia.alive.iar.camera;

import android.os.CountDownTimer;

import com.alratia.alive.offers.AliveApi;

public class ScanTimeoutTimer extends CountDownTimer {
	
	final CameraFragment owner;
	
	public ScanTimeoutTimer(CameraFragment owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}
	
	@Override
	public void onFinish() {
		owner.tickerText.setText(AliveApi.languageCode);
		owner.tickerTextSecond.setText(AliveApi.timeZone);
		
		 if(owner.extra.equals("Share_app_diffOutSide")){
		 }
		 
		owner.scanTimer.cancel();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Does the same text update and cancel as onFinish, but only when a tick reports exactly 0
		// ms left.
		if(millisUntilFinished == 0) {
			owner.tickerText.setText(AliveApi.languageCode);
			owner.tickerTextSecond.setText(AliveApi.timeZone);
			owner.scanTimer.cancel(); // stop ticker event
		}	
	}

}
