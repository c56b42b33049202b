package com.alratia.alive.iar.widget;

/**
 * Second part of the bytes of the gsl.js page library (see viewPager). Not in the tree: empty.
 */
class galleryRequestCode {

	static final byte[] scriptBytes = new byte[0];
}
