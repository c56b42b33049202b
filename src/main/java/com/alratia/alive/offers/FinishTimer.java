/*
 * Counts down for the given time at the given tick interval, then calls the finder activity's
 * onTimerFinished. Ticks are ignored, so only the end of the countdown matters. Nothing happens
 * until start() is called on it.
 */
package com.alratia.alive.offers;

import android.os.CountDownTimer;

public class FinishTimer extends CountDownTimer {
	final FinderActivity activity;

	public FinishTimer(FinderActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.onTimerFinished();
	}

	@Override
	public void onTick(long arg0) {

	}
}
