/*
 * Fetches ad creative data over HTTP and turns the JSON reply into shared creative state.
 * fetchData resets the instance flags and has requestToServer start a worker thread, which opens
 * the connection through openHttpConnection and reads the body into byteArr. The calling thread
 * polls those flags until the body is published, a failure ends the wait, or its counter runs out.
 * parseCreative reads a JSON stream and puts creatives whose source resolves to "3rd" into one
 * HashMap each in vast79Data, and all others into the parallel static AlberenConstants vectors,
 * with defaults for missing fields. getstrWrapper and getIpAddress are separate blocking fetches.
 */
package alberen.sdk;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one request at a time in instance fields shared between the thread that calls fetchData
 * and the worker thread started for it; the static fields are shared by every caller in the
 * process.
 */
public class AJ {
	/** Third-party creatives, one map per creative. */
	public static ArrayList vast79Data;

	/** Timeout in milliseconds for the HTTP read and the fetch loop. */
	static int iSetTimeOut = 4000;

	/** Count of failed or too short responses. */
	static int iFetchFailure = 0;

	static int iXmlRetryLimit = 3;

	static int iRuntimeXmlRetryFailure = 0;

	static int iRuntimeXmlRetryLimit = 3;

	/**
	 * The Instance of AJ. Singleton
	 */
	private static AJ instance = null;

	/**
	 * Instantiates a new AJ.
	 */
	private AJ() {
	}

	/**
	 * Static factory method for fetching singleton instance of this class.
	 * 
	 * @return the AJ's instance.
	 */
	public static AJ getInstance() {
		// Created lazily on the first call; later calls return the same object.
		try{
			if (instance == null)
				instance = new AJ();
			
		}catch (Exception e) {
		}
		return instance;
	}

	/**
	 * Static, so it is shared by every caller: fetchData sets it before each request and polls
	 * while it stays true, the polling loop clears it on success or timeout, and
	 * openHttpConnection clears it on an IOException to end the wait early.
	 */
	public static boolean boolKeepLoading = true;

	/** Server connection data input stream */
	DataInputStream dis = null;

	/** Server connection input stream */
	InputStream is = null;

	/** HTTP raw data */
	byte[] byteArr;

	/** Response status, "success" once the data has been read */
	String szResponse = "";

	/** Local copy of original String representing HTTP url */
	String szUrl = "";

	/** Number of times the request thread hits the url */
	int iHitURLTimes = 1;

	/**
	 * Simulated elapsed time of the current fetchData wait: each polling pass adds 100 while
	 * sleeping 200 ms, so the 4000 limit in iSetTimeOut is reached after 40 passes, roughly 8
	 * seconds of real time. openHttpConnection sets it straight to iSetTimeOut on a non-200 status
	 * so that the next pass ends the wait.
	 */
	int iTimeOut = 0;

	/** Local Flag represents current state(opened/closed) of http client */
	boolean boolConnectionOpened = false;

	/** Local Flag represents current state(read/unread) of response data */
	boolean boolReadData = false;

	/** Set when the fetch timed out */
	boolean boolTerminated = false;

	/** Counts requests; a worker from an older request does not publish its result */
	int iRequestGeneration = 0;

