/*
 * Callback contract for a three-phase task: start, background work, then finish.
 */
package com.alratia.alive.offers;

public interface Action2 {
	public void onStart2();
	public void runInBackground();
	public void onFinish();		
}
