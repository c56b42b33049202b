/*
 * The three scroll states a list can report: idle, finger-driven scroll, or fling.
 */
package com.alratia.alive.offers;

public enum ScrollState{
	   SCROLL_STATE_IDLE,
	   SCROLL_STATE_TOUCH_SCROLL,
	   SCROLL_STATE_FLING;
	}