	/**
	 * Reads the whole stream as JSON and rebuilds vast79Data and the parallel AlberenConstants
	 * vectors. Both are cleared first, so after any earlier failure the result reflects only this
	 * response. A failure stops parsing and leaves whatever was added so far.
	 */
	public void parseCreative(InputStream is) {
		// The outer catch takes anything that is not a JSONException, such as the
		// NumberFormatException that Double.parseDouble throws for a non-numeric w, h, bid, zid,
		// cexp, bexp, size or vdtrack, or that Integer.valueOf throws for a non-integer rto;
		// either catch reports the failure and returns.
		try {
			// The whole stream is read before parsing starts; a null or unreadable stream yields
			// an empty or partial string, which then fails as JSON.
			String szData = convertStreamToString(is);
			try {

				// The clearing runs before the reply is even parsed, so an invalid reply still
				// leaves the vectors emptied rather than holding the previous creatives.
				initialiseCreativeVector();
				HashMap ele;
				// A fresh list replaces the static field, so code that kept a reference to the
				// previous list still sees the old creatives.
				vast79Data = new ArrayList();
				vast79Data.clear();
				// The reply must be a JSON array; an empty array makes getJSONObject(0) throw
				// JSONException, which ends parsing before any zone is read.
				JSONArray eleJsonArray = new JSONArray(szData);
				// only the first element of the response is read
				JSONObject eleJsonObj = eleJsonArray.getJSONObject(0);
				// Each key of that object is a zone id; the loop runs once per key, drawing keys
				// from the iterator in whatever order the JSONObject yields them.
				int j = eleJsonObj.length();
				Iterator zoneIdArray = eleJsonObj.keys();
				for (int k = 0; k < j; k++) {
					String zid = (String) zoneIdArray.next();
					// optJSONArray returns null when the zone value is missing or not an array;
					// that case falls to the else branch at the end of the loop, which records the
					// zone the same way as an empty array.
					JSONArray zoneidVal = eleJsonObj.optJSONArray(zid);
					if (zoneidVal != null) {
						if (zoneidVal.length() == 0) {
							// A zone with an empty creative list is still recorded through
							// Database.insertZoneIdTable with 0 and 0; the inner loop then does
							// not run for it.
							Database.getInstance().insertZoneIdTable("" + zid, 0, 0);
						}
						for (int l = 0; l < zoneidVal.length(); l++) {
							// Each creative gets its own map and buffers. Every field below is
							// written either into this map, when from resolves to "3rd", or
							// appended to the matching AlberenConstants vector.
							ele = new HashMap();
							String str2;
							// These buffers collect '|'-terminated URL lists: for lg values
							// ["a","b"] logUrl becomes "a|b|".
							StringBuffer eleTrClick = new StringBuffer();
							StringBuffer logUrl = new StringBuffer();
							StringBuffer start = new StringBuffer();
							StringBuffer firstQ = new StringBuffer();
							StringBuffer secondQ = new StringBuffer();
							StringBuffer midPoint = new StringBuffer();
							StringBuffer complete = new StringBuffer();
							StringBuffer strMd5Vector = new StringBuffer();
							JSONObject zoneObj = zoneidVal.getJSONObject(l);
							String from = zoneObj.optString("from");
							
							// Source resolution: t "native" forces from to "79", and from
							// "mediation" then forces "3rd". The second check reads the raw field,
							// so a native creative with from "mediation" still ends as "3rd"; any
							// other value, including "", is kept and routes the creative to the
							// vectors.
							if(zoneObj.optString("t").equalsIgnoreCase("native")){
								from = "79";
							}
							if (zoneObj.optString("from").equalsIgnoreCase("mediation")) {
								from = "3rd";
							}
							// source type
							if (from.equalsIgnoreCase("3rd")) {
								// Both branches write "1", so vSourceType alone cannot tell the
								// two routes apart; vFrom below does.
								ele.put("vSourceType", "1");
							} else {
								AlberenConstants.vSourceType.add("1");
							}
							// width
							String width = zoneObj.optString("w");
							// A zero or empty w is stored as "", so "0" and "0.0" both become "";
							// a non-numeric w makes parseDouble throw and ends the whole parse.
							if(width.equals("") || width.equals(null) || (Double.parseDouble(width)==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vWidth", "");
								}else{
									AlberenConstants.vWidth.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vWidth", width);
								}else{
									AlberenConstants.vWidth.add(width);
								}
							}
							// height
							String height = zoneObj.optString("h");
							// Same numeric rule as the width: "", "0" and "0.0" are all stored as
							// "".
							if(height.equals("") || height.equals(null) || (Double.parseDouble(height)==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vHeight", "");
								}else{
									AlberenConstants.vHeight.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vHeight", height);
								}else{
									AlberenConstants.vHeight.add(height);
								}
							}
							// bid
							String bid = zoneObj.optString("bid");
							// bid follows the numeric rule too, so a banner id of "0" is stored as
							// "", and an id that does not parse as a number stops the parse.
							if(bid.equals("") || bid.equals(null) || (Double.parseDouble(bid)==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vBannerId", "");
								}else{
									AlberenConstants.vBannerId.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vBannerId", bid);
								}else{
									AlberenConstants.vBannerId.add(bid);
								}
							}
							// c
							String c = zoneObj.optString("c");
							// For an empty c on a non-"3rd" creative of type html, the banner URL
							// comes from url instead: t "html" with url "x" and no c appends "x"
							// to vBannerURL.
							if(c.equals("") || c.equals(null) || (c.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vBannerURL", "");
								}else{
									if(zoneObj.optString("t").equalsIgnoreCase("html")){
										AlberenConstants.vBannerURL.add(zoneObj.optString("url"));
									}else{
										AlberenConstants.vBannerURL.add("");
									}
									
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vBannerURL", c);
								}else{
									AlberenConstants.vBannerURL.add(c);
								}
							}
							// url
							String url = zoneObj.optString("url");
							// url is kept only for "3rd" creatives, as vVastURL; non-"3rd"
							// creatives use it only through the html fallback above.
							if(url.equals("") || url.equals(null) || (url.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vVastURL", "");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vVastURL", url);
								}
							}
							// type
							String type = zoneObj.optString("t");

							if (type == null) {
								type = "";
							}

							// mraid is folded into web before anything is stored, so both vType
							// and vDisplayType read "web" for an mraid creative.
							if (type.equalsIgnoreCase("mraid")) {
								type = "web";
							}
							// type
							if(type.equals("") || type.equals(null) || (type.length()==0)){
								// An empty t still gives a non-"3rd" creative a vDisplayType of
								// "web", keeping that vector in step with vType, while a "3rd" map
								// gets vType "" and no vDisplayType key.
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vType", "");
								}else{
									AlberenConstants.vType.add("");
									AlberenConstants.vDisplayType.add("web");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vType", type);
								}else{
									AlberenConstants.vType.add(type);
								}

								// Only video, in any letter case, maps to display type "video";
								// any other non-empty type, such as "html" or "native", displays
								// as "web".
								if (type.equalsIgnoreCase("video")) {
									
									if (from.equalsIgnoreCase("3rd")) {
										ele.put("vDisplayType", "video");
									}else{
										AlberenConstants.vDisplayType.add("video");
									}

								} else {
									
									if (from.equalsIgnoreCase("3rd")) {
										ele.put("vDisplayType", "web");
									}else{
										AlberenConstants.vDisplayType.add("web");
									}
								}
								
							}
							// ct
							String ct = zoneObj.optString("ct");
							if(ct.equals("") || ct.equals(null) || (ct.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vContentType", "");
								}else{
									AlberenConstants.vContentType.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vContentType", ct);
								}else{
									AlberenConstants.vContentType.add(ct);
								}
							}
							// zid
							String zid2 = zoneObj.optString("zid");
							// The numeric test runs on the creative's own zid, but the value
							// stored is the zone key from the outer object; a creative whose zid
							// is "0" or "" stores "" instead.
							if(zid2.equals("") || zid2.equals(null) || (Double.parseDouble(zid2)==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vZoneId", "");
								}else{
									AlberenConstants.vZoneId.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vZoneId", zid);
								}else{
									AlberenConstants.vZoneId.add(zid);
								}
							}
							// CreativeExpiryTime
							String cexp = zoneObj.optString("cexp"); 
							// A missing or zero cexp falls back to
							// AlberenConstants.strCreativeExpTime; bexp below uses
							// strBannerExpTime in the same way.
							if(cexp.equals("") || cexp.equals(null) || (Double.parseDouble(cexp)==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vCreativeExpiryTime", AlberenConstants.strCreativeExpTime);
								}else{
									AlberenConstants.vCreativeExpiryTime.add(AlberenConstants.strCreativeExpTime);
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vCreativeExpiryTime", cexp);
								}else{
									AlberenConstants.vCreativeExpiryTime.add(cexp);
								}
							}
							// vExpiryTime
							String bexp = zoneObj.optString("bexp");
							if(bexp.equals("") || bexp.equals(null) || (Double.parseDouble(bexp)==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vExpiryTime", AlberenConstants.strBannerExpTime);
								}else{
									AlberenConstants.vExpiryTime.add(AlberenConstants.strBannerExpTime);
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vExpiryTime", bexp);
								}else{
									AlberenConstants.vExpiryTime.add(bexp);
								}
							}
							// wt
							Integer wt = zoneObj.optInt("wt");
							if(wt.equals("0") || wt.equals("") || wt.equals(null)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vWeight", "1");
								}else{
									AlberenConstants.vWeight.add(Integer.valueOf(1));
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vWeight", wt);
								}else{
									AlberenConstants.vWeight.add(wt);
								}
							}
							// dc
							Integer dc = zoneObj.optInt("dc");
							// optInt turns a missing or non-numeric dc into 0, so an absent day
							// cap reaches storage as 0; sc below works the same way.
							if(dc.equals("") || dc.equals(null)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vDayCap", "0");
								}else{
									AlberenConstants.vDayCap.add(Integer.valueOf(0));
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vDayCap", dc);
								}else{
									AlberenConstants.vDayCap.add(dc);
								}
							}
							// sc
							Integer sc = zoneObj.optInt("sc");
							if(sc.equals("") || sc.equals(null)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSessionCap", "0");
								}else{
									AlberenConstants.vSessionCap.add(Integer.valueOf(0));
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSessionCap", sc);
								}else{
									AlberenConstants.vSessionCap.add(sc);
								}
							}
							// sta
							String sta = zoneObj.optString("sta");
							// A missing sta stores "pause" as the status.
							if(sta.equals("") || sta.equals(null) || (sta.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vStatus", "pause");
								}else{
									AlberenConstants.vStatus.add("pause");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vStatus", sta);
								}else{
									AlberenConstants.vStatus.add(sta);
								}
							}
							// ht
							String ht = zoneObj.optString("ht");
							if(sta.equals("") || sta.equals(null) || (sta.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vHashTag", "");
								}else{
									AlberenConstants.vHashTag.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vHashTag", ht);
								}else{
									AlberenConstants.vHashTag.add(ht);
								}
							}
							
							
							// native
							// ti
							String ti = zoneObj.optString("ti");
							if((ti.equals("") || ti.equals(null) || (ti.length()==0))){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nTitle", "");
								}else{
									AlberenConstants.vNativeTitle.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nTitle", "");
								}else{
									AlberenConstants.vNativeTitle.add(ti);
								}
							}							
							// st
							String st = zoneObj.optString("st");
							if((st.equals("") || st.equals(null) || (st.length()==0))){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nSubTitle", "");
								}else{
									AlberenConstants.vNativeSubTitle.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nSubTitle", "");
								}else{
									AlberenConstants.vNativeSubTitle.add(st);
								}
							}
							// rt
							String rt = zoneObj.optString("rt");
							if((rt.equals("") || rt.equals("null") || rt.equals(null) || (rt.length()==0))){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nRating", "");
								}else{
									AlberenConstants.vNativeRating.add(rt);
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nRating", "");
								}else{
									AlberenConstants.vNativeRating.add(rt);
								}
							}
							// bt
							String bt = zoneObj.optString("bt");
							if((bt.equals("") || bt.equals(null) || (bt.length()==0))){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nBottomText", "");
								}else{
									AlberenConstants.vNativeBottomText.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nBottomText", "");
								}else{
									AlberenConstants.vNativeBottomText.add(bt);
								}
							}
							// pn
							
							String pn = zoneObj.optString("pn");
							if((pn.equals("") || pn.equals(null) || (pn.length()==0))){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nPkgName", "");
								}else{
									AlberenConstants.vNativePkgName.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nPkgName", "");
								}else{
									AlberenConstants.vNativePkgName.add(pn);
								}
							}
							// ev
							String ev = zoneObj.optString("ev");
							if((ev.equals("") || ev.equals(null) || (ev.length()==0))){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nEarnValue", "");
								}else{
									AlberenConstants.vNativeEarnValue.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nEarnValue", "");
								}else{
									AlberenConstants.vNativeEarnValue.add(ev);
								}
							}
							// desc
							String desc = zoneObj.optString("desc");
							if((desc.equals("") || desc.equals(null) || (desc.length()==0))){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nDescription", "");
								}else{
									AlberenConstants.vNativeDescription.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nDescription", "");
								}else{
									AlberenConstants.vNativeDescription.add(desc);
								}
							}
							// tc
							String tc = zoneObj.optString("tc");
							if((tc.equals("") || tc.equals(null) || (tc.length()==0))){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nTc", "");
								}else{
									AlberenConstants.vNativeTC.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("nTc", "");
								}else{
									AlberenConstants.vNativeTC.add(tc);
								}
							}							
							
							
							// end native
							
							// ck
							String ck = zoneObj.optString("ck");
							if(ck.equals("") || ck.equals(null) || (ck.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vClickTrackURL", "");
								}else{
									AlberenConstants.vClickURL.add("");
								}
							}else{
								// Any non-empty ck is stored unchanged, in the map's
								// vClickTrackURL for "3rd" creatives or in vClickURL otherwise.
								if (from.equalsIgnoreCase("3rd")) {

									if (ck.contains("__oadest=__vid=")) {
										ele.put("vClickTrackURL", ck);
									} else 
										if (ck.length() > 0) {
										ele.put("vClickTrackURL", ck);
									} else {
										ele.put("vClickTrackURL", "");
									}
								}else{
									AlberenConstants.vClickURL.add(ck);
								}
							}
							// cn
							String cn = zoneObj.optString("cn");
							if(cn.equals("") || cn.equals(null) || (cn.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vCampainBanner", "");
								}else{
									AlberenConstants.vCampainBanner.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vCampainBanner", cn);
								}else{
									AlberenConstants.vCampainBanner.add(cn);
								}
							}
							// cmp
							if (zoneObj.has("cmp")) {
								JSONArray cmpJsonarray = zoneObj.optJSONArray("cmp");
								if (cmpJsonarray != null) {
									for (int iM = 0; iM < cmpJsonarray.length(); iM++) {
										JSONObject cmpJsonobj = cmpJsonarray.getJSONObject(iM);
										String cmpHeight = cmpJsonobj.optString("h");
										String contentType = cmpJsonobj.optString("ct");
										// By Java operator precedence this test is true when h is
										// empty or ct is empty; such an entry only writes blanks,
										// and only when it is the array's sole entry.
										if (cmpHeight.equals("") || cmpHeight.equals(null) || (cmpHeight.length()==0)
												&& contentType.equals("") || contentType.equals(null) || (contentType.length()==0)) {
											if (cmpJsonarray.length() == 1) {
												if (from.equalsIgnoreCase("3rd")) {
													ele.put("vCampainBanner50", "");
													ele.put("vCampainBanner250", "");
													ele.put("vCampainBannerContentType50", "");
													ele.put("vCampainBannerContentType250", "");
												}else{
													AlberenConstants.vCampainBanner50.add("");
													AlberenConstants.vCampainBanner250.add("");
													AlberenConstants.vCampainBannerContentType50.add("");
													AlberenConstants.vCampainBannerContentType250.add("");
												}
											}
										} else {
											if (cmpHeight.equalsIgnoreCase("50")) {
												if (from.equalsIgnoreCase("3rd")) {
													ele.put("vCampainBanner50", cmpJsonobj.optString("c"));
													ele.put("vCampainBannerContentType50", cmpJsonobj.optString("ct"));
												}else{
													AlberenConstants.vCampainBanner50.add(cmpJsonobj
															.optString("c"));
													AlberenConstants.vCampainBannerContentType50.add(cmpJsonobj
															.optString("ct"));
												}					
												if (cmpJsonarray.length() == 1) {
													if (from.equalsIgnoreCase("3rd")) {
														ele.put("vCampainBanner250", "");
														ele.put("vCampainBannerContentType250", "");
													}else{
														AlberenConstants.vCampainBanner250.add("");
														AlberenConstants.vCampainBannerContentType250.add("");
													}
													
												}

											} else if (cmpHeight.equalsIgnoreCase("250")) {
												if (from.equalsIgnoreCase("3rd")) {
													ele.put("vCampainBanner250", cmpJsonobj.optString("c"));
													ele.put("vCampainBannerContentType250", cmpJsonobj.optString("ct"));
												}else{
													AlberenConstants.vCampainBanner250.add(cmpJsonobj
															.optString("c"));
													AlberenConstants.vCampainBannerContentType250.add(cmpJsonobj
															.optString("ct"));
												}
												
												if (cmpJsonarray.length() == 1) {
													if (from.equalsIgnoreCase("3rd")) {
														ele.put("vCampainBanner50", "");
														ele.put("vCampainBannerContentType50", "");
													}else{
														AlberenConstants.vCampainBanner50.add("");
														AlberenConstants.vCampainBannerContentType50.add("");
													}
													
												}
											} else {

												if (from.equalsIgnoreCase("3rd")) {
													ele.put("vCampainBanner250", cmpJsonobj.optString("c"));
													ele.put("vCampainBannerContentType250", cmpJsonobj.optString("ct"));
												}else{
													AlberenConstants.vCampainBanner250.add(cmpJsonobj
															.optString("c"));
													AlberenConstants.vCampainBannerContentType250.add(cmpJsonobj
															.optString("ct"));
												}
												if (cmpJsonarray.length() == 1) {
													if (from.equalsIgnoreCase("3rd")) {
														ele.put("vCampainBanner50", "");
														ele.put("vCampainBannerContentType50", "");
													}else{					
														AlberenConstants.vCampainBanner50.add("");
														AlberenConstants.vCampainBannerContentType50.add("");
													}
												}
											}

										}
									}
								} else {
									if (from.equalsIgnoreCase("3rd")) {
										ele.put("vCampainBanner50", "");
										ele.put("vCampainBanner250", "");
										ele.put("vCampainBannerContentType50", "");
										ele.put("vCampainBannerContentType250", "");
									}else{							
										AlberenConstants.vCampainBanner50.add("");
										AlberenConstants.vCampainBanner250.add("");
										AlberenConstants.vCampainBannerContentType50.add("");
										AlberenConstants.vCampainBannerContentType250.add("");
									}
								}
							} else {
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vCampainBanner50", "");
									ele.put("vCampainBanner250", "");
									ele.put("vCampainBannerContentType50", "");
									ele.put("vCampainBannerContentType250", "");
								}else{						
									AlberenConstants.vCampainBanner50.add("");
									AlberenConstants.vCampainBanner250.add("");
									AlberenConstants.vCampainBannerContentType50.add("");
									AlberenConstants.vCampainBannerContentType250.add("");
								}
							}

							// lg
							String lg;
							// When "lg" is present, its URLs collect in logUrl and vLogURL is
							// filled further below. When it is absent or not an array, vLogURL
							// gets "" further below.
							if (zoneObj.has("lg")) {
								JSONArray lg2 = zoneObj.optJSONArray("lg");
								if (lg2 != null) {
									for (int i9 = 0; i9 < lg2.length(); i9++) {

										// Each element is turned to text with toString, so
										// non-string entries such as numbers are kept in their
										// JSON text form.
										lg = lg2.get(i9).toString();

										if (lg != null) {
											// The same text goes into both buffers: logUrl becomes
											// vLogURL and strMd5Vector feeds the md5 value, so
											// both are built from the top-level lg and then the
											// snt lg list, in that order.
											logUrl.append(lg).append('|');

											strMd5Vector.append(lg).append("|");

										}

									}
								}
							}

							// size
							String size = zoneObj.optString("size");
							if(size.equals("") || size.equals(null) || (Double.parseDouble(size)==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSize", "");
								}else{
									AlberenConstants.vSize.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSize", size);
								}else{
									AlberenConstants.vSize.add(size);
								}
							}
							// from
							if(from.equals("") || from.equals(null)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vFrom", "1");
								}else{
									AlberenConstants.vFrom.add("1");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									if (from.equalsIgnoreCase("3rd")) {
										ele.put("vFrom", "1");
									}else{
										AlberenConstants.vFrom.add("1");
									}
								}else{
									if (from.equalsIgnoreCase("3rd")) {
										ele.put("vFrom", "0");
									}else{
										AlberenConstants.vFrom.add("0");
									}
								}
							}
							// skp
							String skp = zoneObj.optString("skp");
							// Only an empty skp takes the default strAdToCloseAfter, so "0" is
							// kept as given; xt below uses strSkipToAppearAfter the same way.
							if(skp.equals("") || skp.equals(null)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSkipTime", AlberenConstants.strAdToCloseAfter);
								}else{
									AlberenConstants.vSkipTime.add(AlberenConstants.strAdToCloseAfter);
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSkipTime", skp);
								}else{
									AlberenConstants.vSkipTime.add(skp);
								}
							}
							// xt
							String xt = zoneObj.optString("xt");
							if(xt.equals("") || xt.equals(null)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSkipCrossTime", AlberenConstants.strSkipToAppearAfter);
								}else{
									AlberenConstants.vSkipCrossTime.add(AlberenConstants.strSkipToAppearAfter);
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSkipCrossTime", xt);
								}else{
									AlberenConstants.vSkipCrossTime.add(xt);
								}
							}
							// vdtrack, read from the zone level object
							String vdtrack = eleJsonObj.optString("vdtrack");
							if(vdtrack.equals("") || vdtrack.equals(null) || (Double.parseDouble(vdtrack)==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vVidTrack", "");
								}else{
									AlberenConstants.vVidTrack.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vVidTrack", vdtrack);
								}else{
									AlberenConstants.vVidTrack.add(vdtrack);
								}
							}
							
							// snt
							JSONObject snt2 = zoneObj.optJSONObject("snt");
							// snt is optional, but once present it must hold a vd object with
							// arrays s, f, m, t and c; getJSONObject and getJSONArray throw
							// JSONException otherwise, which ends parsing for the whole response.
							// Its lg and ctra arrays are optional.
							if (snt2 != null) {
								// lg
								String lg2;
								JSONArray lgValue = snt2.optJSONArray("lg");

								if (lgValue != null) {
									for (int j2 = 0; j2 < lgValue.length(); j2++) {

										lg2 = lgValue.get(j2).toString();

										if (lg2 != null) {
											// snt log URLs are appended after the top-level lg
											// ones in the same buffers, so lg ["a"] and snt.lg
											// ["b"] give vLogURL "a|b|".
											logUrl.append(lg2).append('|');
											strMd5Vector.append(lg2).append("|");
										}
									}
								}
								// ctra
								String ctra2;

								JSONArray ctra = snt2.optJSONArray("ctra");

								if (ctra != null) {
									for (int j5 = 0; j5 < ctra.length(); j5++) {

										ctra2 = ctra.get(j5).toString();

										if (ctra2 != null) {
											eleTrClick.append(ctra2).append('|');
										}

									}
								}
								// vd
								JSONObject vd = snt2.getJSONObject("vd");

								// The five vd arrays go in order: s to start, f to firstQ, m to
								// secondQ, t to midPoint and c to complete, each list
								// '|'-terminated like the log URLs.
								JSONArray tempEleVT = vd.getJSONArray("s");
								for (int v = 0; v < tempEleVT.length(); v++) {

									str2 = tempEleVT.get(v).toString();

									if (str2 != null) {
										start.append(str2).append('|');
									}

								}

								JSONArray tempEleVT2 = vd.getJSONArray("f");
								for (int v1 = 0; v1 < tempEleVT2.length(); v1++) {

									str2 = tempEleVT2.get(v1).toString();

									if (str2 != null) {
										firstQ.append(str2).append('|');

									}

								}

								JSONArray tempEleVT3 = vd.getJSONArray("m");
								for (int v2 = 0; v2 < tempEleVT3.length(); v2++) {

									str2 = tempEleVT3.get(v2).toString();

									if (str2 != null) {
										secondQ.append(str2).append('|');
									}

								}

								JSONArray tempEleVT4 = vd.getJSONArray("t");
								for (int v3 = 0; v3 < tempEleVT4.length(); v3++) {

									str2 = tempEleVT4.get(v3).toString();

									if (str2 != null) {
										midPoint.append(str2).append('|');
									}

								}

								JSONArray tempEleVT5 = vd.getJSONArray("c");
								for (int v4 = 0; v4 < tempEleVT5.length(); v4++) {

									str2 = tempEleVT5.get(v4).toString();

									if (str2 != null) {
										complete.append(str2).append('|');
									}

								}
							}
							// snt>lg
							if(logUrl.length()!=0){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vLogURL", logUrl.toString());
								}else{
									AlberenConstants.vLogURL.add(logUrl.toString());
								}
								logUrl.setLength(0);
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vLogURL", "");
								}else{
									AlberenConstants.vLogURL.add("");
								}
							}
							// snt>ctra
							if(eleTrClick.length()!=0){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vClickTrackURL2", eleTrClick.toString());
								}else{
									AlberenConstants.vClickTrackURL.add(eleTrClick.toString());
								}
								eleTrClick.setLength(0);
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vClickTrackURL2", "");
								}else{
									AlberenConstants.vClickTrackURL.add("");
								}
							}
							// SNT>VD>S
							if(start.length()!=0){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackStartURLs", start.toString());
								}else{
									AlberenConstants.vdTrackStartURLs.add(start.toString());
								}
								start.setLength(0);
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackStartURLs", "");
								}else{
									AlberenConstants.vdTrackStartURLs.add("");
								}
							}
							// SNT>VD>f
							if(firstQ.length()!=0){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackFirstQUrls", firstQ.toString());
								}else{
									AlberenConstants.vdTrackFirstQUrls.add(firstQ.toString());
								}
								firstQ.setLength(0);
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackFirstQUrls", "");
								}else{
									AlberenConstants.vdTrackFirstQUrls.add("");
								}
							}
							// SNT>VD>m
							if(secondQ.length()!=0){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackSecondQUrls", secondQ.toString());
								}else{
									AlberenConstants.vdTrackSecondQUrls.add(secondQ.toString());
								}
								secondQ.setLength(0);
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackSecondQUrls", "");
								}else{
									AlberenConstants.vdTrackSecondQUrls.add("");
								}
							}
							// SNT>VD>t
							if(midPoint.length()!=0){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackMidPointUrls", midPoint.toString());
								}else{
									AlberenConstants.vdTrackMidPointUrls.add(midPoint.toString());
								}
								midPoint.setLength(0);
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackMidPointUrls", "");
								}else{
									AlberenConstants.vdTrackMidPointUrls.add("");
								}
							}
							// SNT>VD>c
							if(complete.length()!=0){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackCompleteUrls", complete.toString());
								}else{
									AlberenConstants.vdTrackCompleteUrls.add(complete.toString());
								}
								complete.setLength(0);
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vdTrackCompleteUrls", "");
								}else{
									AlberenConstants.vdTrackCompleteUrls.add("");
								}
							}
							// md5 of all log urls
							if(strMd5Vector.length()!=0){
								// The input to Parameter.md5 is the joined log URLs with their
								// trailing '|' separators, in the order they were appended.
								String md5Value = Parameter.md5(strMd5Vector.toString());
								
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("md5Vector", md5Value);
								}else{
									AlberenConstants.md5Vector.add(md5Value);
								}
								strMd5Vector.setLength(0);
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("md5Vector", "");
								}else{
									AlberenConstants.md5Vector.add("");
								}
							}

							
							// The map joins vast79Data here, before the remaining fields are
							// written; because the list holds the same HashMap object, the puts
							// that follow still show up in the stored entry.
							if (from.equalsIgnoreCase("3rd")) {
								 vast79Data.add(ele);
							}
							
							// Skip Text
							String skpt = zoneObj.optString("skpt");
							// An empty skpt stores the text "skip".
							if((skpt.equals(""))|| skpt.equals(null)||(skpt.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSkipText", "skip");
								}else{
									AlberenConstants.vSkipText.add("skip");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSkipText", skpt);
								}else{
									AlberenConstants.vSkipText.add(skpt);
								}
							}
							
							// Pre Fetching
							String pf = zoneObj.optString("pf");
							// pf defaults to the string "true"; any given text, such as "false",
							// is stored as is.
							if((pf.equals(""))|| pf.equals(null)||(pf.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vPreFetching", "true");
								}else{
									AlberenConstants.vPreFetching.add("true");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vPreFetching", pf);
								}else{
									AlberenConstants.vPreFetching.add(pf);
								}
							}
							// ckt
							String ckt = zoneObj.optString("ckt");
							// A missing ckt stores "2000".
							if((ckt.equals(""))|| ckt.equals(null)||(ckt.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vClickTime", "2000");
								}else{
									AlberenConstants.vClickTime.add("2000");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vClickTime", ckt);
								}else{
									AlberenConstants.vClickTime.add(ckt);
								}
							}
							// rto
							String rto = zoneObj.optString("rto");
							// rto "0" or empty becomes 1. Non-"3rd" creatives store it as an
							// Integer, so a value such as "1.5" makes Integer.valueOf throw and
							// ends the parse, while "3rd" maps keep the raw text.
							if((rto.equals("0"))|| (rto.equals(""))|| rto.equals(null)||(rto.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vRatio", "1");
								}else{
									AlberenConstants.vRatio.add(Integer.valueOf(1));
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vRatio", rto);
								}else{
									AlberenConstants.vRatio.add(Integer.valueOf(rto));
								}
							}
							// cond
							String cond = zoneObj.optString("cond");
							if((cond.equals(""))|| cond.equals(null)||(cond.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vLocal_targeting", "");
								}else{
									AlberenConstants.vLocal_targeting.add("");
								}
							}else{
								// cond arrives Base64 encoded and is decoded with Base64.DEFAULT
								// and read as UTF-8; if decoding throws, the catch leaves cond as
								// the raw text, which is then stored unchanged.
								try{
									byte[] data = Base64.decode(cond, Base64.DEFAULT);
									cond = new String(data, "UTF-8");
								}catch (Exception e) {
								}
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vLocal_targeting", cond);
								}else{
									AlberenConstants.vLocal_targeting.add(cond);
								}
							}

							// preview_image
							String preview_image = zoneObj.optString("preview_image");
							if((preview_image.equals(""))|| preview_image.equals(null)||(preview_image.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vPreview_Image", "");
								}else{
									AlberenConstants.vPreview_Image.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vPreview_Image", preview_image);
								}else{
									AlberenConstants.vPreview_Image.add(preview_image);
								}
							}
							// preview_name
							String preview_name = zoneObj.optString("preview_name");
							if((preview_name.equals(""))|| preview_name.equals(null)||(preview_name.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									// For "3rd" maps, preview_name and preview_desc go under the
									// keys vSort_Desc and vLong_Desc, while the vectors are
									// vPreview_Name and vPreview_Desc.
									ele.put("vSort_Desc", "");
								}else{
									AlberenConstants.vPreview_Name.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vSort_Desc", preview_name);
								}else{
									AlberenConstants.vPreview_Name.add(preview_name);
								}
							}
							// preview_desc
							String preview_desc = zoneObj.optString("preview_desc");
							if((preview_desc.equals(""))|| preview_desc.equals(null)||(preview_desc.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vLong_Desc", "");
								}else{
									AlberenConstants.vPreview_Desc.add("");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vLong_Desc", preview_desc);
								}else{
									AlberenConstants.vPreview_Desc.add(preview_desc);
								}
							}

							// preview_price
							String preview_price = zoneObj.optString("preview_price");
							if((preview_price.equals(""))|| preview_price.equals(null)||(preview_price.length()==0)){
								if (from.equalsIgnoreCase("3rd")) {
									// default value
									ele.put("vPreview_Price", "0");
								}else{
									// A missing price is stored as "0" on both routes.
									AlberenConstants.vPreview_Price.add("0");
								}
							}else{
								if (from.equalsIgnoreCase("3rd")) {
									ele.put("vPreview_Price", preview_price);
								}else{
									AlberenConstants.vPreview_Price.add(preview_price);
								}
							}

							
						}
					}else{
						// zone id without any creative data
						Database.getInstance().insertZoneIdTable("" + zid, 0, 0);
					}
				}
				// Runs once after all zones are parsed, and only when no exception stopped the
				// loop; a failed parse never reaches it.
				Database.getInstance().insertAjBanners();
			} catch (JSONException e) {
				DebugTrack.SendExceptionReport(e.toString(), "parseCreative()", "", "", "", "", "Aj", 0);
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "ParseCreative()", "", "", "", "", "Aj", 0);
		}
	}

	/**
	 * Empties the static creative vectors that parseCreative refills. A null vector is skipped
	 * rather than created, and an exception partway stops the clearing at that point, leaving the
	 * later vectors with their old entries. Call it before appending a new response so entries
	 * from an earlier response do not sit in front of the new ones.
	 */
	public void initialiseCreativeVector() {

		try {
			if (AlberenConstants.vBannerURL != null) {
				if (AlberenConstants.vBannerURL.size() > 0) {
					AlberenConstants.vBannerURL.removeAllElements();
				}
			}
			if (AlberenConstants.vClickURL != null) {
				if (AlberenConstants.vClickURL.size() > 0) {
					AlberenConstants.vClickURL.removeAllElements();
				}
			}
			if (AlberenConstants.vLogURL != null) {
				if (AlberenConstants.vLogURL.size() > 0) {
					AlberenConstants.vLogURL.removeAllElements();
				}
			}
			if (AlberenConstants.vType != null) {
				if (AlberenConstants.vType.size() > 0) {
					AlberenConstants.vType.removeAllElements();
				}
			}
			if (AlberenConstants.vDisplayType != null) {
				if (AlberenConstants.vDisplayType.size() > 0) {
					AlberenConstants.vDisplayType.clear();
				}
			}
			if (AlberenConstants.vExpiryTime != null) {
				if (AlberenConstants.vExpiryTime.size() > 0) {
					AlberenConstants.vExpiryTime.removeAllElements();
				}
			}
			if (AlberenConstants.vCreativeExpiryTime != null) {
				if (AlberenConstants.vCreativeExpiryTime.size() > 0) {
					AlberenConstants.vCreativeExpiryTime.removeAllElements();
				}
			}
			if (AlberenConstants.vContentType != null) {
				if (AlberenConstants.vContentType.size() > 0) {
					AlberenConstants.vContentType.removeAllElements();
				}
			}
			if (AlberenConstants.vZoneId != null) {
				if (AlberenConstants.vZoneId.size() > 0) {
					AlberenConstants.vZoneId.removeAllElements();
				}
			}
			if (AlberenConstants.vVidTrack != null) {
				if (AlberenConstants.vVidTrack.size() > 0) {
					AlberenConstants.vVidTrack.removeAllElements();
				}
			}

			if (AlberenConstants.vHeight != null) {
				if (AlberenConstants.vHeight.size() > 0) {
					AlberenConstants.vHeight.removeAllElements();
				}
			}
			if (AlberenConstants.vWidth != null) {
				if (AlberenConstants.vWidth.size() > 0) {
					AlberenConstants.vWidth.removeAllElements();
				}
			}
			if (AlberenConstants.vClickTrackURL != null) {
				if (AlberenConstants.vClickTrackURL.size() > 0) {
					AlberenConstants.vClickTrackURL.removeAllElements();
				}
			}
			if (AlberenConstants.vdTrackStartURLs != null) {
				if (AlberenConstants.vdTrackStartURLs.size() > 0) {
					AlberenConstants.vdTrackStartURLs.removeAllElements();
				}
			}
			if (AlberenConstants.vdTrackFirstQUrls != null) {
				if (AlberenConstants.vdTrackFirstQUrls.size() > 0) {
					AlberenConstants.vdTrackFirstQUrls.removeAllElements();
				}
			}
			if (AlberenConstants.vdTrackSecondQUrls != null) {
				if (AlberenConstants.vdTrackSecondQUrls.size() > 0) {
					AlberenConstants.vdTrackSecondQUrls.removeAllElements();
				}
			}
			if (AlberenConstants.vdTrackMidPointUrls != null) {
				if (AlberenConstants.vdTrackMidPointUrls.size() > 0) {
					AlberenConstants.vdTrackMidPointUrls.removeAllElements();
				}
			}
			if (AlberenConstants.vdTrackCompleteUrls != null) {
				if (AlberenConstants.vdTrackCompleteUrls.size() > 0) {
					AlberenConstants.vdTrackCompleteUrls.removeAllElements();
				}
			}
			if (AlberenConstants.md5Vector != null) {
				if (AlberenConstants.md5Vector.size() > 0) {
					AlberenConstants.md5Vector.removeAllElements();
				}
			}
			if (AlberenConstants.vBannerId != null) {
				if (AlberenConstants.vBannerId.size() > 0) {
					AlberenConstants.vBannerId.removeAllElements();
				}
			}
			if (AlberenConstants.vSessionCap != null) {
				if (AlberenConstants.vSessionCap.size() > 0) {
					AlberenConstants.vSessionCap.removeAllElements();
				}
			}
			if (AlberenConstants.vDayCap != null) {
				if (AlberenConstants.vDayCap.size() > 0) {
					AlberenConstants.vDayCap.removeAllElements();
				}
			}
			if (AlberenConstants.vWeight != null) {
				if (AlberenConstants.vWeight.size() > 0) {
					AlberenConstants.vWeight.removeAllElements();
				}
			}
			if (AlberenConstants.vSkipTime != null) {
				if (AlberenConstants.vSkipTime.size() > 0) {
					AlberenConstants.vSkipTime.removeAllElements();
				}
			}
			if (AlberenConstants.vSkipCrossTime != null) {
				if (AlberenConstants.vSkipCrossTime.size() > 0) {
					AlberenConstants.vSkipCrossTime.removeAllElements();
				}
			}
			if (AlberenConstants.vSourceType != null) {
				if (AlberenConstants.vSourceType.size() > 0) {
					AlberenConstants.vSourceType.removeAllElements();
				}
			}
			if (AlberenConstants.vHashTag != null) {
				if (AlberenConstants.vHashTag.size() > 0) {
					AlberenConstants.vHashTag.removeAllElements();
				}
			}
			if (AlberenConstants.vStatus != null) {
				if (AlberenConstants.vStatus.size() > 0) {
					AlberenConstants.vStatus.removeAllElements();
				}
			}
			if (AlberenConstants.vSize != null) {
				if (AlberenConstants.vSize.size() > 0) {
					AlberenConstants.vSize.removeAllElements();
				}
			}
			if (AlberenConstants.vFrom != null) {
				if (AlberenConstants.vFrom.size() > 0) {
					AlberenConstants.vFrom.removeAllElements();
				}
			}
			if (AlberenConstants.vCampainBanner != null) {
				if (AlberenConstants.vCampainBanner.size() > 0) {
					AlberenConstants.vCampainBanner.removeAllElements();
				}
			}
			if (AlberenConstants.vCampainBanner50 != null) {
				if (AlberenConstants.vCampainBanner50.size() > 0) {
					AlberenConstants.vCampainBanner50.removeAllElements();
				}
			}
			if (AlberenConstants.vCampainBanner250 != null) {
				if (AlberenConstants.vCampainBanner250.size() > 0) {
					AlberenConstants.vCampainBanner250.removeAllElements();
				}
			}
			if (AlberenConstants.vCampainBannerContentType50 != null) {
				if (AlberenConstants.vCampainBannerContentType50.size() > 0) {
					AlberenConstants.vCampainBannerContentType50.removeAllElements();
				}
			}
			if (AlberenConstants.vCampainBannerContentType250 != null) {
				if (AlberenConstants.vCampainBannerContentType250.size() > 0) {
					AlberenConstants.vCampainBannerContentType250.removeAllElements();
				}
			}
			// native ad
			if (AlberenConstants.vNativeTitle != null) {
				if (AlberenConstants.vNativeTitle.size() > 0) {
					AlberenConstants.vNativeTitle.removeAllElements();
				}
			}
			if (AlberenConstants.vNativeSubTitle != null) {
				if (AlberenConstants.vNativeSubTitle.size() > 0) {
					AlberenConstants.vNativeSubTitle.removeAllElements();
				}
			}
			if (AlberenConstants.vNativeRating != null) {
				if (AlberenConstants.vNativeRating.size() > 0) {
					AlberenConstants.vNativeRating.removeAllElements();
				}
			}
			if (AlberenConstants.vNativeBottomText != null) {
				if (AlberenConstants.vNativeBottomText.size() > 0) {
					AlberenConstants.vNativeBottomText.removeAllElements();
				}
			}
			if (AlberenConstants.vNativePkgName != null) {
				if (AlberenConstants.vNativePkgName.size() > 0) {
					AlberenConstants.vNativePkgName.removeAllElements();
				}
			}
			if (AlberenConstants.vNativeEarnValue != null) {
				if (AlberenConstants.vNativeEarnValue.size() > 0) {
					AlberenConstants.vNativeEarnValue.removeAllElements();
				}
			}
			if (AlberenConstants.vNativeDescription != null) {
				if (AlberenConstants.vNativeDescription.size() > 0) {
					AlberenConstants.vNativeDescription.removeAllElements();
				}
			}
			if (AlberenConstants.vNativeTC != null) {
				if (AlberenConstants.vNativeTC.size() > 0) {
					AlberenConstants.vNativeTC.removeAllElements();
				}
			}
			if (AlberenConstants.vSkipText != null) {
				if (AlberenConstants.vSkipText.size() > 0) {
					AlberenConstants.vSkipText.removeAllElements();
				}
			}
			if (AlberenConstants.vPreFetching != null) {
				if (AlberenConstants.vPreFetching.size() > 0) {
					AlberenConstants.vPreFetching.removeAllElements();
				}
			}
			if (AlberenConstants.vClickTime != null) {
				if (AlberenConstants.vClickTime.size() > 0) {
					AlberenConstants.vClickTime.removeAllElements();
				}
			}
			if (AlberenConstants.vRatio != null) {
				if (AlberenConstants.vRatio.size() > 0) {
					AlberenConstants.vRatio.removeAllElements();
				}
			}
			if (AlberenConstants.vLocal_targeting != null) {
				if (AlberenConstants.vLocal_targeting.size() > 0) {
					AlberenConstants.vLocal_targeting.removeAllElements();
				}
			}
			if (AlberenConstants.vHashTag != null) {
				if (AlberenConstants.vHashTag.size() > 0) {
					AlberenConstants.vHashTag.removeAllElements();
				}
			}
			if (AlberenConstants.vPreview_Image != null) {
				if (AlberenConstants.vPreview_Image.size() > 0) {
					AlberenConstants.vPreview_Image.removeAllElements();
				}
			}
			if (AlberenConstants.vPreview_Name != null) {
				if (AlberenConstants.vPreview_Name.size() > 0) {
					AlberenConstants.vPreview_Name.removeAllElements();
				}
			}
			if (AlberenConstants.vPreview_Desc != null) {
				if (AlberenConstants.vPreview_Desc.size() > 0) {
					AlberenConstants.vPreview_Desc.removeAllElements();
				}
			}
			if (AlberenConstants.vPreview_Price != null) {
				if (AlberenConstants.vPreview_Price.size() > 0) {
					AlberenConstants.vPreview_Price.removeAllElements();
				}
			}

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "initialiseCreativeVector()", "", "", "", "", "Aj", 0);
		}
	}

	/*
	 * Reads the stream line by line into a String, each line ending with a
	 * newline, and closes the stream.
	 */
	protected static String convertStreamToString(InputStream is) {

		String line = null;
		StringBuilder sb = new StringBuilder();
		try {
			// InputStreamReader uses the platform default charset. A null stream fails here and is
			// caught below, so the method then returns "".
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			try {
				while ((line = reader.readLine()) != null) {
					// readLine drops line endings, so "\r\n" and "\n" both come back as "\n", and
					// a non-empty result always ends with a newline.
					sb.append(line + "\n");
				}
			} catch (IOException e) {
				DebugTrack.SendExceptionReport(e.toString(), "convertStreamToString()", "", "", "", "", "Aj", 0);
			} finally {
				try {
					// The stream is closed even after a read error, so callers must not reuse it;
					// whatever was read before the error is still returned.
					is.close();
				} catch (IOException e) {
					DebugTrack.SendExceptionReport(e.toString(), "convertStreamToString()", "", "", "", "", "Aj", 0);
				}
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "convertStreamToString()", "", "", "", "", "Aj", 0);
		}
		return sb.toString();
	}


	
	/**
	 * Blocks the calling thread until the worker publishes a body, a failure ends the wait, or the
	 * timeout counter runs out, and then returns byteArr. Every flag is reset first so that state
	 * left by a previous request cannot end this wait at once.
	 */
	public byte[] fetchData(String szUrl) {
		synchronized (this) {
			// Bumping the generation first makes any worker still running from an earlier request
			// stale, so it cannot publish into byteArr once this request has started.
			iRequestGeneration++;
		}
		boolKeepLoading = true;
		boolTerminated = false;
		boolConnectionOpened = false;
		boolReadData = false;
		// Cleared so that a timeout, a non-200 status or a connection error returns null rather
		// than the previous body.
		byteArr = null;
		szResponse = "";
		iTimeOut = 0;
		this.szUrl = szUrl;
		try {
			requestToServer(this.szUrl);
			// polls until the data is read or the timeout is reached
			while (boolKeepLoading) {
				try {
					// While nothing has been read, each pass adds 100; once boolReadData is set,
					// the else branch resets the counter and the success check below ends the
					// loop.
					if (iTimeOut < iSetTimeOut && !boolReadData) {
						iTimeOut += 100;
					} else {
						// A timeout sets boolTerminated, so a worker thread that connects late
						// never reads the body. It also sets the shared
						// AlberenConstants.boolTimeover, which callers can check.
						if (iTimeOut >= iSetTimeOut && !boolReadData) {
							boolTerminated = true;
							boolKeepLoading = false;
							AlberenConstants.boolTimeover = true;
							iTimeOut = 0;
							break;
						}
						iTimeOut = 0;
					}
					Thread.sleep(200);
				} catch (Exception e) {
					// An InterruptedException from the sleep is only reported; the loop keeps
					// polling.
					DebugTrack.SendExceptionReport(e.toString(), "fetchData()", "", "", "", "", "Aj", 0);
				}

				// Clearing szResponse after reading it keeps a later fetchData from seeing this
				// request's "success"; fetchData also resets it at the start.
				if (szResponse.equalsIgnoreCase("success")) {
					szResponse = "";
					boolKeepLoading = false;
				}
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "fetchData()", "", "", "", "", "Aj", 0);
		}
		return byteArr;
	}
	
	/**
	 * Starts the worker and returns at once; results come back only through byteArr, szResponse
	 * and boolReadData, which fetchData polls. Called directly, without fetchData, nothing waits
	 * for or resets those fields.
	 */
	public void requestToServer(final String url) {
		boolConnectionOpened = false;
		boolReadData = false;
		try {
			// The request runs on its own thread so that fetchData can poll it with a timeout.
			// Both sides talk through instance fields; a worker publishes its result only while
			// its request is still the current one.
			final int iGeneration;
			synchronized (this) {
				// The worker keeps this value and compares it under the instance lock before
				// publishing, so a worker outlived by a newer request drops its body.
				iGeneration = ++iRequestGeneration;
			}
			Thread t = new Thread() {

				public void run() {
					int iFetchResponseTimes = 0;
					// With iHitURLTimes at 1 the URL is hit once. A larger value refetches and
					// overwrites byteArr on every pass.
					while (iFetchResponseTimes < iHitURLTimes) {
						InputStream is = null;
						DataInputStream dis = null;
						try {
							// When AlberenConstants.isNetworkAvailable returns false the stream
							// stays null, nothing is read, and the pass just counts toward
							// iHitURLTimes; fetchData then waits for its timeout.
							if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext)) {
								is = openHttpConnection(url);
							}

							// boolTerminated is checked once before reading, so a body is not read
							// when fetchData has already given up.
							if (boolConnectionOpened && !boolTerminated && is != null) {
								dis = new DataInputStream(is);
								ByteArrayOutputStream bao = new ByteArrayOutputStream();
								// Reads in 5000-byte chunks into the ByteArrayOutputStream; only a
								// -1 from read marks the complete body, so a stream that ends with
								// an exception publishes nothing.
								byte[] buf = new byte[5000];
								while (true) {
									int read = dis.read(buf, 0, buf.length);
									if (read == -1) {
										synchronized (AJ.this) {
										// Publishing happens under the same lock that fetchData
										// and requestToServer use to bump the generation, so a
										// body from a superseded request is dropped here instead
										// of overwriting the current one.
										if (iGeneration == iRequestGeneration) {
										byteArr = bao.toByteArray();
										bao.flush();
										// A complete body shorter than 200 bytes counts as a
										// failure in iFetchFailure, but it is still handed back as a
										// success.
										if (byteArr.length < 200) {
											iFetchFailure++;
										}
										szResponse = "success";
										boolReadData = true;
										}
										}
										if (bao != null) {
											bao.close();
										}
										break;
									} else {
										bao.write(buf, 0, read);
										buf = new byte[5000];
									}
								}
							} 
							
						} catch(EOFException ie)
						{
							
						}
						catch (Exception e) {
							// Other failures are reported and the pass ends without publishing, so
							// fetchData waits for its timeout unless openHttpConnection already
							// ended the wait.
							DebugTrack.SendExceptionReport(e.toString(), "requestToServer()", "", "", "", "", "Aj", 0);
						} finally {
							// dis wraps is, and both are closed here whether or not the read
							// finished.
							if (dis != null) {
								try {
									dis.close();
									dis = null;
								} catch (Exception e) {
									DebugTrack.SendExceptionReport(e.toString(), "requestToServer()", "", "", "", "", "Aj", 0);
								}
							}
							if (is != null) {
								try {
									is.close();
									is = null;
								} catch (Exception e) {
									DebugTrack.SendExceptionReport(e.toString(), "requestToServer()", "", "", "", "", "Aj", 0);
								}
							}
						}
						iFetchResponseTimes++;
					}

				}
			};
			t.start();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "requestToServer()", "", "", "", "", "Aj", 0);
		}
	}

	/**
	 * Opens a GET connection and returns the body stream only for status 200, setting
	 * boolConnectionOpened so that the worker will read it; any other status or failure returns
	 * null. It also writes fetchData's wait fields: a non-200 status sets iTimeOut to the limit
	 * and an IOException clears boolKeepLoading, each ending the wait on the next poll.
	 */
	public InputStream openHttpConnection(String urlStr) {
		InputStream in = null;
		StringBuilder parameters = new StringBuilder();
		try {
			
			// Call at most once per thread: Looper.prepare throws on a thread that already has a
			// Looper, and the outer catch then makes this method return null.
			Looper.prepare();

			int response = -1;

			try {
				// With parameters empty, newStrURL equals urlStr; only the appended part has
				// spaces turned into %20.
				String newStrURL = urlStr + parameters.toString().replaceAll(" ", "%20");
				URL url = new URL(newStrURL);
				URLConnection conn = url.openConnection();

				// A non-HTTP URL, such as a file URL, is rejected as an IOException, which also
				// clears boolKeepLoading.
				if (!(conn instanceof HttpURLConnection))
					throw new IOException("URL is not an Http URL");
				HttpURLConnection httpConn = (HttpURLConnection) conn;
				httpConn.setRequestMethod("GET");
				httpConn.connect();

				httpConn.setReadTimeout(iSetTimeOut);
				response = httpConn.getResponseCode();

				// Only 200 counts as success; any other code, such as 204 or 404, adds to
				// iFetchFailure.
				if (response == HttpURLConnection.HTTP_OK) {
					boolConnectionOpened = true;
					in = httpConn.getInputStream();
				} else {
					iFetchFailure++;
					iTimeOut = iSetTimeOut;
					in = null;
				}
				// reports the status of the ad request
		       try{
		 			// The status code is published for both outcomes, for example "404" as a
		 			// string, before AlberenAdSDK.OnTackingChecked("ar") is called; a connection
		 			// that fails before a status arrives skips this step.
		 			AlberenConstants.adRequested.clear();
	        		AlberenConstants.adRequested.put("statusCode", "" + response);
	        		AlberenAdSDK.OnTackingChecked("ar");
		          }catch(Exception e){
		        	  DebugTrack.SendExceptionReport(e.toString(), "openHttpConnection()", "", "", "", "", "Aj", 0);
		          }
				
			} catch (MalformedURLException e) {
				DebugTrack.SendExceptionReport(e.toString(), "openHttpConnection()", "", "", "", "", "Aj", 0);
			} catch (IOException e) {
				DebugTrack.SendExceptionReport(e.toString(), "openHttpConnection()", "", "", "", "", "Aj", 0);
				// Clearing the shared flag ends fetchData's wait on its next check, so a refused
				// or unreachable host does not wait out the timeout.
				boolKeepLoading = false;
			}

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "openHttpConnection()", "", "", "", "", "Aj", 0);
		}

		return in;
	}
	
	
	
