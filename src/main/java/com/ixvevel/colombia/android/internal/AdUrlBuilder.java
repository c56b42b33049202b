/*
 * Builds an ad-request URL as a fluent chain. builder seeds the URL from a base and handler
 * through the inherited initUrlString. Each setter adds one query parameter through addParam,
 * mostly skipping null or empty input, and returns this. build returns the inherited final string.
 * Parameter keys come from Constants; location precision and the limit-tracking flag come from
 * Settings.
 */
package com.ixvevel.colombia.android.internal;

import static com.ixvevel.colombia.android.internal.Constants.*;
import static com.ixvevel.colombia.android.internal.Settings.LOCATION_DECIMAL_DIGITS;

import android.location.Location;

import com.ixvevel.colombia.android.internal.Utils.AdvertisingIDUtil;
import com.ixvevel.colombia.android.internal.Utils.StringUtils;

public class AdUrlBuilder extends BaseUrlGenerator {

	/**
	 * Scale factor for rounding coordinates: with LOCATION_DECIMAL_DIGITS at 4 it is 10000, which
	 * keeps four decimal places.
	 */
	private double power = Math.pow(10, LOCATION_DECIMAL_DIGITS);

	/**
	 * Starts the URL from the given base and handler; the setters then add parameters to it, and
	 * build returns the result.
	 */
	public AdUrlBuilder builder(String baseurl, String handler) {
		initUrlString(baseurl, handler);
		return this;
	}
	
	public AdUrlBuilder setAdUnitId(Integer adUnitId) {
		if (adUnitId != null) {
			addParam(AD_UNITID, adUnitId.toString());
		}

		return this;
	}	
	
	public AdUrlBuilder setSRAdUnitId(String adUnitId) {
		if (!StringUtils.isEmpty(adUnitId)) {
			addParam(AD_UNITID, adUnitId);
		}

		return this;
	}

	public AdUrlBuilder setExcludedItems(String excludedItems) {
		if (!StringUtils.isEmpty(excludedItems)) {
			addParam(ADMANAGER_EXCLUDED, excludedItems);
		}

		return this;
	}	

	/**
	 * Only true adds pv=1; false adds nothing, so the parameter is never sent as 0.
	 */
	public AdUrlBuilder setPV(Boolean pv) {
		if (pv) {
			addParam(PV, "1");
		}

		return this;
	}	

	/**
	 * Unlike the other setters, this adds its parameter with no null or empty check.
	 */
	public AdUrlBuilder setAudience(String aud) {
		addParam(AUD, aud);
		return this;
	}

	public AdUrlBuilder setLocation(Integer geoId) {
		if (geoId != null) {
			addParam(GEO_ID, geoId.toString());
		}

		return this;
	}

	/**
	 * Rounds each coordinate to four places and joins them with a comma. Latitude 28.613939 times
	 * 10000 is 286139.39, which rounds to 286139 and divides back to 28.6139. Longitude 77.209023
	 * gives 77.209, because String.valueOf drops the trailing zero, so loc is 28.6139,77.209.
	 */
	public AdUrlBuilder setLocation(Location loc) {
		if (loc != null) {
			addParam(LOCATION,
					String.valueOf(
							(Math.round(loc.getLatitude() * power)) / power) + COMMA +String.valueOf((Math.round(loc.getLongitude() * power)) / power));
		}

		return this;
	}
	

	
	public AdUrlBuilder setCarrierName(String carrierName) {
		if (!StringUtils.isEmpty(carrierName)) {
			addParam(CARRIER, carrierName);
		}

		return this;
	}
	
	public AdUrlBuilder setNetworkType(String connectivityType) {
		if (!StringUtils.isEmpty(connectivityType)) {
			addParam(NETWORK_TYPE, connectivityType);
		}

		return this;
	}
	
	public AdUrlBuilder setDeviceDensity(String density) {
		if (!StringUtils.isEmpty(density)) {
			addParam(DISPLAY_DENSITY, density);
		}

		return this;
	}	
	
	/**
	 * A non-empty id adds aaid and lite together. A null or empty one adds neither to this URL and
	 * instead asks AdvertisingIDUtil to retrieve the id using the SDK context.
	 */
	public AdUrlBuilder setAdvertisingId(String aaid) {
		if (!StringUtils.isEmpty(aaid)) {


			addParam(ADVERTISING_ID, aaid);

		
		addParam(LIMIT_AD_TRACKING_ENABLED,""+getLimitTrackingParam());
		}else {
			AdvertisingIDUtil.retrieveAndSetAAID(ColombiaSDKUtil.getContext());
		}

		return this;
	}
	
	/**
	 * Maps the shared limit-tracking flag to 1 when it is enabled and 0 otherwise.
	 */
	private int getLimitTrackingParam(){
		int val = 0;
		
		if(!Settings.getSettings().isLimitTrackingEnabled()){
			val = 0;
		}else{
			val = 1;
		}
		
		return val;
	}

	
	public AdUrlBuilder setAppId(String appid) {
		if (!StringUtils.isEmpty(appid)) {
			addParam(APP_ID, appid);
		}

		return this;
	}	
	
	public AdUrlBuilder setDeviceMake(String deviceMake) {
		if (!StringUtils.isEmpty(deviceMake) ) {
			addParam(DEVICE_MAKE, deviceMake);
		}

		return this;
	}
	
	public AdUrlBuilder setDeviceModel(String deviceModel) {
		if (!StringUtils.isEmpty(deviceModel)) {
			addParam(DEVICE_MODEL, deviceModel);
		}

		return this;
	}
	
	
	
	public AdUrlBuilder setOrientation(String orientation) {
		if (!StringUtils.isEmpty(orientation)) {
			addParam(ORIENTATION, orientation);
		}

		return this;
	}	
	
	
	public AdUrlBuilder setDeviceTimezone(String devTimezone) {
		if (!StringUtils.isEmpty(devTimezone)) {
			addParam(DEVICE_TIMEZONE, devTimezone);
		}

		return this;
	}
	
	/**
	 * Stamps the request with the wall-clock time, in epoch milliseconds, at the moment of the
	 * call.
	 */
	public AdUrlBuilder setDeviceCurrentTime() {

		addParam(DEVICE_TIME, "" + System.currentTimeMillis());
		return this;
	}
	

	public AdUrlBuilder setLanguage(String Language) {
		if (!StringUtils.isEmpty(Language)) {
			addParam(LANGUAGE, Language);
		}

		return this;
	}
	
	public AdUrlBuilder setAge(Integer age) {
		if (age != null) {
			addParam(AGE, String.valueOf(age));
		}

		return this;
	}	

	public AdUrlBuilder setGender(String gender) {
		if (!StringUtils.isEmpty(gender)) {
			addParam(GENDER, gender);
		}

		return this;
	}

	public AdUrlBuilder setInstallAdApps(String adapps) {
		if (!StringUtils.isEmpty(adapps)) {
			addParam(INSTALL_AD_APPS, adapps);
		}

		return this;
	}
	
	public AdUrlBuilder setFormat(Integer format) {
		if(format !=null){
			addParam(FORMAT, format.toString());
		}
		
		return this;
		
	}	
	

	public String build() {
		return getFinalUrlString();
	}

	public AdUrlBuilder setSdkVersion(String sdkVersion) {
		if (!StringUtils.isEmpty(sdkVersion)) {

			addParam(Constants.SDK_VERSION, sdkVersion);

		}
		return this;
	}


}
