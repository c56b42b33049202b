/*
 * Keeps ad-server constants (base URL, handler, cookie domain, format codes, timeouts, location
 * tuning) and one process-wide instance returned by getSettings. That instance stores device and
 * app values that other code sets and AdUrlBuilder reads, such as the limit-tracking flag. Device
 * make, model, timezone and language are read once, when the instance is created.
 */
package com.ixvevel.colombia.android.internal;

import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public class Settings {


	public static final String BASE_URL = "https://adserver.example";
	
	
	public static final String COOKIE_DOMAIN = ".adserver.example";
	
	public static final String BASE_URL_HANDLER =  "/cde/data/v4.htm";
	
	public static final Log.INTERNAL_LOG_LEVEL LOG_LEVEL = Log.INTERNAL_LOG_LEVEL.NONE;
	
	public static final Integer GEO_ID = 144;
	
	public static final Integer JSON_FORMAT = 2;
	
	public static final Integer HTML_FORMAT = 1;
	
	public static final int FETCH_THREAD_COUNT = 5;
	public static final String AUDIENCE = "all";
	public static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 1000;
	/**
	 * 1000 × 60 × 1, so 60000.
	 */
	public static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
	public static final int LOCATION_DECIMAL_DIGITS = 4;
	public static final int HTTP_CONNECTION_TIMEOUT = 10000;
    public static final int HTTP_SOCKET_TIMEOUT = 10000;
	/**
	 * Created when the class loads, so the Build, TimeZone and Locale field values are fixed at
	 * that point.
	 */
	private static Settings settingsInstance = new Settings();

	private String deviceId = null;
	private String userAgent = null;
	public  final String deviceMake = Build.MANUFACTURER;
	public final String deviceModel = Build.MODEL;
	/**
	 * Short name of the default zone in its daylight-saving form, taken whether or not daylight
	 * time is in effect.
	 */
	public final String devTimezone =  TimeZone.getDefault().getDisplayName(true,TimeZone.SHORT);
	public final String language = Locale.getDefault().getLanguage();
	
	private String carrierName = null;
	private String connectivityType = null;
	
	private String appid=null;
	
	private String aaid =null;
	
	
	private  boolean limitTrackingEnabled=false;
	
	private String density=null;

	
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public String getDensity() {
		// While no density has been set, this asks ColombiaSDKUtil for the name on each call; a
		// set value overrides that.
		return density==null?ColombiaSDKUtil.getDensityName(ColombiaSDKUtil.getContext()):density;
	}
	public void setDensity(String density) {
		this.density = density;
	}
	public boolean isLimitTrackingEnabled() {
		return limitTrackingEnabled;
	}
	public void setLimitTrackingEnabled(boolean limitTrackingEnabled) {
		this.limitTrackingEnabled = limitTrackingEnabled;
	}
	public String getAaid() {
		return aaid;
	}
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getConnectivityType() {
		return connectivityType;
	}
	public void setConnectivityType(String connectivityType) {
		this.connectivityType = connectivityType;
	}
	public static Settings getSettings() {
		return settingsInstance;
	}
	public static String getBaseUrl() {
		return BASE_URL;
	}
	/**
	 * These accessors go through getSettings(), so they read and write the shared instance
	 * whichever Settings object they are called on.
	 */
	public String getDeviceId() {
		return getSettings().deviceId;
	}
	public void setDeviceId(String deviceId) {
		getSettings().deviceId = deviceId;
	}
	public String getUserAgent() {
		return getSettings().userAgent;
	}
	public void setUserAgent(String userAgent) {
		getSettings().userAgent = userAgent;
	}
	public String getRequestHandler() {
		return BASE_URL_HANDLER;
	}
}
