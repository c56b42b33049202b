/*
 * Holds the short keys that AdUrlBuilder writes as query parameter names, along with HTTP header
 * names and separator characters.
 */
package com.ixvevel.colombia.android.internal;

public class Constants {

	
	public static final String DEVICE_MAKE = "devmk";

	public static final String DEVICE_MODEL = "devmd";
	
	public static final String APP_ID="appid";
	
	public static final String AD_UNITID = "adUnitId";

	public static final String GEO_ID = "geoId";

	public static final String LOCATION = "loc";

	/**
	 * Joins latitude and longitude into the single loc value.
	 */
	public static final String COMMA = ",";
	
	public static final String HYPHEN = "-";


	public static final String PV = "pv";
	
	public static final String AUD = "auds";

	/**
	 * Header names, not query keys; AdUrlBuilder does not write them into the URL.
	 */
	public static final String USER_AGENT = "User-Agent";

	public static final String REFERER = "Referer";
	
	public static final String CARRIER = "carrier";
	
	public static final String NETWORK_TYPE = "net";
	
	public static final String ADVERTISING_ID = "aaid";

	public static final String DISPLAY_DENSITY = "density";

	public static final String LIMIT_AD_TRACKING_ENABLED = "lite";

	public static final String ORIENTATION = "orient";

	public static final String DEVICE_TIMEZONE = "devtz";
	
	public static final String DEVICE_TIME = "devtime";
	
	public static final String LANGUAGE = "lang";
	
	public static final String AGE = "age";
	
	public static final String GENDER = "gender";

	public static final String INSTALL_AD_APPS = "adapps";

	/**
	 * setFormat writes whatever integer it receives under this key.
	 */
	public static final String FORMAT = "_t";
	
	public static final String ADMANAGER_EXCLUDED = "exc";

	public static final String SDK_VERSION = "sdkver";
}
