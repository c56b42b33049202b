/*
 * Downloads a JSON runtime configuration, applies its settings to the shared static fields of
 * AlberenConstants, stores them and reloads them. connectionforAPCURL opens the HTTP stream.
 * parseRuntimeConf buffers it and, when the body mentions both "sn" and "pId", hands it to
 * parseRunTime, which routes each short key through an APCRuntimeValidation setter and records the
 * result in a map keyed by storage column name. That map updates the stored row through
 * APCStructure; initializingRuntimeVariables then reloads every setting from that row, and
 * clearCacheByRunTime checks the delete timestamp. Mediation entries under "ch" go both into the
 * Database and into parallel in-memory lists.
 */
package alberen.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.alberen.sdkadapter.AlberenSdkAdapter;
import com.alberen.sdkadapter.TyrooAdAdapter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Holds one accumulated runtime map per instance; everything else it reads or writes lives in
 * static fields of AlberenConstants and in the stores behind APCStructure, Database and
 * CacheManager.
 */
public class APC {
	/**
	 * Created lazily by getInstance; the private constructor leaves no other way to obtain an
	 * instance.
	 */
	private static APC instance = null;
	/**
	 * Refilled by storeMediationEntries with the JSON text of each "ch" entry, in key order "1",
	 * "2", and so on, so readers see the latest response's entries.
	 */
	public static ArrayList<String> urlArray = new ArrayList<String>();
	/**
	 * Maps storage column name to value and is filled by parseRunTime. It is never cleared, so
	 * keys from earlier responses stay in it and are passed to updateApcData again on later runs.
	 */
	HashMap<String, String> runTimedata = new HashMap<String, String>();


	private APC() {

	}

	/**
	 * static method used for create instance of this class
	 */

	public static APC getInstance() {
		// Built on the first call and returned unchanged on every later call.
		try {
			if (instance == null) {
				instance = new APC();
			}
		} catch (Exception e) {
		}
		return instance;

	}

