/*
 * Callback that receives the new ScrollState whenever a scroll state change is reported.
 */
package com.alratia.alive.offers;

public interface OnScrollStateChangedListener {
	    void onScrollStateChanged(ScrollState scrollState);
	}