/**
 * Fetches a wrapper document and returns its text with each line ending in "\n". The URL first
 * goes through MacroHandling.MacroReplacing and has its spaces turned into %20. It runs on the
 * calling thread and blocks until the read ends; a failure returns the text gathered so far, often
 * "".
 */
public String getstrWrapper(String wrapperUrl){
	HttpURLConnection urlConnection = null;
	InputStreamReader is = null;
	StringBuilder complete = new StringBuilder();
	try {
		wrapperUrl = MacroHandling.MacroReplacing(wrapperUrl,"url");
		wrapperUrl = wrapperUrl.replace(" ", "%20");
		URL url = new URL(wrapperUrl);
		 // On API levels above 9 the calling thread's StrictMode policy is replaced by one that
		 // permits everything, which lets this network call run even on the main thread; the
		 // looser policy stays in force on that thread after the method returns.
		 if (Build.VERSION.SDK_INT > 9) {
			    StrictMode.ThreadPolicy policy = 
			        new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);
			}
		
		// A non-HTTP URL fails this cast with ClassCastException, caught below. No status is
		// checked here: HttpURLConnection.getInputStream throws for error statuses, which also
		// lands in the catch.
		urlConnection = (HttpURLConnection) url.openConnection();
		
			is = new InputStreamReader(urlConnection.getInputStream());
			BufferedReader reader = new BufferedReader(is);
			String line=null;
			while ((line = reader.readLine()) != null) {
				complete.append(line);
				complete.append('\n');
				
			}
			
	} catch (Exception e) {
		return complete.toString();
	}
	// Each close is wrapped on its own, so a failure or a null reference in one does not stop the
	// other.
	try {is.close();} catch (Exception e) { }
	try {urlConnection.disconnect();} catch (Exception e) { }
	
	return complete.toString();
}	
	
	
	
	/**
	 * Fetches the public IP and caches it in the default shared preferences.
	 * 
	 * @return the cached IP, or an empty String on failure
	 */
	 public static String getIpAddress(){
		 // Returns "" only when something throws, since otherwise the preference read below
		 // supplies at least its default.
		 String res ="";
		 try {
			 // The request runs synchronously on the calling thread, with a new DefaultHttpClient
			 // on each call.
			 HttpClient httpclient= new DefaultHttpClient();
			 HttpGet httpget = new HttpGet("http://ip2country.sourceforge.net/ip2c.php?format=JSON");
			 HttpResponse response = httpclient.execute(httpget);
			 HttpEntity entity = response.getEntity();
			 entity.getContentLength();
			 
		        String str = EntityUtils.toString(entity);
		        JSONObject jsonResult = new JSONObject(str);
		        // getString throws JSONException when the reply has no ip key, and the method then
		        // returns "" without touching the cache.
		        String ip = jsonResult.getString("ip");
		   
		        // AlberenConstants.appContext must be set before this runs; a null context throws
		        // and the method returns "".
		        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);

			        if(ip.length()>5){
			        	prefs.edit().putString("ip", ip).commit();
			        	
			        }
			        // Reads back the cache rather than using ip directly, so a rejected short
			        // reply still returns the last stored address, or "::1" if none was ever
			        // stored.
			        res = prefs.getString("ip", "::1");
		 }catch (Exception e) {
			 	DebugTrack.SendExceptionReport(e.toString(), "getIpAddress()", "", "", "", "", "Aj", 0);
		}
		return res;
	 }
}
