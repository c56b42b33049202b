/*
 * Holds app-wide values: the version, push-service URL templates whose %s slots String.format
 * fills in order, scan endpoint URLs, the last push id, and a UTF-8 URL-encoding helper.
 */
package com.alratia.alive.offers;

import java.net.URLEncoder;

public class AppConfig {
	
	public static String appVersion = "4.4.8";
	
	/**
	 * The version is joined into the URL when the class initializes, so assigning appVersion later
	 * changes neither this template nor the push-click one.
	 */
	public static final String registerUrl = "http://push-service.example/PushNotification/adddevice.aspx?servicename=alivelite&mode=AND&version="+appVersion+"&task=REGISTER&msisdn=%s&regid=%s&isactive=%s&facebookid=%s&appflow=flow&email=%s&dob=%s&name=%s&language=%s";
	public static final String pushClickUrl = "http://push-service.example/PushNotification/pushclick.aspx?servicename=alivelite&mode=AND&version="+appVersion+"&task=PUSHCLICK&msisdn=%s&regid=%s&pushid=%s&language=%s&notiid=%s";
	
	public static String lastPushId = "";

    public static String oneScanStepZeroUrl = "http://scan-events.example/alive-app/api/image/onescanstepzero";
    public static String oneScanStepOneUrl = "http://scan-events.example/alive-app/api/image/onescanstepone";
    public static String oneScanStepTwoUrl = "http://scan-events.example/alive-app/api/image/onescansteptwo";


	/**
	 * Encodes v as UTF-8 form data; any exception, including one from a null argument, leaves the
	 * result as an empty string.
	 */
	public static String urlEncode(String v) {
		String result = "";
		try {
			result = URLEncoder.encode(v, "utf-8");
		} catch(Exception e) {
			
		}		
		return result;
	}
}