	/**
	 * method used for get data from server of advertisement configuration and
	 * store them in variables etc
	 * 
	 */

	
	public HashMap<String, String> parseRunTime(InputStream is, HashMap<String,String> runTimedata) {

		// Only JSONException is caught here; a value that is not a JSON string makes the (String)
		// casts below throw ClassCastException, which leaves this method, skips the remaining keys
		// and reaches the caller's catch.
		try {
			

			// The stream is read fully and closed by convertStreamToString before parsing begins.
			String finalResult = convertStreamToString(is);
			JSONObject jObj = new JSONObject(finalResult);
			// Settings live under "sn" then "pId"; when either object is missing nothing is
			// changed and the map comes back as it was passed in.
			JSONObject jsn = jObj.optJSONObject("sn");

			
			if (jsn != null) {
				if (jsn.optJSONObject("pId") != null) {
					JSONObject jsnPId = jsn.getJSONObject("pId");
					// Each key below follows one pattern: the raw string goes through the matching
					// APCRuntimeValidation setter, then the map entry is read back from the
					// AlberenConstants field, so it records whatever that field holds after the
					// setter ran rather than the raw text. An absent key leaves both the field and
					// the map untouched.
					if (jsnPId.has("aa")) {
						String strValue = (String) jsnPId.get("aa");
						APCRuntimeValidation.getInstance().setStrAutoRefreshRate(strValue);
						// Appending "" turns the field into text; a null field becomes the string
						// "null".
						runTimedata.put("auto_refresh_rate", AlberenConstants.strAutoRefreshRate + "");
					}
					if (jsnPId.has("ab")) {
						String strValue = (String) jsnPId.get("ab");
						APCRuntimeValidation.getInstance().setStrAdToCloseAfter(strValue);
						runTimedata.put("ad_to_close_after", AlberenConstants.strAdToCloseAfter);
					}
					if (jsnPId.has("ac")) {
						String strValue = (String) jsnPId.get("ac");
						APCRuntimeValidation.getInstance().setStrSkipToAppearAfter(strValue);
						runTimedata.put("skip_to_appear_after", AlberenConstants.strSkipToAppearAfter);
					}
					if (jsnPId.has("ad")) {
						String strValue = (String) jsnPId.get("ad");
						APCRuntimeValidation.getInstance().setStrSkipTextLaunchSplash(strValue);
						runTimedata.put("skip_text_launch_splash", AlberenConstants.strSkipTextLaunchSplash);
					}
					if (jsnPId.has("ae")) {
						String strValue = (String) jsnPId.get("ae");
						APCRuntimeValidation.getInstance().setStrSkipTextExitSplash(strValue);
						runTimedata.put("skip_text_exit_splash", AlberenConstants.strSkipTextExitSplash);
					}
					if (jsnPId.has("af")) {
						String strValue = (String) jsnPId.get("af");
						APCRuntimeValidation.getInstance().setStrLaunchSplashNotClick(strValue);
						runTimedata.put("launch_splash_not_click", AlberenConstants.strLaunchSplashNotClick);
					}
					if (jsnPId.has("ag")) {
						String strValue = (String) jsnPId.get("ag");
						APCRuntimeValidation.getInstance().setStrExitSplashNotClick(strValue);
						runTimedata.put("exit_splash_not_click", AlberenConstants.strExitSplashNotClick);
					}
					if (jsnPId.has("ah")) {
						String strValue = (String) jsnPId.get("ah");
						APCRuntimeValidation.getInstance().setStrAdPlacementLaunchSplash(strValue);
						runTimedata.put("ad_placement_launch_splash", AlberenConstants.strAdPlacementLaunchSplash);
					}
					if (jsnPId.has("ai")) {
						String strValue = (String) jsnPId.get("ai");
						APCRuntimeValidation.getInstance().setStrAdPlacementExitSplash(strValue);
						runTimedata.put("ad_placement_exit_splash", AlberenConstants.strAdPlacementExitSplash);
					}
					if (jsnPId.has("aj")) {
						String strValue = (String) jsnPId.get("aj");
						APCRuntimeValidation.getInstance().setStrVideoLandMode(strValue);
						runTimedata.put("video_in_landscape_mode", AlberenConstants.strVideoLandMode);
					}
					if (jsnPId.has("ak")) {
						String strValue = (String) jsnPId.get("ak");
						APCRuntimeValidation.getInstance().setStrBannerExpTime(strValue);
						runTimedata.put("banner_expiry_time", AlberenConstants.strBannerExpTime);
					}
					if (jsnPId.has("al")) {
						String strValue = (String) jsnPId.get("al");
						APCRuntimeValidation.getInstance().setStrCreativeExpTime(strValue);
						runTimedata.put("creative_expiry_time", AlberenConstants.strCreativeExpTime);
					}
					if (jsnPId.has("am")) {
						String strValue = (String) jsnPId.get("am");
						APCRuntimeValidation.getInstance().setIminVideoBanners(strValue);
						// Whenever the field reads 0 after the setter it is raised to 1, so at
						// least one video banner is required; the interstitial and text minimums
						// below follow the same rule, while the image minimum is raised to 3.
						if (AlberenConstants.iminVideoBanners == 0) {
							AlberenConstants.iminVideoBanners = 1;
						}
						runTimedata.put("min_num_banners_video", AlberenConstants.iminVideoBanners + "");
					}
					if (jsnPId.has("an")) {
						String strValue = (String) jsnPId.get("an");
						APCRuntimeValidation.getInstance().setIminInterstitialBanners(strValue);
						if (AlberenConstants.iminInterstitialBanners == 0) {
							AlberenConstants.iminInterstitialBanners = 1;
						}
						runTimedata.put("min_num_banners_inter", AlberenConstants.iminInterstitialBanners + "");
					}
					if (jsnPId.has("ao")) {
						String strValue = (String) jsnPId.get("ao");
						APCRuntimeValidation.getInstance().setIminImageBanners(strValue);
						if (AlberenConstants.iminImageBanners == 0) {
							// Example: when "ao" leaves iminImageBanners at 0, both the field and
							// the map entry "min_num_banners_image" end up as 3.
							AlberenConstants.iminImageBanners = 3;
						}
						runTimedata.put("min_num_banners_image", AlberenConstants.iminImageBanners + "");
					}
					if (jsnPId.has("ap")) {
						String strValue = (String) jsnPId.get("ap");
						APCRuntimeValidation.getInstance().setIminTextBanners(strValue);
						if (AlberenConstants.iminTextBanners == 0) {
							AlberenConstants.iminTextBanners = 1;
						}
						runTimedata.put("min_num_banners_text", AlberenConstants.iminTextBanners + "");
					}
					if (jsnPId.has("aq")) {
						String strValue = (String) jsnPId.get("aq");
						APCRuntimeValidation.getInstance().setStrAdText(strValue);
						runTimedata.put("ad_text", AlberenConstants.strAdText);
					}
					if (jsnPId.has("ar")) {
						String strValue = (String) jsnPId.get("ar");
						APCRuntimeValidation.getInstance().setStrAdTextDelay(strValue);
						runTimedata.put("ad_text_delay", AlberenConstants.strAdTextDelay);
					}
					if (jsnPId.has("as")) {
						String strValue = (String) jsnPId.get("as");
						APCRuntimeValidation.getInstance().setStrAdFetchTimeout(strValue);
						runTimedata.put("ad_fetch_timeout", AlberenConstants.strAdFetchTimeout);
					}
					if (jsnPId.has("at")) {
						String strValue = (String) jsnPId.get("at");
						APCRuntimeValidation.getInstance().setStrAjRetryLimit(strValue);
						runTimedata.put("xml_retry_limit", AlberenConstants.strAjRetryLimit);
					}
					if (jsnPId.has("ba")) {
						String strValue = (String) jsnPId.get("ba");
						APCRuntimeValidation.getInstance().setStrIsStartZoneActive(strValue);
						runTimedata.put("start_zone", AlberenConstants.strIsStartZoneActive);
					}
					if (jsnPId.has("bb")) {
						String strValue = (String) jsnPId.get("bb");
						APCRuntimeValidation.getInstance().setStrIsEndZoneActive(strValue);
						runTimedata.put("end_zone", AlberenConstants.strIsEndZoneActive);
					}
					if (jsnPId.has("bc")) {
						String strValue = (String) jsnPId.get("bc");
						APCRuntimeValidation.getInstance().setStrIsTopZoneActive(strValue);
						runTimedata.put("top_zone", AlberenConstants.strIsTopZoneActive);
					}
					if (jsnPId.has("bd")) {
						String strValue = (String) jsnPId.get("bd");
						APCRuntimeValidation.getInstance().setStrIsBottomZoneActive(strValue);
						// The column is spelled "bottum_zone" here and in
						// initializingRuntimeVariables; both spellings must match the stored
						// column.
						runTimedata.put("bottum_zone", AlberenConstants.strIsBottomZoneActive);
					}
					if (jsnPId.has("be")) {

						String strValue = (String) jsnPId.get("be");
						APCRuntimeValidation.getInstance().setStrDebugMode(strValue);
						runTimedata.put("debug_mode", AlberenConstants.strDebugMode);

						// Any value other than "true" in any letter case, such as "1" or "yes",
						// turns all four log flags off.
						if (AlberenConstants.strDebugMode.equalsIgnoreCase("true")) {
							AlberenConstants.flagdebug = true;
							AlberenConstants.flagerror = true;
							AlberenConstants.flagwarning = true;
							AlberenConstants.flaginfo = true;
						} else {
							AlberenConstants.flagdebug = false;
							AlberenConstants.flagerror = false;
							AlberenConstants.flagwarning = false;
							AlberenConstants.flaginfo = false;
						}
					}
					if (jsnPId.has("bf")) {
						String strValue = (String) jsnPId.get("bf");
						APCRuntimeValidation.getInstance().setStrMaxMemoryUsed(strValue);
						runTimedata.put("max_memory_used", AlberenConstants.strMaxMemoryUsed);
					}
					if (jsnPId.has("bg")) {
						String strValue = (String) jsnPId.get("bg");
						APCRuntimeValidation.getInstance().setStrOkCounter(strValue);
						runTimedata.put("ok_counter", AlberenConstants.strOkCounter);
					}
					if (jsnPId.has("bh")) {
						String strValue = (String) jsnPId.get("bh");
						APCRuntimeValidation.getInstance().setStrErrorCounter(strValue);
						runTimedata.put("error_counter", AlberenConstants.strErrorCounter);
					}
					if (jsnPId.has("bi")) {
						String strValue = (String) jsnPId.get("bi");
						APCRuntimeValidation.getInstance().setStrOkSleep(strValue);
						runTimedata.put("ok_sleep", AlberenConstants.strOkSleep);
					}
					if (jsnPId.has("bj")) {
						String strValue = (String) jsnPId.get("bj");
						APCRuntimeValidation.getInstance().setStrErrorSleep(strValue);
						runTimedata.put("error_sleep", AlberenConstants.strErrorSleep);
					}
					if (jsnPId.has("bk")) {
						String strValue = (String) jsnPId.get("bk");
						APCRuntimeValidation.getInstance().setStrAdPlacementAtHeader(strValue);
						runTimedata.put("header_zone_id", AlberenConstants.strAdPlacementAtHeader);
					}
					if (jsnPId.has("bl")) {
						String strValue = (String) jsnPId.get("bl");
						APCRuntimeValidation.getInstance().setStrAdPlacementAtFooter(strValue);
						runTimedata.put("footer_zone_id", AlberenConstants.strAdPlacementAtFooter);
					}
					if (jsnPId.has("bn")) {
						String strValue = (String) jsnPId.get("bn");
						APCRuntimeValidation.getInstance().setYoutubeDelayTimer(strValue);
						runTimedata.put("youtubedelay_timer", AlberenConstants.youtubeDelayTimer + "");
					}
					if (jsnPId.has("bo")) {
						String strValue = (String) jsnPId.get("bo");
						APCRuntimeValidation.getInstance().setCacheDeletionTimer(strValue);
						runTimedata.put("cachedeletion_timer", AlberenConstants.cacheDeletionTimer + "");
					}
					if (jsnPId.has("bp")) {
						String strValue = (String) jsnPId.get("bp");
						APCRuntimeValidation.getInstance().setBtnTopPositoion(strValue);
						runTimedata.put("isbtnposition", AlberenConstants.btnTopPositoion + "");
					}

					if (jsnPId.has("bq")) {
						String strValue = (String) jsnPId.get("bq");
						APCRuntimeValidation.getInstance().setImaxVideoBanners(strValue);
						// A maximum of 0 becomes the current minimum plus one, for example
						// iminVideoBanners 1 gives imaxVideoBanners 2. The minimum used is
						// whatever the field holds now, which is this response's "am" value when
						// that key was present, since "am" is handled earlier.
						if (AlberenConstants.imaxVideoBanners == 0) {
							AlberenConstants.imaxVideoBanners = AlberenConstants.iminVideoBanners + 1;
						}
						runTimedata.put("max_num_banners_video", AlberenConstants.imaxVideoBanners + "");
					}
					if (jsnPId.has("br")) {
						String strValue = (String) jsnPId.get("br");
						APCRuntimeValidation.getInstance().setImaxInterstitialBanners(strValue);
						if (AlberenConstants.imaxInterstitialBanners == 0) {
							AlberenConstants.imaxInterstitialBanners = AlberenConstants.iminInterstitialBanners + 1;
						}
						runTimedata.put("max_num_banners_inter", AlberenConstants.imaxInterstitialBanners + "");
					}
					if (jsnPId.has("bs")) {
						String strValue = (String) jsnPId.get("bs");
						APCRuntimeValidation.getInstance().setImaxImageBanners(strValue);
						if (AlberenConstants.imaxImageBanners == 0) {
							AlberenConstants.imaxImageBanners = AlberenConstants.iminImageBanners + 1;
						}
						runTimedata.put("max_num_banners_image", AlberenConstants.imaxImageBanners + "");
					}
					if (jsnPId.has("bt")) {
						String strValue = (String) jsnPId.get("bt");
						APCRuntimeValidation.getInstance().setImaxTextBanners(strValue);
						if (AlberenConstants.imaxTextBanners == 0) {
							AlberenConstants.imaxTextBanners = AlberenConstants.iminTextBanners + 1;
						}
						runTimedata.put("max_num_banners_text", AlberenConstants.imaxTextBanners + "");
					}
					if (jsnPId.has("bv")) {
						String strValue = (String) jsnPId.get("bv");
						APCRuntimeValidation.getInstance().setCrashTrackingActive(strValue);
						runTimedata.put("is_crash_tracking_active", AlberenConstants.isCrashTrackingActive + "");
					}
					// ////cache_delete_time_stamp////
					if (jsnPId.has("bw")) {
						String strValue = (String) jsnPId.get("bw");
						APCRuntimeValidation.getInstance().setStrCacheDeleteTimeStamp(strValue);
						runTimedata.put("cache_delete_time_stamp", AlberenConstants.strCacheDeleteTimeStamp + "");
					}
					// ////////session_timeout///////////
					if (jsnPId.has("ca")) {
						String strValue = (String) jsnPId.get("ca");
						APCRuntimeValidation.getInstance().setSessionTimeout(strValue);
						runTimedata.put("session_timeout", AlberenConstants.sessionTimeout + "");
					}
					// /////////////////profile_url//////////////////////////
					if (jsnPId.has("cb")) {
						String strValue = (String) jsnPId.get("cb");
						APCRuntimeValidation.getInstance().setStrProfileUrl(strValue);
						runTimedata.put("profile_url", AlberenConstants.strProfileUrl + "");
					}

					// ///////////////profile_update_timestamp//////////////
					if (jsnPId.has("cc")) {
						String strValue = (String) jsnPId.get("cc");
						APCRuntimeValidation.getInstance().setStrprofileUpdateTimestamp(strValue);
						runTimedata.put("profile_update_timestamp", AlberenConstants.strprofileUpdateTimestamp + "");
					}
					// ///////////////profile_retry_interval//////////////

					if (jsnPId.has("cd")) {
						String strValue = (String) jsnPId.get("cd");
						APCRuntimeValidation.getInstance().setStrProfileRetryInterval(strValue);
						runTimedata.put("profile_retry_interval", AlberenConstants.strProfileRetryInterval + "");
					}
					
					//////////////mediation_fetch_if_meta_less_than_or_equal_to//////////////
					
					if (jsnPId.has("ce")) {
						String strValue = (String) jsnPId.get("ce");
						APCRuntimeValidation.getInstance().setMediation_fetch_if_meta_less_than_or_equal_to(strValue);
						runTimedata.put("mediation_fetch_if_meta_less_than_or_equal_to", AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to + "");
					}
					
					////////////////mediation_minimum_count/////////////////
					
					if (jsnPId.has("cf")) {
						String strValue = (String) jsnPId.get("cf");
						APCRuntimeValidation.getInstance().setMediation_minimum_count(strValue);
						runTimedata.put("mediation_minimum_count", AlberenConstants.mediation_minimum_count + "");
					}
					
					////////////////mediation_maximum_count/////////////////
					
					if (jsnPId.has("cg")) {
						String strValue = (String) jsnPId.get("cg");
						APCRuntimeValidation.getInstance().setMediation_maximum_count(strValue);
						runTimedata.put("mediation_maximum_count", AlberenConstants.mediation_maximum_count + "");
					}
					
					// These resets run for every response that has a "pId" object, whether or not
					// it carries "ch", and restart each adapter's index at 0 and persist it.
					// Linkage errors are caught alongside exceptions so that an adapter class that
					// cannot be loaded does not stop the keys after this block from being parsed.
					try {
						TyrooAdAdapter.indexSdkAdapterTyroo = 0;
						TyrooAdAdapter.saveSDKIndexTyroo();
					} catch (ExceptionInInitializerError e) {
					} catch (NoClassDefFoundError e) {
					} catch (VerifyError e) {
					} catch (Exception e) {

					}
					// The stored adapter data is deleted before AlberenSdkAdapter's index is reset
					// and saved; a failure at any step skips only the rest of this block.
					try {
						Database.getInstance().deleteAtapterData();
						AlberenSdkAdapter.indexSdkAdapter = 0;
						AlberenSdkAdapter.saveSDKIndex();
					} catch (ExceptionInInitializerError e) {
					} catch (NoClassDefFoundError e) {
					} catch (VerifyError e) {
					} catch (Exception e) {

					}
					try {
						// optJSONObject gives null when "ch" is absent or not an object; the calls
						// below then fail inside their own catch blocks after clearing urlArray
						// and every in-memory mediation list, so a response without "ch" empties
						// them.
						JSONObject json = jsnPId.optJSONObject("ch");
						saveAndGetMediationData(json, urlArray);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// has is true even when "vp" is not an object; optJSONObject then returns null
					// and saveVideoPlayerData does nothing.
					if(jsnPId.has("vp")){
						JSONObject json=jsnPId.optJSONObject("vp");
						saveVideoPlayerData(json,runTimedata);
						
					}
					
					
					// profile_retry_count=ci
					if (jsnPId.has("ci")) {
						String strValue = (String) jsnPId.get("ci");
						APCRuntimeValidation.getInstance().setStrProfileRetrycount(strValue);
						runTimedata.put("profile_retry_count", AlberenConstants.strProfileRetrycount + "");
					}
					
					// mute=cj
					if (jsnPId.has("cj")) {
						String strValue = (String) jsnPId.get("cj");
						APCRuntimeValidation.getInstance().setStrmute(strValue);
						runTimedata.put("mute", AlberenConstants.strmute + "");
					}
					
					// browser=ck
					if (jsnPId.has("ck")) {
						String strValue = (String) jsnPId.get("ck");
						APCRuntimeValidation.getInstance().setStrBrowser(strValue);
						runTimedata.put("browser", AlberenConstants.strBrowser + "");

					}
					
					// theme=cl
					if (jsnPId.has("cl")) {
						String strValue = (String) jsnPId.get("cl");
						APCRuntimeValidation.getInstance().setStrAjTheme(strValue);
						runTimedata.put("theme", AlberenConstants.strAjTheme + "");

					}
					
					// logo_position=cm
					if (jsnPId.has("cm")) {
						String strValue = (String) jsnPId.get("cm");
						APCRuntimeValidation.getInstance().setStrLogoPosition(strValue);
						runTimedata.put("logo_position", AlberenConstants.strLogoPosition+"");
					}
					
					// is_failure_tracking_active=cn
					if (jsnPId.has("cn")) {
						String strValue = (String) jsnPId.get("cn");
						APCRuntimeValidation.getInstance().setFailureTrackingActive(strValue);
						runTimedata.put("is_failure_tracking_active", AlberenConstants.isFailureTrackingActive+"");
					}
					
					// session_fetcher=co
					if (jsnPId.has("co")) {
						String strValue = (String) jsnPId.get("co");
						APCRuntimeValidation.getInstance().setStrSessionFatcher(strValue);
						runTimedata.put("session_fetcher", AlberenConstants.strSessionFatcher+"");
					}
					
					// excluded_session=cp
					if (jsnPId.has("cp")) {
						String strValue = (String) jsnPId.get("cp");
						APCRuntimeValidation.getInstance().setStrExcludedSession(strValue);
						// The comma list is also split into AlberenConstants.excludedSessionArray,
						// replacing its previous contents.
						getArray(strValue);
						runTimedata.put("excluded_session", AlberenConstants.strExcludedSession+"");
					}
					
					// session_time_bt_2ad=cq
					if (jsnPId.has("cq")) {
						String strValue = (String) jsnPId.get("cq");
						APCRuntimeValidation.getInstance().setSessionTimeBetweenTwoAd(strValue);
						runTimedata.put("session_time_bt_2ad", AlberenConstants.sessionTimeBetweenTwoAd+"");
					}
					
					// session_duration=cr
					if (jsnPId.has("cr")) {
						String strValue = (String) jsnPId.get("cr");
						APCRuntimeValidation.getInstance().setSessionDuretion(strValue);
						runTimedata.put("session_duration", AlberenConstants.sessionDuretion+"");
					}

					// session_expiry=cs
					if (jsnPId.has("cs")) {
						String strValue = (String) jsnPId.get("cs");
						APCRuntimeValidation.getInstance().setSessionExpiryTime(strValue);
						runTimedata.put("session_expiry", AlberenConstants.sessionExpiryTime+"");
					}
					
					// user_day_cap=ct
					if (jsnPId.has("ct")) {
						String strValue = (String) jsnPId.get("ct");
						APCRuntimeValidation.getInstance().setUserDayCap(strValue);
						runTimedata.put("user_day_cap", AlberenConstants.userDayCap+"");
					}
					
					
					// user_session_cap=cu
					if (jsnPId.has("cu")) {
						String strValue = (String) jsnPId.get("cu");
						APCRuntimeValidation.getInstance().setUserSessionCap(strValue);
						runTimedata.put("user_session_cap", AlberenConstants.userSessionCap+"");
					}
					
					// isqueueavailable=qm
					if (jsnPId.has("qm")) {
						String strValue = (String) jsnPId.get("qm");
						APCRuntimeValidation.getInstance().setQueueAvailable(strValue);
						runTimedata.put("isqueueavailable", AlberenConstants.isQueueAvailable + "");
					}
					
					// aj200ok=cv
					if (jsnPId.has("cv")) {
						String strValue = (String) jsnPId.get("cv");
						APCRuntimeValidation.getInstance().setStrAjBackgroundhitTime(strValue);
						runTimedata.put("aj200ok", AlberenConstants.strAjBackgroundhitTime+"");
					}
					
					// ajfail=cw
					if (jsnPId.has("cw")) {
						String strValue = (String) jsnPId.get("cw");
						APCRuntimeValidation.getInstance().setStrAjRetryWhenfail(strValue);
						runTimedata.put("ajfail", AlberenConstants.strAjRetryWhenfail+"");
					}
					
					// banner_retry_download=cx
					if (jsnPId.has("cx")) {
						String strValue = (String) jsnPId.get("cx");
						APCRuntimeValidation.getInstance().setStrRetryForDownload(strValue);
						runTimedata.put("banner_retry_download", AlberenConstants.strRetryForDownload+"");
					}
					
					// master_thread=cy
					if (jsnPId.has("cy")) {
						String strValue = (String) jsnPId.get("cy");
						APCRuntimeValidation.getInstance().setMainThreadSleepTime(strValue);
						runTimedata.put("master_thread", AlberenConstants.mainThreadSleepTime+"");
					}
					
					// medition_thread=cz
					if (jsnPId.has("cz")) {
						String strValue = (String) jsnPId.get("cz");
						APCRuntimeValidation.getInstance().setMeditionTimmer(strValue);
						runTimedata.put("medition_thread", AlberenConstants.meditionTimmer+"");
					}
					
					// is_app_list_send=db
					if (jsnPId.has("db")) {
						String strValue = (String) jsnPId.get("db");
						APCRuntimeValidation.getInstance().setSendAppList(strValue);
						runTimedata.put("is_app_list_send", AlberenConstants.isSendAppList + "");
					}
					
					// is_video_resume=dc
					if (jsnPId.has("dc")) {
						String strValue = (String) jsnPId.get("dc");
						APCRuntimeValidation.getInstance().setVideoResume(strValue);
						runTimedata.put("is_video_resume", AlberenConstants.isVideoResume + "");
					}
					
					// is_service_running=dd
					if (jsnPId.has("dd")) {
						String strValue = (String) jsnPId.get("dd");
						APCRuntimeValidation.getInstance().setServiceRunning(strValue);
						runTimedata.put("is_service_running", AlberenConstants.isServiceRunning + "");
					}
					
					// aj_hittime_gap=de
					if (jsnPId.has("de")) {
						String strValue = (String) jsnPId.get("de");
						APCRuntimeValidation.getInstance().setStrAjForgroundhitTime(strValue);
						runTimedata.put("aj_hittime_gap", AlberenConstants.strAjForgroundhitTime + "");
					}
					
					// is_getgmail_id=dk
					if (jsnPId.has("dk")) {
						String strValue = (String) jsnPId.get("dk");
						APCRuntimeValidation.getInstance().setGetEmailId(strValue);
						runTimedata.put("is_getgmail_id", AlberenConstants.isGetEmailId + "");
					}
					
					// geo_fetching_sleep_time=dm
					if (jsnPId.has("dm")) {
						String strValue = (String) jsnPId.get("dm");
						APCRuntimeValidation.getInstance().setGeoFetchingSleepTime(strValue);
						runTimedata.put("geo_fetching_sleep_time", AlberenConstants.GeoFetchingSleepTime + "");
						// The next geo fetch time is now plus the configured sleep, read as
						// milliseconds because it is added to currentTimeMillis; "60000" puts it
						// one minute ahead. Non-numeric text throws NumberFormatException, which
						// the JSONException catch does not handle.
						AlberenConstants.hitGeoTime = System.currentTimeMillis()+ Long.parseLong(AlberenConstants.GeoFetchingSleepTime);
					}
					
					// export_database_name=dn
					if (jsnPId.has("dn")) {
						String strValue = (String) jsnPId.get("dn");
						APCRuntimeValidation.getInstance().setStrExportDatabaseName(strValue);
						runTimedata.put("export_database_name", AlberenConstants.strExportDatabaseName +"");
					}
					
					// aj_background_hittime_gap=do
					if (jsnPId.has("do")) {
						String strValue = (String) jsnPId.get("do");
						APCRuntimeValidation.getInstance().setMainThreadSleepTimeInGapBackground(strValue);
						runTimedata.put("aj_background_hittime_gap", AlberenConstants.mainThreadSleepTimeInGapBackground +"");
					}
					
					// aj_foreground_hittime_gap=dp
					if (jsnPId.has("dp")) {
						String strValue = (String) jsnPId.get("dp");
						APCRuntimeValidation.getInstance().setMainThreadSleepTimeGapInForground(strValue);
						runTimedata.put("aj_foreground_hittime_gap", AlberenConstants.mainThreadSleepTimeGapInForground +"");
					}
					
					// is_loaction_fetch_from_gps=dq
					if (jsnPId.has("dq")) {
						String strValue = (String) jsnPId.get("dq");
						APCRuntimeValidation.getInstance().setLocationFromGPA(strValue);
						runTimedata.put("is_loaction_fetch_from_gps", AlberenConstants.isLocationFromGps +"");
					}
					
					// isNumberFetch=dr
					if (jsnPId.has("dr")) {
						String strValue = (String) jsnPId.get("dr");
						try{
							SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
							// A value is stored only when it is not empty. A failure sets the
							// fetch flag to false.
							if (strValue.length()>0) {
								// Boolean.parseBoolean yields true only for "true" in any case, so
								// a value such as "1" is stored and applied as false.
								pref.edit().putBoolean("isNumberFetch", Boolean.parseBoolean(strValue)).commit();
								AlberenConstants.isNumberFetch = Boolean.parseBoolean(strValue);
							}
						}catch(Exception e){
							AlberenConstants.isNumberFetch = false;
						}
					}
					
					// clickenabletime=dt
					if (jsnPId.has("dt")) {
						String strValue = (String) jsnPId.get("dt");
						try{
							SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
							// Only values longer than three characters are taken, so "2000" is
							// used and "500" is ignored. The raw string goes to clickDelayTime,
							// while the preference stores Boolean.parseBoolean of it, which is
							// false for numeric text such as "2000".
							if (strValue.length()>3) {
								pref.edit().putBoolean("clickenabletime", Boolean.parseBoolean(strValue)).commit();
								AlberenConstants.clickDelayTime = strValue;
							}
						}catch(Exception e){
							AlberenConstants.isNumberFetch = false;
						}
					}
					
					// isShakeAdEnable=ea
					if (jsnPId.has("ea")) {
						String strValue = (String) jsnPId.get("ea");
						try{
							SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
							// Values of two characters or fewer are ignored: "true" and "false"
							// pass, while "no" is skipped and leaves showAdOnShake as it was.
							if (strValue.length()>2) {
								pref.edit().putBoolean("isShakeAdEnable", Boolean.parseBoolean(strValue)).commit();
								AlberenConstants.showAdOnShake = Boolean.parseBoolean(strValue);
							}
						}catch(Exception e){
							AlberenConstants.showAdOnShake = false;
						}
					}
					
					// sdk_priority=du
					if (jsnPId.has("du")) {
					
						try {
							// When "du" is not an object, optJSONObject gives null and toString
							// throws; the catch then leaves jsonForPriority and the map unchanged.
							JSONObject jsonForPr = jsnPId.optJSONObject("du");
							AlberenConstants.jsonForPriority = jsonForPr.toString();
							runTimedata.put("sdk_priority", (jsonForPr + ""));
							
						} catch (Exception x) {
							x.printStackTrace();
						}
					}
					
					
					// image_zone_id=zi
					if (jsnPId.has("zi")) {
						String strValue = (String) jsnPId.get("zi");
						APCRuntimeValidation.getInstance().setStrImgeZoneId(strValue);
						runTimedata.put("image_zone_id",AlberenConstants.strImgeZoneId);	
					}
					
					// inter_zone_id=ze
					if (jsnPId.has("ze")) {
						String strValue = (String) jsnPId.get("ze");
						APCRuntimeValidation.getInstance().setStrInterZoneId(strValue);
						runTimedata.put("inter_zone_id",AlberenConstants.strInterZoneId);
					}
					
					// text_zone_id=zt
					if (jsnPId.has("zt")) {
						String strValue = (String) jsnPId.get("zt");
						APCRuntimeValidation.getInstance().setStrTextZoneId(strValue);
						runTimedata.put("text_zone_id",AlberenConstants.strTextZoneId);
					}
					
					// video_zone_id=zv
					if (jsnPId.has("zv")) {
						String strValue = (String) jsnPId.get("zv");
						APCRuntimeValidation.getInstance().setStrVideoZoneId(strValue);
						runTimedata.put("video_zone_id",AlberenConstants.strVideoZoneId);
					}
					
					// apc_url_change_from_runtime=bm
					if (jsnPId.has("bm")) {
						String strValue = (String) jsnPId.get("bm");
						APCRuntimeValidation.getInstance().setChangeRuntimeConfigURL(strValue);
						runTimedata.put("apc_url_change_from_runtime",AlberenConstants.ChangeRuntimeConfigURL);
					}
					
					// aj_url_change_from_runtime=bu
					if (jsnPId.has("bu")) {
						String strValue = (String) jsnPId.get("bu");
						APCRuntimeValidation.getInstance().setChangeBaseUrl(strValue);
						runTimedata.put("aj_url_change_from_runtime",AlberenConstants.ChangeBaseUrl);
					}
					
					// pvideo_download=vd
					if (jsnPId.has("vd")) {
						String strValue = (String) jsnPId.get("vd");
						APCRuntimeValidation.getInstance().setStrPArallelDownloadVideo(strValue);
						runTimedata.put("pvideo_download", AlberenConstants.strPArallelDownloadVideo + "");
					}
					
				}
			}
		}  catch (JSONException e) {
			DebugTrack.SendExceptionReport(e.toString(), "parseRunTime()",
					"", "", "", "", "APC", 0);
		}
		// The map passed in is filled in place and returned; parseRuntimeConf stores it back into
		// its field.
		return runTimedata;

	}
	
	
	

	/**
	 * Reads the optional "vp" object: keys "va" to "vf" each go through their setter and are
	 * recorded under player_* names. A null object is ignored, and any failure, such as a
	 * non-string value, silently skips the remaining player keys.
	 */
	private void saveVideoPlayerData(JSONObject json,HashMap<String,String> runtimedata2) {
		if(json!=null){
			try{
				
				// initial_download=va
				if(json.has("va")){
					String strValue = (String) json.get("va");
					APCRuntimeValidation.getInstance().setPlayerInitailDownload(strValue);
					runtimedata2.put("player_inital_download", AlberenConstants.initialDownload+"");
				}
				
				// total_ad=vb
				if(json.has("vb")){
					String strValue = (String) json.get("vb");
					APCRuntimeValidation.getInstance().setPlayerTotalAd(strValue);
					runtimedata2.put("player_total_ad", AlberenConstants.totalAd+"");
				}
				
				// timegap=vc
				if(json.has("vc")){
					String strValue = (String) json.get("vc");
					APCRuntimeValidation.getInstance().setPlayerTimeGap(strValue);
					runtimedata2.put("player_timegap", AlberenConstants.timeGap+"");
				}
				
				// pre=vd
				if(json.has("vd")){
					String strValue = (String) json.get("vd");
					APCRuntimeValidation.getInstance().setPlayerPre(strValue);
					runtimedata2.put("player_pre", AlberenConstants.pre+"");
				}
				
				// buffer=ve
				if(json.has("ve")){
					String strValue = (String) json.get("ve");
					APCRuntimeValidation.getInstance().setPlayerBuffer(strValue);
					runtimedata2.put("player_buffer", AlberenConstants.buffer+"");
				}
				
				// end=vf
				if(json.has("vf")){
					String strValue = (String) json.get("vf");
					APCRuntimeValidation.getInstance().setPlayerEnd(strValue);
					runtimedata2.put("player_end", AlberenConstants.end+"");
				}
				
			}catch(Exception e){
				
			}
		}
	}



	/**
	 * Writes the entries to the Database first and then rebuilds the in-memory lists from the same
	 * object; both steps read keys "1" to n, where n is the number of keys in the object.
	 */
	private void saveAndGetMediationData(JSONObject jsnPId, ArrayList<String> urlArray) {

		// ch - mediation parsing into the database and into the in-memory lists
		storeMediationEntries(jsnPId, urlArray);
		loadMediationLists(jsnPId);

	}

	/**
	 * Rebuilds the parallel mediation lists on AlberenConstants from "ch", keeping only entries
	 * that match the device's SIM country and whose type is neither sdk nor tyroo.
	 */
	private void loadMediationLists(JSONObject jsnPId) {
		
		ArrayList<String> urlData = new ArrayList<String>();
		try {
			// All parallel mediation lists are cleared together so that index i refers to the same
			// entry in each list.
			AlberenConstants.urlMeditaion.clear();
			AlberenConstants.banner_id.clear();
			AlberenConstants.mediation_type.clear();
			AlberenConstants.mediation_content_type.clear();
			AlberenConstants.meta_expiry_time.clear();
			AlberenConstants.creative_expiry_time.clear();
			AlberenConstants.weight.clear();
			AlberenConstants.Multiple_zone_id.clear();
			AlberenConstants.day_capping.clear();
			AlberenConstants.session_capping.clear();
			AlberenConstants.skipTime.clear();
			AlberenConstants.source_type.clear();
			AlberenConstants.preFetching.clear();
			AlberenConstants.skipText.clear();
			AlberenConstants.clickTime.clear();
			AlberenConstants.rating.clear();
			AlberenConstants.local_targeting.clear();
			AlberenConstants.cross_time.clear();
			AlberenConstants.Ratio.clear();
			urlData.clear();

			// Keys are looked up as "1" up to the object's key count, so they must run
			// consecutively from 1; a missing number yields an empty string. optString on a nested
			// object returns its JSON text, so joining the list with toString gives array text
			// such as [{...}, {...}].
			for (int n = 0; n < jsnPId.length(); n++) {
				urlData.add(jsnPId.optString(String.valueOf(n + 1)));
			}
			JSONArray jArray = new JSONArray(urlData.toString());

			for (int n = 0; n < jArray.length(); n++) {
				// An element that is not a JSON object throws here and, like any exception in this
				// loop, silently ends the rebuild with the entries added so far.
				JSONObject jsonObjSec = (JSONObject) jArray.get(n);
				TelephonyManager tMgr = (TelephonyManager) (AlberenConstants.appContext)
						.getSystemService(Context.TELEPHONY_SERVICE);
				// The SIM's ISO code becomes a country name in the device's default locale, for
				// example "in" gives "India" under an English locale; an empty code gives an empty
				// name.
				String str = tMgr.getSimCountryIso();
				Locale obj = new Locale("", str);
				String countryName = obj.getDisplayCountry();
				String strCountryCode = jsonObjSec.optString("cn").toString();
				// An entry whose "cn" has two or more characters is kept only if it contains that
				// name, so "India,Nepal" is kept for "in". With an empty SIM code the name is ""
				// and every entry passes, since any string contains "". Entries with a shorter
				// "cn" are always kept.
				if (strCountryCode.length() > 1) {
					if (strCountryCode.contains(countryName)) {
						addMediationEntry(jsonObjSec);
					}
				} else {
					addMediationEntry(jsonObjSec);
				}

			}
		} catch (Exception e2) {

		}
	}

	/**
	 * Copies each entry's JSON text into urlNwData, which is the static urlArray when called from
	 * saveAndGetMediationData, and inserts every entry into the Database regardless of type or
	 * country. A failure stops the remaining entries and is only printed.
	 */
	private void storeMediationEntries(JSONObject jsnPId, ArrayList<String> urlNwData) {

		try {

			urlNwData.clear();
			for (int n = 0; n < jsnPId.length(); n++) {
				urlNwData.add(jsnPId.optString(String.valueOf(n + 1)));
			}
			// The same key walk as in loadMediationLists; joining the entries' JSON text gives
			// array text that JSONArray can parse.
			JSONArray jArray = new JSONArray(urlNwData.toString());

			for (int n = 0; n < jArray.length(); n++) {
				JSONObject jsonObjSec = (JSONObject) jArray.get(n);
				insertMediationEntry(jsonObjSec);

			}
		} catch (Exception e2) {

			e2.printStackTrace();

		}

	}

	/**
	 * Appends one value to each parallel list for an entry; readers index these lists together, so
	 * each list must gain exactly one element per accepted entry. Types sdk and tyroo, in any
	 * letter case, are skipped.
	 */
	private void addMediationEntry(JSONObject jsonObjSec) {

		if (!jsonObjSec.optString("type").equalsIgnoreCase("sdk") && !jsonObjSec.optString("type").equalsIgnoreCase("tyroo")) {
			AlberenConstants.urlMeditaion.add(jsonObjSec.optString("url"));
			AlberenConstants.mediation_type.add(jsonObjSec.optString("type"));
			AlberenConstants.mediation_content_type.add(jsonObjSec.optString("contenttype"));

			String strMetaExpTime = jsonObjSec.optString("meta_expiry_time");
			String strCreativeExpTime = jsonObjSec.optString("creative_expiry_time");
			String strWeight = jsonObjSec.optString("weight");
			String strDayCap = jsonObjSec.optString("day_capping");
			String strSessionCap = jsonObjSec.optString("session_capping");
			String strSkipTime = jsonObjSec.optString("skp");
			String strRatio = jsonObjSec.optString("ratio");
			String strSkipText = jsonObjSec.optString("skpt");
			String strPreFetch = jsonObjSec.optString("pf");
			String strClickTime = jsonObjSec.optString("ckt");
			String strRating = jsonObjSec.optString("rt");
			String strLocalTarget = jsonObjSec.optString("cond");
			String strCrossTime = jsonObjSec.optString("xt");

			// An empty or zero expiry falls back to the global banner expiry: "0" or "0.0" uses
			// strBannerExpTime, while "3600" is kept as text. Non-numeric text throws
			// NumberFormatException, which ends the caller's loop.
			if (strMetaExpTime.equals("") || strMetaExpTime.equals(null)|| Double.parseDouble(strMetaExpTime)==0.0) {
				AlberenConstants.meta_expiry_time.add(AlberenConstants.strBannerExpTime);
			} else {
				AlberenConstants.meta_expiry_time.add(strMetaExpTime);
			}
			// Same rule as the meta expiry, falling back to the global creative expiry instead.
			if (strCreativeExpTime.equals("") || strCreativeExpTime.equals(null)|| Double.parseDouble(strCreativeExpTime)==0.0) {
				AlberenConstants.creative_expiry_time.add(AlberenConstants.strCreativeExpTime);
			} else {
				AlberenConstants.creative_expiry_time.add(strCreativeExpTime);
			}
			// A missing weight or cap becomes 0; a present value must be an integer, so "1.5"
			// throws NumberFormatException.
			if (strWeight.equals("") || strWeight.equals(null)) {
				AlberenConstants.weight.add(0);
			} else {
				AlberenConstants.weight.add(Integer.parseInt(strWeight));
			}
			if (strDayCap.equals("") || strDayCap.equals(null)) {
				AlberenConstants.day_capping.add(0);
			} else {
				AlberenConstants.day_capping.add(Integer.parseInt(strDayCap));
			}
			if (strSessionCap.equals("") || strSessionCap.equals(null)) {
				AlberenConstants.session_capping.add(0);
			} else {
				AlberenConstants.session_capping.add(Integer
						.parseInt(strSessionCap));
			}
			// Every entry added here is marked with source type "2"; banner_id becomes 0 when it
			// is absent or not a number.
			AlberenConstants.source_type.add("2");
			AlberenConstants.banner_id.add(jsonObjSec.optInt("banner_id"));
			AlberenConstants.Multiple_zone_id.add(jsonObjSec
					.optString("Multiple_zone_id"));
			// A missing skip time uses strAdToCloseAfter, and a missing skip text uses the launch
			// splash text, not the exit splash text.
			if (strSkipTime.equals("") || strSkipTime.equals(null)) {
				AlberenConstants.skipTime.add(AlberenConstants.strAdToCloseAfter);
			} else {
				AlberenConstants.skipTime.add(strSkipTime);
			}

			if (strSkipText.equals("") || strSkipText.equals(null)) {
				AlberenConstants.skipText
						.add(AlberenConstants.strSkipTextLaunchSplash);
			} else {
				AlberenConstants.skipText.add(strSkipText);
			}

			// Defaults for missing values: prefetch "true", click time "2000" and ratio 1; rating,
			// targeting and cross time default to empty strings.
			if (strPreFetch.equals("") || strPreFetch.equals(null)) {
				AlberenConstants.preFetching.add("true");
			} else {
				AlberenConstants.preFetching.add(strPreFetch);
			}
			
			
			if (strClickTime.equals("") || strClickTime.equals(null)) {
				AlberenConstants.clickTime.add("2000");
			} else {
				AlberenConstants.clickTime.add(strClickTime);
			}
			
			if (strRatio.equals("") || strRatio.equals(null)) {
				AlberenConstants.Ratio.add(1);
			} else {
				// The ratio must be an integer string; anything else throws and stops the rebuild.
				AlberenConstants.Ratio.add(Integer.parseInt(strRatio));
			}
			
			if (strRating.equals("") || strRating.equals(null)) {
				AlberenConstants.rating
						.add("");
			} else {
				AlberenConstants.rating.add(strRating);
			}
			
			if (strLocalTarget.equals("") || strLocalTarget.equals(null)) {
				AlberenConstants.local_targeting
						.add("");
			} else {
				AlberenConstants.local_targeting.add(strLocalTarget);
				
			}
			
			if (strCrossTime.equals("") || strCrossTime.equals(null)) {
				AlberenConstants.cross_time
						.add("");
			} else {
				AlberenConstants.cross_time.add(strCrossTime);
			}
			
		}
	}

	/**
	 * Inserts one Database row per zone id in the entry's comma-separated "Multiple_zone_id", so
	 * "12,15" gives two rows that differ only in zone id. Fields missing from the entry are passed
	 * as empty strings.
	 */
	private void insertMediationEntry(JSONObject jsonObjSec) {
		String url = "", strMetaExpTime = "", strCreativeExpTime = "", strWeight = "", strRatio = "", strDayCap = "", strSessionCap = "", BannerID = "";
		String strType = "", strContentType = "", strSourceType = "", strWidth = "";
		String strPrefetch = "";
		String PId = "", strExtra = "", str_Multiple_zone_id = "", str_height = "", str_zone_height = "", str_zone_width = "";

		try {

			url = jsonObjSec.optString("url");
			strType = jsonObjSec.optString("type");
			strContentType = jsonObjSec.optString("contenttype");
			strMetaExpTime = jsonObjSec.optString("meta_expiry_time");
			strWeight = jsonObjSec.optString("weight");
			strRatio = jsonObjSec.optString("ratio");
			strDayCap = jsonObjSec.optString("day_capping");
			strSessionCap = jsonObjSec.optString("session_capping");
			strCreativeExpTime = jsonObjSec.optString("creative_expiry_time");
			strSourceType = "2";
			strPrefetch = jsonObjSec.optString("pf");

			// An empty "pf" is stored as "true", the same default addMediationEntry applies.
			if (strPrefetch.length() == 0) {
				strPrefetch = "true";
			}

			// banner_id is kept as text here, while addMediationEntry converts it with optInt.
			BannerID = jsonObjSec.optString("banner_id");
			str_Multiple_zone_id = jsonObjSec.optString("Multiple_zone_id");

			// "parameters" may be a nested object or a string holding one; optString gives JSON
			// text in both cases, and PId and extra are read from it when it is non-empty.
			String strParameter = jsonObjSec.optString("parameters")
					.toString();
			strWidth = jsonObjSec.optString("width");
			str_height = jsonObjSec.optString("height");
			str_zone_height = jsonObjSec.optString("zone_height");
			str_zone_width = jsonObjSec.optString("zone_width");

			if (strParameter.length() > 0) {
				JSONObject jsonObjPars = new JSONObject(strParameter);

				PId = jsonObjPars.optString("PId").toString();
				strExtra = jsonObjPars.optString("extra").toString();

			}

		} catch (JSONException e) {
			// Only the parameters parse can fail here; fields read before the failure keep their
			// values, and PId and extra stay empty.
			e.printStackTrace();
		}

		String CountryName = jsonObjSec.optString("cn").toString();
		// split on an empty zone list returns one empty string, so an entry without
		// Multiple_zone_id still produces one row with an empty zone id.
		String strv[] = str_Multiple_zone_id.toString().split(",");

		for (int i = 0; i < strv.length; i++) {

			// Arguments are positional; the empty string between CountryName and strPrefetch fills
			// a parameter of insertMediationBannerDetail for which this entry supplies no value.
			Database.getInstance().insertMediationBannerDetail(
					url, strMetaExpTime, strCreativeExpTime, strWeight, 
					strDayCap, strSessionCap, BannerID, strType, strContentType,
					strSourceType, str_height, strWidth, str_zone_height,
					str_zone_width, strv[i], CountryName,"",
					strPrefetch, PId, strRatio, strExtra);
		}

	}

	/**
	 * method used for initialize values to its variables
	 */

	public void initializingRuntimeVariables() {

		// Loads the stored row into the constants through the same setters parseRunTime uses or,
		// when no row exists, writes the current constants as the first row.
		Cursor cursor = null;
		try {

			cursor = APCStructure.getInstance().getRuntimeData();

			// Only the first row is read. getColumnIndex returns -1 for a missing column, so
			// getString throws and every setter after it is skipped; the catch only reports it.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				APCRuntimeValidation.getInstance().setStrAdToCloseAfter(
						cursor.getString(cursor
								.getColumnIndex("ad_to_close_after")));
				APCRuntimeValidation.getInstance().setStrSkipToAppearAfter(
						cursor.getString(cursor
								.getColumnIndex("skip_to_appear_after")));
				APCRuntimeValidation.getInstance().setStrSkipTextLaunchSplash(
						cursor.getString(cursor
								.getColumnIndex("skip_text_launch_splash")));
				APCRuntimeValidation.getInstance().setStrSkipTextExitSplash(
						cursor.getString(cursor
								.getColumnIndex("skip_text_exit_splash")));
				APCRuntimeValidation.getInstance().setStrLaunchSplashNotClick(
						cursor.getString(cursor
								.getColumnIndex("launch_splash_not_click")));
				APCRuntimeValidation.getInstance().setStrExitSplashNotClick(
						cursor.getString(cursor
								.getColumnIndex("exit_splash_not_click")));
				APCRuntimeValidation.getInstance()
						.setStrAdPlacementLaunchSplash(
								cursor.getString(cursor
										.getColumnIndex("ad_placement_launch_splash")));
				APCRuntimeValidation.getInstance().setStrAdPlacementExitSplash(
						cursor.getString(cursor
								.getColumnIndex("ad_placement_exit_splash")));
				APCRuntimeValidation.getInstance().setStrVideoLandMode(
						cursor.getString(cursor
								.getColumnIndex("video_in_landscape_mode")));
				APCRuntimeValidation.getInstance().setStrBannerExpTime(
						cursor.getString(cursor
								.getColumnIndex("banner_expiry_time")));
				APCRuntimeValidation.getInstance().setStrCreativeExpTime(
						cursor.getString(cursor
								.getColumnIndex("creative_expiry_time")));
				APCRuntimeValidation.getInstance().setIminVideoBanners(
						cursor.getString(cursor
								.getColumnIndex("min_num_banners_video")));
				APCRuntimeValidation.getInstance().setIminInterstitialBanners(
						cursor.getString(cursor
								.getColumnIndex("min_num_banners_inter")));
				APCRuntimeValidation.getInstance().setIminImageBanners(
						cursor.getString(cursor
								.getColumnIndex("min_num_banners_image")));
				APCRuntimeValidation.getInstance().setIminTextBanners(
						cursor.getString(cursor
								.getColumnIndex("min_num_banners_text")));
				APCRuntimeValidation.getInstance().setStrAdText(
						cursor.getString(cursor.getColumnIndex("ad_text")));
				APCRuntimeValidation.getInstance().setStrAdTextDelay(
						cursor.getString(cursor
								.getColumnIndex("ad_text_delay")));
				APCRuntimeValidation.getInstance().setStrAdFetchTimeout(
						cursor.getString(cursor
								.getColumnIndex("ad_fetch_timeout")));
				APCRuntimeValidation.getInstance().setStrAjRetryLimit(
						cursor.getString(cursor
								.getColumnIndex("xml_retry_limit")));
				APCRuntimeValidation.getInstance().setStrIsStartZoneActive(
						cursor.getString(cursor.getColumnIndex("start_zone")));
				APCRuntimeValidation.getInstance().setStrIsEndZoneActive(
						cursor.getString(cursor.getColumnIndex("end_zone")));
				APCRuntimeValidation.getInstance().setStrIsTopZoneActive(
						cursor.getString(cursor
								.getColumnIndex("top_zone")));
				APCRuntimeValidation.getInstance().setStrIsBottomZoneActive(
						cursor.getString(cursor.getColumnIndex("bottum_zone")));
				APCRuntimeValidation.getInstance().setStrDebugMode(
						cursor.getString(cursor.getColumnIndex("debug_mode")));
				APCRuntimeValidation.getInstance().setStrMaxMemoryUsed(
						cursor.getString(cursor
								.getColumnIndex("max_memory_used")));
				APCRuntimeValidation.getInstance().setStrOkCounter(
						cursor.getString(cursor.getColumnIndex("ok_counter")));
				APCRuntimeValidation.getInstance().setStrErrorCounter(
						cursor.getString(cursor
								.getColumnIndex("error_counter")));
				APCRuntimeValidation.getInstance().setStrOkSleep(
						cursor.getString(cursor.getColumnIndex("ok_sleep")));
				APCRuntimeValidation.getInstance().setStrErrorSleep(
						cursor.getString(cursor.getColumnIndex("error_sleep")));
				APCRuntimeValidation.getInstance().setStrAdPlacementAtHeader(
						cursor.getString(cursor
								.getColumnIndex("header_zone_id")));
				APCRuntimeValidation.getInstance().setStrAdPlacementAtFooter(
						cursor.getString(cursor
								.getColumnIndex("footer_zone_id")));
				APCRuntimeValidation.getInstance().setStrImgeZoneId(
						cursor.getString(cursor
								.getColumnIndex("image_zone_id")));
				APCRuntimeValidation.getInstance().setStrInterZoneId(
						cursor.getString(cursor
								.getColumnIndex("inter_zone_id")));
				APCRuntimeValidation.getInstance().setStrTextZoneId(
						cursor.getString(cursor
								.getColumnIndex("text_zone_id")));
				APCRuntimeValidation.getInstance().setStrVideoZoneId(
						cursor.getString(cursor
								.getColumnIndex("video_zone_id")));
				APCRuntimeValidation.getInstance().setStrAutoRefreshRate(
						cursor.getString(cursor
								.getColumnIndex("auto_refresh_rate")));
				APCRuntimeValidation.getInstance().setCacheDeletionTimer(
						cursor.getString(cursor
								.getColumnIndex("cachedeletion_timer")));
				APCRuntimeValidation.getInstance().setYoutubeDelayTimer(
						cursor.getString(cursor
								.getColumnIndex("youtubedelay_timer")));

				APCRuntimeValidation.getInstance().setQueueAvailable(
						cursor.getString(cursor
								.getColumnIndex("isqueueavailable")));
				APCRuntimeValidation.getInstance().setBtnTopPositoion(
						cursor.getString(cursor
								.getColumnIndex("isbtnposition")));

				APCRuntimeValidation.getInstance().setImaxVideoBanners(
						cursor.getString(cursor
								.getColumnIndex("max_num_banners_video")));
				APCRuntimeValidation.getInstance().setImaxInterstitialBanners(
						cursor.getString(cursor
								.getColumnIndex("max_num_banners_inter")));

				APCRuntimeValidation.getInstance().setImaxImageBanners(
						cursor.getString(cursor
								.getColumnIndex("max_num_banners_image")));

				APCRuntimeValidation.getInstance().setImaxTextBanners(
						cursor.getString(cursor
								.getColumnIndex("max_num_banners_text")));
				
				APCRuntimeValidation.getInstance().setCrashTrackingActive(
						cursor.getString(cursor
								.getColumnIndex("is_crash_tracking_active")));
				
				APCRuntimeValidation.getInstance().setFailureTrackingActive(
						cursor.getString(cursor
								.getColumnIndex("is_failure_tracking_active")));
				
				APCRuntimeValidation.getInstance().setStrCacheDeleteTimeStamp(
						cursor.getString(cursor
								.getColumnIndex("cache_delete_time_stamp")));
				APCRuntimeValidation.getInstance().setStrPArallelDownloadVideo(cursor.getString(cursor.getColumnIndex("pvideo_download")));
				APCRuntimeValidation.getInstance().setSessionTimeout(cursor.getString(cursor.getColumnIndex("session_timeout")));
				APCRuntimeValidation.getInstance().setStrProfileUrl(cursor.getString(cursor.getColumnIndex("profile_url")));
				APCRuntimeValidation.getInstance().setStrprofileUpdateTimestamp(cursor.getString(cursor.getColumnIndex("profile_update_timestamp")));
				APCRuntimeValidation.getInstance().setStrProfileRetryInterval(cursor.getString(cursor.getColumnIndex("profile_retry_interval")));
				
				APCRuntimeValidation.getInstance().setStrmute(cursor.getString(cursor.getColumnIndex("mute")));
				APCRuntimeValidation.getInstance().setStrBrowser(cursor.getString(cursor.getColumnIndex("browser")));
				APCRuntimeValidation.getInstance().setStrAjTheme(cursor.getString(cursor.getColumnIndex("theme")));
				APCRuntimeValidation.getInstance().setStrAjBackgroundhitTime(cursor.getString(cursor.getColumnIndex("aj200ok")));
				APCRuntimeValidation.getInstance().setStrAjRetryWhenfail(cursor.getString(cursor.getColumnIndex("ajfail")));
				APCRuntimeValidation.getInstance().setStrRetryForDownload(cursor.getString(cursor.getColumnIndex("banner_retry_download")));
				APCRuntimeValidation.getInstance().setMainThreadSleepTime(cursor.getString(cursor.getColumnIndex("master_thread")));
				APCRuntimeValidation.getInstance().setMeditionTimmer(cursor.getString(cursor.getColumnIndex("medition_thread")));
				APCRuntimeValidation.getInstance().setMediation_fetch_if_meta_less_than_or_equal_to(cursor.getString(cursor.getColumnIndex("mediation_fetch_if_meta_less_than_or_equal_to")));
				APCRuntimeValidation.getInstance().setMediation_minimum_count(cursor.getString(cursor.getColumnIndex("mediation_minimum_count")));
				APCRuntimeValidation.getInstance().setMediation_maximum_count(cursor.getString(cursor.getColumnIndex("mediation_maximum_count")));
				APCRuntimeValidation.getInstance().setStrProfileRetrycount(cursor.getString(cursor.getColumnIndex("profile_retry_count")));
				
				APCRuntimeValidation.getInstance().setStrSessionFatcher(cursor.getString(cursor.getColumnIndex("session_fetcher")));
				APCRuntimeValidation.getInstance().setStrExcludedSession(cursor.getString(cursor.getColumnIndex("excluded_session")));
				APCRuntimeValidation.getInstance().setStrLogoPosition(cursor.getString(cursor.getColumnIndex("logo_position")));

				APCRuntimeValidation.getInstance().setSessionTimeBetweenTwoAd(cursor.getString(cursor.getColumnIndex("session_time_bt_2ad")));
				APCRuntimeValidation.getInstance().setSessionDuretion(cursor.getString(cursor.getColumnIndex("session_duration")));
				APCRuntimeValidation.getInstance().setSessionExpiryTime(cursor.getString(cursor.getColumnIndex("session_expiry")));
				APCRuntimeValidation.getInstance().setUserDayCap(cursor.getString(cursor.getColumnIndex("user_day_cap")));
				APCRuntimeValidation.getInstance().setUserSessionCap(cursor.getString(cursor.getColumnIndex("user_session_cap")));
				APCRuntimeValidation.getInstance().setChangeRuntimeConfigURL(cursor.getString(cursor.getColumnIndex("apc_url_change_from_runtime")));
				APCRuntimeValidation.getInstance().setChangeBaseUrl(cursor.getString(cursor.getColumnIndex("aj_url_change_from_runtime")));

				APCRuntimeValidation.getInstance().setSendAppList(cursor.getString(cursor.getColumnIndex("is_app_list_send")));
				APCRuntimeValidation.getInstance().setVideoResume(cursor.getString(cursor.getColumnIndex("is_video_resume")));
				APCRuntimeValidation.getInstance().setServiceRunning(cursor.getString(cursor.getColumnIndex("is_service_running")));

				APCRuntimeValidation.getInstance().setStrAjForgroundhitTime(cursor.getString(cursor.getColumnIndex("aj_hittime_gap")));
				APCRuntimeValidation.getInstance().setGetEmailId(cursor.getString(cursor.getColumnIndex("is_getgmail_id")));
				APCRuntimeValidation.getInstance().setGeoFetchingSleepTime(cursor.getString(cursor.getColumnIndex("geo_fetching_sleep_time")));
				APCRuntimeValidation.getInstance().setStrExportDatabaseName(cursor.getString(cursor.getColumnIndex("export_database_name")));

				APCRuntimeValidation.getInstance().setMainThreadSleepTimeGapInForground(cursor.getString(cursor.getColumnIndex("aj_foreground_hittime_gap")));
				APCRuntimeValidation.getInstance().setMainThreadSleepTimeInGapBackground(cursor.getString(cursor.getColumnIndex("aj_background_hittime_gap")));
				APCRuntimeValidation.getInstance().setLocationFromGPA(cursor.getString(cursor.getColumnIndex("is_loaction_fetch_from_gps")));
				APCRuntimeValidation.getInstance().setStrSDKPlushPriority(cursor.getString(cursor.getColumnIndex("sdk_priority")));


				// Runs after all setters so that it splits AlberenConstants.strExcludedSession as
				// it stands once the row has been loaded.
				getArray(AlberenConstants.strExcludedSession);
				
				
				// The log flags are derived again from the reloaded debug mode, following the same
				// rule as in parseRunTime.
				if (AlberenConstants.strDebugMode.equalsIgnoreCase("true")) {
					AlberenConstants.flagdebug = true;
					AlberenConstants.flagerror = true;
					AlberenConstants.flagwarning = true;
					AlberenConstants.flaginfo = true;
				} else {
					AlberenConstants.flagdebug = false;
					AlberenConstants.flagerror = false;
					AlberenConstants.flagwarning = false;
					AlberenConstants.flaginfo = false;
				}

			} else {
				// With no stored row, DisplayAds().initConstants() runs first and the constants as
				// they then stand become the row.
				new DisplayAds().initConstants();
				// insertAPCData takes its arguments by position, so this list must keep the order
				// of its parameters. strRuntimeBaseURL and the six video player values are written
				// here but are not read back by the branch above.
				APCStructure.getInstance().insertAPCData(
						AlberenConstants.strAdToCloseAfter,
						AlberenConstants.strSkipToAppearAfter,
						AlberenConstants.strSkipTextLaunchSplash,
						AlberenConstants.strSkipTextExitSplash,
						AlberenConstants.strLaunchSplashNotClick,
						AlberenConstants.strExitSplashNotClick,
						AlberenConstants.strAdPlacementLaunchSplash,
						AlberenConstants.strAdPlacementExitSplash,
						AlberenConstants.strVideoLandMode,
						AlberenConstants.strBannerExpTime,
						AlberenConstants.strCreativeExpTime,
						AlberenConstants.iminVideoBanners + "",
						AlberenConstants.iminInterstitialBanners + "",
						AlberenConstants.iminImageBanners + "",
						AlberenConstants.iminTextBanners + "",
						AlberenConstants.strAdText,
						AlberenConstants.strAdTextDelay,
						AlberenConstants.strAdFetchTimeout,
						AlberenConstants.strAjRetryLimit,
						AlberenConstants.strIsStartZoneActive,
						AlberenConstants.strIsEndZoneActive,
						AlberenConstants.strIsTopZoneActive,
						AlberenConstants.strIsBottomZoneActive,
						AlberenConstants.strDebugMode,
						AlberenConstants.strMaxMemoryUsed,
						AlberenConstants.strOkCounter,
						AlberenConstants.strErrorCounter,
						AlberenConstants.strOkSleep,
						AlberenConstants.strErrorSleep,
						AlberenConstants.strAdPlacementAtHeader,
						AlberenConstants.strAdPlacementAtFooter,
						AlberenConstants.strImgeZoneId,
						AlberenConstants.strInterZoneId,
						AlberenConstants.strTextZoneId,
						AlberenConstants.strVideoZoneId,
						AlberenConstants.strRuntimeBaseURL,
						AlberenConstants.strAutoRefreshRate,
						AlberenConstants.cacheDeletionTimer + "",
						AlberenConstants.youtubeDelayTimer + "",
						AlberenConstants.isQueueAvailable + "",
						AlberenConstants.btnTopPositoion + "",
						AlberenConstants.imaxVideoBanners + "",
						AlberenConstants.imaxInterstitialBanners + "",
						AlberenConstants.imaxImageBanners + "",
						AlberenConstants.imaxTextBanners + "",
						AlberenConstants.isCrashTrackingActive + "",
						AlberenConstants.isFailureTrackingActive + "",
						AlberenConstants.strCacheDeleteTimeStamp + "",
						AlberenConstants.strProfileUrl + "",
						AlberenConstants.strprofileUpdateTimestamp + "",
						AlberenConstants.strProfileRetryInterval + "",
						AlberenConstants.strProfileRetrycount + "",
						AlberenConstants.strmute+ "",
						AlberenConstants.strBrowser + "",
						AlberenConstants.strAjTheme+"",
						AlberenConstants.strAjBackgroundhitTime+"",
						AlberenConstants.strAjRetryWhenfail+"",
						AlberenConstants.strRetryForDownload +"",
						AlberenConstants.strPArallelDownloadVideo
								+ "",
						AlberenConstants.sessionTimeout	+ "",
						AlberenConstants.mediation_fetch_if_meta_less_than_or_equal_to+"",
						AlberenConstants.mediation_minimum_count+"",
						AlberenConstants.mediation_maximum_count+"",
						
						AlberenConstants.strSessionFatcher+"",
						AlberenConstants.strExcludedSession+"",	
						AlberenConstants.strLogoPosition+"",
						AlberenConstants.sessionTimeBetweenTwoAd+"",
						AlberenConstants.sessionDuretion+"",	
						AlberenConstants.sessionExpiryTime+"",	
						AlberenConstants.userDayCap+"",
						AlberenConstants.mainThreadSleepTime+"",
						AlberenConstants.meditionTimmer+"",
						AlberenConstants.userSessionCap+"",
						AlberenConstants.ChangeRuntimeConfigURL+"",
						AlberenConstants.ChangeBaseUrl+"",
						AlberenConstants.isSendAppList+"",
						AlberenConstants.isVideoResume+"",
						AlberenConstants.isServiceRunning+"",
						AlberenConstants.strAjForgroundhitTime+"",
						AlberenConstants.isGetEmailId+"",
						AlberenConstants.GeoFetchingSleepTime+"",
						AlberenConstants.strExportDatabaseName+"",
						AlberenConstants.mainThreadSleepTimeGapInForground+"",
						AlberenConstants.mainThreadSleepTimeInGapBackground+"",
						AlberenConstants.isLocationFromGps+"",
						AlberenConstants.jsonForPriority,
						
						AlberenConstants.initialDownload,
						AlberenConstants.totalAd,
						AlberenConstants.timeGap,
						AlberenConstants.pre,
						AlberenConstants.buffer,
						AlberenConstants.end
						);

			}

		} catch (Exception e) {
			// Any failure, including a null cursor, is reported, and the cursor is still closed in
			// finally.
			DebugTrack.SendExceptionReport(e.toString(),
					"initializingRuntimeVariables()", "", "", "", "", "APC", 0);
		} finally {
			myCursorClose(cursor);
		}

	}

	/**
	 * this method convert values of stream in string and return it to callee
	 * method
	 * 
	 * @param is
	 *            InputStream
	 * @return It return string value to callee method
	 */

	protected static String convertStreamToString(InputStream is) {
		// InputStreamReader here uses the platform default charset. A "\n" is appended to every
		// line, so "a\r\nb" comes back as "a\nb\n".
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
			} catch (IOException ex) {
				// A read error is reported, and whatever was read before it is returned.
				DebugTrack.SendExceptionReport(ex.toString(),
						"convertStreamToString()", "", "", "", "", "APC", 0);
			} finally {
				try {
					// The stream is closed here in every case, so callers cannot read it again.
					is.close();
				} catch (IOException ex) {
					DebugTrack.SendExceptionReport(ex.toString(),
							"convertStreamToString()", "", "", "", "", "APC", 0);
				}
			}
		} catch (Exception ex) {
			DebugTrack.SendExceptionReport(ex.toString(),
					"convertStreamToString()", "", "", "", "", "APC", 0);
		}
		return sb.toString();
	}

	/**
	 * this method is use for split string separated by comma and passing values
	 * into arraylist
	 * 
	 * @param val
	 *            string value separated by comma
	 * @return It return arraylist feeded with string of value
	 */

	public static ArrayList<String> getArray(String val) {

		// Clears and refills the shared AlberenConstants.excludedSessionArray and returns that
		// same list. StringTokenizer skips empty pieces and keeps spaces: "a,,b" gives [a, b] and
		// "a, b" gives [a, " b"]. A null value throws inside the try and leaves the list empty.
		try {
			AlberenConstants.excludedSessionArray.clear();
			StringTokenizer str = new StringTokenizer(val, ",");

			while (str.hasMoreElements()) {
				String splitArray = (String) str.nextElement();
				AlberenConstants.excludedSessionArray.add(splitArray);
			}

		} catch (Exception t) {
			DebugTrack.SendExceptionReport(t.toString(), "getArray()", "", "",
					"", "", "APC", 0);
		}

		return AlberenConstants.excludedSessionArray;

	}

	/**
	 * Returns the response body stream for a 200 reply, or null for any other status or error; the
	 * caller reads and closes it.
	 */
	public InputStream connectionforAPCURL(String strURL) {
		InputStream strIs = null;

		try {
			try {

				// The advertising id is fetched only while strAdId is empty.
				// AdvertisingIdClient.getAdvertisingIdInfo blocks and throws when called on the
				// main thread, so this method must run on a worker thread. A failure is reported
				// and the request still goes ahead.
				if (AlberenConstants.strAdId.length() == 0) {

					AlberenConstants.strAdId = AdvertisingIdClient
							.getAdvertisingIdInfo(AlberenConstants.appContext).getId();
				}
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(),
						"connectionforAPCURL()", "", "", "", "", "APC", 0);
			}
			try {

				// strIp is filled only while it is empty; a failure is reported and the request
				// still goes ahead.
				if (AlberenConstants.strIp.length() == 0)
					AlberenConstants.strIp = AJ
							.getIpAddress();
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(),
						"connectionforAPCURL()", "", "", "", "", "APC", 0);
			}

			try {
				URL url = new URL(strURL);
				URLConnection urlConnection = url.openConnection();

				// A non-HTTP scheme such as file: becomes an IOException and therefore a null
				// return.
				if (!(urlConnection instanceof HttpURLConnection)) {
					throw new IOException("URL is not an Http URL");
				}
				HttpURLConnection httpConn = (HttpURLConnection) urlConnection;
				httpConn.setAllowUserInteraction(false);
				// Redirects are followed, though HttpURLConnection follows them only within the
				// same protocol.
				httpConn.setInstanceFollowRedirects(true);
				httpConn.setRequestMethod("GET");
				httpConn.connect();
				// The 4000 ms read timeout governs reading the reply, starting with
				// getResponseCode; no connect timeout is set, so connecting uses the default.
				httpConn.setReadTimeout(4000);
				int response = httpConn.getResponseCode();

				// Any status other than 200, including other 2xx codes, yields null.
				if (response == HttpURLConnection.HTTP_OK) {

					strIs = httpConn.getInputStream();
				} else {
					strIs = null;
				}

			} catch (MalformedURLException e) {
				strIs = null;
				DebugTrack.SendExceptionReport(e.toString(),
						"connectionforAPCURL()", "", "", "", "", "APC", 0);
			} catch (IOException e) {
				strIs = null;
				DebugTrack.SendExceptionReport(e.toString(),
						"connectionforAPCURL()", "", "", "", "", "APC", 0);
			}
		} catch (Exception e) {
			strIs = null;
			DebugTrack.SendExceptionReport(e.toString(), "connectionforAPCURL()", "", "", "", "", "APC", 0);
		}

		return strIs;
	}

	/**
	 * Reads the whole response into memory, applies and stores it, reloads the stored settings and
	 * then checks the cache timestamp; the stream is closed at the end. A null stream fails on the
	 * first read and is caught, so nothing is applied.
	 */
	void parseRuntimeConf(InputStream strIs) {
		Cursor cursor = null;

		ByteArrayOutputStream bytestream = null;
		DataInputStream in = null;
		try {
			in = new DataInputStream(strIs);
			bytestream = new ByteArrayOutputStream();

			int byteCount;
			byte[] respBuffer = new byte[5000];

			try {
				// Reads up to 5000 bytes at a time; only byteCount bytes of each chunk are
				// written, so a short final read adds no stale bytes.
				while ((byteCount = in.read(respBuffer, 0, 5000)) != -1) {
					bytestream.write(respBuffer, 0, byteCount);

					respBuffer = new byte[5000];
				}
				byte[] jsonData = bytestream.toByteArray();
				bytestream.flush();
				// The bytes are decoded with the platform default charset only for the check
				// below; parseRunTime reads the original bytes again.
				String response = new String(jsonData);

				// A plain substring test, not a parse: a body containing "sn" and "pId" anywhere
				// goes on to parseRunTime. Any other body skips parsing and the update but still
				// reaches the reload and the cache check.
				if (response.contains("sn") && response.contains("pId")) {
					// A new ByteArrayInputStream is needed because the original stream has already
					// been consumed.
					runTimedata = parseRunTime(new ByteArrayInputStream(
							jsonData), runTimedata);

					cursor = APCStructure.getInstance().getRuntimeData();
					// The update runs only when a stored row exists and the map is non-empty. With
					// no row the map is not written here, and initializingRuntimeVariables then
					// inserts a row from the constants.
					if (cursor.getCount() > 0) {
						if (!runTimedata.isEmpty()) {
							APCStructure.getInstance()
									.updateApcData(runTimedata);
						}
					}
				}

				// Runs after the update so the constants end up holding the stored row, which also
				// carries values kept from earlier responses.
				initializingRuntimeVariables();
				// Relies on strCacheDeleteTimeStamp as set by the reload above.
				clearCacheByRunTime();


			} catch (Exception e) {
				// An exception anywhere above skips the reload and the cache check; the trace is
				// printed only when debug mode parses as true.
				if(Boolean.parseBoolean(AlberenConstants.strDebugMode)){
					e.printStackTrace();
				}
				
			} finally {
				myCursorClose(cursor);
			}

		} catch (Exception e) {
			if(Boolean.parseBoolean(AlberenConstants.strDebugMode)){
				e.printStackTrace();
			}
		} finally {
			try {
				if (bytestream != null) {
					bytestream.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(),
						"parseRuntimeConf()", "", "", "", "", "APC", 0);
			}
		}
	}

	/**
	 * Wipes cached creatives when the configured delete timestamp is newer than the stored one,
	 * then records the new timestamp so the wipe happens once per increase.
	 */
	private void clearCacheByRunTime() {
		Cursor cursorCacheCheck = null;
		Cursor cursorDeleteCache = null;
		try {

			CacheManager cache = new CacheManager(AlberenConstants.appContext);

			cursorCacheCheck = cache.getFromCache();

			// Example: with 1000 stored and 1500 configured, the files and tables are deleted and
			// 1500 is stored. The next run compares 1500 > 1500, which is false, so nothing more
			// is deleted until the value rises.
			if (cursorCacheCheck.getCount() > 0) {
				cursorCacheCheck.moveToFirst();
				String dateTime = cursorCacheCheck.getString(cursorCacheCheck.getColumnIndex("cache_delete_time"));

				try {
					// Both values must parse as longs; otherwise NumberFormatException is reported
					// and nothing is deleted.
					if (Long.parseLong(AlberenConstants.strCacheDeleteTimeStamp) > Long.parseLong(dateTime)) {
						cursorDeleteCache = Database.getInstance().getCreativeList();
						// On an empty creative list moveToFirst fails and isAfterLast is true, so
						// no file is deleted but the tables are still cleared.
						cursorDeleteCache.moveToFirst();
						while (!cursorDeleteCache.isAfterLast()) {
							String path = cursorDeleteCache.getString(cursorDeleteCache.getColumnIndex("Creative_file_path"));
							File temp = new File(path);
							if (temp.exists()) {
								temp.delete();
							}
							cursorDeleteCache.moveToNext();
						}
						// Tables are cleared only after the files they list are removed, since the
						// paths come from those tables.
						Database.getInstance().deleteAllTable();

						cache.updateCacheDeleteTime(1,AlberenConstants.strCacheDeleteTimeStamp);
					}

				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),"clearCacheByRunTime()", "", "", "", "", "APC", 0);
				} finally {
					myCursorClose(cursorDeleteCache);
				}
			} else {
				// With no cache row yet, the current time in milliseconds is stored, so a later
				// wipe needs a configured timestamp greater than this moment.
				cache.insertIntoCache(System.currentTimeMillis() + "");
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "clearCacheByRunTime()", "", "", "", "", "APC", 0);
		} finally {
			myCursorClose(cursorCacheCheck);
		}
	}

	/**
	 * Closes a cursor if one is present and ignores any error, so it can be called from finally
	 * blocks on cursors that were never opened.
	 */
	private void myCursorClose(Cursor cursor) {
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {

		}

	}
}
