/*
 * Single-method callback that signals that an operation has completed.
 */
package com.alratia.alive.offers;

public interface ActionCallback {
	public void onDone();
}
