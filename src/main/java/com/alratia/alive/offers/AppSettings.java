package com.alratia.alive.offers;

/**
 * Values a template page hands to the app while it runs.
 */
public class AppSettings {

	/** Upload address given by a page's gsl "sv?md=up&url=" call; the upload posts the file there. */
	public static String uploadUrl = "";
}
