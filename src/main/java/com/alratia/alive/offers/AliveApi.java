/*
 * Collects the app's server calls and the shared state they read and write. A request method
 * builds a JSON or form body from its arguments, the Android id from getDeviceId and static fields
 * such as location, latitude, longitude and the device model. It sends the body through
 * HttpRequest on the calling thread and, on success, empties singleton stores such as
 * CatalogueManager, ShopCache, GroupStore or OfferCache and refills them from the reply for
 * screens to read later. Most failures are caught and come back as false or "error".
 * fetchWalletInfo fills the DetailList entry that fetchOffers reads, and uploadImage stores the
 * scan token in ScanStatus, which fetchCoupons sends back. The rest are small device, file,
 * preference and formatting helpers.
 */
package com.alratia.alive.offers;

import android.util.Base64;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import java.util.Locale;
import android.util.DisplayMetrics;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import com.apsalar.sdk.Apsalar;
import java.util.Random;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.content.Context;
import android.os.Build;
import com.alratia.alive.offers.CouponDetails;
import com.alratia.alive.iar.store.BannerManager;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.widget.Toast;
import com.alratia.alive.iar.model.TextPair;
import com.alratia.alive.iar.model.TextState;
import com.alratia.alive.iar.cache.ResultCache;
import java.io.File;
import java.util.UUID;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import com.alratia.alive.iar.location.Category;
import com.alratia.alive.iar.location.CategoryGroup;
import com.alratia.alive.iar.location.CategoryOption;
import com.alratia.alive.iar.location.CategoryOptionCache;
import com.alratia.alive.iar.location.CategoryRegistry;
import com.alratia.alive.iar.location.CategoryStore;
import com.alratia.alive.iar.location.FilterOption;
import com.alratia.alive.iar.location.FilterStore;
import com.alratia.alive.iar.widget.StringListStore;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.apache.http.conn.util.InetAddressUtils;
import java.util.Iterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Every member is static, so the fields act as process-wide state shared by every screen and
 * thread that calls in. No method here synchronizes on them.
 */
public class AliveApi {

	/**
	 * Ten suffixes, one for each final decimal digit: entry 1 is st, 2 is nd, 3 is rd, and 0 and 4
	 * to 9 are th. A number ending in 2, such as 42, takes the entry at index 2.
	 */
	static final String[] ordinalSuffixes = { "th", "st", "nd", "rd",
			"th", "th", "th", "th", "th", "th" };

	/**
	 * Four drawable ids, indexed 0 to 3 in the order written here.
	 */
	static final int[] walkthroughImages = { R.drawable.walkthrough_1, R.drawable.walkthrough_2,
			R.drawable.walkthrough_3, R.drawable.walkthrough_4 };

	public static int sessionIndex = 0;

	public static int defaultLimit = 6;

	/**
	 * Read from Build once, when the class initializes. The marker, campaign, favourite and
	 * history requests send it as model. It is public and not final, so any caller can overwrite
	 * it.
	 */
	public static String deviceModel = Build.MODEL;

	/**
	 * Sent next to deviceModel under the key manufacture or MANUFACTURE, depending on the request.
	 */
	public static String deviceManufacturer = Build.MANUFACTURER;

	/**
	 * Shared by every request that sends coordinates. It stays 0.0 until a caller stores a fix, so
	 * a request sent earlier reports 0.0.
	 */
	public static double latitude = 0.0;

	/**
	 * Paired with latitude. Both are read when each request body is built, not copied per request.
	 */
	public static double longitude = 0.0;

	/**
	 * Most requests URL-encode this text through AppConfig.urlEncode before sending it.
	 * fetchOffers sends it unencoded.
	 */
	public static String location = "";

	/**
	 * registerUser, loginUser and fetchCampaignUrl send this as countrycode. getCountryCode fills
	 * the separate countryCode field, not this one.
	 */
	public static String countryCode2 = "";

	/**
	 * The same three requests send this as pincode. It stays empty until a caller assigns it.
	 */
	public static String pinCode = "";

	public static int defaultCount = 1;

	public static int defaultLevel = 3;

	/**
	 * Reports a recognised marker and refills the marker-result stores from the reply. The body
	 * mixes the arguments with shared fields such as device model, location and coordinates. When
	 * the HTTP call succeeds, it empties the catalogue, related, banner, more, product,
	 * custom-location and result stores. It also empties either SearchResultStore (dealer) or
	 * ItemList and LocationStore (non-dealer). It then reads seven nested arrays from every
	 * element of the top-level reply array. Returns true only when the whole reply parsed; any
	 * failure gives false, possibly after some stores were already emptied.
	 */
	public static boolean sendMarkerRecognition(Context context, String markerid, String serviceid, String user_mobilenumber,String user_location,
			String user_radius, String user_city, boolean isDealer, String user_dealer) {

		// Starts false and is raised only by a successful HTTP call. Each catch below lowers it
		// again.
		boolean success=false;

		// String.format with no arguments and no format specifiers returns the text unchanged.
		String url = String.format("http://api.example/mobile-app/api/MarkerRecognition/marker");
		// Declared outside the try so the post below can use it. If a put throws, the body keeps
		// the fields added before the failure and is still sent.
		JSONObject requestBody = null;
		try {
			requestBody = new JSONObject();
			requestBody.put("markerid", markerid);
			requestBody.put("serviceid", serviceid);
			// servicename and mode are fixed values, sent by many requests in this class alongside
			// their arguments.
			requestBody.put("servicename", "alivelite");
			requestBody.put("mode", "AND");
			requestBody.put("version", AppConfig.appVersion);
			// getIpAddress(true) gives the first non-loopback IPv4 address it finds. It returns an
			// empty string when there is none or the lookup throws.
			requestBody.put("ip", getIpAddress(true));

			// Model and manufacturer go out under the keys model and manufacture, the second
			// spelled without a final r.
			requestBody.put("model", deviceModel);
			requestBody.put("manufacture", deviceManufacturer);
			requestBody.put("deviceid", getDeviceId(context));

			// location is sent URL-encoded. latitude and longitude go in as JSON numbers taken
			// from the static fields.
			requestBody.put("location", AppConfig.urlEncode(location));
			requestBody.put("latitude", latitude);
			requestBody.put("longitude", longitude);

			// The user_ arguments go out under shorter keys: appuser, locunit, locradius, city and
			// dealer.
			requestBody.put("appuser", user_mobilenumber);
			requestBody.put("locunit", user_location);
			requestBody.put("locradius", user_radius);
			requestBody.put("city", user_city);
			requestBody.put("dealer", user_dealer);
			requestBody.put("language", "en");

		} catch (JSONException e) {
			// Ignore error
		}

		// This outer try takes failures from HttpRequest and any runtime exception from the
		// parsing, such as a NullPointerException, and reports them as false.
		try {
			HttpRequest http = new HttpRequest(url);
			http.post(requestBody);
			// isSuccess decides whether any store is touched. A failed request leaves every store
			// as it was.
			success = http.isSuccess();
			try {
				if (success) {
					// Slot 0 of CatalogueManager is emptied here. The final loop refills it with
					// the top-level reply elements.
					CatalogueManager.getInstance().clearItems(0);
					RelatedManager.getInstance().clear();
					BannerManager.getInstance().clearBanners();
					MoreManager.getInstance().clear();
					ProductList.getInstance().clear();
					CustomLocationStore.getInstance().clear();

					// ResultList is cleared in both modes and refilled from the CityCustom
					// entries.
					ResultList.getInstance().clear();

					// isDealer decides where the Locationapi entries go later: SearchResultStore
					// for dealers, LocationStore otherwise. ItemList is cleared only in the
					// non-dealer case, yet City entries are appended to it in both cases.
					if (isDealer) {
						SearchResultStore.getInstance().clear();
					} else {
						ItemList.getInstance().clear();
						LocationStore.getInstance().clear();
					}

					// The reply must be a JSON array. An object or non-JSON body throws
					// JSONException, which is caught below after all the stores above were already
					// emptied.
					JSONArray getArry = new JSONArray(http.getResponse());
					// i and j are shared by the loops below, and each loop resets them in its own
					// header.
					int i, j;

					// related videos
					for (i = 0; i < getArry.length(); i++) {
						// Every top-level element must carry a RelatedVideo array. getJSONArray
						// throws when it is missing, and the parse ends with false.
						JSONArray relatedVideoItem = getArry.getJSONObject(i)
								.getJSONArray("RelatedVideo");

						for (j = 0; j < relatedVideoItem.length(); j++) {
							// optString turns a missing field into an empty string, so no
							// CatalogueItem field is null, whatever the element holds.
							CatalogueItem item = new CatalogueItem();
							item.setMarkerId(relatedVideoItem.getJSONObject(j)
									.optString("MARKERID"));
							item.setMarkerName(relatedVideoItem.getJSONObject(j)
									.optString("MARKERNAME"));
							item.setDescription(relatedVideoItem.getJSONObject(j)
									.optString("DESCRIPTION"));
							item.setContentLink(relatedVideoItem.getJSONObject(j)
									.optString("CONTENTLINK"));
							item.setStartDate(relatedVideoItem.getJSONObject(j)
									.optString("STARTDATE"));
							item.setEndDate(relatedVideoItem.getJSONObject(j)
									.optString("ENDDATE"));
							item.setStatus(relatedVideoItem.getJSONObject(j)
									.optString("STATUS"));
							item.setIsMore(relatedVideoItem.getJSONObject(j)
									.optString("ISMORE"));
							item.setMoreLink(relatedVideoItem.getJSONObject(j)
									.optString("MORELINK"));
							item.setIsCatalogue(relatedVideoItem.getJSONObject(j)
									.optString("ISCATALOGUE"));
							item.setContentType(relatedVideoItem.getJSONObject(j)
									.optString("CONTENTTYPE"));
							item.setCategory(relatedVideoItem.getJSONObject(j)
									.optString("CATEGORY"));
							item.setSource(relatedVideoItem.getJSONObject(j)
									.optString("SOURCE"));
							item.setThumbImage(relatedVideoItem.getJSONObject(j)
									.optString("THUMBIMAGE"));
							item.setDeviceId(relatedVideoItem.getJSONObject(j)
									.optString("DEVICEID"));
							item.setVideoUrl(relatedVideoItem.getJSONObject(j)
									.optString("VIDEOURL"));
							item.setShareUrl(relatedVideoItem.getJSONObject(j)
									.optString("SHAREURL"));

							// Related items are appended in reply order, element by element, with
							// no check for duplicates.
							RelatedManager.getInstance().addItem(item);
						}

					}

					// storing into add banner
					for (i = 0; i < getArry.length(); i++) {
						// AdBannerItem is required on every element in the same way. A missing one
						// aborts the rest of the parse.
						JSONArray adbannerItem = getArry.getJSONObject(i)
								.getJSONArray("AdBannerItem");
						for (j = 0; j < adbannerItem.length(); j++) {
							CouponDetails item1 = new CouponDetails();

							// TEXT, URL and CONTENTTYPE keep their meaning. Only the image URL
							// comes from a key with another name, LOGO.
							item1.setText(adbannerItem.getJSONObject(j).optString(
									"TEXT"));
							item1.setImageUrl(adbannerItem.getJSONObject(j).optString(
									"LOGO"));
							item1.setUrl(adbannerItem.getJSONObject(j).optString(
									"URL"));

							item1.setContentType(adbannerItem.getJSONObject(j)
									.optString("CONTENTTYPE"));

							// Banners
							BannerManager.getInstance().addBanner(item1);
						}

					}

					// storing into related link
					for (int m1 = 0; m1 < getArry.length(); m1++) {
						// Each MoreItem entry becomes one MoreItem in MoreManager. An element
						// without this array aborts the parse.
						JSONArray moreItem = getArry.getJSONObject(m1)
								.getJSONArray("MoreItem");
						for (j = 0; j < moreItem.length(); j++) {
							MoreItem item2 = new MoreItem();

							item2.setText(moreItem.getJSONObject(j).optString(
									"TEXT"));
							item2.setMarkerId(moreItem.getJSONObject(j).optString(
									"MARKERID"));
							item2.setUrl(moreItem.getJSONObject(j)
									.optString("URL"));

							item2.setContentType(moreItem.getJSONObject(j)
									.optString("CONTENTTYPE"));
							MoreManager.getInstance().add(item2);
						}
					}

					// more buttons
					for (int m1 = 0; m1 < getArry.length(); m1++) {
						// MoreButton entries are stored as ShopTextFields with shifted meanings:
						// TEXT becomes the title, URL the subtitle and CONTENTTYPE the
						// description.
						JSONArray moreItem = getArry.getJSONObject(m1)
								.getJSONArray("MoreButton");
						for (j = 0; j < moreItem.length(); j++) {
							ShopTextFields item3 = new ShopTextFields();

							item3.setTitle(moreItem.getJSONObject(j).optString(
									"TEXT"));
							item3.setSubtitle(moreItem.getJSONObject(j).optString(
									"URL"));

							item3.setDescription(moreItem.getJSONObject(j)
									.optString("CONTENTTYPE"));

							ProductList.getInstance().add(item3);
						}

					}

					// Location
					for (i = 0; i < getArry.length(); i++) {
						// Locationapi holds the location or dealer entries. Both branches below
						// read the same keys into a DealerItem.
						JSONArray relatedVideoItem = getArry.getJSONObject(i)
								.getJSONArray("Locationapi");

						for (j = 0; j < relatedVideoItem.length(); j++) {

							// isDealer is a parameter, so every entry in this call takes the same
							// branch.
							if (isDealer) {
								// Dealer
								DealerItem item5 = new DealerItem();
								item5.setDealerId(relatedVideoItem.getJSONObject(j)
										.optString("DEALERID"));
								item5.setType(relatedVideoItem.getJSONObject(j)
										.optString("TYPE"));
								item5.setContentId(relatedVideoItem.getJSONObject(j)
										.optString("CONTENTID"));
								item5.setTargetId(relatedVideoItem.getJSONObject(j)
										.optString("TARGETID"));
								item5.setMarkerId(relatedVideoItem.getJSONObject(j)
										.optString("MARKERID"));
								item5.setTitle(relatedVideoItem.getJSONObject(j)
										.optString("TITLE"));
								item5.setCity(relatedVideoItem.getJSONObject(j)
										.optString("CITY"));
								item5.setEmail(relatedVideoItem.getJSONObject(j)
										.optString("EMAIL"));
								item5.setWebsite(relatedVideoItem.getJSONObject(j)
										.optString("WEBSITE"));
								item5.setContactNo(relatedVideoItem.getJSONObject(j)
										.optString("CONTACTNO"));
								item5.setPinCode(relatedVideoItem.getJSONObject(j)
										.optString("PINCODE"));
								item5.setCustomerSupport(relatedVideoItem.getJSONObject(j)
										.optString("CUSTOMERSUPPORT"));
								item5.setDescription(relatedVideoItem.getJSONObject(j)
										.optString("DESCRIPTION"));
								item5.setPinImage(relatedVideoItem.getJSONObject(j)
										.optString("PINIMAGE"));
								item5.setDealerImage(relatedVideoItem.getJSONObject(j)
										.optString("DEALERIMAGE"));

								// Coordinates and distance stay strings, copied as optString
								// returns them. Nothing here parses or checks them as numbers.
								item5.setLatitude(relatedVideoItem.getJSONObject(j)
										.optString("LATITUDE"));
								item5.setLongitude(relatedVideoItem.getJSONObject(j)
										.optString("LONGITUDE"));
								item5.setDistance(relatedVideoItem.getJSONObject(j)
										.optString("DISTANCE"));
								item5.setArea(relatedVideoItem.getJSONObject(j)
										.optString("AREA"));

								item5.setAddress(relatedVideoItem.getJSONObject(j)
										.optString("ADDRESS"));
								item5.setIsBrowser(relatedVideoItem.getJSONObject(j)
										.optString("ISBROWSER"));
								item5.setBrowserUrl(relatedVideoItem
										.getJSONObject(j).optString("BROWSERURL"));

								item5.setHead1(relatedVideoItem.getJSONObject(j)
										.optString("HEAD1"));
								item5.setDesc1(relatedVideoItem.getJSONObject(j)
										.optString("DESC1"));
								item5.setHead2(relatedVideoItem.getJSONObject(j)
										.optString("HEAD2"));
								item5.setDesc2(relatedVideoItem.getJSONObject(j)
										.optString("DESC2"));
								item5.setHead3(relatedVideoItem.getJSONObject(j)
										.optString("HEAD3"));
								item5.setDesc3(relatedVideoItem.getJSONObject(j)
										.optString("DESC3"));

								item5.setFbLink(relatedVideoItem.getJSONObject(j)
										.optString("FBLINK"));
								item5.setTwitterLink(relatedVideoItem
										.getJSONObject(j).optString("TWITTERLINK"));

								// Dealer entries get no position, unlike the non-dealer branch.
								SearchResultStore.getInstance().addItem(item5);
							} else {
								// Location
								DealerItem item4 = new DealerItem();

								// The position is the entry's index in this element's Locationapi
								// array, so it restarts at 0 for each top-level element. With two
								// elements of three entries each, positions run 0, 1, 2, 0, 1, 2.
								item4.setPosition(j);// S.No

								item4.setDealerId(relatedVideoItem.getJSONObject(j)
										.optString("DEALERID"));
								item4.setType(relatedVideoItem.getJSONObject(j)
										.optString("TYPE"));
								item4.setContentId(relatedVideoItem.getJSONObject(j)
										.optString("CONTENTID"));
								item4.setTargetId(relatedVideoItem.getJSONObject(j)
										.optString("TARGETID"));
								item4.setMarkerId(relatedVideoItem.getJSONObject(j)
										.optString("MARKERID"));
								item4.setTitle(relatedVideoItem.getJSONObject(j)
										.optString("TITLE"));
								item4.setCity(relatedVideoItem.getJSONObject(j)
										.optString("CITY"));
								item4.setEmail(relatedVideoItem.getJSONObject(j)
										.optString("EMAIL"));
								item4.setWebsite(relatedVideoItem.getJSONObject(j)
										.optString("WEBSITE"));
								item4.setContactNo(relatedVideoItem
										.getJSONObject(j).optString("CONTACTNO"));
								item4.setPinCode(relatedVideoItem.getJSONObject(j)
										.optString("PINCODE"));
								item4.setCustomerSupport(relatedVideoItem
										.getJSONObject(j).optString(
												"CUSTOMERSUPPORT"));
								item4.setDescription(relatedVideoItem
										.getJSONObject(j).optString("DESCRIPTION"));
								item4.setPinImage(relatedVideoItem.getJSONObject(j)
										.optString("PINIMAGE"));

								item4.setDealerImage(relatedVideoItem
										.getJSONObject(j).optString("DEALERIMAGE"));

								item4.setLatitude(relatedVideoItem.getJSONObject(j)
										.optString("LATITUDE"));
								item4.setLongitude(relatedVideoItem
										.getJSONObject(j).optString("LONGITUDE"));
								item4.setDistance(relatedVideoItem.getJSONObject(j)
										.optString("DISTANCE"));
								item4.setArea(relatedVideoItem.getJSONObject(j)
										.optString("AREA"));
								item4.setAddress(relatedVideoItem.getJSONObject(j)
										.optString("ADDRESS"));
								item4.setIsBrowser(relatedVideoItem.getJSONObject(j)
										.optString("ISBROWSER"));
								item4.setBrowserUrl(relatedVideoItem
										.getJSONObject(j).optString("BROWSERURL"));
								item4.setHead1(relatedVideoItem.getJSONObject(j)
										.optString("HEAD1"));
								item4.setDesc1(relatedVideoItem.getJSONObject(j)
										.optString("DESC1"));
								item4.setHead2(relatedVideoItem.getJSONObject(j)
										.optString("HEAD2"));
								item4.setDesc2(relatedVideoItem.getJSONObject(j)
										.optString("DESC2"));
								item4.setHead3(relatedVideoItem.getJSONObject(j)
										.optString("HEAD3"));
								item4.setDesc3(relatedVideoItem.getJSONObject(j)
										.optString("DESC3"));

								item4.setFbLink(relatedVideoItem.getJSONObject(j)
										.optString("FBLINK"));
								item4.setTwitterLink(relatedVideoItem
										.getJSONObject(j).optString("TWITTERLINK"));

								// Non-dealer entries are appended to LocationStore in reply order.
								LocationStore.getInstance().addItem(item4);
							}

						}
					}

					// Cities
					for (int m1 = 0; m1 < getArry.length(); m1++) {
						// Each City entry contributes only its CITYNAME.
						JSONArray moreItem = getArry.getJSONObject(m1)
								.getJSONArray("City");
						for (j = 0; j < moreItem.length(); j++) {
							// A ListItem carries just the city text. Nothing else from the entry
							// is kept.
							ListItem item6 = new ListItem();

							item6.setText(moreItem.getJSONObject(j).optString(
									"CITYNAME"));

							ItemList.getInstance().addItem(item6);
						}
					}

					// Location and Category
					for (i = 0; i < getArry.length(); i++) {
						// CustomLocationapi is walked twice: once for the CityCustom city entries,
						// then for the CityCustomMain locations. All cities of an element are
						// therefore stored before any of its locations.
						JSONArray locator = getArry.getJSONObject(i).getJSONArray(
								"CustomLocationapi");

						for (j = 0; j < locator.length(); j++) {

							// Category
							JSONArray catlocator = locator.getJSONObject(j)
									.getJSONArray("CityCustom");

							// Every CustomLocationapi entry must carry CityCustom. getJSONArray
							// throws otherwise.
							for (int k = 0; k < catlocator.length(); k++) {
								// A city entry keeps its name and id plus two image URLs, read
								// from BGIMAGE and BTNIMAGE.
								ResultItem c = new ResultItem();
								c.setCityName(catlocator.getJSONObject(k).optString(
										"CITYNAME"));
								c.setCityId(catlocator.getJSONObject(k).optString(
										"CITYID"));

								c.setBackgroundImageUrl(catlocator.getJSONObject(k).optString(
										"BGIMAGE"));
								c.setButtonImageUrl(catlocator.getJSONObject(k).optString(
										"BTNIMAGE"));

								ResultList.getInstance().addItem(c);

							}
						}

						// Second pass over the same locator array, this time for CityCustomMain,
						// which is also required on every entry.
						for (j = 0; j < locator.length(); j++) {

							// Location
							JSONArray locator2 = locator.getJSONObject(j)
									.getJSONArray("CityCustomMain");

							for (int k = 0; k < locator2.length(); k++) {

								// A CustomLocationItem carries the same contact and description
								// fields as DealerItem, plus category, city and image-gallery
								// fields.
								CustomLocationItem item4 = new CustomLocationItem();

								// The position restarts at 0 for each CityCustomMain array, as in
								// the Locationapi loop.
								item4.setPosition(k);// S.No

								item4.setDealerId(locator2.getJSONObject(k)
										.optString("DEALERID"));
								item4.setMarkerId(locator2.getJSONObject(k)
										.optString("MARKERID"));
								item4.setTitle(locator2.getJSONObject(k).optString(
										"TITLE"));
								item4.setCity(locator2.getJSONObject(k).optString(
										"CITY"));
								item4.setEmail(locator2.getJSONObject(k).optString(
										"EMAIL"));
								item4.setWebsite(locator2.getJSONObject(k)
										.optString("WEBSITE"));
								item4.setContactNo(locator2.getJSONObject(k)
										.optString("CONTACTNO"));
								item4.setPinCode(locator2.getJSONObject(k)
										.optString("PINCODE"));
								item4.setCustomerSupport(locator2.getJSONObject(k)
										.optString("CUSTOMERSUPPORT"));
								item4.setDescription(locator2.getJSONObject(k)
										.optString("DESCRIPTION"));
								item4.setPinImage(locator2.getJSONObject(k)
										.optString("PINIMAGE"));

								item4.setDealerImage(locator2.getJSONObject(k)
										.optString("DEALERIMAGE"));

								item4.setLatitude(locator2.getJSONObject(k)
										.optString("LATITUDE"));
								item4.setLongitude(locator2.getJSONObject(k)
										.optString("LONGITUDE"));
								item4.setDistance(locator2.getJSONObject(k)
										.optString("DISTANCE"));
								item4.setArea(locator2.getJSONObject(k).optString(
										"AREA"));
								item4.setAddress(locator2.getJSONObject(k)
										.optString("ADDRESS"));
								item4.setIsBrowser(locator2.getJSONObject(k)
										.optString("ISBROWSER"));
								item4.setBrowserUrl(locator2.getJSONObject(k)
										.optString("BROWSERURL"));
								item4.setHead1(locator2.getJSONObject(k).optString(
										"HEAD1"));
								item4.setDesc1(locator2.getJSONObject(k).optString(
										"DESC1"));
								item4.setHead2(locator2.getJSONObject(k).optString(
										"HEAD2"));
								item4.setDesc2(locator2.getJSONObject(k).optString(
										"DESC2"));
								item4.setHead3(locator2.getJSONObject(k).optString(
										"HEAD3"));
								item4.setDesc3(locator2.getJSONObject(k).optString(
										"DESC3"));

								item4.setFbLink(locator2.getJSONObject(k)
										.optString("FBLINK"));
								item4.setTwitterLink(locator2.getJSONObject(k)
										.optString("TWITTERLINK"));

								// Priority, Catid, catname, cityid, cityname
								item4.setPriority(locator2.getJSONObject(k)
										.optString("PRIORITY"));
								// CATID and CITYID are copied as text. Nothing here checks them
								// against the cities added to ResultList.
								item4.setCatId(locator2.getJSONObject(k).optString(
										"CATID"));
								item4.setCatName(locator2.getJSONObject(k)
										.optString("CATNAME"));
								item4.setCityId(locator2.getJSONObject(k)
										.optString("CITYID"));
								item4.setCityName(locator2.getJSONObject(k)
										.optString("CITYNAME"));

								// Images
								JSONArray imageItem = locator2.getJSONObject(k)
										.getJSONArray("IMAGEGALLERY");

								// IMAGEGALLERY is required on every location. Each IMG value
								// becomes one string in the list, and a missing IMG becomes an
								// empty string.
								ArrayList<String> images = new ArrayList<String>();
								for (int t = 0; t < imageItem.length(); t++) {
									String image = imageItem.getJSONObject(t)
											.optString("IMG");
									images.add(image);
								}

								item4.setImages(images);

								CustomLocationStore.getInstance().addItem(item4);

							}

						}
					}

					// catalogue items
					for (i = 0; i < getArry.length(); i++) {
						// The top-level elements are themselves the catalogue entries. They are
						// added last, so a failure in any nested array above leaves slot 0 empty.
						JSONObject child = getArry.getJSONObject(i);

						// set the values
						CatalogueItem item = new CatalogueItem();

						item.setMarkerId(child.optString("MARKERID"));
						item.setMarkerName(child.optString("MARKERNAME"));
						item.setDescription(child.optString("DESCRIPTION"));
						item.setContentLink(child.optString("CONTENTLINK"));
						item.setStartDate(child.optString("STARTDATE"));
						item.setEndDate(child.optString("ENDDATE"));
						item.setStatus(child.optString("STATUS"));
						item.setIsMore(child.optString("ISMORE"));
						item.setMoreLink(child.optString("MORELINK"));
						item.setIsCatalogue(child.optString("ISCATALOGUE"));
						item.setContentType(child.optString("CONTENTTYPE"));
						item.setCategory(child.optString("CATEGORY"));
						item.setSource(child.optString("SOURCE"));
						item.setThumbImage(child.optString("THUMBIMAGE"));
						item.setDeviceId(child.optString("DEVICEID"));

						item.setVideoUrl(child.optString("VIDEOURL"));
						item.setShareUrl(child.optString("SHAREURL"));

						// Stored in slot 0, the slot cleared at the start of this method.
						CatalogueManager.getInstance().addItem(item, 0);
					}

				}
			} catch (JSONException e) {
				// A parse failure returns false but keeps whatever the loops added before it.
				success = false;
			} catch (Error e) {
				// Error subclasses raised during parsing, such as an out-of-memory error, are also
				// reported as false instead of being rethrown.
				success = false;
			}
		} catch (Exception e) {
			success = false;
		}

		return success;
	}
	
	//Login flow
		public static boolean registerUser(Context context, String serviceid, String logintype,  String socialid, String deviceid, String firstname, String lastname, String email, String password, String sex,
				String dob, String mode) {

			// Posts the registration form to the address passed in serviceid and copies the
			// reply's status, text and user id into ApiClient. If the wrapper's httpResponse is
			// not "200", it sets status "0", keeps httpResponseCode as the text and returns false.
			// A "200" wrapper returns true even when data.status is not "1", so callers must read
			// ApiClient's status to learn whether registration worked.
			boolean success=false;

			// serviceid is used as the request URL, as given.
			String url = serviceid;
			JSONObject requestBody = null;
			try {
				requestBody = new JSONObject();
				requestBody.put("logintype", logintype);
				requestBody.put("socialid", socialid);
				requestBody.put("deviceid", deviceid);
				requestBody.put("fname", firstname);
				requestBody.put("lname", lastname);
				requestBody.put("email", email);

				requestBody.put("password", password);
				requestBody.put("sex", sex);
				requestBody.put("dob", dob);

				requestBody.put("mode", mode);
				// version, ip, countrycode and pincode come from shared state and helpers, not
				// from the arguments.
				requestBody.put("version", AppConfig.appVersion);
				requestBody.put("ip", getIpAddress(true));
				requestBody.put("countrycode", countryCode2);
				requestBody.put("pincode", pinCode);
				requestBody.put("language", "en");

				requestBody.put("servicename", "alivelite");
				// The access token is read from PreferenceStore when the body is built.
				requestBody.put("accesstoken", PreferenceStore.getInstance().getAccessToken(context));

			} catch (JSONException e) {
				// Ignore error
			}

			try {
				HttpRequest http = new HttpRequest(url);
				http.post(requestBody);
				success = http.isSuccess();
				try {
					if (success) {

						// The reply is a wrapper object holding httpResponse, httpResponseCode and
						// a data object.
						JSONObject arry =  new JSONObject(http.getResponse());
						
						// Read as text, or an empty string when absent. It is used only as the
						// failure message.
						String http_response = arry.optString("httpResponseCode");
						
						// optString turns a numeric 200 into the text "200", so this check works
						// whether the server sends a string or a number.
						if (arry.optString("httpResponse").equals("200")) {

							// data is required once the wrapper says 200. getJSONObject throws
							// JSONException otherwise, and the call returns false.
							JSONObject data = arry.getJSONObject("data");

							ApiClient.getInstance().setStatus(
									data.optString("status"));
							ApiClient.getInstance()
									.setText(data.optString("text"));

							// Only status "1" stores a user id. Any other status clears it to an
							// empty string, and the method still returns true.
							if (data.optString("status").equals("1")) {
								// Login success
								ApiClient.getInstance().setUserId(
										data.optString("userid"));
								
								// The id just set in ApiClient is read back and persisted through
								// PreferenceStore.saveUserId.
								PreferenceStore.getInstance().saveUserId(context, ApiClient.getInstance().getUserId());

							} else {
								// Login failed
								ApiClient.getInstance().setUserId("");
							}
						} else {
							// Login failed
							ApiClient.getInstance().setStatus("0");
							// The wrapper's code text becomes ApiClient's text for the failed
							// case.
							ApiClient.getInstance().setText(http_response);
							ApiClient.getInstance().setUserId("");
							// The HTTP exchange worked, but a non-200 wrapper is reported as a
							// failure.
							success = false;
						}
					}
				} catch (JSONException e) {
					success = false;
				} catch (Error e) {
					success = false;
				}
			} catch (Exception e) {
				// Network or runtime failures return false. ApiClient keeps whatever the parse
				// stored before the failure.
				success = false;
			}

			return success;
		}


    /**
     * A single drawable id, held in an array so it can be indexed like the other drawable lists.
     */
    static final int[] defaultProfilePicIds = {
            R.drawable.default_profile_pic,
    };

    /**
     * Request code 2. It differs from smsShareRequestCode (301) and mailRequestCode (302),
     * declared further down.
     */
    public static int mailShareRequestCode = 2;

    /**
     * True when an entry named su exists in any of the fixed directories that hasBinaryInPaths
     * checks. fetchWalletInfo sends the result as isRooted.
     */
    public static boolean isRooted() {
        return hasBinaryInPaths("su");
    }

    public static boolean hasBinaryInPaths(String binaryName) {
        // Each path ends in a slash, so the name is appended directly, giving for example
        // /system/xbin/su. Only existence is tested, not whether the file can be run.
        String[] paths = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };

        for (String path: paths) {
            // Returns at the first directory that holds the name.
            if (new File(path + binaryName).exists()) return true;
        }

        return false;
    }

    /**
     * Fetches the wallet and app configuration and spreads it over several stores. DetailList gets
     * one ScanDetail built from confDetail. PreferenceStore gets the wallet, contact, referral and
     * rating texts, and ShopStoreInfo gets the shop list. For RECHARGE, the operator and circle
     * lists are rebuilt as well. fetchOffers reads its filler interval from DetailList item 0,
     * which this method fills. The ajs argument is sent as androidId.
     */
    public static boolean fetchWalletInfo(Context context, String ajs, String serviceType, String advertiserId) {

        // final fixes only the reference, so the puts still add fields. A failed put is ignored,
        // and the request goes out with what was added.
        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            // serviceType is also checked below to decide whether the recharge lists are rebuilt.
            inputParams.put("serviceType", serviceType);
            inputParams.put("androidId", ajs);
            inputParams.put("advertiserId", advertiserId);
            // isRooted is evaluated on every call, so the file system is checked each time.
            inputParams.put("isRooted", isRooted());
            inputParams.put("appVersion", AppConfig.appVersion);
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/appserver/rest/api/v1/getWalletInfo");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success) {
                // postToast hands the toast to the main looper, so this works from the worker
                // thread the request runs on.
                postToast(context, "Please check your internet connection");
                return success;
            }

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                // DetailList is emptied before the required keys below are read. A reply missing
                // data or confDetail leaves it empty, and the method returns false.
                DetailList.getInstance().clear();
                // Both values are cast but never compared. A number in either field throws
                // ClassCastException, which skips to the outer catch and returns false.
                String httpResponse = (String) reader.get("httpResponse");
                String httpResponseCode = (String) reader.get("httpResponseCode");
                // data is required. Its scalar fields use optString, so any of them that is
                // missing becomes an empty string.
                JSONObject dataObject = reader.getJSONObject("data");

                String walletAmount = dataObject.optString("walletAmount");
                String refMobile = dataObject.optString("mobile");
                String emailId = dataObject.optString("email");

                String referURL = dataObject.optString("referPageURL");

                String rateUs = dataObject.optString("rateUs");
                String rateLater = dataObject.optString("rateMayBeLater");

                // confDetail is required, and getJSONObject throws when it is absent.
                JSONObject confJSON = dataObject.getJSONObject("confDetail");

                // The configuration keys map onto setters with longer names, e.g. intstDetail to
                // setInterstitialDetail and intstListingFreq to setInterstitialListingFreq.
                ScanDetail scanDetail = new ScanDetail();
                scanDetail.setInterstitialDetail(confJSON.optString("intstDetail"));
                scanDetail.setInterstitialListing(confJSON.optString("intstListing"));
                scanDetail.setInterstitialListingFreq(confJSON.optString("intstListingFreq"));
                scanDetail.setInterstitialOnDetailClick(confJSON.optString("intstOnDetailClick"));
                scanDetail.setContentUrl(confJSON.optString("contentURL"));
                scanDetail.setIncentUserFreq(confJSON.optString("incentUserFreq"));
                // optInt gives 0 when homeIntstFreq is missing or not numeric.
                scanDetail.setHomeInterstitialFreq(confJSON.optInt("homeIntstFreq"));
                scanDetail.setInstallReferrer(confJSON.optString("installReferrer"));
                scanDetail.setCentreTip(confJSON.optString("centreTip"));
                scanDetail.setTopTip(confJSON.optString("topTip"));

                scanDetail.setFbNativeFeatured(confJSON.optBoolean("fbNativeFeatured"));
                // optInt gives 0 when fbNativeFrequency is missing. fetchOffers treats 0 or less
                // as no filler slots.
                scanDetail.setFbNativeFrequency(confJSON.optInt("fbNativeFrequency"));

                // The single ScanDetail becomes item 0, the index fetchOffers reads.
                DetailList.getInstance().addItem(scanDetail);

                PreferenceStore.getInstance().setReferPageUrl(context, referURL);

                // The wallet amount is stored here and again a few lines below. The second write
                // stores the same value.
                PreferenceStore.getInstance().setWalletAmount(context, walletAmount);
                PreferenceStore.getInstance().setRateUs(context, rateUs);
                PreferenceStore.getInstance().setRateLater(context, rateLater);
                // The mobile from the reply is stored as the verified mobile, replacing any value
                // verifyOtp stored earlier.
                PreferenceStore.getInstance().setVerifiedMobile(context, refMobile);
                PreferenceStore.getInstance().setEmail(context, emailId);

                PreferenceStore.getInstance().setWalletAmount(context, walletAmount);

                // shopStore is required even when serviceType is not RECHARGE.
                JSONArray shopStoreArr = dataObject.getJSONArray("shopStore");
                // ShopStoreInfo is emptied first because saveShopStores only appends to it.
                ShopStoreInfo.getInstance().clearItems();
                saveShopStores(shopStoreArr, context);

                // Only a RECHARGE call rebuilds the prepaid, postpaid and circle lists; any other
                // serviceType leaves them as they were. A null serviceType throws
                // NullPointerException here, after the preferences above were saved, and the outer
                // catch returns false.
                if (serviceType.equals("RECHARGE")) {
                    NamedValuesStore.getInstance().clearPrepaid();
                    NamedValuesStore.getInstance().clearPostpaid();

                    // operatorInfo, its circles, prepaid and postpaid arrays and each operator's
                    // rechargeAmount array are all required. A missing one throws and ends the
                    // call with false, possibly after the prepaid list was partly filled.
                    JSONObject operatorInfoObj = dataObject.getJSONObject("operatorInfo");
                    saveCircles(operatorInfoObj);

                    JSONArray prepaidArr = operatorInfoObj.getJSONArray("prepaid");
                    JSONArray postpaidArr = operatorInfoObj.getJSONArray("postpaid");

                    // Each operator becomes one NamedValues, with its name as the label and its
                    // recharge amounts as text in reply order. For example, amounts [10, 20] give
                    // the strings "10" and "20".
                    for (int x = 0; x < prepaidArr.length(); x++) {
                        NamedValues namedValues = new NamedValues();

                        JSONObject jsonObject = prepaidArr.getJSONObject(x);
                        namedValues.setLabel(jsonObject.optString("operator"));

                        JSONArray priceArr = jsonObject.getJSONArray("rechargeAmount");
                        ArrayList<String> prices = new ArrayList<>();
                        for (int y = 0; y < priceArr.length(); y++)
                            prices.add(priceArr.getString(y));

                        namedValues.setValues(prices);
                        NamedValuesStore.getInstance().addPrepaid(namedValues);
                    }

                    // Postpaid operators are built the same way into their own list.
                    for (int x = 0; x < postpaidArr.length(); x++) {
                        NamedValues namedValues = new NamedValues();

                        JSONObject jsonObject = postpaidArr.getJSONObject(x);
                        namedValues.setLabel(jsonObject.optString("operator"));

                        JSONArray priceArr = jsonObject.getJSONArray("rechargeAmount");
                        ArrayList<String> prices = new ArrayList<>();
                        for (int y = 0; y < priceArr.length(); y++)
                            prices.add(priceArr.getString(y));

                        namedValues.setValues(prices);
                        NamedValuesStore.getInstance().addPostpaid(namedValues);
                    }
                }

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                // A parse failure still returns false after DetailList or the preferences were
                // updated, and those changes stay.
                return false;
            }

            // Reached only after everything parsed, so this returns true.
            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }
        // Reached only from the outer catch, for network or runtime failures.
        return false;
    }

    /**
     * Rebuilds ResultCache as pairs of circle id and name. ResultCache is emptied first. If
     * circles is missing, getJSONArray throws to the caller and the cache stays empty.
     */
    private static void saveCircles(JSONObject reader) throws JSONException {
        ResultCache.getInstance().clearItems();

        JSONArray circlesArr = reader.getJSONArray("circles");

        if (circlesArr != null) {
            for (int x = 0; x < circlesArr.length(); x++) {
                TextPair textPair = new TextPair();
                JSONObject jsonObject = circlesArr.getJSONObject(x);

                // circleId becomes the value and circleName the label, so {circleId: 5,
                // circleName: North} gives the value "5" and the label "North".
                textPair.setValue(jsonObject.optString("circleId"));
                textPair.setLabel(jsonObject.optString("circleName"));

                ResultCache.getInstance().addItem(textPair);
            }
        }
    }

    // Stores the shop list and saves their names as a "{'name': false, ...}" string
    private static void saveShopStores(JSONArray shopStoreArr, Context context) {
        // For stores named A and B the text becomes {'A': false,'B': false}, and an empty array
        // gives {}. Names are inserted as they are, with no escaping of quotes.
        String strItems = "{";
        JSONObject dataObj = null;
        for (int x = 0; x < shopStoreArr.length(); x++) {
            try {
                dataObj = shopStoreArr.getJSONObject(x);
                // Only the last entry leaves out the trailing comma, so the list stays
                // well-formed.
                if (shopStoreArr.length() - 1 == x) {
                    strItems += "'" + shopStoreArr.getJSONObject(x).optString("name") + "': false";
                } else {
                    strItems += "'" + shopStoreArr.getJSONObject(x).optString("name") + "': false,";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each store is also kept as a TextState, with its name as the title and its URL as
            // the subtitle. It is appended to ShopStoreInfo in reply order.
            TextState textState = new TextState();
            textState.setTitle(dataObj.optString("name"));
            textState.setSubtitle(dataObj.optString("url"));
            ShopStoreInfo.getInstance().addItem(textState);
        }

        strItems += "}";
        // The text is saved in one write after the loop.
        PreferenceStore.getInstance().setShopStores(context, strItems);
    }

    /**
     * Logs an offer transaction. For credit transactions, it also stores the wallet amount the
     * server returns. True means the request succeeded and the reply parsed. A reply whose status
     * is not 200 and OK still gives true without changing anything.
     */
    public static boolean logOfferTransaction(Context context, String requestTrxId, String offerId) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("requestTrxId", requestTrxId);
            inputParams.put("offerId", offerId);
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/appserver/rest/api/v1/logOfferTrx");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success) {
                // Same connection toast as fetchWalletInfo, also posted to the main thread.
                postToast(context, "Please check your internet connection");
                return success;
            }

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                // Both fields must be present and must be strings. A missing one throws
                // JSONException and a number throws ClassCastException; either way the call
                // returns false.
                String httpResponse = (String) reader.get("httpResponse");
                String httpResponseCode = (String) reader.get("httpResponseCode");
                // This method checks both the status text and the code, while fetchOffers checks
                // only httpResponse.
                if (httpResponse.equals("200") && httpResponseCode.equals("OK")) {
                    JSONObject dataObject = reader.getJSONObject("data");
                    // All five data fields must be present as strings. Only offerTrxType and
                    // walletAmount affect anything.
                    String trxLogged = (String) dataObject.get("trxLogged");
                    String walletAmount = (String) dataObject.get("walletAmount");
                    String offerAmount = (String) dataObject.get("offerAmount");
                    String offerTrxType = (String) dataObject.get("offerTrxType");
                    String interaction = (String) dataObject.get("interaction");

                    // credit matches in any letter case, e.g. CREDIT. Other transaction types
                    // leave the stored amount unchanged.
                    if (offerTrxType.equalsIgnoreCase("credit")) {
                        // An empty value or the literal text null leaves the stored amount
                        // unchanged.
                        if (!walletAmount.equals("") && !walletAmount.equals("null"))
                            PreferenceStore.getInstance().setWalletAmount(context, walletAmount);
                    }
                }


            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            // Reached after a parsed reply, whatever its status, so this returns true.
            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

    /**
     * Reports a click on an offer. True when the request succeeded and both status fields are
     * present as strings. Their values do not change the result.
     */
    public static boolean logOfferClick(Context context, String offerId) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("logType", "reporting");
            // A fresh random UUID is made on every call, so two clicks on the same offer send
            // different ids.
            inputParams.put("clickId", UUID.randomUUID().toString());
            inputParams.put("offerId", offerId);
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/appserver/rest/api/v1/logClick");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            // No toast is shown on failure, unlike in logOfferTransaction.
            if (!success)
                return success;

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                String httpResponse = (String) reader.get("httpResponse");
                String httpResponseCode = (String) reader.get("httpResponseCode");
                if (httpResponse.equals("200") && httpResponseCode.equals("OK")) {

                }


            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

    /**
     * Only the HTTP outcome counts here, and the reply body is not read.
     */
    public static boolean notifyClick(Context context, String id) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("id", id);
        } catch (JSONException exception) {}

        // Declared before the try so that a thrown exception leaves it false.
        boolean success = false;

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/ServiceIntegration/clicknotify");
            httpRequest.post(inputParams);

            success = httpRequest.isSuccess();


        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return success;
    }

    /**
     * Loads the referral screen data into ReferralInfo. The reply needs the string fields result
     * and error_message and a data array. Every ReferralInfo text is reset to empty before result
     * is checked, so a reply other than SUCCESS leaves the screen blank. Returns false only for an
     * HTTP failure, a parse failure or the error message ID Not GENERATED.
     */
    public static boolean fetchReferralDetail(Context context) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceid", getDeviceId(context));
            inputParams.put("version", AppConfig.appVersion);
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/os/ref/detail");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (success) {

                try {

                    JSONObject reader = new JSONObject(httpRequest.getResponse());

                    // result and error_message must both be strings. A missing key or a number
                    // makes the method return false, through JSONException or, for
                    // ClassCastException, through the outer catch.
                    String result = (String) reader.get("result");
                    String error_message = (String) reader.get("error_message");
                    // data must be an array even when result is not SUCCESS.
                    JSONArray referrals =  reader.getJSONArray("data");

                    // clear empties the referral entries, and the setters below blank the texts,
                    // so no value from an earlier call survives.
                    ReferralInfo.getInstance().clear();
                    ReferralInfo.getInstance().setAmount("");
                    ReferralInfo.getInstance().setReferralLink("");
                    ReferralInfo.getInstance().setInstallMessage("");
                    ReferralInfo.getInstance().setMessage("");
                    ReferralInfo.getInstance().setHistory("");
                    ReferralInfo.getInstance().setReferralImage("");
                    ReferralInfo.getInstance().setRules("");
                    ReferralInfo.getInstance().setTerms("");

                    // An exact, case-sensitive match on SUCCESS.
                    if (result.equals("SUCCESS")) {

                        // These texts are top-level fields of the reply, not part of data. tnc is
                        // stored as the terms.
                        ReferralInfo.getInstance().setAmount(reader.optString("amount"));
                        ReferralInfo.getInstance().setReferralLink(reader.optString("referral_link"));
                        ReferralInfo.getInstance().setInstallMessage(reader.optString("install_message"));
                        ReferralInfo.getInstance().setMessage(reader.optString("message"));
                        ReferralInfo.getInstance().setHistory(reader.optString("history"));
                        ReferralInfo.getInstance().setReferralImage(reader.optString("referral_image"));
                        ReferralInfo.getInstance().setRules(reader.optString("rules"));
                        ReferralInfo.getInstance().setTerms(reader.optString("tnc"));

                        // Looping up to length - 1 inclusive covers the same entries as i <
                        // length. An empty data array adds none.
                        for (int i = 0; i <= referrals.length() - 1; i++) {
                            ReferralEntry referralEntry = new ReferralEntry();
                            JSONObject referralObj = referrals.getJSONObject(i);
                            referralEntry.setName(referralObj.optString("name"));
                            referralEntry.setDate(referralObj.optString("date"));
                            ReferralInfo.getInstance().addReferral(referralEntry);
                        }
                    }
                    // Checked after the SUCCESS branch, so a reply with both SUCCESS and this
                    // message fills ReferralInfo and still returns false.
                    if (error_message.equals("ID Not GENERATED")) {
                        return false;
                    }

                    return true;

                } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                    return false;
                }

            } else {
                // Unlike the toasts in fetchWalletInfo, this one is made and shown on the calling
                // thread through Toast.makeText.
                Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                return success;
            }


        } catch (Exception exception) { // Error in communication with server, or other error

        }


        // Reached only from the outer catch.
        return false;
    }

    /**
     * Sends a referral id. Returns whether the reply's SUCCESS field reads success, in any letter
     * case.
     */
    public static boolean fetchReferralData(Context context, String refId) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceid", getDeviceId(context));
            inputParams.put("ref_id", refId);
        } catch (JSONException exception) {}
        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/os/ref/data");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (success) {

                try {

                    JSONObject reader = new JSONObject(httpRequest.getResponse());

                    // opt returns null for a missing key, and the equalsIgnoreCase call below then
                    // throws NullPointerException, which the outer catch turns into false. A value
                    // that is not a string makes the cast throw ClassCastException, with the same
                    // result.
                    String SUCCESS = (String) reader.opt("SUCCESS");

                    // The key and the expected value are both spelled SUCCESS. The comparison
                    // ignores case, so Success also counts.
                    return SUCCESS.equalsIgnoreCase("SUCCESS");


                } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                    return false;
                }

            } else {
                return success;
            }


        } catch (Exception exception) { // Error in communication with server, or other error

        }
        return false;
    }

    /**
     * Asks the server to send an OTP to mobile. When the first Results entry reads Success,
     * records that an OTP was sent. Every other outcome returns false.
     */
    public static boolean sendOtp(Context context, String mobile) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("mobile", mobile);
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/ServiceIntegration/otpgen");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success)
                return success;

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                // Results must be an array holding at least one object. An empty array makes
                // getJSONObject(0) throw, and the method returns false.
                JSONArray includes = reader.getJSONArray("Results");
                JSONObject includePairJson = includes.getJSONObject(0);

                // Only result is used. The other fields are read but affect nothing.
                String result = includePairJson.optString("result");
                String refMobile = includePairJson.optString("mobile");
                String refOtp = includePairJson.optString("otp");
                String refMsg = includePairJson.optString("message");
                String deviceid7Digit = includePairJson.optString("deviceid");

                // The comparison ignores case, so SUCCESS and success count as well.
                if (result.equalsIgnoreCase("Success")) {
                    PreferenceStore.getInstance().setOtpSent(context, true);
                    return success;
                }

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        // Reached when the result is not Success, or from the outer catch.
        return false;
    }

    /**
     * Checks an OTP for the pending mobile. On the result Verified, stores the mobile returned by
     * the server as verified.
     */
    public static boolean verifyOtp(Context context, String otp) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("otp", otp);
            // The mobile comes from PreferenceStore.getPendingMobile, not from an argument, so it
            // must be stored there before this call.
            inputParams.put("mobile", PreferenceStore.getInstance().getPendingMobile(context));
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("https://event.backend.example/ServiceIntegration/verifyotp");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success)
                return success;

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                // Same reply shape as sendOtp: the first object of the Results array.
                JSONArray includes = reader.getJSONArray("Results");
                JSONObject includePairJson = includes.getJSONObject(0);

                String result = includePairJson.optString("result");
                String refMobile = includePairJson.optString("mobile");
                String refOtp = includePairJson.optString("otp");
                String refMsg = includePairJson.optString("message");
                String deviceid7Digit = includePairJson.optString("deviceid");

                if (result.equalsIgnoreCase("Verified")) {
                    // The number stored is the one the server returns. It is not compared with the
                    // pending mobile that was sent.
                    PreferenceStore.getInstance().setVerifiedMobile(context, refMobile);
                    return success;
                }

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

    /**
     * Starts a recharge and returns the server's message, or the text error when the request fails
     * or the reply is not JSON. A server message that is itself error cannot be told apart from a
     * failure. The wallet amount in the reply is stored when present.
     */
    public static String initiateRecharge(Activity activity, String rNumber, String operator, TextPair textPairCircle, String price, String uType, String sType) {

        // Stays error unless a reply parses.
        String message = "error";


        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceid", getDeviceId((Context) activity));
            inputParams.put("rMsisdn", rNumber);
            // uMsisdn comes from PreferenceStore, not from the arguments. rNumber is sent as
            // rMsisdn.
            inputParams.put("uMsisdn", PreferenceStore.getInstance().getUserMsisdn(activity));
            inputParams.put("price", price);
            inputParams.put("operator", operator);
            inputParams.put("uType", uType);
            inputParams.put("sType", sType);
            // textPairCircle must not be null. getValue would then throw NullPointerException,
            // which this catch (JSONException only) does not take, so it would leave the method.
            inputParams.put("circleId", textPairCircle.getValue());
            inputParams.put("circleName", textPairCircle.getLabel());
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("https://event.backend.example/mobile-app/api/recharge/initiate");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (success) {

                try {

                    JSONObject reader = new JSONObject(httpRequest.getResponse());

                    // result and chargeAmount are read but do not affect what is returned.
                    String result = reader.optString("result");
                    // message becomes an empty string when the reply has no message key, since
                    // optString is used.
                    message = reader.optString("message");
                    String chargeAmount = reader.optString("chargeAmount");
                    String walletAmount = reader.optString("walletAmount");

                    // Same rule as logOfferTransaction: an empty value or the text null keeps the
                    // stored amount.
                    if (!walletAmount.equals("") && !walletAmount.equals("null"))
                        PreferenceStore.getInstance().setWalletAmount(activity, walletAmount);

                } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                    message = "error";
                }

            } else {
                message = "error";
            }


        } catch (Exception exception) { // Error in communication with server, or other error
            message = "error";
        }

        return message;

    }

    /**
     * Logs a user in at the given URL and copies the reply into ApiClient. Status 1 fills the
     * profile fields. Any status is stored along with its text, and every parsed reply returns
     * true, so callers read ApiClient's status for the outcome.
     */
    public static boolean loginUser(Context context, String URL, String logintype,
                                        String socialid, String email, String password,
                                        String deviceid, String mode) {

        final JSONObject inputParams = new JSONObject();
        try {

            inputParams.put("logintype", logintype);
            inputParams.put("socialid", socialid);
            inputParams.put("email", email);
            inputParams.put("password", password);
            inputParams.put("mode", mode);
            inputParams.put("deviceid", deviceid);
            inputParams.put("servicename", "alivelite");
            inputParams.put("version", AppConfig.appVersion);
            inputParams.put("ip", getIpAddress(true));
            inputParams.put("countrycode", countryCode2);
            inputParams.put("pincode", pinCode);
            inputParams.put("language", "en");

        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest(URL);
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success)
                return success;

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                ApiClient.getInstance().setStatus(reader.optString("status"));
                ApiClient.getInstance().setText(reader.optString("text"));

                // getStatus returns the value just set from the reply, so this compares the
                // reply's status with 1.
                if (ApiClient.getInstance().getStatus().equals("1")) {
                    ApiClient.getInstance().setUserId(reader.optString("userid"));
                    // The device id stored is the one the server returns, which can differ from
                    // the deviceid argument that was sent.
                    ApiClient.getInstance().setDeviceId(reader.optString("deviceid"));
                    ApiClient.getInstance().setFirstName(reader.optString("fname"));
                    ApiClient.getInstance().setLastName(reader.optString("lname"));
                    ApiClient.getInstance().setEmail(reader.optString("email"));
                    ApiClient.getInstance().setSex(reader.optString("sex"));
                    ApiClient.getInstance().setDob(reader.optString("dob"));
                }

                // This runs for every parsed reply, so after a failed login it saves the user id
                // ApiClient already held.
                PreferenceStore.getInstance().setUserId(context, ApiClient.getInstance().getUserId());

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

    /**
     * Requests a password reset for email at the given URL. Only status and text are kept in
     * ApiClient. True means the request worked and the reply parsed, whatever the status.
     */
    public static boolean sendPasswordRequest(Context context, String URL, String email, String mode) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("email", email);
            inputParams.put("mode", mode);
            inputParams.put("servicename", "alivelite");
            inputParams.put("version", AppConfig.appVersion);
            inputParams.put("language", "en");
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest(URL);
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success)
                return success;

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                ApiClient.getInstance().setStatus(reader.optString("status"));
                ApiClient.getInstance().setText(reader.optString("text"));

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

    /**
     * Reports an issue with a marker and keeps the reply's code, message and remark in ApiClient.
     * True means the request worked and the reply parsed.
     */
    public static boolean reportIssue(Context context, String markerId,
                                        String issue, String deviceid, String mode) {

        final JSONObject inputParams = new JSONObject();
        try {

            inputParams.put("markerid", markerId);
            inputParams.put("issue", issue);
            inputParams.put("servicename", "alivelite");
            inputParams.put("version", AppConfig.appVersion);
            inputParams.put("deviceid", deviceid);
            inputParams.put("mode", mode);
            inputParams.put("language", "en");

        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://www.markers.example/apilocation/api/reportissue");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success)
                return success;

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                ApiClient.getInstance().setStatus(reader.optString("code"));
                ApiClient.getInstance().setText(reader.optString("message"));
                // remark is stored through setUserId, so it replaces any user id ApiClient held.
                ApiClient.getInstance().setUserId(reader.optString("remark"));

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }
    /**
     * Thirteen labels in a mutable list. An index into it refers to a label by this order.
     */
    static final ArrayList<String> menuItems = new ArrayList<>(Arrays.asList(
            "Services", "OneScan", "QR", "Refer & Earn", "Shop By Store",
            "Content Catalogue", "History", "Favorite", "Wallet", "My Transactions", "Help",
            "Support", "Promotions"
    ));
    /**
     * Three names, the same count as the partnerLogos drawables declared below.
     */
    static final String[] brandNames = {"Follo", "GreetZAP", "Times of India"};
    /**
     * fetchCampaignUrl writes this, with the version parameter already appended. It stays empty
     * until that call succeeds.
     */
    public static String campaignUrl = "";
    /**
     * File type codes that uploadFile compares to pick the MIME prefix: 0 for image, 1 for audio,
     * 2 for video.
     */
    public static int IMAGE_TYPE = 0;
    public static int AUDIO_TYPE = 1;
    public static int VIDEO_TYPE = 2;
    public static int counter = 0;
    /**
     * Sent as serviceid by fetchCampaignUrl.
     */
    public static String serviceId = "5001";

    /**
     * Asks for the campaign URL for the stored marker and keeps it in campaignUrl with the app
     * version appended. Returns whether the request succeeded. A reply that is not JSON returns
     * false.
     */
    public static boolean fetchCampaignUrl(Context context) {
        boolean result = false;

        JSONObject jsonObject = new JSONObject();
        try {
            // The marker id comes from PreferenceStore, not from an argument, so the stored marker
            // must be set first.
            jsonObject.put("markerid", PreferenceStore.getInstance().getMarkerId(context));
            jsonObject.put("serviceid", serviceId);
            jsonObject.put("servicename", "alivelite");
            jsonObject.put("mode", "AND");
            jsonObject.put("version", AppConfig.appVersion);
            jsonObject.put("ip", getIpAddress(true));
            jsonObject.put("model", deviceModel);
            jsonObject.put("manufacture", deviceManufacturer);
            jsonObject.put("deviceid", getDeviceId(context));
            jsonObject.put("location", AppConfig.urlEncode(location));
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("appuser", PreferenceStore.getInstance().getAppUser(context));
            // Fixed search settings: Kms as the unit, a radius of 50, no city and dealer 0.
            // sendMarkerRecognition takes these values from its arguments instead.
            jsonObject.put("locunit", "Kms");
            jsonObject.put("locradius", "50");
            jsonObject.put("city", "");
            jsonObject.put("dealer", "0");
            jsonObject.put("countrycode", countryCode2);
            jsonObject.put("pincode", pinCode);
            jsonObject.put("language", "en");
        } catch (JSONException ignore) {

        }

        try {
            HttpRequest request = new HttpRequest("http://www.alivear.com/aliveservices/api/campaytm");
            request.post(jsonObject);
            boolean successful = request.isSuccess();

            // This try catches only Error. A JSONException from a non-JSON reply passes to the
            // outer catch, which leaves result false and campaignUrl unchanged.
            try {
                if (successful) {
                    JSONObject response = new JSONObject(request.getResponse());
                    // A reply without url gives an empty string, which then becomes ?version=
                    // followed by the version.
                    campaignUrl = response.optString("url");

                    // A URL that already has a query gets &version=, and any other URL gets
                    // ?version=. For example, page?id=1 becomes page?id=1&version=V and page
                    // becomes page?version=V, where V is AppConfig.appVersion.
                    if (campaignUrl.contains("?")) {
                        campaignUrl = campaignUrl.concat("&version=" + AppConfig.appVersion);
                    } else {
                        campaignUrl = campaignUrl.concat("?version=" + AppConfig.appVersion);
                    }
                }

                // Set only after the URL was stored, so true means campaignUrl holds the new
                // value.
                result = successful;
            } catch (Error ignore) {

            }
        } catch (Exception ignore) {

        }

        return result;
    }

    /**
     * Turns a server date text into a short display date. The input is read as MM-dd-yyyy HH:mm:ss
     * in UTC and written as MMM dd yyyy in the device's default time zone and locale, so the
     * printed day can differ from the input day near midnight. An empty input gives an empty
     * string, and a null input throws NullPointerException.
     */
    public static String formatDate(String date) {
        String formattedDate = "";

        if (date.length() > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // No time zone is set for the output format, so it uses the device zone, and month
            // names follow the default locale.
            SimpleDateFormat newDateFormat = new SimpleDateFormat("MMM dd yyyy");

            // Starts as the current time, which is what gets printed when parsing fails.
            Date validTillDate = new Date();
            try {
                if (date.contains("AM") || date.contains("PM")) {
                    // The last three characters, a space and the two-letter marker, are cut off,
                    // so 10:30:00 PM becomes 10:30:00. The hour is then read on the 24-hour
                    // pattern as written.
                    String modifiedDate = date.substring(0, date.length() - 3);
                    validTillDate = dateFormat.parse(modifiedDate);
                } else {
                    validTillDate = dateFormat.parse(date);
                }
            } catch (android.net.ParseException ignore) {

            } catch (java.text.ParseException ignore) {

            }

            formattedDate = newDateFormat.format(validTillDate);
        }

        return formattedDate;
    }

    /**
     * Turns a dotted version name into one number with two decimal places per segment, by
     * splitting at the last dot and recursing. For 1.2.3, parse(1.2) is 1 * 100 + 2 = 102, and the
     * result is 102 * 100 + 3 = 10203. A segment of 100 or more spills into the next place, so
     * 1.100 and 2.0 both give 200. A non-numeric or empty segment throws NumberFormatException.
     */
    public static long parseVersionCode(String versionName) {
        // Only the whole string is trimmed. Inner segments are passed on as they are, so 1. 2
        // fails on the space before 2.
        versionName = versionName.trim();
        long versionCode;

        if (versionName.contains(".")) {
            int lastIndex = versionName.lastIndexOf(".");
            String mainVersion = versionName.substring(0, lastIndex);
            String subVersion = versionName.substring(lastIndex + 1);

            versionCode = parseVersionCode(mainVersion) * 100 + parseVersionCode(subVersion);
        } else {
            versionCode = Long.valueOf(versionName);
        }

        return versionCode;
    }

    /**
     * Returns this app's versionName from its package info. The app's own package is expected to
     * be found; if it is not, the checked exception is rethrown as a RuntimeException.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Divides a pixel count by the system display density and truncates, so 301 pixels at density
     * 2.0 give 150. Resources.getSystem supplies the system metrics, not the app's own resources.
     */
    public static int toDp(int pixels) {
        return (int) (pixels / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * True when the package manager knows the package. The returned info is not kept; only whether
     * the lookup throws matters.
     */
    public static boolean isPackageInstalled(Activity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        boolean found;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            found = true;
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    /**
     * When the Twitter app is installed, opens a tweet URL holding the text and link as an
     * ACTION_VIEW intent, which the system hands to whatever app handles that URL. Otherwise it
     * shows a toast, so it must run where toasts can be shown.
     */
    public static void shareOnTwitter(Activity activity, String url, String text) {
        if (AliveApi.isPackageInstalled(activity, "com.twitter.android")) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // text and url are placed into the query as given. This method does not encode them.
            Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + text + "&url=" + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, activity.getString(
                    R.string.twitter_app_is_not_installed_on_your_phone_please_install_twitter_app),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Returns the first non-loopback address of the wanted family over all network interfaces,
     * upper-cased. Returns an empty string when none exists or the lookup throws. Which address
     * comes first depends on the order the system reports interfaces and addresses in.
     */
    public static String getIpAddress(boolean useIPv4) {
        String ip;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface interFace : interfaces) {
                List<InetAddress> addrs = Collections.list(interFace.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        // Upper-casing only changes IPv6 hex digits, so fe80::1 becomes FE80::1.
                        ip = addr.getHostAddress().toUpperCase();
                        // InetAddressUtils from the Apache HTTP library tests the text form, so
                        // the family is decided from the string.
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(ip);
                        if (useIPv4) {
                            if (isIPv4)
                                return ip;
                        } else {
                            if (!isIPv4) {
                                // For an IPv6 address with a zone, such as FE80::1%WLAN0,
                                // everything from % on is dropped, giving FE80::1.
                                int delim = ip.indexOf('%');   // drop ip6 zone suffix
                                return delim < 0 ? ip : ip.substring(0, delim);
                            }
                        }
                    }
                }
            }
            // Reached when no address of the wanted family exists.
            ip = "";
        } catch (Exception ignore) {
            ip = "";
        }

        return ip;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 and reports the outcome in a toast, so it must run
     * where toasts can be shown. A path that cannot be opened gives the not-found toast, and any
     * other write failure gives the generic one.
     */
    public static void saveImageToFile(Activity activity, String filePath, Bitmap bitmap) {
        File pictureFile = new File(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

            Toast.makeText(activity, activity.getString(R.string.image_have_been_saved_successful), Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.captured_image_not_found_please_try_again_later), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Something went wrong. Please try again later!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads a media file as a multipart POST to AppSettings.uploadUrl. The file part comes
     * first, followed by text parts for the marker id, device id, mode, app version, service name
     * and a fixed mraidversion of 1.0. True only when the reply body reads OK, in any letter case.
     */
    public static boolean uploadFile(Context context, String markerID, String deviceId, String fileName, String queryAPI,
                                     String uploadAPI, String filePath, int fileType, String fileFormat) {

        // This boundary value is declared in the Content-Type header below and repeated before
        // each part.
        String boundary = "lvQBBiokzDWXzFWx";
        String delimiter = "--";
        String lineEnd = "\r\n";

        // A fileType other than the three type codes leaves the part's Content-Type header empty.
        String contentType = "";
        if (fileType == IMAGE_TYPE) {
            contentType = "image/" + fileFormat.trim();
        } else if (fileType == AUDIO_TYPE) {
            contentType = "audio/" + fileFormat.trim();
        } else if (fileType == VIDEO_TYPE) {
            contentType = "video/" + fileFormat.trim();
        }

        String serverResponse = "";
        boolean isSuccessful = false;

        File file = new File(filePath);
        FileInputStream fileInputStream;
        try {
            // The file is opened first, so a missing file fails with FileNotFoundException before
            // any connection is made, and the catch reports NOK.
            fileInputStream = new FileInputStream(file);

            URL url = new URL(AppSettings.uploadUrl);
            // setDoOutput lets the connection send a request body, and setUseCaches(false) keeps
            // the reply out of any cache.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            // Use a post method.
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Connection", "Keep-Alive");

            conn.setRequestProperty("ENCTYPE", "multipart/form-data");

            // The same boundary value follows boundary= here, with no space between them.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            // writeBytes writes only the low byte of each character, so the header texts and field
            // values must be ASCII to arrive unchanged.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            dos.writeBytes(delimiter + boundary + lineEnd);

            // The file name sent is fileName plus a dot and the trimmed format, so scan and jpg
            // give scan.jpg.
            dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + fileName + "." + fileFormat.trim() + "\"" + lineEnd);
            dos.writeBytes("Content-Type: " + contentType + lineEnd);
            dos.writeBytes("Content-Length: " + file.length() + lineEnd);
            // A blank line ends the part headers, and the file bytes follow directly.
            dos.writeBytes(lineEnd);

            // create a buffer of maximum size

            int bytesAvailable = fileInputStream.available();
            // Chunks are capped at 3 MB. For a local file, available() gives the bytes left, so a
            // 5 MB file is sent as a 3 MB chunk and then a 2 MB chunk. Once none remain, the
            // buffer size is 0, read returns 0 and the loop stops.
            int maxBufferSize = 3 * 1024 * 1024;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);

            byte[] buffer = new byte[bufferSize];
            // read file and write it into form...
            int bytesRead;
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }
            // This line break closes the file part before the next boundary.
            dos.writeBytes(lineEnd);

            dos.writeBytes(delimiter + boundary + lineEnd);
            // Each text field is written as a boundary line, a Content-Disposition header, a blank
            // line, the value, and one more line break.
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "markerid" + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
            // markerID is written as given, so a null value becomes the text null.
            dos.writeBytes(markerID + lineEnd);
            dos.writeBytes(lineEnd);

            dos.writeBytes(delimiter + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "deviceid" + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
            dos.writeBytes(getDeviceId(context) + lineEnd);
            dos.writeBytes(lineEnd);

            dos.writeBytes(delimiter + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "mode" + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
            dos.writeBytes("AND" + lineEnd);
            dos.writeBytes(lineEnd);

            dos.writeBytes(delimiter + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "appversion" + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
            dos.writeBytes(AppConfig.appVersion + lineEnd);
            dos.writeBytes(lineEnd);

            dos.writeBytes(delimiter + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "servicename" + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
            dos.writeBytes("alivelite" + lineEnd);
            dos.writeBytes(lineEnd);

            dos.writeBytes(delimiter + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "mraidversion" + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
            dos.writeBytes("1.0" + lineEnd);
            dos.writeBytes(lineEnd);

            // The final boundary ends with --, which closes the multipart body.
            dos.writeBytes(delimiter + boundary + delimiter + lineEnd);

            // Response code from the server
            int serverResponseCode = conn.getResponseCode();
            if (serverResponseCode != 200) {
            }
            // For an error status of 400 or above, getInputStream throws IOException, which the
            // catch turns into NOK.
            InputStream is = conn.getInputStream();

            // retrieve the response from server
            int ch;

            // getContentLength is -1 when the server sends no length. The reply is then read until
            // the stream ends.
            int len = conn.getContentLength();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            if (len == -1) {
                //continue reading until eof
                while ((ch = is.read()) != -1) {
                    bo.write(ch);
                }
            } else {
                //uses contentlength
                int remaining = len;
                // With a known length, reading stops after that many bytes or at the end of the
                // stream, whichever comes first.
                while (remaining > 0 && (ch = is.read()) != -1) {
                    bo.write(ch);
                    remaining--;
                }
            }
            // The bytes are decoded with the platform's default charset.
            serverResponse = new String(bo.toByteArray());
            bo.close();

            fileInputStream.close();
            dos.flush();
            dos.close();

        } catch (MalformedURLException mue) {
            mue.printStackTrace();
            serverResponse = "NOK";
        } catch (Exception e) {
            e.printStackTrace();
            serverResponse = "NOK";
        }

        // Only a body of exactly OK counts. Surrounding spaces or a longer message give false.
        if (serverResponse.equalsIgnoreCase("OK")) {
            isSuccessful = true;
        }

        return isSuccessful;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 through a buffered stream. Returns true once the
     * stream was flushed and closed. Failures are logged as warnings and return false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String pathFile) {
        boolean result = false;

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(pathFile);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            // Quality 100 is the highest JPEG setting. saveImageToFile uses 90, which gives
            // smaller files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
            bos.close();

            result = true;
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }

        return result;
    }

    /**
     * Loads the location categories for this screen density. It clears five location stores. It
     * then fills CategoryStore with Category objects from CategoryItem and CategoryRegistry with
     * CategoryGroup objects from FeaturedItem, each with its own subcategory list. FilterStore,
     * CategoryOptionCache and the location LocationStore are cleared here but not refilled.
     */
    public static boolean loadCategories(Context context, String deviceId, String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // getDensitySuffix gives the density bucket set by updateDisplayMetrics, or mdpi
            // before that has run.
            jsonObject.put("resolution", getDensitySuffix());
            jsonObject.put("userid", userId);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("servicename", "alivelite");
            jsonObject.put("version", AppConfig.appVersion);
            jsonObject.put("language", "en");
        } catch (JSONException ignore) {

        }

        try {
            HttpRequest request = new HttpRequest("http://www.alivear.com/apilocation/api/locationcategory");
            request.post(jsonObject);
            boolean successful = request.isSuccess();
            if (successful) {
                try {
                    // The stores are cleared before the reply is parsed, so a malformed reply
                    // leaves them empty.
                    CategoryStore.getInstance().clear();
                    CategoryRegistry.getInstance().clear();
                    FilterStore.getInstance().clear();
                    CategoryOptionCache.getInstance().clear();
                    // This is the LocationStore of the location package. It is written out in full
                    // because this package uses another class with the same simple name.
                    com.alratia.alive.iar.location.LocationStore.getInstance().clear();

                    String jsonData = request.getResponse();
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject categoryObject = jsonArray.getJSONObject(i);
                        JSONArray categoryList = categoryObject.getJSONArray("CategoryItem");
                        // categoryList and subcategoryList are the same CategoryItem array, read
                        // twice, so index j picks a category together with its own _subcatlist.
                        JSONArray subcategoryList = categoryObject.getJSONArray("CategoryItem");
                        for (int j = 0; j < categoryList.length(); j++) {
                            // Every category needs a _subcatlist array. getJSONArray throws when
                            // it is missing, and the load ends with false.
                            JSONArray list = subcategoryList.getJSONObject(j).getJSONArray("_subcatlist");

                            ArrayList<FilterOption> options = new ArrayList<>();
                            for (int k = 0; k < list.length(); k++) {
                                // FilterOption here and CategoryOption below read the same three
                                // keys. They differ only in the parent they end up in.
                                FilterOption option = new FilterOption();
                                option.setId(list.getJSONObject(k).optString("_subcatid"));
                                option.setName(list.getJSONObject(k).optString("_subcatname"));
                                option.setTitle(list.getJSONObject(k).optString("_subcattitle"));

                                options.add(option);
                            }

                            Category category = new Category();
                            category.setId(categoryList.getJSONObject(j).optString("_catid"));
                            category.setName(categoryList.getJSONObject(j).optString("_catname"));
                            category.setImage(categoryList.getJSONObject(j).optString("_catimg"));
                            category.setSubcategories(options);

                            CategoryStore.getInstance().addCategory(category);
                        }
                    }

                    // A second pass reads FeaturedItem from every element. It is required, so an
                    // element without it ends the load with false after the categories were
                    // stored.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject categoryObject = jsonArray.getJSONObject(i);
                        JSONArray categoryList = categoryObject.getJSONArray("FeaturedItem");
                        JSONArray subcategoryList = categoryObject.getJSONArray("FeaturedItem");
                        for (int j = 0; j < categoryList.length(); j++) {
                            JSONArray list = subcategoryList.getJSONObject(j).getJSONArray("_subcatlist");

                            ArrayList<CategoryOption> options = new ArrayList<>();
                            for (int k = 0; k < list.length(); k++) {
                                CategoryOption option = new CategoryOption();
                                option.setId(list.getJSONObject(k).optString("_subcatid"));
                                option.setName(list.getJSONObject(k).optString("_subcatname"));
                                option.setTitle(list.getJSONObject(k).optString("_subcattitle"));

                                options.add(option);
                            }

                            CategoryGroup categoryGroup = new CategoryGroup();
                            // Featured groups use keys with an F prefix, such as _Fcatid, while
                            // their subcategories use the same keys as ordinary ones.
                            categoryGroup.setId(categoryList.getJSONObject(j).optString("_Fcatid"));
                            categoryGroup.setLabel(categoryList.getJSONObject(j).optString("_Fcatname"));
                            categoryGroup.setImage(categoryList.getJSONObject(j).optString("_Fcatimg"));
                            categoryGroup.setSubcategories(options);

                            CategoryRegistry.getInstance().addCategory(categoryGroup);
                        }
                    }

                } catch (JSONException e) {
                    successful = false;
                } catch (Error e) {
                    successful = false;
                }
            }
            return successful;
        } catch (Exception ignore) {

        }

        // Reached only from the outer catch.
        return false;
    }

    /**
     * Loads the suggested search texts into StringListStore. The request is a GET with deviceId
     * and appVersion in the query string, and the reply's result array is copied entry by entry as
     * text.
     */
    public static boolean fetchSearchTexts(Context context) {
        boolean result = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", getDeviceId(context));
            jsonObject.put("appVersion", AppConfig.appVersion);
        } catch (JSONException e) {
        }

        try {
            // deviceId and appVersion are joined into the URL as they are, with no encoding.
            String requestUrl = "http://event.aliveonescan.com/brand-mis/api/auth/dashboard/searchText?deviceId="
                    + getDeviceId(context) + "&appVersion=" + AppConfig.appVersion;
            HttpRequest request = new HttpRequest(requestUrl);
            request.get();

            result = request.isSuccess();

            if (result) {
                try {
                    JSONObject response = new JSONObject(request.getResponse());
                    // The store is cleared only after the reply parsed as an object, so a non-JSON
                    // reply keeps the old texts.
                    StringListStore.getInstance().clearItems();
                    // getJSONArray throws when result is missing or not an array, which returns
                    // false after the store was cleared.
                    JSONArray results = response.getJSONArray("result");
                    if (results != null) {
                        for (int i = 0; i < results.length(); i++) {
                            // optString(i) turns a number or object entry into its text form.
                            StringListStore.getInstance().addItem(results.optString(i));
                        }
                    } else {
                        result = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        } catch (Exception ignore) {
            result = false;
        }

        return result;
    }
    /**
     * These are drawable resource ids, so their order is the order in which they are indexed.
     */
    static final int[] partnerLogos = {R.drawable.follo_logo, R.drawable.greetzap_logo,
            R.drawable.toi_logo};
    /**
     * This static context stays null until some caller assigns it. Nothing in fetchOffers sets it.
     */
    public static Context appContext = null;

    /**
     * This static default of 4 is hidden by the local displayCount inside each section, which
     * reads the ad interval from DetailList.
     */
    public static int displayCount = 4;
    /**
     * This tag marks the inserted filler slots as their offerType, overriding any adType from the
     * server.
     */
    public static String facebookNativeTag = "fbNative";

    /**
     * This posts the device id, app version and location, then rebuilds OfferCache from the
     * response, one list per section present. It returns true only on a full parse of a "200"
     * response. Every failure is swallowed and shows up as false, never as an exception.
     */
    public static boolean fetchOffers(Context context) {
        // The same variable later holds the parsed reply, so the request body is used only up to
        // the post.
        JSONObject json = new JSONObject();
        // Stays false unless the end of the 200 branch is reached.
        boolean ret = false;

        // A failed put is ignored, and the request is sent with whatever fields were added.
        try {
            json.put("deviceId", getDeviceId(context));
            json.put("appVersion", AppConfig.appVersion);
            // location is the static field and defaults to empty. Callers set it before fetching
            // to send a real value.
            json.put("location", location);
        } catch (JSONException jSONException0) {
        }


        // The outer catch takes network and runtime failures, including parseInt and cast errors
        // from the parsing below.
        try {
            HttpRequest request = new HttpRequest("https://event.offers.example/appserver/rest/api/v2/getOffers");
            request.post(json);
            // A request that does not succeed returns false and leaves the cache untouched, since
            // clearing only happens after a "200" body.
            if (request.isSuccess()) {
                try {
                    String response = request.getResponse();
                    json = new JSONObject(response);
                    // json.get throws JSONException when the key is absent, which ends parsing
                    // with ret still false.
                    String httppResponse = (String) json.get("httpResponse");
                    String httppResponseCode = (String) json.get("httpResponseCode");
                    // Only the body's "httpResponse" string is compared. The (String) casts throw
                    // ClassCastException if the server sends either field as a number. That falls
                    // to the outer catch and gives false. httppResponseCode is read but does not
                    // decide anything.
                    if(httppResponse.equals("200")){
                        // The tags, offers and banners are cleared before any section is
                        // parsed. A failure after this point leaves the cache with only the
                        // sections parsed so far, and the method still returns false.
                        OfferCache.getInstance().clearTags();
                        OfferCache.getInstance().clearOffers();
                        OfferCache.getInstance().clearBanners();
                        // offers and ads are declared once and reassigned in each section, so each
                        // section's loops see only that section's arrays.
                        JSONArray offers = null;
                        JSONArray ads = null;
                        // This first OfferTag is replaced in every section before use, so it is
                        // never added to the cache.
                        OfferTag offerTag = new OfferTag();
                        // "data" and "templateData" are both required. getJSONObject throws if
                        // either is missing or not an object.
                        JSONObject jdata = json.getJSONObject(
                                "data").getJSONObject(
                                "templateData");
                        // Each section adds its tag before its arrays are read. Tags therefore
                        // follow the fixed order featured, video, story, app, quiz, hot-or-not,
                        // and a section that fails mid-parse still leaves its tag in the cache.
                        if (jdata.has("featured")) {
                            offerTag= new OfferTag();
                            offerTag.setValue("FEATURED");
                            OfferCache.getInstance().addTag(offerTag);
                            JSONObject jOffer = jdata.getJSONObject("featured");
                            // offerList, bannerList and adList must all be present. getJSONArray
                            // throws rather than returning null, so the null checks below only
                            // guard the length test.
                            offers = jOffer.getJSONArray("offerList");
                            JSONArray banners = jOffer.getJSONArray("bannerList");
                            ads = jOffer.getJSONArray("adList");

                            // These lists are built per section and handed to the cache at the end
                            // of it. A section that throws never stores its lists.
                            ArrayList<PlaceInfo> placeInfos = new ArrayList<PlaceInfo>();
                            ArrayList<OfferItem> offerItems = new ArrayList<OfferItem>();
                            // Offers keep server order. Every field uses optString, so a missing
                            // key gives an empty string, never null.
                            if (offers != null && offers.length() > 0) {
                                for (int index = 0; index < offers.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    // getJSONObject throws when an offerList entry is not an
                                    // object, which ends the whole parse.
                                    JSONObject jo = offers.getJSONObject(index);
                                    offerItem.setApplicability(jo.optString("applicability"));
                                    offerItem.setDescription(jo.optString("description"));
                                    offerItem.setDuration(jo.optString("duration"));
                                    offerItem.setInstructions(jo.optString("instructions"));
                                    offerItem.setOfferId(jo.optString("offerId"));
                                    offerItem.setOfferAmount(jo.optString("offerAmount"));
                                    offerItem.setOfferType(jo.optString("offerType"));
                                    offerItem.setSource(jo.optString("source"));
                                    offerItem.setThumbnail(jo.optString("thumbnail"));
                                    offerItem.setTitle(jo.optString("title"));
                                    offerItem.setTrxCount(jo.optString("trxCount"));
                                    offerItem.setViewMax(jo.optString("viewMax"));
                                    offerItem.setInteraction(jo.optString("interaction"));
                                    offerItem.setOfferText(jo.optString("offerText"));
                                    offerItem.setInstructionText(jo.optString("instructionText"));
                                    offerItem.setBundleId(jo.optString("bundleId"));
                                    offerItems.add(offerItem);
                                }
                            }


                            // Banners go to the banners for the same section key, kept apart
                            // from the offer list, and take no part in ad placement.
                            if (banners != null && banners.length() > 0) {
                                for(int index = 0 ; index < banners.length();++index) {
                                    JSONObject jo = banners.getJSONObject(index);
                                    PlaceInfo bannerItem = new PlaceInfo();
                                    bannerItem.setBannerId(jo.optString("bannerId"));
                                    bannerItem.setBannerType(jo.optString("bannerType"));
                                    bannerItem.setDescription(jo.optString("description"));
                                    bannerItem.setInstructions(jo.optString("instructions"));
                                    bannerItem.setThumbnail(jo.optString("thumbnail"));
                                    bannerItem.setTitle(jo.optString("title"));
                                    bannerItem.setThumbnail2(jo.optString("thumbnail2"));
                                    bannerItem.setLink(jo.optString("link"));
                                    bannerItem.setActionType(jo.optString("actionType"));
                                    placeInfos.add(bannerItem);
                                }
                            }

                            // maxPos starts at 0, so with no placed ads the filler slots begin at
                            // displayCount itself.
                            int maxPos = 0;

                            // An empty adList leaves the offer list with no ads at all, and no
                            // filler slots are added either.
                            if (ads != null && ads.length() > 0) {
                                // jo is declared outside the loop because the filler loop below
                                // keeps using the last ad read when its own lookup fails.
                                JSONObject jo = null;
                                for (int index = 0; index < ads.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = ads.getJSONObject(index);
                                    // Ads reuse OfferItem: adId becomes the offer id, adType the
                                    // type, adSource the source and zoneID the thumbnail.
                                    offerItem.setOfferId(jo.optString("adId"));
                                    offerItem.setOfferType(jo.optString("adType"));
                                    offerItem.setSource(jo.optString("adSource"));
                                    offerItem.setThumbnail(jo.optString("zoneID"));
                                    // An ad goes in only when its position is below the current
                                    // list size. A position equal to the size, which would append,
                                    // is skipped. Ads are placed in array order, so each position
                                    // counts the ads already inserted before it. A missing or
                                    // non-numeric "position" makes optString give a non-number,
                                    // and parseInt throws NumberFormatException. That escapes to
                                    // the outer catch, and the method returns false after the
                                    // cache has already been cleared.
                                    if(Integer.parseInt(jo.optString("position")) < offerItems.size()) {
                                        offerItems.add(Integer.parseInt(jo.optString("position")), offerItem);
                                    }
                                    // In this section maxPos follows every ad's position,
                                    // including ads that were not placed. The filler loop can
                                    // therefore start past the end of the list and insert nothing.
                                    if(Integer.parseInt(jo.optString("position")) > maxPos)
                                        maxPos = Integer.parseInt(jo.optString("position"));
                                }

                                // after the last placed ad, insert a native ad slot every displayCount items
                                int displayCount = DetailList.getInstance().getItem(0).getFbNativeFrequency();
                                if(displayCount > 0) {
                                    // Filler slots start displayCount items after the furthest ad
                                    // position and repeat every displayCount items. The bound is
                                    // checked again after each insert, so the growing list pulls
                                    // the end forward. For example, with maxPos 2, an interval of
                                    // 4 and 10 items, slots go in at 6 (11 items) and 10 (12
                                    // items), then 14 ends the loop.
                                    for (int index = maxPos + displayCount; index < offerItems
                                            .size(); index += displayCount) {
                                        OfferItem offerItem = new OfferItem();
                                        try {
                                            // The loop index counts list slots, not ads, so it is
                                            // used here as an index into the ads array. When it is
                                            // out of range, the exception is logged and jo keeps
                                            // the last ad read, so the slot copies that ad's id,
                                            // source and zone.
                                            jo = ads.getJSONObject(index);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        offerItem.setOfferId(jo.optString("adId"));
                                        offerItem.setOfferType(jo.optString("adType"));
                                        offerItem.setSource(jo.optString("adSource"));
                                        offerItem.setThumbnail(jo.optString("zoneID"));
                                        // This replaces the adType set above, so every filler slot
                                        // carries the facebookNativeTag value whatever the server
                                        // sent.
                                        offerItem.setOfferType(facebookNativeTag);
                                        // Inserting at index shifts the rest of the list right by
                                        // one. That is why the next step of displayCount lands on
                                        // the item after a full interval of the shifted list.
                                        offerItems.add(index, offerItem);
                                    }
                                }
                            }

                            // The section key passed to the cache is the JSON key, not the tag
                            // value, so "featured" is stored under a tag reading FEATURED.
                            OfferCache.getInstance().putOffers("featured", offerItems);
                            // A section's banners and offers are stored under the same key.
                            OfferCache.getInstance().putBanners("featured", placeInfos);
                        }


                        // The video section also copies videoType onto each offer. No other
                        // section reads that field.
                        if (jdata.has("video")) {

                            // Each section makes its own OfferTag, so no tag object is added to
                            // the cache twice.
                            offerTag= new OfferTag();
                            offerTag.setValue("VIDEOS");
                            OfferCache.getInstance().addTag(offerTag);
                            JSONObject jOffer = jdata.getJSONObject("video");
                            offers = jOffer.getJSONArray("offerList");
                            JSONArray banners = jOffer.getJSONArray("bannerList");
                            ads = jOffer.getJSONArray("adList");
                            ArrayList<PlaceInfo> placeInfos = new ArrayList<PlaceInfo>();
                            ArrayList<OfferItem> offerItems = new ArrayList<OfferItem>();
                            if (offers != null && offers.length() > 0) {
                                JSONObject jo = null;
                                for (int index = 0; index < offers.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = offers.getJSONObject(index);
                                    offerItem.setApplicability(jo.optString("applicability"));
                                    offerItem.setDescription(jo.optString("description"));
                                    offerItem.setDuration(jo.optString("duration"));
                                    offerItem.setInstructions(jo.optString("instructions"));
                                    offerItem.setOfferId(jo.optString("offerId"));
                                    offerItem.setOfferAmount(jo.optString("offerAmount"));
                                    offerItem.setOfferType(jo.optString("offerType"));
                                    offerItem.setSource(jo.optString("source"));
                                    offerItem.setThumbnail(jo.optString("thumbnail"));
                                    offerItem.setTitle(jo.optString("title"));
                                    offerItem.setTrxCount(jo.optString("trxCount"));
                                    offerItem.setViewMax(jo.optString("viewMax"));
                                    offerItem.setInteraction(jo.optString("interaction"));
                                    offerItem.setOfferText(jo.optString("offerText"));
                                    offerItem.setInstructionText(jo.optString("instructionText"));
                                    offerItem.setBundleId(jo.optString("bundleId"));
                                    // videoType is the only field added for video offers.
                                    offerItem.setVideoType(jo.optString("videoType"));
                                    offerItems.add(offerItem);
                                }
                            }


                            if (banners != null && banners.length() > 0) {
                                for(int index = 0 ; index < banners.length();++index) {
                                    JSONObject jo = banners.getJSONObject(index);
                                    PlaceInfo bannerItem = new PlaceInfo();
                                    bannerItem.setBannerId(jo.optString("bannerId"));
                                    bannerItem.setBannerType(jo.optString("bannerType"));
                                    bannerItem.setDescription(jo.optString("description"));
                                    bannerItem.setInstructions(jo.optString("instructions"));
                                    bannerItem.setThumbnail(jo.optString("thumbnail"));
                                    bannerItem.setTitle(jo.optString("title"));
                                    bannerItem.setThumbnail2(jo.optString("thumbnail2"));
                                    bannerItem.setLink(jo.optString("link"));
                                    bannerItem.setActionType(jo.optString("actionType"));
                                    placeInfos.add(bannerItem);
                                }
                            }
                            int maxPos = 0;


                            if (ads != null && ads.length() > 0) {
                                JSONObject jo = null;
                                for (int index = 0; index < ads.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = ads.getJSONObject(index);
                                    offerItem.setOfferId(jo.optString("adId"));
                                    offerItem.setOfferType(jo.optString("adType"));
                                    offerItem.setSource(jo.optString("adSource"));
                                    offerItem.setThumbnail(jo.optString("zoneID"));
                                    // Worked example of placement: with offers [o0, o1, o2] and
                                    // ads at positions 1 and then 5, position 1 is below 3, so the
                                    // list becomes [o0, a, o1, o2]. Position 5 is not below 4 and
                                    // is dropped. Here maxPos ends at 1, whereas the featured and
                                    // quiz rule would give 5.
                                    if(Integer.parseInt(jo.optString("position")) < offerItems.size()) {
                                        offerItems.add(Integer.parseInt(jo.optString("position")), offerItem);
                                        // This logs at error level on every placed ad. The tag and
                                        // message carry no data beyond the position.
                                        Log.e("VideoSeventy" ,"added at" + Integer.parseInt(jo.optString("position")));
                                        // Here maxPos only follows ads that were actually placed.
                                        // This differs from the featured and quiz sections, where
                                        // skipped positions still move the filler start.
                                        if(Integer.parseInt(jo.optString("position")) > maxPos)
                                            maxPos = Integer.parseInt(jo.optString("position"));
                                    }
                                }

                                // A local interval read from the first DetailList item hides the
                                // static displayCount field. A value of zero or less turns off
                                // filler slots for this section.
                                int displayCount = DetailList.getInstance().getItem(0).getFbNativeFrequency();
                                if(displayCount > 0) {
                                    // The same filler rule applies as in the featured section,
                                    // with maxPos taken only from placed ads.
                                    for (int index = maxPos + displayCount; index < offerItems.size(); index += displayCount) {
                                        OfferItem offerItem = new OfferItem();
                                        try {
                                            jo = ads.getJSONObject(index);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        offerItem.setOfferId(jo.optString("adId"));
                                        offerItem.setOfferType(jo.optString("adType"));
                                        offerItem.setSource(jo.optString("adSource"));
                                        offerItem.setThumbnail(jo.optString("zoneID"));
                                        offerItem.setOfferType(facebookNativeTag);
                                        offerItems.add(index, offerItem);
                                        // Logs each filler slot at error level, with the index it
                                        // was inserted at.
                                        Log.e("VideoOffer" ," Added Fb at" +index);

                                    }
                                }
                            }

                            OfferCache.getInstance().putOffers("video", offerItems);
                            OfferCache.getInstance().putBanners("video", placeInfos);
                        }


                        // The story section parses the same as featured, but maxPos follows placed
                        // ads only.
                        if (jdata.has("story")) {
                            offerTag= new OfferTag();
                            offerTag.setValue("STORIES");
                            OfferCache.getInstance().addTag(offerTag);
                            JSONObject jOffer = jdata.getJSONObject("story");
                            offers = jOffer.getJSONArray("offerList");
                            JSONArray banners = jOffer.getJSONArray("bannerList");
                            ads = jOffer.getJSONArray("adList");
                            ArrayList<PlaceInfo> placeInfos = new ArrayList<PlaceInfo>();
                            ArrayList<OfferItem> offerItems = new ArrayList<OfferItem>();
                            if (offers != null && offers.length() > 0) {
                                JSONObject jo = null;
                                for (int index = 0; index < offers.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = offers.getJSONObject(index);
                                    offerItem.setApplicability(jo.optString("applicability"));
                                    offerItem.setDescription(jo.optString("description"));
                                    offerItem.setDuration(jo.optString("duration"));
                                    offerItem.setInstructions(jo.optString("instructions"));
                                    offerItem.setOfferId(jo.optString("offerId"));
                                    offerItem.setOfferAmount(jo.optString("offerAmount"));
                                    offerItem.setOfferType(jo.optString("offerType"));
                                    offerItem.setSource(jo.optString("source"));
                                    offerItem.setThumbnail(jo.optString("thumbnail"));
                                    offerItem.setTitle(jo.optString("title"));
                                    offerItem.setTrxCount(jo.optString("trxCount"));
                                    offerItem.setViewMax(jo.optString("viewMax"));
                                    offerItem.setInteraction(jo.optString("interaction"));
                                    offerItem.setOfferText(jo.optString("offerText"));
                                    offerItem.setInstructionText(jo.optString("instructionText"));
                                    offerItem.setBundleId(jo.optString("bundleId"));
                                    offerItems.add(offerItem);
                                }
                            }


                            if (banners != null && banners.length() > 0) {
                                for(int index = 0 ; index < banners.length();++index) {
                                    JSONObject jo = banners.getJSONObject(index);
                                    PlaceInfo bannerItem = new PlaceInfo();
                                    bannerItem.setBannerId(jo.optString("bannerId"));
                                    bannerItem.setBannerType(jo.optString("bannerType"));
                                    bannerItem.setDescription(jo.optString("description"));
                                    bannerItem.setInstructions(jo.optString("instructions"));
                                    bannerItem.setThumbnail(jo.optString("thumbnail"));
                                    bannerItem.setTitle(jo.optString("title"));
                                    bannerItem.setThumbnail2(jo.optString("thumbnail2"));
                                    bannerItem.setLink(jo.optString("link"));
                                    bannerItem.setActionType(jo.optString("actionType"));
                                    placeInfos.add(bannerItem);
                                }
                            }
                            int maxPos = 0;

                            if (ads != null && ads.length() > 0) {
                                JSONObject jo = null;
                                for (int index = 0; index < ads.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = ads.getJSONObject(index);
                                    offerItem.setOfferId(jo.optString("adId"));
                                    offerItem.setOfferType(jo.optString("adType"));
                                    offerItem.setSource(jo.optString("adSource"));
                                    offerItem.setThumbnail(jo.optString("zoneID"));
                                    if(Integer.parseInt(jo.optString("position")) < offerItems.size()) {
                                        offerItems.add(Integer.parseInt(jo.optString("position")), offerItem);
                                        if(Integer.parseInt(jo.optString("position")) > maxPos)
                                            maxPos = Integer.parseInt(jo.optString("position"));
                                    }
                                }

                                // Read again in each section, so every section uses the interval
                                // from DetailList item 0.
                                int displayCount = DetailList.getInstance().getItem(0).getFbNativeFrequency();
                                if(displayCount > 0) {
                                    for (int index = maxPos + displayCount; index < offerItems.size(); index += displayCount) {
                                        OfferItem offerItem = new OfferItem();
                                        try {
                                            jo = ads.getJSONObject(index);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        offerItem.setOfferId(jo.optString("adId"));
                                        offerItem.setOfferType(jo.optString("adType"));
                                        offerItem.setSource(jo.optString("adSource"));
                                        offerItem.setThumbnail(jo.optString("zoneID"));
                                        offerItem.setOfferType(facebookNativeTag);
                                        offerItems.add(index, offerItem);
                                    }
                                }
                            }

                            OfferCache.getInstance().putOffers("story", offerItems);
                            OfferCache.getInstance().putBanners("story", placeInfos);
                        }


                        if (jdata.has("app")) {
                            // The tag is added before the installed-package scan, so an exception
                            // there still leaves APPS in the tag list.
                            offerTag= new OfferTag();
                            offerTag.setValue("APPS");
                            OfferCache.getInstance().addTag(offerTag);
                            JSONObject jOffer = jdata.getJSONObject("app");
                            offers = jOffer.getJSONArray("offerList");
                            JSONArray banners = jOffer.getJSONArray("bannerList");
                            ads = jOffer.getJSONArray("adList");

                            ArrayList<PlaceInfo> placeInfos = new ArrayList<PlaceInfo>();
                            ArrayList<OfferItem> offerItems = new ArrayList<OfferItem>();
                            // This is the set of launchable installed packages, taken once per
                            // fetch and used to filter the app offers below.
                            List<String> packages = getLaunchablePackages(context, context
                                    .getPackageManager().getInstalledApplications(
                                            PackageManager.GET_META_DATA));

                            // Offers are filtered as they are read, so the ad positions below
                            // count only the offers that passed the filter.
                            if (offers != null && offers.length() > 0) {
                                for (int index = 0; index < offers.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    JSONObject jo = offers.getJSONObject(index);
                                    offerItem.setApplicability(jo.optString("applicability"));
                                    offerItem.setDescription(jo.optString("description"));
                                    offerItem.setDuration(jo.optString("duration"));
                                    offerItem.setInstructions(jo.optString("instructions"));
                                    offerItem.setOfferId(jo.optString("offerId"));
                                    offerItem.setOfferAmount(jo.optString("offerAmount"));
                                    offerItem.setOfferType(jo.optString("offerType"));
                                    offerItem.setSource(jo.optString("source"));
                                    offerItem.setThumbnail(jo.optString("thumbnail"));
                                    offerItem.setTitle(jo.optString("title"));
                                    offerItem.setTrxCount(jo.optString("trxCount"));
                                    offerItem.setViewMax(jo.optString("viewMax"));
                                    offerItem.setInteraction(jo.optString("interaction"));
                                    offerItem.setOfferText(jo.optString("offerText"));
                                    offerItem.setInstructionText(jo.optString("instructionText"));
                                    offerItem.setBundleId(jo.optString("bundleId"));
                                    // skip offers for apps that are already installed
                                    if (!packages.contains(offerItem.getBundleId()))
                                        offerItems.add(offerItem);
                                }
                            }


                            if (banners != null && banners.length() > 0) {
                                for(int index = 0 ; index < banners.length();++index) {
                                    JSONObject jo = banners.getJSONObject(index);
                                    PlaceInfo bannerItem = new PlaceInfo();
                                    bannerItem.setBannerId(jo.optString("bannerId"));
                                    bannerItem.setBannerType(jo.optString("bannerType"));
                                    bannerItem.setDescription(jo.optString("description"));
                                    bannerItem.setInstructions(jo.optString("instructions"));
                                    bannerItem.setThumbnail(jo.optString("thumbnail"));
                                    bannerItem.setTitle(jo.optString("title"));
                                    bannerItem.setThumbnail2(jo.optString("thumbnail2"));
                                    bannerItem.setLink(jo.optString("link"));
                                    bannerItem.setActionType(jo.optString("actionType"));
                                    placeInfos.add(bannerItem);
                                }
                            }

                            // The app section places server ads by position only. It tracks no
                            // maxPos and adds no facebookNativeTag filler slots.
                            if (ads != null && ads.length() > 0) {
                                JSONObject jo = null;
                                for (int index = 0; index < ads.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = ads.getJSONObject(index);
                                    offerItem.setOfferId(jo.optString("adId"));
                                    offerItem.setOfferType(jo.optString("adType"));
                                    offerItem.setSource(jo.optString("adSource"));
                                    offerItem.setThumbnail(jo.optString("zoneID"));
                                    // An ad's position counts slots in the filtered list, so
                                    // dropping installed apps can push an ad out of range and drop
                                    // it as well.
                                    if(Integer.parseInt(jo.optString("position")) < offerItems.size()) {
                                        offerItems.add(Integer.parseInt(jo.optString("position")), offerItem);
                                    }
                                }
                            }
                            // The app offers are stored already filtered. A later install is not
                            // reflected until the next fetch.
                            OfferCache.getInstance().putOffers("app", offerItems);
                            OfferCache.getInstance().putBanners("app", placeInfos);
                        }


                        // The quiz section works like featured: maxPos counts every ad's position,
                        // placed or not.
                        if (jdata.has("quiz")) {
                            offerTag= new OfferTag();
                            offerTag.setValue("QUIZ");
                            OfferCache.getInstance().addTag(offerTag);
                            JSONObject jOffer = jdata.getJSONObject("quiz");
                            offers = jOffer.getJSONArray("offerList");
                            JSONArray banners = jOffer.getJSONArray("bannerList");
                            ads = jOffer.getJSONArray("adList");
                            ArrayList<PlaceInfo> placeInfos = new ArrayList<PlaceInfo>();
                            ArrayList<OfferItem> offerItems = new ArrayList<OfferItem>();
                            if (offers != null && offers.length() > 0) {
                                JSONObject jo = null;
                                for (int index = 0; index < offers.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = offers.getJSONObject(index);
                                    offerItem.setApplicability(jo.optString("applicability"));
                                    offerItem.setDescription(jo.optString("description"));
                                    offerItem.setDuration(jo.optString("duration"));
                                    offerItem.setInstructions(jo.optString("instructions"));
                                    offerItem.setOfferId(jo.optString("offerId"));
                                    offerItem.setOfferAmount(jo.optString("offerAmount"));
                                    offerItem.setOfferType(jo.optString("offerType"));
                                    offerItem.setSource(jo.optString("source"));
                                    offerItem.setThumbnail(jo.optString("thumbnail"));
                                    offerItem.setTitle(jo.optString("title"));
                                    offerItem.setTrxCount(jo.optString("trxCount"));
                                    offerItem.setViewMax(jo.optString("viewMax"));
                                    offerItem.setInteraction(jo.optString("interaction"));
                                    offerItem.setOfferText(jo.optString("offerText"));
                                    offerItem.setInstructionText(jo.optString("instructionText"));
                                    offerItem.setBundleId(jo.optString("bundleId"));
                                    offerItems.add(offerItem);
                                }
                            }


                            if (banners != null && banners.length() > 0) {
                                for(int index = 0 ; index < banners.length();++index) {
                                    JSONObject jo = banners.getJSONObject(index);
                                    PlaceInfo bannerItem = new PlaceInfo();
                                    bannerItem.setBannerId(jo.optString("bannerId"));
                                    bannerItem.setBannerType(jo.optString("bannerType"));
                                    bannerItem.setDescription(jo.optString("description"));
                                    bannerItem.setInstructions(jo.optString("instructions"));
                                    bannerItem.setThumbnail(jo.optString("thumbnail"));
                                    bannerItem.setTitle(jo.optString("title"));
                                    bannerItem.setThumbnail2(jo.optString("thumbnail2"));
                                    bannerItem.setLink(jo.optString("link"));
                                    bannerItem.setActionType(jo.optString("actionType"));
                                    placeInfos.add(bannerItem);
                                }
                            }

                            int maxPos = 0;


                            if (ads != null && ads.length() > 0) {
                                JSONObject jo = null;
                                for (int index = 0; index < ads.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = ads.getJSONObject(index);
                                    offerItem.setOfferId(jo.optString("adId"));
                                    offerItem.setOfferType(jo.optString("adType"));
                                    offerItem.setSource(jo.optString("adSource"));
                                    offerItem.setThumbnail(jo.optString("zoneID"));
                                    if(Integer.parseInt(jo.optString("position")) < offerItems.size()) {
                                        offerItems.add(Integer.parseInt(jo.optString("position")), offerItem);
                                    }
                                    if(Integer.parseInt(jo.optString("position")) > maxPos)
                                        maxPos = Integer.parseInt(jo.optString("position"));
                                }

                                int displayCount = DetailList.getInstance().getItem(0).getFbNativeFrequency();
                                if(displayCount > 0) {
                                    for (int index = maxPos + displayCount; index < offerItems
                                            .size(); index += displayCount) {
                                        OfferItem offerItem = new OfferItem();
                                        try {
                                            jo = ads.getJSONObject(index);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        offerItem.setOfferId(jo.optString("adId"));
                                        offerItem.setOfferType(jo.optString("adType"));
                                        offerItem.setSource(jo.optString("adSource"));
                                        offerItem.setThumbnail(jo.optString("zoneID"));
                                        offerItem.setOfferType(facebookNativeTag);
                                        offerItems.add(index, offerItem);
                                    }
                                }
                            }

                            OfferCache.getInstance().putOffers("quiz", offerItems);
                            OfferCache.getInstance().putBanners("quiz", placeInfos);
                        }


                        // The hot-or-not key holds a hyphen, and the same string is used as the
                        // cache key. Its tag value is POLL.
                        if (jdata.has("hot-or-not")) {
                            offerTag= new OfferTag();
                            offerTag.setValue("POLL");
                            OfferCache.getInstance().addTag(offerTag);
                            JSONObject jOffer = jdata.getJSONObject("hot-or-not");
                            offers = jOffer.getJSONArray("offerList");
                            JSONArray banners = jOffer.getJSONArray("bannerList");
                            ads = jOffer.getJSONArray("adList");


                            ArrayList<PlaceInfo> placeInfos = new ArrayList<PlaceInfo>();
                            ArrayList<OfferItem> offerItems = new ArrayList<OfferItem>();
                            if (offers != null && offers.length() > 0) {
                                // index++ and ++index behave the same in a loop header.
                                for (int index = 0; index < offers.length(); index++) {
                                    OfferItem offerItem = new OfferItem();
                                    JSONObject jo = offers.getJSONObject(index);
                                    offerItem.setApplicability(jo.optString("applicability"));
                                    offerItem.setDescription(jo.optString("description"));
                                    offerItem.setDuration(jo.optString("duration"));
                                    offerItem.setInstructions(jo.optString("instructions"));
                                    offerItem.setOfferId(jo.optString("offerId"));
                                    offerItem.setOfferAmount(jo.optString("offerAmount"));
                                    offerItem.setOfferType(jo.optString("offerType"));
                                    offerItem.setSource(jo.optString("source"));
                                    offerItem.setThumbnail(jo.optString("thumbnail"));
                                    offerItem.setTitle(jo.optString("title"));
                                    offerItem.setTrxCount(jo.optString("trxCount"));
                                    offerItem.setViewMax(jo.optString("viewMax"));
                                    offerItem.setInteraction(jo.optString("interaction"));
                                    offerItem.setOfferText(jo.optString("offerText"));
                                    offerItem.setInstructionText(jo.optString("instructionText"));
                                    offerItem.setBundleId(jo.optString("bundleId"));
                                    offerItems.add(offerItem);
                                }
                            }


                            if (banners != null && banners.length() > 0) {
                                for(int index = 0 ; index < banners.length();++index) {
                                    JSONObject jo = banners.getJSONObject(index);
                                    PlaceInfo bannerItem = new PlaceInfo();
                                    bannerItem.setBannerId(jo.optString("bannerId"));
                                    bannerItem.setBannerType(jo.optString("bannerType"));
                                    bannerItem.setDescription(jo.optString("description"));
                                    bannerItem.setInstructions(jo.optString("instructions"));
                                    bannerItem.setThumbnail(jo.optString("thumbnail"));
                                    bannerItem.setTitle(jo.optString("title"));
                                    bannerItem.setThumbnail2(jo.optString("thumbnail2"));
                                    bannerItem.setLink(jo.optString("link"));
                                    bannerItem.setActionType(jo.optString("actionType"));
                                    placeInfos.add(bannerItem);
                                }
                            }

                            int maxPos = 0;

                            if (ads != null && ads.length() > 0) {
                                JSONObject jo = null;
                                for (int index = 0; index < ads.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = ads.getJSONObject(index);
                                    offerItem.setOfferId(jo.optString("adId"));
                                    offerItem.setOfferType(jo.optString("adType"));
                                    offerItem.setSource(jo.optString("adSource"));
                                    offerItem.setThumbnail(jo.optString("zoneID"));
                                    if(Integer.parseInt(jo.optString("position")) < offerItems.size()) {
                                        offerItems.add(Integer.parseInt(jo.optString("position")), offerItem);

                                        // As in video and story, only placed ads move maxPos here.
                                        if(Integer.parseInt(jo.optString("position")) > maxPos)
                                            maxPos = Integer.parseInt(jo.optString("position"));
                                    }
                                }
                                int displayCount = DetailList.getInstance().getItem(0).getFbNativeFrequency();
                                if(displayCount > 0) {
                                    for (int index = maxPos + displayCount; index < offerItems.size(); index += displayCount) {
                                        OfferItem offerItem = new OfferItem();
                                        try {
                                            jo = ads.getJSONObject(index);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        offerItem.setOfferId(jo.optString("adId"));
                                        offerItem.setOfferType(jo.optString("adType"));
                                        offerItem.setSource(jo.optString("adSource"));
                                        offerItem.setThumbnail(jo.optString("zoneID"));
                                        offerItem.setOfferType(facebookNativeTag);
                                        offerItems.add(index, offerItem);
                                    }
                                }
                            }
                            OfferCache.getInstance().putOffers("hot-or-not", offerItems);
                            OfferCache.getInstance().putBanners("hot-or-not", placeInfos);
                        }
                        // true is reached only when the status is "200" and every present section
                        // parsed without throwing. A missing section is not an error.
                        ret = true;
                    }
                } catch (JSONException je) {
                } catch (Error e){

                }
            }

        } catch (Exception e) {
        }
        // False for any failure, including a non-200 status, which leaves the cache as it was.
        // True only from the end of the 200 branch.
        return ret;
    }

    public static String category = "";

    /**
     * Posts a search and replaces the cached markers, banners and OneScan results with what the
     * response contains. It returns false on a network failure, a non-200 status or a JSON error,
     * and true otherwise, including when the body is empty.
     */
    public static boolean fetchScanResults(Context context, String tokenId, String search, boolean withAppUser)
    {
        // Starts true and is lowered by any failure, unlike most methods here, which start false.
        boolean success = true;
        String responseBody;
        try
        {
            responseBody = "";
            // A new Apache HTTP client is made for each call, and execute below blocks until the
            // reply arrives.
            HttpClient client = new DefaultHttpClient();
            // The URL comes from AppConfig, next to the step-zero and step-one URLs that
            // uploadImage and checkTokenStatus post to.
            HttpPost post = new HttpPost(AppConfig.oneScanStepTwoUrl);
            List<BasicNameValuePair> params;
            // The only difference between the two request shapes is the extra "appuser" field.
            // This is why the list capacity is 9 here and 8 below.
            if (withAppUser)
            {
                // The capacities are only sizing hints. The lists would grow past them if needed.
                params = new ArrayList<>(9);
                params.add(new BasicNameValuePair("tokenid", tokenId));
                params.add(new BasicNameValuePair("vsearch", search));
                // category is shared static state and is trimmed on every request. Callers must
                // set it to a non-null value before calling this method.
                params.add(new BasicNameValuePair("category", category.trim()));
                // Concatenating with "" turns the result into text. A null device id is sent as
                // the string "null".
                params.add(new BasicNameValuePair("deviceid", "" + getDeviceId(context)));
                // The coordinates are sent as Java renders a double, so the defaults go out as
                // "0.0".
                params.add(new BasicNameValuePair("latitude", "" + latitude));
                params.add(new BasicNameValuePair("longitude", "" + longitude));
                params.add(new BasicNameValuePair("appuser", "" + PreferenceStore.getInstance().getAppUser(context)));
                params.add(new BasicNameValuePair("servicename", "alivelite"));
                params.add(new BasicNameValuePair("version", AppConfig.appVersion));
            }
            else
            {
                params = new ArrayList<>(8);
                params.add(new BasicNameValuePair("tokenid", tokenId));
                params.add(new BasicNameValuePair("vsearch", search));
                params.add(new BasicNameValuePair("category", category.trim()));
                params.add(new BasicNameValuePair("deviceid", "" + getDeviceId(context)));
                params.add(new BasicNameValuePair("latitude", "" + latitude));
                params.add(new BasicNameValuePair("longitude", "" + longitude));
                params.add(new BasicNameValuePair("servicename", "alivelite"));
                params.add(new BasicNameValuePair("version", AppConfig.appVersion));
            }
            // UrlEncodedFormEntity sends the parameters as a form-encoded POST body in the order
            // they were added.
            post.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(post);
            // A non-200 status marks the call as failed, but the body is still read below. Because
            // success is false, that body is never parsed and the method returns false.
            if (response.getStatusLine().getStatusCode() != 200)
            {
                success = false;
                // Cleared here, and possibly overwritten when the entity is read below. The parse
                // is still skipped because success is false.
                responseBody = "";
            }
            HttpEntity entity = response.getEntity();
            if (entity != null)
            {
                // The body is read even after a non-200 status so the entity is consumed, but only
                // a 200 response is ever parsed.
                responseBody = EntityUtils.toString(entity);
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            success = false;
            responseBody = "";
        }
        catch (Exception e)
        {
            e.printStackTrace();
            success = false;
            responseBody = "";
        }

        if (success)
        {
            try
            {
                // A successful response with an empty body returns true without touching any
                // cache, so the results of the previous search stay visible.
                if (!responseBody.equals(""))
                {
                    // Every result cache is emptied before the new JSON is parsed. If parsing then
                    // fails partway, the caches keep only the entries added before the failure,
                    // and the method returns false.
                    CatalogueManager.getInstance().clearItems(0);
                    RelatedManager.getInstance().clear();
                    BannerManager.getInstance().clearBanners();
                    MoreManager.getInstance().clear();
                    ProductList.getInstance().clear();
                    SearchResultStore.getInstance().clear();
                    ItemList.getInstance().clear();
                    LocationStore.getInstance().clear();
                    AdItemStore.getInstance().clearItems();

                    // The body must be a JSON array. An object or other text throws JSONException
                    // after all the caches above were emptied.
                    JSONArray results = new JSONArray(responseBody);
                    for (int index = 0; index < results.length(); index++)
                    {
                        JSONObject jsonObject = results.getJSONObject(index);
                        CatalogueItem marker = new CatalogueItem();
                        // optString yields an empty string for a missing key, so absent marker
                        // fields are stored as "" rather than null.
                        marker.setMarkerId(jsonObject.optString("MARKERID"));
                        marker.setMarkerName(jsonObject.optString("MARKERNAME"));
                        marker.setDescription(jsonObject.optString("DESCRIPTION"));
                        marker.setContentLink(jsonObject.optString("CONTENTLINK"));
                        marker.setStartDate(jsonObject.optString("STARTDATE"));
                        marker.setEndDate(jsonObject.optString("ENDDATE"));
                        marker.setStatus(jsonObject.optString("STATUS"));
                        marker.setIsMore(jsonObject.optString("ISMORE"));
                        marker.setMoreLink(jsonObject.optString("MORELINK"));
                        marker.setIsCatalogue(jsonObject.optString("ISCATALOGUE"));
                        marker.setContentType(jsonObject.optString("CONTENTTYPE"));
                        marker.setCategory(jsonObject.optString("CATEGORY"));
                        marker.setSource(jsonObject.optString("SOURCE"));
                        marker.setThumbImage(jsonObject.optString("THUMBIMAGE"));
                        marker.setDeviceId(jsonObject.optString("DEVICEID"));
                        marker.setVideoUrl(jsonObject.optString("VIDEOURL"));
                        marker.setShareUrl(jsonObject.optString("SHAREURL"));
                        // All markers from this response go into slot 0 of MarkerCache, matching
                        // the clearMarkers(0) call above.
                        CatalogueManager.getInstance().addItem(marker, 0);
                    }
                    // Banners are read in a second pass over the same results, after every marker
                    // has been added in the first pass.
                    for (int index = 0; index < results.length(); index++)
                    {
                        // optJSONArray returns null when "ShopDealBanner" is missing or is not an
                        // array.
                        JSONArray banners = results.getJSONObject(index).optJSONArray("ShopDealBanner");
                        // When ShopDealBanner is absent, banners is null and length throws
                        // NullPointerException. The catch below takes only JSONException and
                        // Error, so that exception leaves this method instead of returning false.
                        for (int bannerIndex = 0; bannerIndex < banners.length(); bannerIndex++)
                        {
                            // Each banner becomes an AdItem, appended to AdItemStore in reply
                            // order across all elements.
                            AdItem banner = new AdItem();
                            banner.setId(banners.getJSONObject(bannerIndex).optString("id"));
                            banner.setDealType(banners.getJSONObject(bannerIndex).optString("dealtype"));
                            banner.setDealText(banners.getJSONObject(bannerIndex).optString("dealtext"));
                            banner.setTitle(banners.getJSONObject(bannerIndex).optString("title"));
                            banner.setDescription(banners.getJSONObject(bannerIndex).optString("description"));
                            banner.setUrl(banners.getJSONObject(bannerIndex).optString("url"));
                            banner.setSource(banners.getJSONObject(bannerIndex).optString("source"));
                            banner.setImageUrl(banners.getJSONObject(bannerIndex).optString("imageurl"));
                            banner.setPrice(banners.getJSONObject(bannerIndex).optString("price"));
                            banner.setSellingPrice(banners.getJSONObject(bannerIndex).optString("sellingprice"));
                            banner.setDiscount(banners.getJSONObject(bannerIndex).optString("discount"));
                            banner.setDiscountImage(banners.getJSONObject(bannerIndex).optString("discountimage"));
                            banner.setServiceId(banners.getJSONObject(bannerIndex).optString("serviceid"));
                            AdItemStore.getInstance().addItem(banner);
                        }
                    }
                    // Only the first marker's content type decides whether the OneScan sections
                    // are parsed, and the rule covers every result object in the array. A response
                    // whose first entry is not "ONESCAN" leaves ShopCache with whatever it held
                    // before, because it is cleared only inside this branch.
                    if (CatalogueManager.getInstance().getItem(0, 0).getContentType().equalsIgnoreCase("ONESCAN"))
                    {
                        ShopCache.getInstance().clearItems();
                        for (int index = 0; index < results.length(); index++)
                        {
                            // OneScan is required on every element. Its absence throws
                            // JSONException and returns false after the markers, banners and
                            // ShopCache were reset.
                            JSONArray oneScan = results.getJSONObject(index).getJSONArray("OneScan");
                            for (int sectionIndex = 0; sectionIndex < oneScan.length(); sectionIndex++)
                            {
                                // The section is rebuilt from its text, so the keys iterated here
                                // belong to a separate JSONObject and not to the one inside the
                                // response array.
                                JSONObject section = new JSONObject(oneScan.getJSONObject(sectionIndex).toString());
                                Iterator<String> keys = section.keys();
                                while (keys.hasNext())
                                {
                                    String key = keys.next();
                                    // optString returns the value as text, and a nested array
                                    // comes back as its JSON string. That string is parsed again
                                    // with new JSONArray below.
                                    String value = section.optString(key);
                                    // map the section names to the codes used by the result cache
                                    if (key.equalsIgnoreCase("Shop"))
                                    {
                                        // Known section names are renamed to the cache codes,
                                        // matched case-insensitively, so that "Shop" becomes "A2".
                                        // A name with no mapping keeps its original text and is
                                        // parsed by the generic branch below.
                                        key = "A2";
                                    }
                                    else if (key.equalsIgnoreCase("MovieItem"))
                                    {
                                        key = "A1";
                                    }
                                    else if (key.equalsIgnoreCase("Search"))
                                    {
                                        key = "A6";
                                    }
                                    else if (key.equalsIgnoreCase("Deals"))
                                    {
                                        key = "A3";
                                    }
                                    else if (key.equalsIgnoreCase("Restaurant"))
                                    {
                                        key = "A4";
                                    }
                                    else if (key.equalsIgnoreCase("Map"))
                                    {
                                        key = "A5";
                                    }
                                    else if (key.equalsIgnoreCase("Stories"))
                                    {
                                        key = "A7";
                                    }
                                    // Stories are stored in GroupStore instead of ShopCache.
                                    // The cache is cleared each time a Stories key is met, so when
                                    // several sections carry stories, only the last one is kept.
                                    if (key.equalsIgnoreCase("A7"))
                                    {
                                        GroupStore.getInstance().clearGroups();
                                        // The stories value is the text of an array. If it is not
                                        // a valid array, JSONException ends the parse.
                                        JSONArray stories = new JSONArray(value);
                                        // Each story becomes an ItemGroup with its own ItemDetail
                                        // gallery and is appended to GroupStore.
                                        for (int storyIndex = 0; storyIndex < stories.length(); storyIndex++)
                                        {
                                            ItemGroup story = new ItemGroup();
                                            story.setId(stories.getJSONObject(storyIndex).optString("id"));
                                            story.setTitle(stories.getJSONObject(storyIndex).optString("title"));
                                            story.setType(stories.getJSONObject(storyIndex).optString("type"));
                                            story.setDescription(stories.getJSONObject(storyIndex).optString("description"));
                                            story.setSource(stories.getJSONObject(storyIndex).optString("source"));
                                            story.setUrl(stories.getJSONObject(storyIndex).optString("url"));
                                            story.setPrice(stories.getJSONObject(storyIndex).optString("price"));
                                            story.setImageUrl(stories.getJSONObject(storyIndex).optString("imageurl"));
                                            story.setDateTime(stories.getJSONObject(storyIndex).optString("datetime"));
                                            story.setTime(stories.getJSONObject(storyIndex).optString("time"));
                                            story.setEtc(stories.getJSONObject(storyIndex).optString("etc"));
                                            // A story without a "StoriesImageGallery" array aborts
                                            // the parse in the same way, because getJSONArray
                                            // throws JSONException.
                                            JSONArray gallery = stories.getJSONObject(storyIndex)
                                                    .getJSONArray("StoriesImageGallery");
                                            ArrayList<ItemDetail> images = new ArrayList<>();
                                            for (int imageIndex = 0; imageIndex < gallery.length(); imageIndex++)
                                            {
                                                ItemDetail image = new ItemDetail();
                                                image.setId(gallery.getJSONObject(imageIndex).optString("ID"));
                                                image.setTitle(gallery.getJSONObject(imageIndex).optString("TITLE"));
                                                image.setMediaUrl(gallery.getJSONObject(imageIndex).optString("MEDIAURL"));
                                                image.setSourceUrl(gallery.getJSONObject(imageIndex).optString("SOURCEURL"));
                                                image.setDisplayUrl(gallery.getJSONObject(imageIndex).optString("DISPLAYURL"));
                                                image.setWidth(gallery.getJSONObject(imageIndex).optString("WIDTH"));
                                                image.setHeight(gallery.getJSONObject(imageIndex).optString("HEIGHT"));
                                                image.setContentType(gallery.getJSONObject(imageIndex).optString("CONTENTTYPE"));
                                                image.setSource(gallery.getJSONObject(imageIndex).optString("SOURCE"));
                                                images.add(image);
                                            }
                                            story.setDetails(images);
                                            GroupStore.getInstance().addGroup(story);
                                        }
                                        // The Stories tab comes from this key; its stories are in GroupStore.
                                        if (stories.length() > 0) ShopCache.getInstance().putItems(key, new ArrayList<ShopProduct>());
                                        // Skipping to the next key keeps the stories array out of
                                        // the ShopCache item list.
                                        continue;
                                    }
                                    ArrayList<ShopProduct> items = new ArrayList<>();
                                    // A section value that is not array text, such as an object,
                                    // throws JSONException and aborts the parse.
                                    JSONArray entries = new JSONArray(value);
                                    for (int entryIndex = 0; entryIndex < entries.length(); entryIndex++)
                                    {
                                        ShopProduct item = new ShopProduct();
                                        // Movie entries (A1) and deal entries (A3) have their own
                                        // field sets. Every other code, including unmapped names,
                                        // is read with the generic layout, which requires an
                                        // "ImageGallery" array on each entry.
                                        if (key.equalsIgnoreCase("A1"))
                                        {
                                            item.setId(entries.getJSONObject(entryIndex).optString("id"));
                                            item.setTitle(entries.getJSONObject(entryIndex).optString("title"));
                                            item.setYear(entries.getJSONObject(entryIndex).optString("year"));
                                            item.setReleased(entries.getJSONObject(entryIndex).optString("released"));
                                            item.setRuntime(entries.getJSONObject(entryIndex).optString("runtime"));
                                            item.setGenre(entries.getJSONObject(entryIndex).optString("genre"));
                                            item.setDirector(entries.getJSONObject(entryIndex).optString("director"));
                                            item.setWriter(entries.getJSONObject(entryIndex).optString("writer"));
                                            item.setActors(entries.getJSONObject(entryIndex).optString("actors"));
                                            item.setPlot(entries.getJSONObject(entryIndex).optString("plot"));
                                            item.setPoster(entries.getJSONObject(entryIndex).optString("poster"));
                                            item.setRating(entries.getJSONObject(entryIndex).optString("rating"));
                                            item.setRated(entries.getJSONObject(entryIndex).optString("rated"));
                                            item.setLanguage(entries.getJSONObject(entryIndex).optString("language"));
                                            item.setVotes(entries.getJSONObject(entryIndex).optString("votes"));
                                            item.setMovieType(entries.getJSONObject(entryIndex).optString("type"));
                                            item.setAwards(entries.getJSONObject(entryIndex).optString("awards"));
                                            item.setTicketUrl(entries.getJSONObject(entryIndex).optString("ticketurl"));
                                            item.setTicketPrice(entries.getJSONObject(entryIndex).optString("ticketprice"));
                                            item.setIsTicket(entries.getJSONObject(entryIndex).optString("isticket"));
                                        }
                                        else if (key.equalsIgnoreCase("A3"))
                                        {
                                            item.setId(entries.getJSONObject(entryIndex).optString("id"));
                                            item.setTitle(entries.getJSONObject(entryIndex).optString("title"));
                                            item.setDescription(entries.getJSONObject(entryIndex).optString("description"));
                                            item.setSource(entries.getJSONObject(entryIndex).optString("source"));
                                            item.setUrl(entries.getJSONObject(entryIndex).optString("url"));
                                            item.setImageUrl(entries.getJSONObject(entryIndex).optString("imageurl"));
                                            item.setPrice(entries.getJSONObject(entryIndex).optString("price"));
                                            item.setSellingPrice(entries.getJSONObject(entryIndex).optString("sellingprice"));
                                            item.setDiscount(entries.getJSONObject(entryIndex).optString("discount"));
                                            item.setDiscountImage(entries.getJSONObject(entryIndex).optString("discountimage"));
                                            item.setExpiryDate(entries.getJSONObject(entryIndex).optString("expirydate"));
                                            item.setDealFrom(entries.getJSONObject(entryIndex).optString("dealfrom"));
                                            item.setCouponCode(entries.getJSONObject(entryIndex).optString("couponcode"));
                                            item.setCouponApply(entries.getJSONObject(entryIndex).optString("couponapply"));
                                            item.setClickUrl(entries.getJSONObject(entryIndex).optString("clickurl"));
                                            item.setFav(entries.getJSONObject(entryIndex).optString("fav"));
                                        }
                                        else
                                        {
                                            item.setId(entries.getJSONObject(entryIndex).optString("id"));
                                            item.setTitle(entries.getJSONObject(entryIndex).optString("title"));
                                            item.setDescription(entries.getJSONObject(entryIndex).optString("description"));
                                            item.setSource(entries.getJSONObject(entryIndex).optString("source"));
                                            item.setUrl(entries.getJSONObject(entryIndex).optString("url"));
                                            item.setPrice(entries.getJSONObject(entryIndex).optString("price"));
                                            item.setImageUrl(entries.getJSONObject(entryIndex).optString("imageurl"));
                                            item.setSellingPrice(entries.getJSONObject(entryIndex).optString("sellingprice"));
                                            item.setDiscount(entries.getJSONObject(entryIndex).optString("discount"));
                                            item.setDiscountImage(entries.getJSONObject(entryIndex).optString("discountimage"));
                                            item.setFav(entries.getJSONObject(entryIndex).optString("fav"));
                                            // getJSONArray throws JSONException when
                                            // "ImageGallery" is absent or is not an array. That
                                            // abandons the whole parse and makes the method return
                                            // false.
                                            JSONArray gallery = entries.getJSONObject(entryIndex).getJSONArray("ImageGallery");
                                            ArrayList<LinkEntry> images = new ArrayList<>();
                                            for (int imageIndex = 0; imageIndex < gallery.length(); imageIndex++)
                                            {
                                                LinkEntry image = new LinkEntry();
                                                image.setImageUrl(gallery.getJSONObject(imageIndex).optString("imageurl"));
                                                image.setUrl(gallery.getJSONObject(imageIndex).optString("url"));
                                                images.add(image);
                                            }
                                            item.setSubItems(images);
                                        }
                                        items.add(item);
                                    }
                                    // Sections with no entries are not stored. Since ShopCache
                                    // was cleared above, their code is simply absent from the
                                    // cache rather than mapped to an empty list.
                                    if (entries.length() > 0)
                                    {
                                        // When two sections map to the same code, the putItems
                                        // call for the later one runs last.
                                        ShopCache.getInstance().putItems(key, items);
                                    }
                                }
                            }
                        }
                    }
                    // This line is reached only after a non-empty body has been fully parsed, and
                    // it always returns true.
                    return success;
                }
            }
            catch (JSONException | Error e)
            {
                // Partly filled caches stay as they are. Only the false result tells the caller
                // that the parse failed.
                return false;
            }
        }
        // This line is reached when the request failed, which returns false, or when the body was
        // empty, which returns true.
        return success;
    }

    public static boolean search(Context context, String searchKey, String tokenId, String vsearch)
    {
        JSONObject body = new JSONObject();
        try {
            // The search text is trimmed and lowercased before sending, so case and surrounding
            // spaces never reach the server; a null searchKey throws a NullPointerException before
            // the request is made.
            body.put("searchtext", searchKey.trim().toLowerCase());
            // The token id field is always sent as "0"; the caller's tokenId goes out as
            // "category" instead.
            body.put("tokenid", "0");
            body.put("vsearch", vsearch);
            body.put("category", tokenId);
            body.put("deviceid", getDeviceId(context));
            // Static coordinates default to 0.0 and are sent as they stand, so a search before any
            // location update reports a position of 0, 0.
            body.put("latitude", latitude);
            body.put("longitude", longitude);
            body.put("servicename", "alivelite");
            body.put("version", AppConfig.appVersion);
        } catch (JSONException ex) {
            // Ignore
        }

        // Any exception thrown while building or sending the request, or while parsing, ends in a
        // false return; the caller cannot tell a network failure from a bad response.
        try {
            // This overload posts to its own endpoint. The five-argument overload below posts to
            // another URL and also sends source.
            HttpRequest req = new HttpRequest("https://www.service.example/osapi/api/search");
            req.post(body);
            boolean success = req.isSuccess();

            try {
                // Stores are only touched on a successful request, so a failed call keeps the
                // previous results.
                if (success) {
                    CatalogueManager.getInstance().clearItems(0);
                    RelatedManager.getInstance().clear();
                    BannerManager.getInstance().clearBanners();
                    MoreManager.getInstance().clear();
                    ProductList.getInstance().clear();
                    SearchResultStore.getInstance().clear();
                    ItemList.getInstance().clear();
                    LocationStore.getInstance().clear();
                    AdItemStore.getInstance().clearItems();

                    // Every store above is already cleared before this parse, so a malformed or
                    // non-array response leaves them all empty while the method still returns
                    // false.
                    JSONArray list = new JSONArray(req.getResponse());
                    // optString returns an empty string for a missing key, so absent catalogue
                    // fields become "" rather than null.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        CatalogueItem item = new CatalogueItem();
                        item.setMarkerId(obj.optString("MARKERID"));
                        item.setMarkerName(obj.optString("MARKERNAME"));
                        item.setDescription(obj.optString("DESCRIPTION"));
                        item.setContentLink(obj.optString("CONTENTLINK"));
                        item.setStartDate(obj.optString("STARTDATE"));
                        item.setEndDate(obj.optString("ENDDATE"));
                        item.setStatus(obj.optString("STATUS"));
                        item.setIsMore(obj.optString("ISMORE"));
                        item.setMoreLink(obj.optString("MORELINK"));
                        item.setIsCatalogue(obj.optString("ISCATALOGUE"));
                        item.setContentType(obj.optString("CONTENTTYPE"));
                        item.setCategory(obj.optString("CATEGORY"));
                        item.setSource(obj.optString("SOURCE"));
                        item.setThumbImage(obj.optString("THUMBIMAGE"));
                        item.setDeviceId(obj.optString("DEVICEID"));
                        item.setVideoUrl(obj.optString("VIDEOURL"));
                        item.setShareUrl(obj.optString("SHAREURL"));

                        // Items go into slot 0 of the catalogue store, the same slot cleared above
                        // and read back by getItem(0, 0).
                        CatalogueManager.getInstance().addItem(item, 0);
                    }

                    for (int i = 0; i < list.length(); i++) {
                        // optJSONArray returns null when "ShopDealBanner" is absent, so
                        // itemList.length() then throws a NullPointerException; that is caught by
                        // the outer Exception handler and the call returns false.
                        JSONArray itemList = list.getJSONObject(i).optJSONArray("ShopDealBanner");
                        for (int j = 0; j < itemList.length(); j++) {
                            AdItem item = new AdItem();
                            item.setId(itemList.getJSONObject(j).optString("id"));
                            item.setDealType(itemList.getJSONObject(j).optString("dealtype"));
                            item.setDealText(itemList.getJSONObject(j).optString("dealtext"));
                            item.setTitle(itemList.getJSONObject(j).optString("title"));
                            item.setDescription(itemList.getJSONObject(j).optString("description"));
                            item.setUrl(itemList.getJSONObject(j).optString("url"));
                            item.setSource(itemList.getJSONObject(j).optString("source"));
                            item.setImageUrl(itemList.getJSONObject(j).optString("imageurl"));
                            item.setPrice(itemList.getJSONObject(j).optString("price"));
                            item.setSellingPrice(itemList.getJSONObject(j).optString("sellingprice"));
                            item.setDiscount(itemList.getJSONObject(j).optString("discount"));
                            item.setDiscountImage(itemList.getJSONObject(j).optString("discountimage"));
                            item.setServiceId(itemList.getJSONObject(j).optString("serviceid"));

                            AdItemStore.getInstance().addItem(item);
                        }
                    }

                    // Assumes the response holds at least one item; the content type of the first
                    // catalogue entry alone decides whether any "OneScan" sections are read for
                    // the whole list.
                    if (CatalogueManager.getInstance().getItem(0, 0).getContentType().equalsIgnoreCase("ONESCAN")) {
                        // ShopCache is reset only in the OneScan case. Any other content type
                        // keeps its earlier sections.
                        ShopCache.getInstance().clearItems();

                        for (int i = 0; i < list.length(); i++) {
                            // getJSONArray throws when an entry lacks "OneScan", which ends the
                            // whole parse and makes the method return false even though the
                            // catalogue and ad stores were already refilled.
                            JSONArray itemList = list.getJSONObject(i).getJSONArray("OneScan");

                            for (int j = 0; j < itemList.length(); j++) {

                                // Copies the entry through its string form, so the keys iterated
                                // below belong to a separate object from the one inside the
                                // response.
                                JSONObject jsonObjectList = new JSONObject(itemList.getJSONObject(j).toString());

                                    Iterator<String> jiter = jsonObjectList.keys();
                                    while (jiter.hasNext()) {
                                        String key = jiter.next();

                                        String value = jsonObjectList.optString(key);

                                        // Section names are stored under short internal codes
                                        if (key.equalsIgnoreCase("Shop")) key = "A2";
                                        else if (key.equalsIgnoreCase("MovieItem")) key = "A1";
                                        else if (key.equalsIgnoreCase("Search")) key = "A6";
                                        else if (key.equalsIgnoreCase("Deals")) key = "A3";
                                        else if (key.equalsIgnoreCase("Restaurant")) key = "A4";
                                        else if (key.equalsIgnoreCase("Map")) key = "A5";
                                        else if (key.equalsIgnoreCase("Stories")) key = "A7";

                                        // The "Stories" section (code A7) fills GroupStore instead
                                        // of ShopCache, and the store is cleared each time an A7
                                        // key is met, so only the last A7 section in the response
                                        // survives.
                                        if (key.equalsIgnoreCase("A7")) {
                                            GroupStore.getInstance().clearGroups();

                                            // The section value was read as a string by optString;
                                            // it is parsed back into an array here, and a value
                                            // that is not a JSON array text throws JSONException
                                            // and aborts the parse.
                                            JSONArray itemGroup = new JSONArray(value);
                                            for (int k = 0; k < itemGroup.length(); k++) {
                                                ItemGroup obj = new ItemGroup();
                                                obj.setId(itemGroup.getJSONObject(k).optString("id"));
                                                obj.setTitle(itemGroup.getJSONObject(k).optString("title"));
                                                obj.setType(itemGroup.getJSONObject(k).optString("type"));
                                                obj.setDescription(itemGroup.getJSONObject(k).optString("description"));
                                                obj.setSource(itemGroup.getJSONObject(k).optString("source"));
                                                obj.setUrl(itemGroup.getJSONObject(k).optString("url"));
                                                obj.setPrice(itemGroup.getJSONObject(k).optString("price"));
                                                obj.setImageUrl(itemGroup.getJSONObject(k).optString("imageurl"));
                                                obj.setDateTime(itemGroup.getJSONObject(k).optString("datetime"));
                                                obj.setTime(itemGroup.getJSONObject(k).optString("time"));
                                                obj.setEtc(itemGroup.getJSONObject(k).optString("etc"));

                                                // Every story group must carry
                                                // "StoriesImageGallery"; one group without it aborts
                                                // the rest of the response.
                                                JSONArray groupDetailsList = itemGroup.getJSONObject(k).getJSONArray("StoriesImageGallery");
                                                ArrayList<ItemDetail> gdList = new ArrayList<ItemDetail>();
                                                for (int k1 = 0; k1 < groupDetailsList.length(); k1++) {
                                                    ItemDetail gd = new ItemDetail();
                                                    gd.setId(groupDetailsList.getJSONObject(k1).optString("ID"));
                                                    gd.setTitle(groupDetailsList.getJSONObject(k1).optString("TITLE"));
                                                    gd.setMediaUrl(groupDetailsList.getJSONObject(k1).optString("MEDIAURL"));
                                                    gd.setSourceUrl(groupDetailsList.getJSONObject(k1).optString("SOURCEURL"));
                                                    gd.setDisplayUrl(groupDetailsList.getJSONObject(k1).optString("DISPLAYURL"));
                                                    gd.setWidth(groupDetailsList.getJSONObject(k1).optString("WIDTH"));
                                                    gd.setHeight(groupDetailsList.getJSONObject(k1).optString("HEIGHT"));
                                                    gd.setContentType(groupDetailsList.getJSONObject(k1).optString("CONTENTTYPE"));
                                                    gd.setSource(groupDetailsList.getJSONObject(k1).optString("SOURCE"));

                                                    gdList.add(gd);
                                                }
                                                obj.setDetails(gdList);

                                                GroupStore.getInstance().addGroup(obj);
                                            }
                                            // The Stories tab comes from this key; its stories are in GroupStore.
                                            if (itemGroup.length() > 0) ShopCache.getInstance().putItems(key, new ArrayList<ShopProduct>());
                                        } else {
                                            ArrayList<ShopProduct> itemList1 = new ArrayList<ShopProduct>();
                                            // Each non-story section is parsed again from its
                                            // text. Text that is not an array throws and aborts
                                            // the parse.
                                            JSONArray itemsList = new JSONArray(value);
                                            for (int k = 0; k < itemsList.length(); k++) {
                                                ShopProduct obj = new ShopProduct();
                                                // Field mapping depends on the section code: A1
                                                // holds movie fields, A3 holds deal fields, and
                                                // every other code, including keys not in the rename
                                                // list, uses the generic shape that also requires an
                                                // "ImageGallery" array.
                                                if (key.equalsIgnoreCase("A1")) {
                                                    obj.setId(itemsList.getJSONObject(k).optString("id"));
                                                    obj.setTitle(itemsList.getJSONObject(k).optString("title"));
                                                    obj.setYear(itemsList.getJSONObject(k).optString("year"));
                                                    obj.setReleased(itemsList.getJSONObject(k).optString("released"));
                                                    obj.setRuntime(itemsList.getJSONObject(k).optString("runtime"));
                                                    obj.setGenre(itemsList.getJSONObject(k).optString("genre"));
                                                    obj.setDirector(itemsList.getJSONObject(k).optString("director"));
                                                    obj.setWriter(itemsList.getJSONObject(k).optString("writer"));
                                                    obj.setActors(itemsList.getJSONObject(k).optString("actors"));
                                                    obj.setPlot(itemsList.getJSONObject(k).optString("plot"));
                                                    obj.setPoster(itemsList.getJSONObject(k).optString("poster"));
                                                    obj.setRating(itemsList.getJSONObject(k).optString("rating"));
                                                    obj.setRated(itemsList.getJSONObject(k).optString("rated"));
                                                    obj.setLanguage(itemsList.getJSONObject(k).optString("language"));
                                                    obj.setVotes(itemsList.getJSONObject(k).optString("votes"));
                                                    obj.setMovieType(itemsList.getJSONObject(k).optString("type"));
                                                    obj.setAwards(itemsList.getJSONObject(k).optString("awards"));
                                                    obj.setTicketUrl(itemsList.getJSONObject(k).optString("ticketurl"));
                                                    obj.setTicketPrice(itemsList.getJSONObject(k).optString("ticketprice"));
                                                    obj.setIsTicket(itemsList.getJSONObject(k).optString("isticket"));
                                                } else if (key.equalsIgnoreCase("A3")) {
                                                    obj.setId(itemsList.getJSONObject(k).optString("id"));
                                                    obj.setTitle(itemsList.getJSONObject(k).optString("title"));
                                                    obj.setDescription(itemsList.getJSONObject(k).optString("description"));
                                                    obj.setSource(itemsList.getJSONObject(k).optString("source"));
                                                    obj.setUrl(itemsList.getJSONObject(k).optString("url"));
                                                    obj.setImageUrl(itemsList.getJSONObject(k).optString("imageurl"));
                                                    obj.setPrice(itemsList.getJSONObject(k).optString("price"));
                                                    obj.setSellingPrice(itemsList.getJSONObject(k).optString("sellingprice"));
                                                    obj.setDiscount(itemsList.getJSONObject(k).optString("discount"));
                                                    obj.setDiscountImage(itemsList.getJSONObject(k).optString("discountimage"));
                                                    obj.setExpiryDate(itemsList.getJSONObject(k).optString("expirydate"));
                                                    obj.setDealFrom(itemsList.getJSONObject(k).optString("dealfrom"));
                                                    obj.setCouponCode(itemsList.getJSONObject(k).optString("couponcode"));
                                                    obj.setCouponApply(itemsList.getJSONObject(k).optString("couponapply"));
                                                    obj.setClickUrl(itemsList.getJSONObject(k).optString("clickurl"));
                                                    obj.setFav(itemsList.getJSONObject(k).optString("fav"));
                                                } else {
                                                    obj.setId(itemsList.getJSONObject(k).optString("id"));
                                                    obj.setTitle(itemsList.getJSONObject(k).optString("title"));
                                                    obj.setDescription(itemsList.getJSONObject(k).optString("description"));
                                                    obj.setSource(itemsList.getJSONObject(k).optString("source"));
                                                    obj.setUrl(itemsList.getJSONObject(k).optString("url"));
                                                    obj.setPrice(itemsList.getJSONObject(k).optString("price"));
                                                    obj.setImageUrl(itemsList.getJSONObject(k).optString("imageurl"));
                                                    obj.setSellingPrice(itemsList.getJSONObject(k).optString("sellingprice"));
                                                    obj.setDiscount(itemsList.getJSONObject(k).optString("discount"));
                                                    obj.setDiscountImage(itemsList.getJSONObject(k).optString("discountimage"));
                                                    obj.setFav(itemsList.getJSONObject(k).optString("fav"));

                                                    // Required for every item in the generic shape; a
                                                    // missing "ImageGallery" throws and stops all
                                                    // further parsing.
                                                    JSONArray unFamous = itemsList.getJSONObject(k).getJSONArray("ImageGallery");
                                                    ArrayList<LinkEntry> linkList = new ArrayList<LinkEntry>();
                                                    for (int k1 = 0; k1 < unFamous.length(); k1++) {
                                                        LinkEntry link = new LinkEntry();
                                                        link.setImageUrl(unFamous.getJSONObject(k1).optString("imageurl"));
                                                        link.setUrl(unFamous.getJSONObject(k1).optString("url"));
                                                        linkList.add(link);
                                                    }
                                                    obj.setSubItems(linkList);
                                                }

                                                itemList1.add(obj);
                                            }

                                            // Empty sections are not stored, so any list already
                                            // cached under that key stays in place; ShopCache is
                                            // only cleared once per call, before the OneScan loop.
                                            if (itemsList.length() > 0) {
                                                // Keys are the short codes after renaming, so
                                                // readers must look up "A1" to "A7" rather than the
                                                // section names sent by the server.
                                                ShopCache.getInstance().putItems(key, itemList1);
                                            }
                                        }
                                    }
                                }
                        }
                    }
                    // True is returned only after every section has parsed; an exception part way
                    // leaves the stores partly refilled and returns false.
                    return true;
                }
            } catch (JSONException ex) {
                // Ignore
            } catch (Error error) {
                // Ignore
            }
        } catch (Exception ex) {
            // Ignore
        }
        // Reached on a failed request or any caught failure. The stores may already have been
        // cleared and partly refilled.
        return false;
    }

    /**
     * Same parse as the other overload, posted to a different URL, with source sent trimmed and
     * lower-cased and category taken from the argument. One store rule differs: an empty Shop
     * section (A2) is stored as an empty list, while other empty sections are left out. Returns
     * true only after the reply parsed in full. A failed request returns false and leaves the
     * stores untouched.
     */
    public static boolean search(Context context, String searchText, String category, String vSearch, String source) {
        JSONObject postData = new JSONObject();
        try {
            // searchText and source must not be null. trim would throw NullPointerException, which
            // this catch (JSONException only) does not take, so it would leave the method.
            postData.put("searchtext", searchText.trim().toLowerCase());
            postData.put("source", source.trim().toLowerCase());
            postData.put("tokenid", "0");
            postData.put("vsearch", vSearch);
            postData.put("category", category);
            postData.put("deviceid", getDeviceId(context));
            postData.put("latitude", latitude);
            postData.put("longitude", longitude);
            postData.put("servicename", "alivelite");
            postData.put("version", AppConfig.appVersion);
        } catch (JSONException ex) {
        }
        try {
            String url = "http://event.lookup-service.example/abs/search/result/";
            HttpRequest request = new HttpRequest(url);
            request.post(postData);
            boolean success = request.isSuccess();
            try {
                if (success) {
                    // cm is the same singleton that later getInstance calls return, so items added
                    // through cm are what getItem reads below.
                    CatalogueManager cm = CatalogueManager.getInstance();
                    cm.clearItems(0);
                    RelatedManager.getInstance().clear();
                    BannerManager.getInstance().clearBanners();
                    MoreManager.getInstance().clear();
                    ProductList.getInstance().clear();
                    SearchResultStore.getInstance().clear();
                    ItemList.getInstance().clear();
                    LocationStore.getInstance().clear();
                    AdItemStore.getInstance().clearItems();
                    // The stores above are emptied before this parse, so a reply that is not an
                    // array leaves them empty.
                    JSONArray result = new JSONArray(request.getResponse());
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject obj = result.getJSONObject(i);
                        CatalogueItem item = new CatalogueItem();
                        item.setMarkerId(obj.optString("MARKERID"));
                        item.setMarkerName(obj.optString("MARKERNAME"));
                        item.setDescription(obj.optString("DESCRIPTION"));
                        item.setContentLink(obj.optString("CONTENTLINK"));
                        item.setStartDate(obj.optString("STARTDATE"));
                        item.setEndDate(obj.optString("ENDDATE"));
                        item.setStatus(obj.optString("STATUS"));
                        item.setIsMore(obj.optString("ISMORE"));
                        item.setMoreLink(obj.optString("MORELINK"));
                        item.setIsCatalogue(obj.optString("ISCATALOGUE"));
                        item.setContentType(obj.optString("CONTENTTYPE"));
                        item.setCategory(obj.optString("CATEGORY"));
                        item.setSource(obj.optString("SOURCE"));
                        item.setThumbImage(obj.optString("THUMBIMAGE"));
                        item.setDeviceId(obj.optString("DEVICEID"));
                        item.setVideoUrl(obj.optString("VIDEOURL"));
                        item.setShareUrl(obj.optString("SHAREURL"));
                        // All items go to slot 0, the slot read back by getItem(0, 0) below.
                        cm.addItem(item,0);

                    }
                    for (int i = 0; i < result.length(); i++){
                        // A missing ShopDealBanner gives null, so length throws
                        // NullPointerException. The outer catch turns that into false.
                        JSONArray campaign = result.getJSONObject(i).optJSONArray("ShopDealBanner");
                        for (int j = 0; j < campaign.length(); j++) {
                            AdItem item = new AdItem();
                            item.setId(campaign.getJSONObject(j).optString("id"));
                            item.setDealType(campaign.getJSONObject(j).optString("dealtype"));
                            item.setDealText(campaign.getJSONObject(j).optString("dealtext"));
                            item.setTitle(campaign.getJSONObject(j).optString("title"));
                            item.setDescription(campaign.getJSONObject(j).optString("description"));
                            item.setUrl(campaign.getJSONObject(j).optString("url"));
                            item.setSource(campaign.getJSONObject(j).optString("source"));
                            item.setImageUrl(campaign.getJSONObject(j).optString("imageurl"));
                            item.setPrice(campaign.getJSONObject(j).optString("price"));
                            item.setSellingPrice(campaign.getJSONObject(j).optString("sellingprice"));
                            item.setDiscount(campaign.getJSONObject(j).optString("discount"));
                            item.setDiscountImage(campaign.getJSONObject(j).optString("discountimage"));
                            item.setServiceId(campaign.getJSONObject(j).optString("serviceid"));
                            AdItemStore.getInstance().addItem(item);
                        }
                    }
                    // Only the first catalogue item's content type, compared ignoring case,
                    // decides whether OneScan sections are read for the whole reply.
                    if (CatalogueManager.getInstance().getItem(0,0).getContentType().equalsIgnoreCase("ONESCAN")){
                        ShopCache.getInstance().clearItems();
                        for (int h = 0; h < result.length(); h++) {
                            // Once the first item is a OneScan item, OneScan must be present on
                            // every element.
                            JSONArray shopjarray = result.getJSONObject(h).getJSONArray("OneScan");
                            for (int i = 0; i < shopjarray.length(); i++) {
                                JSONObject shopjob = null;
                                // Each section object is copied through its text, so the keys
                                // walked below belong to the copy.
                                shopjob = new JSONObject(shopjarray.getJSONObject(i).toString());
                                Iterator<String> iter = shopjob.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    // optString returns a nested array as its JSON text, which is
                                    // parsed again below.
                                    String value = shopjob.optString(key);
                                    // Section names are stored under short cache keys
                                    if (key.equalsIgnoreCase("Shop"))
                                        key = "A2";
                                    else if (key.equalsIgnoreCase("MovieItem"))
                                        key = "A1";
                                    else if (key.equalsIgnoreCase("Search"))
                                        key = "A6";
                                    else if (key.equalsIgnoreCase("Deals"))
                                        key = "A3";
                                    else if (key.equalsIgnoreCase("Restaurant"))
                                        key = "A4";
                                    else if (key.equalsIgnoreCase("Map"))
                                        key = "A5";
                                    else if (key.equalsIgnoreCase("Stories"))
                                        key = "A7";
                                    // Every code except A7 becomes ShopProduct entries in
                                    // ShopCache. A7 goes to GroupStore in the else branch.
                                    if (!key.equalsIgnoreCase("A7")) {
                                        ArrayList<ShopProduct> productList = new ArrayList<ShopProduct>();
                                        final JSONArray jsonArray = new JSONArray(value);
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            ShopProduct product = new ShopProduct();
                                            if (key.equalsIgnoreCase("A1")) {//Movie
                                                product.setId(jsonArray.getJSONObject(j).optString("id"));
                                                product.setTitle(jsonArray.getJSONObject(j).optString("title"));
                                                product.setYear(jsonArray.getJSONObject(j).optString("year"));
                                                product.setReleased(jsonArray.getJSONObject(j).optString("released"));
                                                product.setRuntime(jsonArray.getJSONObject(j).optString("runtime"));
                                                product.setGenre(jsonArray.getJSONObject(j).optString("genre"));
                                                product.setDirector(jsonArray.getJSONObject(j).optString("director"));
                                                product.setWriter(jsonArray.getJSONObject(j).optString("writer"));
                                                product.setActors(jsonArray.getJSONObject(j).optString("actors"));
                                                product.setPlot(jsonArray.getJSONObject(j).optString("plot"));
                                                product.setPoster(jsonArray.getJSONObject(j).optString("poster"));
                                                product.setRating(jsonArray.getJSONObject(j).optString("rating"));
                                                product.setRated(jsonArray.getJSONObject(j).optString("rated"));
                                                product.setLanguage(jsonArray.getJSONObject(j).optString("language"));
                                                product.setVotes(jsonArray.getJSONObject(j).optString("votes"));
                                                product.setMovieType(jsonArray.getJSONObject(j).optString("type"));
                                                product.setAwards(jsonArray.getJSONObject(j).optString("awards"));
                                                product.setTicketUrl(jsonArray.getJSONObject(j).optString("ticketurl"));
                                                product.setTicketPrice(jsonArray.getJSONObject(j).optString("ticketprice"));
                                                product.setIsTicket(jsonArray.getJSONObject(j).optString("isticket"));
                                            } else if (key.equalsIgnoreCase("A3")) {  //Deals
                                                product.setId(jsonArray.getJSONObject(j).optString("id"));
                                                product.setTitle(jsonArray.getJSONObject(j).optString("title"));
                                                product.setDescription(jsonArray.getJSONObject(j).optString("description"));
                                                product.setSource(jsonArray.getJSONObject(j).optString("source"));
                                                product.setUrl(jsonArray.getJSONObject(j).optString("url"));
                                                product.setImageUrl(jsonArray.getJSONObject(j).optString("imageurl"));
                                                product.setPrice(jsonArray.getJSONObject(j).optString("price"));
                                                product.setSellingPrice(jsonArray.getJSONObject(j).optString("sellingprice"));
                                                product.setDiscount(jsonArray.getJSONObject(j).optString("discount"));
                                                product.setDiscountImage(jsonArray.getJSONObject(j).optString("discountimage"));
                                                product.setExpiryDate(jsonArray.getJSONObject(j).optString("expirydate"));
                                                product.setDealFrom(jsonArray.getJSONObject(j).optString("dealfrom"));
                                                product.setCouponCode(jsonArray.getJSONObject(j).optString("couponcode"));
                                                product.setCouponApply(jsonArray.getJSONObject(j).optString("couponapply"));
                                                product.setClickUrl(jsonArray.getJSONObject(j).optString("clickurl"));
                                                product.setFav(jsonArray.getJSONObject(j).optString("fav"));
                                            } else {
                                                product.setId(jsonArray.getJSONObject(j).optString("id"));
                                                product.setTitle(jsonArray.getJSONObject(j).optString("title"));
                                                product.setDescription(jsonArray.getJSONObject(j).optString("description"));
                                                product.setSource(jsonArray.getJSONObject(j).optString("source"));
                                                product.setUrl(jsonArray.getJSONObject(j).optString("url"));
                                                product.setPrice(jsonArray.getJSONObject(j).optString("price"));
                                                product.setImageUrl(jsonArray.getJSONObject(j).optString("imageurl"));
                                                product.setSellingPrice(jsonArray.getJSONObject(j).optString("sellingprice"));
                                                product.setDiscount(jsonArray.getJSONObject(j).optString("discount"));
                                                product.setDiscountImage(jsonArray.getJSONObject(j).optString("discountimage"));
                                                product.setFav(jsonArray.getJSONObject(j).optString("fav"));
                                                // ImageGallery is required on every generic entry. A
                                                // missing one throws, and the parse ends with false.
                                                final JSONArray imagesArray = jsonArray.getJSONObject(j).getJSONArray("ImageGallery");
                                                ArrayList<LinkEntry> imageGallery = new ArrayList<LinkEntry>();
                                                for (int x = 0; x < imagesArray.length(); x++) {
                                                    LinkEntry lnk = new LinkEntry();
                                                    lnk.setImageUrl(imagesArray.getJSONObject(x).optString("imageurl"));
                                                    lnk.setUrl(imagesArray.getJSONObject(x).optString("url"));
                                                    imageGallery.add(lnk);
                                                }
                                                product.setSubItems(imageGallery);
                                            }
                                            productList.add(product);
                                        }
                                        // A list with products is stored under its code, replacing
                                        // any list stored earlier in this call under the same
                                        // code.
                                        if (productList.size() > 0)
                                            ShopCache.getInstance().putItems(key, productList);
                                        else if (productList.size() == 0) {
                                            // An empty Shop section (A2) is still stored as an
                                            // empty list, so A2 exists in ShopCache even with no
                                            // products. Other empty sections are skipped.
                                            if (key.equals("A2")) {
                                                ShopCache.getInstance().putItems(key, productList);
                                            }
                                        }
                                    } else {
                                        // GroupStore is reset for each Stories section met, so
                                        // only the last one's groups remain.
                                        GroupStore.getInstance().clearGroups();
                                        final JSONArray jsonArray = new JSONArray(value);
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            ItemGroup group = new ItemGroup();
                                            group.setId(jsonArray.getJSONObject(j).optString("id"));
                                            group.setTitle(jsonArray.getJSONObject(j).optString("title"));
                                            group.setType(jsonArray.getJSONObject(j).optString("type"));
                                            group.setDescription(jsonArray.getJSONObject(j).optString("description"));
                                            group.setSource(jsonArray.getJSONObject(j).optString("source"));
                                            group.setUrl(jsonArray.getJSONObject(j).optString("url"));
                                            group.setPrice(jsonArray.getJSONObject(j).optString("price"));
                                            group.setImageUrl(jsonArray.getJSONObject(j).optString("imageurl"));
                                            group.setDateTime(jsonArray.getJSONObject(j).optString("datetime"));
                                            group.setTime(jsonArray.getJSONObject(j).optString("time"));
                                            group.setEtc(jsonArray.getJSONObject(j).optString("etc"));
                                            // StoriesImageGallery is required on every story, and
                                            // a missing one ends the parse with false.
                                            final JSONArray details = jsonArray.getJSONObject(j).getJSONArray("StoriesImageGallery");
                                            ArrayList<ItemDetail> detailList = new ArrayList<ItemDetail>();
                                            for (int i2 = 0; i2 < details.length(); i2++) {
                                                ItemDetail detail = new ItemDetail();
                                                detail.setId(details.getJSONObject(i2).optString("ID"));
                                                detail.setTitle(details.getJSONObject(i2).optString("TITLE"));
                                                detail.setMediaUrl(details.getJSONObject(i2).optString("MEDIAURL"));
                                                detail.setSourceUrl(details.getJSONObject(i2).optString("SOURCEURL"));
                                                detail.setDisplayUrl(details.getJSONObject(i2).optString("DISPLAYURL"));
                                                detail.setWidth(details.getJSONObject(i2).optString("WIDTH"));
                                                detail.setHeight(details.getJSONObject(i2).optString("HEIGHT"));
                                                detail.setContentType(details.getJSONObject(i2).optString("CONTENTTYPE"));
                                                detail.setSource(details.getJSONObject(i2).optString("SOURCE"));
                                                detailList.add(detail);
                                            }
                                            group.setDetails(detailList);
                                            GroupStore.getInstance().addGroup(group);
                                        }
                                        // The Stories tab comes from this key; its stories are in GroupStore.
                                        if (jsonArray.length() > 0) ShopCache.getInstance().putItems(key, new ArrayList<ShopProduct>());
                                    }
                                }
                            }
                        }
                    }
                }
                // True after a full parse. False when the request failed, in which case no store
                // was touched.
                return success;
            } catch (JSONException | Error ex) {
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Loads the feature groups into FeatureStore. Each element of the reply array must carry
     * FeatureData, and each group must carry SubData. Groups keep their text and image URL;
     * sub-items keep their id, text, search text and description.
     */
    public static boolean loadFeatures(Context context) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("servicename", "alivelite");
            postData.put("version", AppConfig.appVersion);
        } catch (Exception ex) {
        }
        try {
            String url = "http://www.lookup-service.example/osapi/api/common";
            HttpRequest request = new HttpRequest(url);
            request.post(postData);
            boolean success = request.isSuccess();
            // A failed request returns before FeatureStore is touched.
            if (!success) return success;
            try {
                // Cleared before the reply is parsed, so a reply that is not an array leaves
                // FeatureStore empty.
                FeatureStore.getInstance().clear();
                JSONArray result = new JSONArray(request.getResponse());
                for (int i = 0; i < result.length(); i++) {
                    JSONArray featureArray = result.getJSONObject(i).getJSONArray("FeatureData");
                    for (int j = 0; j < featureArray.length(); j++) {
                        JSONObject group = featureArray.getJSONObject(j);
                        // SubData is read before the group's own fields, so a group without it
                        // throws before any of that group is stored.
                        JSONArray subGroup = group.getJSONArray("SubData");
                        FeatureGroup featureGroup = new FeatureGroup();
                        featureGroup.setText(group.optString("TEXT"));
                        featureGroup.setImageUrl(group.optString("IMAGEURL"));
                        ArrayList<FeatureSubItem> featureSubItems = new ArrayList<FeatureSubItem>();
                        for (int x = 0; x < subGroup.length(); x++) {
                            JSONObject subItemx = subGroup.getJSONObject(x);
                            FeatureSubItem item = new FeatureSubItem();
                            item.setId(subItemx.optString("ID"));
                            item.setText(subItemx.optString("TEXT"));
                            item.setSearchText(subItemx.optString("SEARCHTEXT"));
                            item.setDescription(subItemx.optString("DESCRIPTION"));
                            featureSubItems.add(item);
                        }
                        featureGroup.setSubItems(featureSubItems);
                        FeatureStore.getInstance().addGroup(featureGroup);
                    }
                }
                return success;
            } catch (JSONException | Error ex) {
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Loads the stories for one id into GroupStore. id is appended to the URL as the stories query
     * value without encoding. displayMode is sent as searchtext.
     */
    public static boolean loadStories(Context context, String id, String tokenid, String displayMode, String latitude, String longitude) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("tokenid", tokenid);
            postData.put("searchtext", displayMode);
            postData.put("deviceid", getDeviceId(context));
            // latitude and longitude here are the String parameters, which hide the static double
            // fields, so the caller's text is sent, not the stored fix.
            postData.put("latitude", latitude);
            postData.put("longitude", longitude);
            postData.put("servicename", "alivelite");
            postData.put("version", AppConfig.appVersion);
        } catch (JSONException ex) {
        }
        try {
            String url = "http://www.lookup-service.example/osapi/api/onweb?stories=" + id;
            HttpRequest request = new HttpRequest(url);
            request.post(postData);
            boolean success = request.isSuccess();
            if (!success) return success;
            try {
                // GroupStore is emptied before the reply is parsed, so a failure leaves it empty
                // or partly filled.
                GroupStore.getInstance().clearGroups();
                JSONArray result = new JSONArray(request.getResponse());
                for (int i = 0; i < result.length(); i++) {
                    ItemGroup group = new ItemGroup();
                    group.setId(result.getJSONObject(i).optString("id"));
                    group.setTitle(result.getJSONObject(i).optString("title"));
                    group.setType(result.getJSONObject(i).optString("type"));
                    group.setDescription(result.getJSONObject(i).optString("description"));
                    group.setSource(result.getJSONObject(i).optString("source"));
                    group.setUrl(result.getJSONObject(i).optString("url"));
                    group.setPrice(result.getJSONObject(i).optString("price"));
                    group.setImageUrl(result.getJSONObject(i).optString("imageurl"));
                    group.setDateTime(result.getJSONObject(i).optString("datetime"));
                    group.setTime(result.getJSONObject(i).optString("time"));
                    group.setEtc(result.getJSONObject(i).optString("etc"));
                    // StoriesImageGallery is required on every story, as in the OneScan parsers.
                    final JSONArray details = result.getJSONObject(i).getJSONArray("StoriesImageGallery");
                    ArrayList<ItemDetail> detailList = new ArrayList<ItemDetail>();
                    for (int j = 0; j < details.length(); j++) {
                        ItemDetail detail = new ItemDetail();
                        detail.setId(details.getJSONObject(j).optString("ID"));
                        detail.setTitle(details.getJSONObject(j).optString("TITLE"));
                        detail.setMediaUrl(details.getJSONObject(j).optString("MEDIAURL"));
                        detail.setSourceUrl(details.getJSONObject(j).optString("SOURCEURL"));
                        detail.setDisplayUrl(details.getJSONObject(j).optString("DISPLAYURL"));
                        detail.setWidth(details.getJSONObject(j).optString("WIDTH"));
                        detail.setHeight(details.getJSONObject(j).optString("HEIGHT"));
                        detail.setContentType(details.getJSONObject(j).optString("CONTENTTYPE"));
                        detail.setSource(details.getJSONObject(j).optString("SOURCE"));
                        detailList.add(detail);
                    }
                    group.setDetails(detailList);
                    GroupStore.getInstance().addGroup(group);
                }
                return success;
            } catch (JSONException | Error ex) {
            }
        } catch (Exception ex) {
        }
        return false;
    }


    public static int firstState = 1;

    /**
     * Same value as appCode, which is declared further down.
     */
    public static String serviceCode = "703";


    /**
     * Re-sorts the Shop section. It posts the search text, with the category as tokenid and boxId
     * as sortby, and replaces ShopCache's A2 list with the reply. Other ShopCache codes are left
     * alone.
     */
    public static boolean searchShops(Context context, String searchText, String categoryId, String boxId) {
        boolean status = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sortby", boxId);
            // searchText and categoryId must not be null. trim would throw NullPointerException,
            // which this catch does not take, so it would leave the method.
            jsonObject.put("searchtext", searchText.trim().toLowerCase());
            jsonObject.put("tokenid", categoryId.trim());
            jsonObject.put("deviceid", getDeviceId(context));
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("servicename", "alivelite");
            jsonObject.put("version", AppConfig.appVersion);
        } catch (JSONException e) {
        }

        try {
            HttpRequest request = new HttpRequest("http://www.contenthub.example/osapi/api/shopsort");
            request.post(jsonObject);
            status = request.isSuccess();

            // store to global
            if (status) {
                try {
                    // The reply is parsed before A2 is removed, so a reply that is not an array
                    // keeps the old list.
                    JSONArray array = new JSONArray(request.getResponse());
                    // Once A2 is removed it stays absent if a later entry lacks ImageGallery,
                    // because the put below is never reached.
                    ShopCache.getInstance().removeItems("A2");
                    ArrayList<ShopProduct> products = new ArrayList<ShopProduct>();
                    for (int i = 0, l = array.length(); i < l; i++) {
                        ShopProduct prod = new ShopProduct();
                        prod.setId(array.getJSONObject(i).optString("id"));
                        prod.setTitle(array.getJSONObject(i).optString("title"));
                        prod.setDescription(array.getJSONObject(i).optString("description"));
                        prod.setSource(array.getJSONObject(i).optString("source"));
                        prod.setUrl(array.getJSONObject(i).optString("url"));
                        prod.setPrice(array.getJSONObject(i).optString("price"));
                        prod.setImageUrl(array.getJSONObject(i).optString("imageurl"));
                        prod.setSellingPrice(array.getJSONObject(i).optString("sellingprice"));
                        prod.setDiscount(array.getJSONObject(i).optString("discount"));
                        prod.setDiscountImage(array.getJSONObject(i).optString("discountimage"));
                        prod.setFav(array.getJSONObject(i).optString("fav"));


                        // ImageGallery is required on every product.
                        JSONArray array2 = array.getJSONObject(i).getJSONArray("ImageGallery");

                        ArrayList<LinkEntry> entries = new ArrayList<LinkEntry>();
                        for (int ii = 0, ll = array2.length(); ii < ll; ii++) {

                            LinkEntry entry = new LinkEntry();
                            entry.setImageUrl(array2.getJSONObject(ii).optString("imageurl"));
                            entry.setUrl(array2.getJSONObject(ii).optString("url"));
                            entries.add(entry);
                        }

                        prod.setSubItems(entries);

                        products.add(prod);
                    }

                    // Stored even when the reply array is empty, in which case A2 holds an empty
                    // list.
                    ShopCache.getInstance().putItems("A2", products);

                } catch (JSONException e) {
                    status = false;
                } catch (Error e) {
                    status = false;
                }
            }
        } catch (Exception e) {
            status = false;
        }
        return status;

    }

    /**
     * Saves one favourite by posting its full record, as a one-element JSONDATA array, to the
     * address passed in userId. Shop and Deals favourites come from the ShopCache list under the
     * key centreMode. Other types come from RelatedManager when centreMode is related, or from
     * catalogue slot 0 otherwise. STATUS and FAVID from the reply go into ApiClient.
     */
    public static boolean addFavorite(Context context, String userId, int index, String categoryType, String centreMode) {
        boolean status = false;
        JSONObject jsonObject = new JSONObject();

        // A null categoryType throws NullPointerException here, outside any try.
        if(categoryType.equalsIgnoreCase("Shop")){

            // The list is looked up by centreMode, a ShopCache code such as A2. A missing key
            // gives null, and get(index) then throws NullPointerException, which no catch here
            // takes, so it leaves the method. The raw ArrayList cast is unchecked.
            ArrayList<ShopProduct> mylist = (ArrayList) ShopCache.getInstance().getItems().get(centreMode);


            try {
                // FAVID repeats the product id, which also appears inside JSONDATA.
                jsonObject.put("FAVID", mylist.get(index).getId());
                jsonObject.put("FAVTYPE", categoryType);
                jsonObject.put("MODEL", deviceModel);
                jsonObject.put("MODE", "AND");
                jsonObject.put("DEVICEID", getDeviceId(context));
                jsonObject.put("VERSION", AppConfig.appVersion);
                jsonObject.put("IP", getIpAddress(true));
                jsonObject.put("MANUFACTURE", deviceManufacturer);
                jsonObject.put("LOCATION", AppConfig.urlEncode(location));
                jsonObject.put("LATITUDE", latitude);
                jsonObject.put("LONGITUDE", longitude);
                jsonObject.put("APPUSER", PreferenceStore.getInstance().getAppUser(context));
                jsonObject.put("SERVICENAME", "alivelite");

                // Product fields are copied under the same lower-case keys the OneScan parsers
                // read.
                JSONObject item = new JSONObject();

                try {
                    item.put("id", mylist.get(index).getId());
                    item.put("title", mylist.get(index).getTitle());
                    item.put("description", mylist.get(index).getDescription());
                    item.put("url", mylist.get(index).getUrl());
                    item.put("source", mylist.get(index).getSource());
                    item.put("imageurl", mylist.get(index).getImageUrl());
                    item.put("price", mylist.get(index).getPrice());
                    item.put("sellingprice", mylist.get(index).getSellingPrice());
                    item.put("discount", mylist.get(index).getDiscount());
                    item.put("discountimage", mylist.get(index).getDiscountImage());
                    item.put("fav", mylist.get(index).getFav());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // ImageGallery is sent as a one-element array whose imageurl and url are empty, so
                // the record has the shape the generic product parser requires.
                JSONObject item2 = new JSONObject();

                try {
                    item2.put("imageurl", "");
                    item2.put("url", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray array = new JSONArray();
                array.put(item2);

                item.put("ImageGallery", array);

                JSONArray data = new JSONArray();
                data.put(item);

                jsonObject.put("JSONDATA", data);
            } catch (JSONException e) {
            }

        }else if(categoryType.equalsIgnoreCase("Deals")){


            // Same lookup as the Shop branch. Deals also carry the expiry, origin, coupon and
            // click fields.
            ArrayList<ShopProduct> mylist = (ArrayList) ShopCache.getInstance().getItems().get(centreMode);

            try {
                jsonObject.put("FAVID", mylist.get(index).getId());
                jsonObject.put("FAVTYPE", categoryType);
                jsonObject.put("MODEL", deviceModel);
                jsonObject.put("MODE", "AND");
                jsonObject.put("DEVICEID", getDeviceId(context));
                jsonObject.put("VERSION", AppConfig.appVersion);
                jsonObject.put("IP", getIpAddress(true));
                jsonObject.put("MANUFACTURE", deviceManufacturer);
                jsonObject.put("LOCATION", AppConfig.urlEncode(location));
                jsonObject.put("LATITUDE", latitude);
                jsonObject.put("LONGITUDE", longitude);
                jsonObject.put("APPUSER", PreferenceStore.getInstance().getAppUser(context));
                jsonObject.put("SERVICENAME", "alivelite");

                JSONObject item = new JSONObject();

                try {
                    item.put("id", mylist.get(index).getId());
                    item.put("title", mylist.get(index).getTitle());
                    item.put("description", mylist.get(index).getDescription());
                    item.put("url", mylist.get(index).getUrl());
                    item.put("source", mylist.get(index).getSource());
                    item.put("imageurl", mylist.get(index).getImageUrl());
                    item.put("price", mylist.get(index).getPrice());
                    item.put("sellingprice", mylist.get(index).getSellingPrice());
                    item.put("discount", mylist.get(index).getDiscount());
                    item.put("discountimage", mylist.get(index).getDiscountImage());
                    item.put("expirydate", mylist.get(index).getExpiryDate());
                    item.put("dealfrom", mylist.get(index).getDealFrom());
                    item.put("couponcode", mylist.get(index).getCouponCode());
                    item.put("couponapply", mylist.get(index).getCouponApply());
                    item.put("clickurl", mylist.get(index).getClickUrl());
                    item.put("fav", mylist.get(index).getFav());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject item2 = new JSONObject();

                try {
                    item2.put("imageurl", "");
                    item2.put("url", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray array = new JSONArray();
                array.put(item2);

                item.put("ImageGallery", array);

                JSONArray data = new JSONArray();
                data.put(item);

                jsonObject.put("JSONDATA", data);
            } catch (JSONException e) {
            }
        }else{

            // Non-shop favourites: a centreMode of related takes the item at index from
            // RelatedManager, and any other value takes it from catalogue slot 0.
            if (centreMode.equalsIgnoreCase("related")) {

                CatalogueItem markerItem = RelatedManager.getInstance().getItem(index);

                try {
                    jsonObject.put("FAVID", markerItem.getMarkerId());
                    jsonObject.put("FAVTYPE", categoryType);
                    jsonObject.put("MODEL", deviceModel);
                    jsonObject.put("MODE", "AND");
                    jsonObject.put("DEVICEID", getDeviceId(context));
                    jsonObject.put("VERSION", AppConfig.appVersion);
                    jsonObject.put("IP", getIpAddress(true));
                    jsonObject.put("MANUFACTURE", deviceManufacturer);
                    jsonObject.put("LOCATION", AppConfig.urlEncode(location));
                    jsonObject.put("LATITUDE", latitude);
                    jsonObject.put("LONGITUDE", longitude);
                    jsonObject.put("APPUSER", PreferenceStore.getInstance().getAppUser(context));
                    jsonObject.put("SERVICENAME", "alivelite");

                    JSONObject item = new JSONObject();

                    try {
                        // Catalogue records use the upper-case marker keys that the reply parsers
                        // read.
                        item.put("MARKERID", markerItem.getMarkerId());
                        item.put("MARKERNAME", markerItem.getMarkerName());
                        item.put("DESCRIPTION", markerItem.getDescription());
                        item.put("CONTENTLINK", markerItem.getContentLink());
                        item.put("STARTDATE", markerItem.getStartDate());
                        item.put("ENDDATE", markerItem.getEndDate());
                        item.put("STATUS", markerItem.getStatus());
                        item.put("ISMORE", markerItem.getIsMore());
                        item.put("MORELINK", markerItem.getMoreLink());
                        item.put("ISCATALOGUE", markerItem.getIsCatalogue());
                        item.put("CONTENTTYPE", markerItem.getContentType());
                        item.put("CATEGORY", markerItem.getCategory());
                        item.put("SOURCE", markerItem.getSource());
                        item.put("THUMBIMAGE", markerItem.getThumbImage());
                        item.put("DEVICEID", markerItem.getDeviceId());
                        item.put("VIDEOURL", markerItem.getVideoUrl());
                        item.put("SHAREURL", markerItem.getShareUrl());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONArray data = new JSONArray();
                    data.put(item);

                    jsonObject.put("JSONDATA", data);
                } catch (JSONException e) {
                }
            } else {

                CatalogueItem catalogueItem = CatalogueManager.getInstance().getItem(index, 0);

                try {
                    jsonObject.put("FAVID", catalogueItem.getMarkerId());
                    jsonObject.put("FAVTYPE", categoryType);
                    jsonObject.put("MODEL", deviceModel);
                    jsonObject.put("MODE", "AND");
                    jsonObject.put("DEVICEID", getDeviceId(context));
                    jsonObject.put("VERSION", AppConfig.appVersion);
                    jsonObject.put("IP", getIpAddress(true));
                    jsonObject.put("MANUFACTURE", deviceManufacturer);
                    jsonObject.put("LOCATION", AppConfig.urlEncode(location));
                    jsonObject.put("LATITUDE", latitude);
                    jsonObject.put("LONGITUDE", longitude);
                    jsonObject.put("APPUSER", PreferenceStore.getInstance().getAppUser(context));
                    jsonObject.put("SERVICENAME", "alivelite");

                    JSONObject item = new JSONObject();

                    try {
                        item.put("MARKERID", catalogueItem.getMarkerId());
                        item.put("MARKERNAME", catalogueItem.getMarkerName());
                        item.put("DESCRIPTION", catalogueItem.getDescription());
                        // For GENERICTEMPLATE, the content link sent is centreMode itself, so
                        // callers pass the link in that argument for this type.
                        if(categoryType.equalsIgnoreCase("GENERICTEMPLATE")){
                            item.put("CONTENTLINK", centreMode);
                        }else{
                            item.put("CONTENTLINK", catalogueItem.getContentLink());
                        }
                        item.put("STARTDATE", catalogueItem.getStartDate());
                        item.put("ENDDATE", catalogueItem.getEndDate());
                        item.put("STATUS", catalogueItem.getStatus());
                        item.put("ISMORE", catalogueItem.getIsMore());
                        item.put("MORELINK", catalogueItem.getMoreLink());
                        item.put("ISCATALOGUE", catalogueItem.getIsCatalogue());
                        item.put("CONTENTTYPE", catalogueItem.getContentType());
                        item.put("CATEGORY", catalogueItem.getCategory());
                        item.put("SOURCE", catalogueItem.getSource());
                        item.put("THUMBIMAGE", catalogueItem.getThumbImage());
                        item.put("DEVICEID", catalogueItem.getDeviceId());
                        item.put("VIDEOURL", catalogueItem.getVideoUrl());
                        item.put("SHAREURL", catalogueItem.getShareUrl());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONArray data = new JSONArray();
                    data.put(item);

                    jsonObject.put("JSONDATA", data);
                } catch (JSONException e) {
                }
            }
        }

        try {
            // userId is used as the request URL, as given.
            HttpRequest request = new HttpRequest(userId);
            request.post(jsonObject);
            status = request.isSuccess();

            // store to global
            if (status) {
                try {
                    JSONObject object = new JSONObject(request.getResponse());
                    ApiClient.getInstance().setStatus(object.optString("STATUS"));
                    ApiClient.getInstance().setFavId(object.optString("FAVID"));
                } catch (JSONException e) {
                    status = false;
                } catch (Error e) {
                    status = false;
                }
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * Loads the favourites into ContentListManager. Each root entry holds its records as JSON text
     * under JSONDATA. TYPE SVIDEO or YOUTUBE yields marker fields, Shop yields product fields, and
     * Deals yields product and deal fields. Entries of any other type are skipped.
     */
    public static boolean fetchFavorites(Context context) {
        boolean status = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MODEL", deviceModel);
            jsonObject.put("MODE", "AND");
            jsonObject.put("DEVICEID", getDeviceId(context));
            jsonObject.put("VERSION", AppConfig.appVersion);
            jsonObject.put("IP", getIpAddress(true));
            jsonObject.put("MANUFACTURE", deviceManufacturer);
            jsonObject.put("LOCATION", AppConfig.urlEncode(location));
            jsonObject.put("LATITUDE", latitude);
            jsonObject.put("LONGITUDE", longitude);
            jsonObject.put("APPUSER", PreferenceStore.getInstance().getAppUser(context));
            jsonObject.put("SERVICENAME", "alivelite");
        } catch (JSONException e) {
        }

        try {
            HttpRequest request = new HttpRequest("http://event.contenthub.example/mobile-app/api/favorite/get/");
            request.post(jsonObject);
            status = request.isSuccess();

            // store to global
            if (status) {
                try {
                    // Cleared before parsing, so a failure leaves it empty or partly filled.
                    ContentListManager.getInstance().clear();
                    JSONArray array = new JSONArray(request.getResponse());

                    ContentItem contentItem;

                    for (int i = 0, l = array.length(); i < l; i++) {

                            // JSONDATA arrives as text and is parsed again. A missing key gives an
                            // empty string, which throws and ends the whole load with false.
                            JSONArray array2 = new JSONArray(array.getJSONObject(i).optString("JSONDATA").trim());

                            for (int ii = 0, ll = array2.length(); ii < ll; ii++) {

                                    // TYPE belongs to the root entry, so every record under it
                                    // takes the same branch. The match ignores case.
                                    if (array.getJSONObject(i).optString("TYPE").equalsIgnoreCase("SVIDEO") || array.getJSONObject(i).optString("TYPE").equalsIgnoreCase("YOUTUBE")) {

                                        contentItem = new ContentItem();

                                        // targetId is the favourite's ID from the root entry,
                                        // separate from the marker or product id inside the
                                        // record.
                                        contentItem.setTargetId(array.getJSONObject(i).optString("ID"));
                                        contentItem.setType(array.getJSONObject(i).optString("TYPE"));
                                        contentItem.setDateTime(array.getJSONObject(i).optString("DATETIME"));

                                        contentItem.setMarkerId(array2.getJSONObject(ii).optString("MARKERID"));
                                        contentItem.setMarkerName(array2.getJSONObject(ii).optString("MARKERNAME"));
                                        contentItem.setDescription(array2.getJSONObject(ii).optString("DESCRIPTION"));
                                        contentItem.setContentLink(array2.getJSONObject(ii).optString("CONTENTLINK"));
                                        contentItem.setStartDate(array2.getJSONObject(ii).optString("STARTDATE"));
                                        contentItem.setEndDate(array2.getJSONObject(ii).optString("ENDDATE"));
                                        contentItem.setStatus(array2.getJSONObject(ii).optString("STATUS"));
                                        contentItem.setIsMore(array2.getJSONObject(ii).optString("ISMORE"));
                                        contentItem.setMoreLink(array2.getJSONObject(ii).optString("MORELINK"));
                                        contentItem.setIsCatalogue(array2.getJSONObject(ii).optString("ISCATALOGUE"));
                                        contentItem.setContentType(array2.getJSONObject(ii).optString("CONTENTTYPE"));
                                        contentItem.setCategory(array2.getJSONObject(ii).optString("CATEGORY"));
                                        contentItem.setSource(array2.getJSONObject(ii).optString("SOURCE"));
                                        contentItem.setThumbImage(array2.getJSONObject(ii).optString("THUMBIMAGE"));
                                        contentItem.setDeviceId(array2.getJSONObject(ii).optString("DEVICEID"));
                                        contentItem.setVideoUrl(array2.getJSONObject(ii).optString("VIDEOURL"));
                                        contentItem.setShareUrl(array2.getJSONObject(ii).optString("SHAREURL"));

                                        ContentListManager.getInstance().addItem(contentItem);

                                    } else if (array.getJSONObject(i).optString("TYPE").equalsIgnoreCase("Shop")) {

                                        contentItem = new ContentItem();

                                        contentItem.setTargetId(array.getJSONObject(i).optString("ID"));
                                        contentItem.setType(array.getJSONObject(i).optString("TYPE"));
                                        contentItem.setDateTime(array.getJSONObject(i).optString("DATETIME"));

                                        // Shop records fill the product fields. Their fav and
                                        // ImageGallery fields are not copied.
                                        contentItem.setProductId(array2.getJSONObject(ii).optString("id"));
                                        contentItem.setProductTitle(array2.getJSONObject(ii).optString("title"));
                                        contentItem.setProductDescription(array2.getJSONObject(ii).optString("description"));
                                        contentItem.setProductUrl(array2.getJSONObject(ii).optString("url"));
                                        contentItem.setProductSource(array2.getJSONObject(ii).optString("source"));
                                        contentItem.setProductImageUrl(array2.getJSONObject(ii).optString("imageurl"));
                                        contentItem.setProductPrice(array2.getJSONObject(ii).optString("price"));
                                        contentItem.setSellingPrice(array2.getJSONObject(ii).optString("sellingprice"));
                                        contentItem.setDiscount(array2.getJSONObject(ii).optString("discount"));
                                        contentItem.setDiscountImage(array2.getJSONObject(ii).optString("discountimage"));

                                        ContentListManager.getInstance().addItem(contentItem);

                                    } else if (array.getJSONObject(i).optString("TYPE").equalsIgnoreCase("Deals")) {

                                        contentItem = new ContentItem();
                                        contentItem.setTargetId(array.getJSONObject(i).optString("ID"));
                                        contentItem.setType(array.getJSONObject(i).optString("TYPE"));
                                        contentItem.setDateTime(array.getJSONObject(i).optString("DATETIME"));
                                        contentItem.setProductId(array2.getJSONObject(ii).optString("id"));
                                        contentItem.setProductTitle(array2.getJSONObject(ii).optString("title"));
                                        contentItem.setProductDescription(array2.getJSONObject(ii).optString("description"));
                                        contentItem.setProductUrl(array2.getJSONObject(ii).optString("url"));
                                        contentItem.setProductSource(array2.getJSONObject(ii).optString("source"));
                                        contentItem.setProductImageUrl(array2.getJSONObject(ii).optString("imageurl"));
                                        contentItem.setProductPrice(array2.getJSONObject(ii).optString("price"));
                                        contentItem.setSellingPrice(array2.getJSONObject(ii).optString("sellingprice"));
                                        contentItem.setDiscount(array2.getJSONObject(ii).optString("discount"));
                                        contentItem.setDiscountImage(array2.getJSONObject(ii).optString("discountimage"));
                                        contentItem.setExpiryDate(array2.getJSONObject(ii).optString("expirydate"));
                                        contentItem.setDealFrom(array2.getJSONObject(ii).optString("dealfrom"));
                                        contentItem.setCouponCode(array2.getJSONObject(ii).optString("couponcode"));
                                        contentItem.setCouponApply(array2.getJSONObject(ii).optString("couponapply"));
                                        contentItem.setClickUrl(array2.getJSONObject(ii).optString("clickurl"));

                                        ContentListManager.getInstance().addItem(contentItem);
                                    }

                            }


                    }
                } catch (JSONException e) {
                    status = false;
                } catch (Error e) {
                    status = false;
                }
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * Deletes user data on the server. The arguments go out under other names: userId as
     * DELETEFOR, MarkerId as ID and userType as ISALL. Only STATUS is kept from the reply.
     */
    public static boolean deleteUserData(Context context, String userId, String MarkerId, String userType) {
        boolean status = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DELETEFOR", userId);
            jsonObject.put("ID", MarkerId);
            jsonObject.put("ISALL", userType);
            jsonObject.put("APPUSER", PreferenceStore.getInstance().getAppUser(context));
            jsonObject.put("SERVICENAME", "alivelite");
            jsonObject.put("VERSION", AppConfig.appVersion);
        } catch (JSONException e) {
        }
        try {

            HttpRequest request = new HttpRequest("http://event.contenthub.example/mobile-app/api/deleteUserData/");
            request.post(jsonObject);
            status = request.isSuccess();

            // store to global
            if (status) {
                try {
                    JSONObject object = new JSONObject(request.getResponse());
                    ApiClient.getInstance().setStatus(object.optString("STATUS"));
                } catch (JSONException e) {
                    status = false;
                } catch (Error e) {
                    status = false;
                }
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }


    /**
     * Sends an error report as a GET, with module, error, deviceId and mode joined into the query
     * string as given. This method does not encode them.
     */
    public static boolean sendErrorReport(Context context, String module, String error, String deviceId, String mode) {
        boolean status = false;
        try {

            HttpRequest request = new HttpRequest("http://event.contenthub.example/ServiceIntegration/error" + "?module=" + module + "&error=" + error + "&deviceId=" + deviceId + "&mode=" + mode);
            request.get();
            status = request.isSuccess();

            if (status) {
                try {
                    String st = request.getResponse().toString();
                    // status already holds true from isSuccess, so a body other than success still
                    // returns true.
                    if (st.equalsIgnoreCase("success")) {
                        status = true;
                    }
                } catch (Error e) {
                    status = false;
                }
            }
        } catch (Exception e) {
            status = false;
        }
        return status;
    }

    /**
     * Declared as a mutable public static, so any class can change this value at run time.
     */
    public static int configValue = 6;

    /**
     * Posts the service name and app version to serviceUrl, and on success replaces the contents
     * of the shared stores with the parsed response. Returns true only when the request succeeded
     * and the whole response parsed. This runs a network call on the calling thread, so it must
     * not be called on the main thread.
     */
    public static boolean syncAll(Context context, String serviceUrl) {
        // Declared final and assigned exactly once, inside the try.
        final HttpRequest request;
        JSONObject jParam = new JSONObject();
        // A failure while building the parameters is ignored, and the request still goes out with
        // whatever fields were added.
        try {
            jParam.put("servicename", "alivelite");
            jParam.put("version", AppConfig.appVersion);
        } catch (Exception e) {
            // ignored: the request is sent with whatever was added
        }
        try {
            // serviceUrl is posted to as given.
            request = new HttpRequest(serviceUrl);
            request.post(jParam);
            boolean success = request.isSuccess();
            try {
                if (success) {
                    // All stores are cleared before the response is parsed, so any later parse
                    // failure leaves them partly filled or empty while the method returns false.
                    // Moving the parse ahead of the clears would keep the old data on failure.
                    CatalogueManager.getInstance().clearItems(0);
                    RelatedManager.getInstance().clear();
                    BannerManager.getInstance().clearBanners();
                    MoreManager.getInstance().clear();
                    ProductList.getInstance().clear();
                    SearchResultStore.getInstance().clear();
                    ItemList.getInstance().clear();
                    LocationStore.getInstance().clear();
                    AdItemStore.getInstance().clearItems();
                    // The response must be a top-level JSON array, with one object per catalogue
                    // item. Fields missing from an object become empty strings through optString.
                    JSONArray list = new JSONArray(request.getResponse());
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        CatalogueItem catalogueItem = new CatalogueItem();
                        catalogueItem.setMarkerId(item.optString("MARKERID"));
                        catalogueItem.setMarkerName(item.optString("MARKERNAME"));
                        catalogueItem.setDescription(item.optString("DESCRIPTION"));
                        catalogueItem.setContentLink(item.optString("CONTENTLINK"));
                        catalogueItem.setStartDate(item.optString("STARTDATE"));
                        catalogueItem.setEndDate(item.optString("ENDDATE"));
                        catalogueItem.setStatus(item.optString("STATUS"));
                        catalogueItem.setIsMore(item.optString("ISMORE"));
                        catalogueItem.setMoreLink(item.optString("MORELINK"));
                        catalogueItem.setIsCatalogue(item.optString("ISCATALOGUE"));
                        catalogueItem.setContentType(item.optString("CONTENTTYPE"));
                        catalogueItem.setCategory(item.optString("CATEGORY"));
                        catalogueItem.setSource(item.optString("SOURCE"));
                        catalogueItem.setThumbImage(item.optString("THUMBIMAGE"));
                        catalogueItem.setDeviceId(item.optString("DEVICEID"));
                        catalogueItem.setVideoUrl(item.optString("VIDEOURL"));
                        catalogueItem.setShareUrl(item.optString("SHAREURL"));
                        // Items are added under index 0, the same index that was cleared above and
                        // that is read back by getItem(0, 0).
                        CatalogueManager.getInstance().addItem(catalogueItem, 0);
                    }
                    for (int i = 0; i < list.length(); i++) {
                        // optJSONArray returns null when ShopDealBanner is absent or is not an
                        // array, so the length call on the next line throws and the sync ends with
                        // false.
                        JSONArray ojList = list.getJSONObject(i).optJSONArray("ShopDealBanner");
                        for (int j = 0; j < ojList.length(); j++) {
                            AdItem item = new AdItem();
                            item.setId(ojList.getJSONObject(j).optString("id"));
                            item.setDealType(ojList.getJSONObject(j).optString("dealtype"));
                            item.setDealText(ojList.getJSONObject(j).optString("dealtext"));
                            item.setTitle(ojList.getJSONObject(j).optString("title"));
                            item.setDescription(ojList.getJSONObject(j).optString("description"));
                            item.setUrl(ojList.getJSONObject(j).optString("url"));
                            item.setSource(ojList.getJSONObject(j).optString("source"));
                            item.setImageUrl(ojList.getJSONObject(j).optString("imageurl"));
                            item.setPrice(ojList.getJSONObject(j).optString("price"));
                            item.setSellingPrice(ojList.getJSONObject(j).optString("sellingprice"));
                            item.setDiscount(ojList.getJSONObject(j).optString("discount"));
                            item.setDiscountImage(ojList.getJSONObject(j).optString("discountimage"));
                            item.setServiceId(ojList.getJSONObject(j).optString("serviceid"));
                            AdItemStore.getInstance().addItem(item);
                        }
                    }
                    // Reads the content type of the first catalogue item, so an empty response
                    // array makes getItem(0, 0) fail; that error is thrown after every store has
                    // already been cleared, and the method then returns false with the stores left
                    // empty. The OneScan cache is rebuilt only when the first item's type equals
                    // ONESCAN, ignoring case.
                    if(CatalogueManager.getInstance().getItem(0, 0).getContentType().equalsIgnoreCase("ONESCAN")) {
                        // ShopCache is reset only when the first item is ONESCAN. Otherwise its
                        // sections from earlier calls stay.
                        ShopCache.getInstance().clearItems();
                        for (int i = 0; i < list.length(); i++) {
                            // OneScan is required on every top-level entry, since getJSONArray
                            // throws when it is missing, whereas ShopDealBanner above is read with
                            // optJSONArray.
                            JSONArray scanList = list.getJSONObject(i).getJSONArray("OneScan");
                            for (int j = 0; j < scanList.length(); j++) {
                                // Each OneScan element is copied through its string form before
                                // its keys are walked.
                                JSONObject json = new JSONObject(scanList.getJSONObject(j).toString());
                                Iterator<String> iter = json.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    // optString returns the section as JSON text, or an empty
                                    // string when the key has no value; a non-array value then
                                    // fails to parse as a JSONArray.
                                    String arr = json.optString(key);
                                    // map section names to their cache keys
                                    if (key.equalsIgnoreCase("Shop")) {
                                        key = "A2";
                                    } else if (key.equalsIgnoreCase("MovieItem")) {
                                        key = "A1";
                                    } else if (key.equalsIgnoreCase("Search")) {
                                        key = "A6";
                                    } else if (key.equalsIgnoreCase("Deals")) {
                                        key = "A3";
                                    } else if (key.equalsIgnoreCase("Restaurant")) {
                                        key = "A4";
                                    } else if (key.equalsIgnoreCase("Map")) {
                                        key = "A5";
                                    } else if (key.equalsIgnoreCase("Stories")) {
                                        key = "A7";
                                    }
                                    // Stories sections go to GroupStore, not ShopCache, and each
                                    // group carries its own gallery of ItemDetail entries.
                                    if (key.equalsIgnoreCase("A7")) {
                                        ItemGroup itemGroup;
                                        // GroupStore is cleared each time a Stories section is
                                        // met, so when several OneScan entries carry Stories, only
                                        // the groups from the last one remain.
                                        GroupStore.getInstance().clearGroups();
                                        // A value that is not array text throws JSONException, and
                                        // the sync ends with false.
                                        JSONArray matchArray = new JSONArray(arr);
                                        for (int m = 0; m < matchArray.length(); m++) {
                                            itemGroup = new ItemGroup();
                                            itemGroup.setId(matchArray.getJSONObject(m).optString("id"));
                                            itemGroup.setTitle(matchArray.getJSONObject(m).optString("title"));
                                            itemGroup.setType(matchArray.getJSONObject(m).optString("type"));
                                            itemGroup.setDescription(matchArray.getJSONObject(m).optString("description"));
                                            itemGroup.setSource(matchArray.getJSONObject(m).optString("source"));
                                            itemGroup.setUrl(matchArray.getJSONObject(m).optString("url"));
                                            itemGroup.setPrice(matchArray.getJSONObject(m).optString("price"));
                                            itemGroup.setImageUrl(matchArray.getJSONObject(m).optString("imageurl"));
                                            itemGroup.setDateTime(matchArray.getJSONObject(m).optString("datetime"));
                                            itemGroup.setTime(matchArray.getJSONObject(m).optString("time"));
                                            itemGroup.setEtc(matchArray.getJSONObject(m).optString("etc"));

                                            // StoriesImageGallery is required in the same way:
                                            // getJSONArray throws if it is absent.
                                            JSONArray matchObjArray = matchArray.getJSONObject(m).getJSONArray("StoriesImageGallery");
                                            ArrayList<ItemDetail> detailList = new ArrayList<>();
                                            for (int n = 0; n < matchObjArray.length(); n++) {
                                                ItemDetail itemDetail = new ItemDetail();
                                                itemDetail.setId(matchObjArray.getJSONObject(n).optString("ID"));
                                                itemDetail.setTitle(matchObjArray.getJSONObject(n).optString("TITLE"));
                                                itemDetail.setMediaUrl(matchObjArray.getJSONObject(n).optString("MEDIAURL"));
                                                itemDetail.setSourceUrl(matchObjArray.getJSONObject(n).optString("SOURCEURL"));
                                                itemDetail.setDisplayUrl(matchObjArray.getJSONObject(n).optString("DISPLAYURL"));
                                                itemDetail.setWidth(matchObjArray.getJSONObject(n).optString("WIDTH"));
                                                itemDetail.setHeight(matchObjArray.getJSONObject(n).optString("HEIGHT"));
                                                itemDetail.setContentType(matchObjArray.getJSONObject(n).optString("CONTENTTYPE"));
                                                itemDetail.setSource(matchObjArray.getJSONObject(n).optString("SOURCE"));
                                                detailList.add(itemDetail);
                                            }
                                            itemGroup.setDetails(detailList);
                                            GroupStore.getInstance().addGroup(itemGroup);
                                        }
                                        // The Stories tab comes from this key; its stories are in GroupStore.
                                        if (matchArray.length() > 0) ShopCache.getInstance().putItems(key, new ArrayList<ShopProduct>());
                                    } else {
                                        ShopProduct item;
                                        ArrayList<ShopProduct> scanShopList = new ArrayList<>();
                                        JSONArray matchArray = new JSONArray(arr);
                                        for (int k = 0; k < matchArray.length(); k++) {
                                            item = new ShopProduct();
                                            // A1 and A3 read different field sets into ShopProduct
                                            // setters whose names don't match the JSON keys, so
                                            // the JSON key, not the setter name, shows what each
                                            // field holds. Every other key, A3 aside, takes the
                                            // layout of the final branch, which also needs an
                                            // ImageGallery array.
                                            if (key.equalsIgnoreCase("A1")) {
                                                item.setId(matchArray.getJSONObject(k).optString("id"));
                                                item.setTitle(matchArray.getJSONObject(k).optString("title"));
                                                item.setYear(matchArray.getJSONObject(k).optString("year"));
                                                item.setReleased(matchArray.getJSONObject(k).optString("released"));
                                                item.setRuntime(matchArray.getJSONObject(k).optString("runtime"));
                                                item.setGenre(matchArray.getJSONObject(k).optString("genre"));
                                                item.setDirector(matchArray.getJSONObject(k).optString("director"));
                                                item.setWriter(matchArray.getJSONObject(k).optString("writer"));
                                                item.setActors(matchArray.getJSONObject(k).optString("actors"));
                                                item.setPlot(matchArray.getJSONObject(k).optString("plot"));
                                                item.setPoster(matchArray.getJSONObject(k).optString("poster"));
                                                item.setRating(matchArray.getJSONObject(k).optString("rating"));
                                                item.setRated(matchArray.getJSONObject(k).optString("rated"));
                                                item.setLanguage(matchArray.getJSONObject(k).optString("language"));
                                                item.setVotes(matchArray.getJSONObject(k).optString("votes"));
                                                item.setMovieType(matchArray.getJSONObject(k).optString("type"));
                                                item.setAwards(matchArray.getJSONObject(k).optString("awards"));
                                                item.setTicketUrl(matchArray.getJSONObject(k).optString("ticketurl"));
                                                item.setTicketPrice(matchArray.getJSONObject(k).optString("ticketprice"));
                                                item.setIsTicket(matchArray.getJSONObject(k).optString("isticket"));
                                            } else if (key.equalsIgnoreCase("A3")) {
                                                item.setId(matchArray.getJSONObject(k).optString("id"));
                                                item.setTitle(matchArray.getJSONObject(k).optString("title"));
                                                item.setDescription(matchArray.getJSONObject(k).optString("description"));
                                                item.setSource(matchArray.getJSONObject(k).optString("source"));
                                                item.setUrl(matchArray.getJSONObject(k).optString("url"));
                                                item.setImageUrl(matchArray.getJSONObject(k).optString("imageurl"));
                                                item.setPrice(matchArray.getJSONObject(k).optString("price"));
                                                item.setSellingPrice(matchArray.getJSONObject(k).optString("sellingprice"));
                                                item.setDiscount(matchArray.getJSONObject(k).optString("discount"));
                                                item.setDiscountImage(matchArray.getJSONObject(k).optString("discountimage"));
                                                item.setExpiryDate(matchArray.getJSONObject(k).optString("expirydate"));
                                                item.setDealFrom(matchArray.getJSONObject(k).optString("dealfrom"));
                                                item.setCouponCode(matchArray.getJSONObject(k).optString("couponcode"));
                                                item.setCouponApply(matchArray.getJSONObject(k).optString("couponapply"));
                                                item.setClickUrl(matchArray.getJSONObject(k).optString("clickurl"));
                                                item.setFav(matchArray.getJSONObject(k).optString("fav"));
                                            } else {
                                                item.setId(matchArray.getJSONObject(k).optString("id"));
                                                item.setTitle(matchArray.getJSONObject(k).optString("title"));
                                                item.setDescription(matchArray.getJSONObject(k).optString("description"));
                                                item.setSource(matchArray.getJSONObject(k).optString("source"));
                                                item.setUrl(matchArray.getJSONObject(k).optString("url"));
                                                item.setPrice(matchArray.getJSONObject(k).optString("price"));
                                                item.setImageUrl(matchArray.getJSONObject(k).optString("imageurl"));
                                                item.setSellingPrice(matchArray.getJSONObject(k).optString("sellingprice"));
                                                item.setDiscount(matchArray.getJSONObject(k).optString("discount"));
                                                item.setDiscountImage(matchArray.getJSONObject(k).optString("discountimage"));
                                                item.setFav(matchArray.getJSONObject(k).optString("fav"));

                                                // getJSONArray throws when ImageGallery is missing,
                                                // which aborts the whole sync rather than just
                                                // skipping this item.
                                                JSONArray shopArray = matchArray.getJSONObject(k).getJSONArray("ImageGallery");
                                                ArrayList<LinkEntry> itemList = new ArrayList<>();
                                                for (int n = 0; n < shopArray.length(); n++) {
                                                    LinkEntry entry = new LinkEntry();
                                                    entry.setImageUrl(shopArray.getJSONObject(n).optString("imageurl"));
                                                    entry.setUrl(shopArray.getJSONObject(n).optString("url"));
                                                    itemList.add(entry);
                                                }
                                                item.setSubItems(itemList);
                                            }
                                            scanShopList.add(item);
                                        }
                                        // An empty section array leaves any entry under that key
                                        // untouched. The cache was cleared at the start of the
                                        // OneScan rebuild, though, so in practice the key is
                                        // simply absent.
                                        if (matchArray.length() > 0) {
                                            ShopCache.getInstance().putItems(key, scanShopList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after every step has finished. A request that is not successful
                // skips all parsing and returns false with the stores untouched.
                return success;
            } catch (JSONException | Error e) {
                // parse failure: falls through to return false
            }
        } catch (Exception e) {
            // request or parse failure: falls through to return false
        }
        // Reached after any caught failure.
        return false;
    }
    public static int firstPromptDays = 3;
    public static int fifthState = 5;
    public static int fourthPromptDays = 6;
    public static String adClickCountKey = "adClickCount";
    public static String adPrefName = "adPref";
    public static String appCode = "703";

    /**
     * Posts one history entry and returns true only when the post succeeds and the reply parses as
     * a JSON object. A "Onescan" type is keyed by the token. Every other type is keyed by the
     * marker of catalogue item (mappingIndex, 0).
     */
    public static boolean addHistory(final Context appContext, final int mappingIndex, final String type, final String contentLink, final String cardDescription, final String token)
    {
        // Stays false unless the post succeeds and the reply parses.
        boolean status = false;

        final JSONObject jsonObj = new JSONObject();
        // targetId only feeds HISID. It is null until one of the branches below assigns it.
        String targetId = null;

        // A null type throws NullPointerException here, outside any try.
        if (type.equalsIgnoreCase("Onescan"))
        {
            try
            {
                // For scans, the token serves as both HISID and TOKEN.
                targetId = token;
                jsonObj.put("HISID", targetId);
                jsonObj.put("HISTYPE", type);
                // DAYS comes from the history setting in PreferenceStore and is sent with every
                // entry.
                jsonObj.put("DAYS", PreferenceStore.getInstance().getHistoryDays(appContext));
                jsonObj.put("TITLE", cardDescription);
                jsonObj.put("TOKEN", token);
                jsonObj.put("MODEL", deviceModel);
                jsonObj.put("MODE", "AND");
                jsonObj.put("DEVICEID", getDeviceId(appContext));
                jsonObj.put("VERSION", AppConfig.appVersion);
                jsonObj.put("IP", getIpAddress(true));
                jsonObj.put("MANUFACTURE", deviceManufacturer);
                jsonObj.put("LOCATION", AppConfig.urlEncode(location));
                jsonObj.put("LATITUDE", latitude);
                jsonObj.put("LONGITUDE", longitude);
                jsonObj.put("APPUSER", PreferenceStore.getInstance().getAppUser(appContext));
                jsonObj.put("SERVICENAME", "alivelite");

                // The server still expects a JSONDATA array, so a scan sends one empty object
                // inside it.
                JSONObject childObj = new JSONObject();
                JSONArray childArr = new JSONArray();
                childArr.put(childObj);
                jsonObj.put("JSONDATA", childArr);
            }
            catch (JSONException ex) { }
        }
        else
        {
            CatalogueManager cat = CatalogueManager.getInstance();
            // The item must exist at this index. Reading its marker id sits outside the
            // JSONException catch, so any other failure here leaves this method.
            CatalogueItem item = cat.getItem(mappingIndex, 0);

            try
            {
                targetId = item.getMarkerId();
                jsonObj.put("HISID", targetId);
                jsonObj.put("HISTYPE", type);
                jsonObj.put("DAYS", PreferenceStore.getInstance().getHistoryDays(appContext));
                jsonObj.put("TITLE", item.getDescription());
                // Catalogue entries carry no token, so the literal "0" fills the field.
                jsonObj.put("TOKEN", "0");
                jsonObj.put("MODEL", deviceModel);
                jsonObj.put("MODE", "AND");
                jsonObj.put("DEVICEID", getDeviceId(appContext));
                jsonObj.put("VERSION", AppConfig.appVersion);
                jsonObj.put("IP", getIpAddress(true));
                jsonObj.put("MANUFACTURE", deviceManufacturer);
                jsonObj.put("LOCATION", AppConfig.urlEncode(location));
                jsonObj.put("LATITUDE", latitude);
                jsonObj.put("LONGITUDE", longitude);
                jsonObj.put("APPUSER", PreferenceStore.getInstance().getAppUser(appContext));
                jsonObj.put("SERVICENAME", "alivelite");

                JSONObject childObj = new JSONObject();
                // This catch sits inside the outer one, so a failure part-way still attaches a
                // partly filled child object and the post goes ahead.
                try
                {
                    childObj.put("MARKERID", item.getMarkerId());
                    childObj.put("MARKERNAME", item.getMarkerName());
                    childObj.put("DESCRIPTION", item.getDescription());

                    // Only generic templates take the caller's link. Every other type uses the
                    // link stored on the catalogue item, and contentLink is ignored.
                    if (type.equalsIgnoreCase("GENERICTEMPLATE"))
                        childObj.put("CONTENTLINK", contentLink);
                    else
                        childObj.put("CONTENTLINK", item.getContentLink());

                    childObj.put("STARTDATE", item.getStartDate());
                    childObj.put("ENDDATE", item.getEndDate());
                    childObj.put("STATUS", item.getStatus());
                    childObj.put("ISMORE", item.getIsMore());
                    childObj.put("MORELINK", item.getMoreLink());
                    childObj.put("ISCATALOGUE", item.getIsCatalogue());
                    childObj.put("CONTENTTYPE", item.getContentType());
                    childObj.put("CATEGORY", item.getCategory());
                    childObj.put("SOURCE", item.getSource());
                    childObj.put("THUMBIMAGE", item.getThumbImage());
                    childObj.put("DEVICEID", item.getDeviceId());
                    childObj.put("VIDEOURL", item.getVideoUrl());
                    childObj.put("SHAREURL", item.getShareUrl());
                }
                catch (JSONException ex) { ex.printStackTrace(); }
                // The child object is wrapped in a one-element array, the same JSONDATA shape the
                // scan branch sends.
                JSONArray childArr = new JSONArray();
                childArr.put(childObj);
                jsonObj.put("JSONDATA", childArr);

            }
            catch (JSONException ex) { }
        }

        try
        {
            // Each call posts one entry, so posting the same item twice sends it twice.
            HttpRequest mHTTP = new HttpRequest("https://event.demo.example/demo-app/api/history/add/");
            mHTTP.post(jsonObj);
            if (mHTTP.isSuccess())
            {
                try
                {
                    // Set before parsing and cleared again if the reply is not valid JSON, so true
                    // means the post succeeded and the reply parsed.
                    status = true;

                    JSONObject jsonObjResult = new JSONObject(mHTTP.getResponse());

                    // update session module
                    ApiClient.getInstance().setStatus(jsonObjResult.optString("STATUS"));
                    // Missing keys are stored as empty strings (optString), not null.
                    ApiClient.getInstance().setHistoryId(jsonObjResult.optString("HISID"));
                }
                catch (JSONException | Error ex)
                {
                    status = false;
                }
            }
        }
        catch (Exception ex)
        {
            status = false;
        }

        return status;
    }

    /**
     * Replaces the content list with the server's history. Each root entry holds its cards as a
     * JSON string under JSONDATA, and every card becomes one ContentItem.
     */
    public static boolean fetchHistory(final Context appContext)
    {
        boolean status = false;

        final JSONObject jsonObj = new JSONObject();

        try
        {
            // Same device and location fields as addHistory, without the history-specific keys.
            jsonObj.put("MODEL", deviceModel);
            jsonObj.put("MODE", "AND");
            jsonObj.put("DEVICEID", getDeviceId(appContext));
            jsonObj.put("VERSION", AppConfig.appVersion);
            jsonObj.put("IP", getIpAddress(true));
            jsonObj.put("MANUFACTURE", deviceManufacturer);
            jsonObj.put("LOCATION", AppConfig.urlEncode(location));
            jsonObj.put("LATITUDE", latitude);
            jsonObj.put("LONGITUDE", longitude);
            jsonObj.put("APPUSER", PreferenceStore.getInstance().getAppUser(appContext));
            jsonObj.put("SERVICENAME", "alivelite");
        }
        catch (JSONException ex) { }

        try
        {
            HttpRequest mHTTP = new HttpRequest("https://event.demo.example/demo-app/api/history/get");

            mHTTP.post(jsonObj);
            if (mHTTP.isSuccess())
            {
                try
                {
                    // Cleared before parsing. If parsing fails part-way, the list keeps only the
                    // items added so far and the method returns false.
                    status = true;

                    ContentListManager.getInstance().clear();

                    // The reply is trimmed before parsing, so surrounding whitespace does not
                    // break it.
                    JSONArray rootJsonArray = new JSONArray(mHTTP.getResponse().trim());

                    for (int index=0; index<rootJsonArray.length(); index++)
                    {
                        // JSONDATA arrives as a string, not a nested array, so it is parsed a
                        // second time. A missing key gives an empty string, which makes the parse
                        // throw and ends the whole loop.
                        String jsonDataStr = rootJsonArray.getJSONObject(index).optString("JSONDATA");

                        JSONArray childJsonArray = new JSONArray(jsonDataStr.trim());

                        for (int i=0; i<childJsonArray.length(); i++)
                        {
                            // The type belongs to the root entry, so every card under one entry
                            // takes the same branch. Scan cards use lowercase keys, while
                            // catalogue cards use uppercase keys.
                            if (rootJsonArray.getJSONObject(index).optString("TYPE").equalsIgnoreCase("ONESCAN"))
                            {
                                ContentItem item = new ContentItem();

                                // Root fields such as ID, TITLE and TOKEN are repeated on every
                                // card of the entry.
                                item.setTargetId(rootJsonArray.getJSONObject(index).optString("ID"));
                                item.setItemType(rootJsonArray.getJSONObject(index).optString("TYPE"));
                                item.setItemTitle(rootJsonArray.getJSONObject(index).optString("TITLE"));
                                item.setItemImageUrl(rootJsonArray.getJSONObject(index).optString("IMAGEURL"));
                                item.setItemToken(rootJsonArray.getJSONObject(index).optString("TOKEN"));
                                item.setItemDateTime(rootJsonArray.getJSONObject(index).optString("DATETIME"));
                                item.setCardId(childJsonArray.getJSONObject(i).optString("id"));
                                item.setCardTitle(childJsonArray.getJSONObject(i).optString("title"));
                                item.setCardDescription(childJsonArray.getJSONObject(i).optString("description"));
                                item.setCardUrl(childJsonArray.getJSONObject(i).optString("url"));
                                item.setCardSource(childJsonArray.getJSONObject(i).optString("source"));
                                item.setCardImageUrl(childJsonArray.getJSONObject(i).optString("imageurl"));
                                item.setCardPrice(childJsonArray.getJSONObject(i).optString("price"));
                                item.setCardSellingPrice(childJsonArray.getJSONObject(i).optString("sellingprice"));
                                item.setCardDiscount(childJsonArray.getJSONObject(i).optString("discount"));
                                item.setCardDiscountImage(childJsonArray.getJSONObject(i).optString("discountimage"));

                                ContentListManager.getInstance().addItem(item);
                            }
                            else
                            {
                                ContentItem item = new ContentItem();

                                item.setTargetId(rootJsonArray.getJSONObject(index).optString("ID"));
                                item.setItemType(rootJsonArray.getJSONObject(index).optString("TYPE"));
                                item.setItemTitle(rootJsonArray.getJSONObject(index).optString("TITLE"));
                                item.setItemImageUrl(rootJsonArray.getJSONObject(index).optString("IMAGEURL"));
                                item.setItemToken(rootJsonArray.getJSONObject(index).optString("TOKEN"));
                                item.setItemDateTime(rootJsonArray.getJSONObject(index).optString("DATETIME"));
                                item.setMarkerId(childJsonArray.getJSONObject(i).optString("MARKERID"));
                                item.setMarkerName(childJsonArray.getJSONObject(i).optString("MARKERNAME"));
                                item.setDescription(childJsonArray.getJSONObject(i).optString("DESCRIPTION"));
                                item.setContentLink(childJsonArray.getJSONObject(i).optString("CONTENTLINK"));
                                item.setStartDate(childJsonArray.getJSONObject(i).optString("STARTDATE"));
                                item.setEndDate(childJsonArray.getJSONObject(i).optString("ENDDATE"));
                                item.setStatus(childJsonArray.getJSONObject(i).optString("STATUS"));
                                item.setIsMore(childJsonArray.getJSONObject(i).optString("ISMORE"));
                                item.setMoreLink(childJsonArray.getJSONObject(i).optString("MORELINK"));
                                item.setIsCatalogue(childJsonArray.getJSONObject(i).optString("ISCATALOGUE"));
                                item.setContentType(childJsonArray.getJSONObject(i).optString("CONTENTTYPE"));
                                item.setCategory(childJsonArray.getJSONObject(i).optString("CATEGORY"));
                                item.setSource(childJsonArray.getJSONObject(i).optString("SOURCE"));
                                item.setThumbImage(childJsonArray.getJSONObject(i).optString("THUMBIMAGE"));
                                item.setDeviceId(childJsonArray.getJSONObject(i).optString("DEVICEID"));
                                item.setVideoUrl(childJsonArray.getJSONObject(i).optString("VIDEOURL"));
                                item.setShareUrl(childJsonArray.getJSONObject(i).optString("SHAREURL"));

                                ContentListManager.getInstance().addItem(item);
                            }
                        }
                    }
                }
                catch (JSONException | Error ex)
                {
                    status = false;
                }
            }
        }
        catch (Exception ex)
        {
            status = false;
        }

        return status;
    }

    /**
     * Posts the caller's body unchanged. True means the post succeeded and the reply parsed. Only
     * STATUS is copied into the session.
     */
    public static boolean sendFeedback(final Context appContext, final JSONObject jsonObj)
    {
        boolean status = false;

        try
        {
            // jsonObj is posted as the caller built it. No device or version fields are added
            // here.
            HttpRequest mHTTP = new HttpRequest("https://www.demo.example/osapi/api/feedback");
            mHTTP.post(jsonObj);
            if (mHTTP.isSuccess())
            {
                try
                {
                    status = true;
                    JSONObject jsonObjResult = new JSONObject(mHTTP.getResponse());

                    // update session module
                    ApiClient.getInstance().setStatus(jsonObjResult.optString("STATUS"));
                }
                catch (JSONException | Error ex)
                {
                    status = false;
                }
            }
        }
        catch (Exception ex)
        {
            status = false;
        }

        return status;
    }

    /**
     * Keeps the input order and drops packages that have no launcher intent. A package whose
     * lookup throws is skipped, and the loop goes on.
     */
    public static List<String> getLaunchablePackages(final Context appContext, final List<ApplicationInfo> apps)
    {
        PackageManager PM = appContext.getPackageManager();
        ArrayList<String> packages = new ArrayList<>();

        for (ApplicationInfo info : apps)
        {
            try
            {
                // getLaunchIntentForPackage returns null for a package with no launcher activity,
                // so such packages are left out.
                if (PM.getLaunchIntentForPackage(info.packageName) != null)
                {
                    packages.add(info.packageName);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return packages;
    }

    /**
     * Returns false when either the compass or the accelerometer is absent, or when the package
     * manager query throws IllegalStateException.
     */
    public static boolean hasMotionSensors(final Context appContext)
    {
        boolean hasSensors = false;

        try
        {
            // hasSystemFeature reports what the device declares, not whether the sensor currently
            // works.
            PackageManager PM = appContext.getPackageManager();

            boolean compass = PM.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
            boolean accel = PM.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);

            // both sensors are required
            if (compass && accel)
            {
                hasSensors = true;
            }
        }
        catch (IllegalStateException ex) { }

        return hasSensors;
    }

    /**
     * The Play services lookup blocks, and on the main thread it throws IllegalStateException,
     * which is not caught here. Returns null when Play services are missing or repairable, or on
     * an I/O failure.
     */
    public static String getAdvertisingId(final Context appContext)
    {
        AdvertisingIdClient.Info info = null;

        try
        {
            info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
        }
        catch (IOException | GooglePlayServicesNotAvailableException ex) { }
        catch (GooglePlayServicesRepairableException ex)
        {
            ex.printStackTrace();
        }

        // info stays null after any caught failure, so null covers all three failure cases.
        return info != null ? info.getId() : null;
    }

    /**
     * Writes false only when the key is absent, so a stored value survives repeated calls.
     */
    public static void initAdClickPref(final Context appContext)
    {
        try
        {
            // Mode 0 is Context.MODE_PRIVATE. Despite its name, the key holds a boolean, not a
            // count.
            SharedPreferences prefs = appContext.getApplicationContext().getSharedPreferences(adPrefName, Context.MODE_PRIVATE);
            if (!prefs.contains(adClickCountKey))
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(adClickCountKey, false);
                // commit writes synchronously, so the flag is on disk before this returns.
                editor.commit();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static void setAdClicked(final Context appContext, final boolean clicked)
    {
        try
        {
            // Overwrites any stored value and does not need initAdClickPref to have run first.
            SharedPreferences.Editor editor = appContext.getApplicationContext().getSharedPreferences(adPrefName, Context.MODE_PRIVATE).edit();
            editor.putBoolean(adClickCountKey, clicked);
            editor.commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static boolean isAdClicked(final Context appContext)
    {
        // Returns false when the key has never been written.
        return appContext.getApplicationContext().getSharedPreferences(adPrefName, Context.MODE_PRIVATE).getBoolean(adClickCountKey, false);
    }

    // Service codes sent to the MIS and marker services; each is the number in its name.
    public static final String CODE_GENERAL_1000 = "1000";
    public static final String codeLogin100 = "100";
    public static final String codeSignup101 = "101";
    public static final String codeProfile104 = "104";
    public static final String codeAvatar105 = "105";
    public static final String locationAdCancelServiceId = "106";
    public static final String codeOrder200 = "200";
    public static final String codeOrderPaid201 = "201";
    public static final String codeOrderShip202 = "202";
    public static final String codeOrderDeliver203 = "203";
    public static final String codeOrderCancel204 = "204";
    public static final String codeCart301 = "301";
    public static final String codeScan401 = "401";
    public static final String codeScanOk402 = "402";
    public static final String placeOpenServiceId = "403";
    public static final String callServiceId = "404";
    public static final String directionsServiceId = "405";
    public static final String codeScanShare406 = "406";
    public static final String codeReward407 = "407";
    public static final String codeReward408 = "408";
    public static final String mallPlaceOpenServiceId = "410";
    public static final String codeHelp806 = "806";
    public static final String codeAd4000 = "4000";
    public static final String codeAd4025 = "4025";
    public static final String codeAd4026 = "4026";
    public static final String codeAd4031 = "4031";
    public static final String codeAd4032 = "4032";
    public static final String codeAd4033 = "4033";
    public static final String codeAd4034 = "4034";
    public static final String codeAd4035 = "4035";
    public static final String codeAd4501 = "4501";
    public static final String codeAd4502 = "4502";
    public static final String codeAd4503 = "4503";
    public static final String codeAd4504 = "4504";
    public static final String codeAd4505 = "4505";
    public static final String codeAd4550 = "4550";
    public static final String codePayment4051 = "4051";
    public static final String shareEmailServiceId = "2009";
    public static final String shareSmsServiceId = "2010";
    public static final String shareFacebookServiceId = "2011";
    public static final String shareTextServiceId = "2012";
    public static final String shareWhatsAppServiceId = "2013";
    public static final String catalogueServiceId = "501";
    public static final String favoritesServiceId = "502";
    public static final String historyServiceId = "503";
    public static final String helpServiceId = "504";
    public static final String rewardsServiceId = "505";
    public static final String genMapSearch = "506";

    // Analytics categories.
    public static final String analyticsTag = "Browser";
    public static final String appName = "AliveOneScanLite";
    public static final String arSection = "AR";
    public static final String eventCategory = "Template";
    public static final String generalCategory = "General";
    public static final String offersSection = "Offers";
    public static final String pixCategory = "Pix";
    public static final String PAGE_RESULT = "Result";

    // Keys of the analytics, attribution and ad services.
    public static final String[] apiKeys = {"YOUR_FLURRY_API_KEY"};
    public static int defaultState = 0;
    public static final String brandAccount = "YOUR_APSALAR_ACCOUNT";
    public static final String opaqueToken = "YOUR_APSALAR_SECRET";
    public static final String facebookPlacementId = "YOUR_FB_PLACEMENT_ID";

    // Screen and list state shared between screens.
    public static final int backToFinder = 1;
    public static final int backToQrScanner = 2;
    /**
     * Starts at 0, which matches neither backToFinder nor backToQrScanner.
     */
    public static int historyBackTarget = 0;
    /**
     * modeHistory is declared further down. The qualified name allows the forward reference, and
     * because modeHistory is a compile-time constant its value 0 is used, not a default.
     */
    public static int historyMode = AliveApi.modeHistory;
    public static int placeViewMode = 0;
    public static int mapListMode = 0;
    public static int scrollPosition = 0;
    public static int sessionState = 0;
    public static final int modeHistory = 0;
    public static final int modeFavorites = 1;
    public static final int modeCatalogue = 2;
    /**
     * Starts at modeHistory, the same value historyMode starts at.
     */
    public static int screenMode = modeHistory;
    public static final int sourceScanner = 1;
    public static final int sourceFinder = 2;
    /**
     * launchSource and loginSource start at 0, which matches neither sourceScanner nor
     * sourceFinder.
     */
    public static int launchSource = 0;
    public static int loginSource = 0;
    public static int indexOne = 1;
    public static final int smsShareRequestCode = 301;
    public static final int mailRequestCode = 302;
    public static final int displayModeList = 1;
    public static final int displayModeGrid = 2;
    public static final int displayModeCard = 3;
    public static boolean isVerified = false;
    public static boolean hasPermission = false;
    public static boolean isSelected = false;
    public static boolean isAdsLoaded = false;
    public static boolean isFacebookLoaded = false;
    public static boolean isFirstRun = true;
    public static boolean isPremium = false;
    public static boolean isSyncing = false;
    public static boolean isRefreshing = false;
    public static boolean hasLocation = false;
    public static String scannedMarkerId = "";
    public static String countryCode = "";
    public static String lastSearchText;
    public static String filterAllLabel = "";
    public static String sharedImageSource = "";
    public static String appIdentifier = "";
    public static String defaultBalance = "0";
    public static String languageCode = "";
    public static String timeZone = "";
    public static String pageMarkerId = "";
    public static String userLabel = "";
    public static String userWebsite = "";
    public static String userAvatar = "";
    public static String userBio = "";
    public static String userPhoneAlt = "";
    public static String selectedMarkerId = "";
    /**
     * Read once when the class initializes, from Build.VERSION.RELEASE.
     */
    public static String osVersion = Build.VERSION.RELEASE;
    public static String shopName = "";
    /**
     * The number of days that loadTransactions sends, kept as text.
     */
    public static String transactionDays = "30";
    /**
     * Stays mdpi until updateDisplayMetrics runs, so getDensitySuffix reports mdpi before that.
     */
    static ScreenDensity screenDensity = ScreenDensity.mdpi;

    /**
     * The device's Android id, sent with every request as "deviceid".
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Sets countryCode from the network, then the SIM, then the locale, upper-cased (e.g. "IN").
     */
    public static void getCountryCode(Context context) {
        String code = "";
        // getSystemService can return null when the device has no telephony service, and the check
        // below handles that.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            code = telephony.getNetworkCountryIso();
            // An empty network country, as when no network is registered, falls back to the SIM's
            // country.
            if (code == null || code.equals("")) {
                code = telephony.getSimCountryIso();
            }
        }
        if (code == null || code.equals("")) {
            // The locale's country can itself be empty, which leaves countryCode empty.
            code = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the upper-casing independent of the device locale, where rules such as
        // the Turkish dotted i would change the letters.
        countryCode = code.toUpperCase(Locale.US);
    }

    /**
     * Keeps the screen's density bucket for getDensitySuffix and stores the screen size.
     */
    public static void updateDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Each listed density maps to its own bucket. Any other value above 480 dpi becomes
        // xxxhdpi and anything else becomes mdpi, so a 420 dpi screen gets mdpi and a 600 dpi
        // screen gets xxxhdpi.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW: screenDensity = ScreenDensity.ldpi; break;
            case DisplayMetrics.DENSITY_MEDIUM: screenDensity = ScreenDensity.mdpi; break;
            case DisplayMetrics.DENSITY_TV: screenDensity = ScreenDensity.hdpi_tv; break;
            case DisplayMetrics.DENSITY_HIGH: screenDensity = ScreenDensity.hdpi; break;
            case DisplayMetrics.DENSITY_XHIGH: screenDensity = ScreenDensity.xhdpi; break;
            case DisplayMetrics.DENSITY_400: screenDensity = ScreenDensity.hdpi_400; break;
            case DisplayMetrics.DENSITY_XXHIGH: screenDensity = ScreenDensity.xxhdpi; break;
            case DisplayMetrics.DENSITY_560: screenDensity = ScreenDensity.hdpi_560; break;
            case DisplayMetrics.DENSITY_XXXHIGH: screenDensity = ScreenDensity.xxxhdpi; break;
            default: screenDensity = metrics.densityDpi > DisplayMetrics.DENSITY_XXHIGH ? ScreenDensity.xxxhdpi : ScreenDensity.mdpi;
        }
        // The pixel size is saved in the same call, so the size and the density come from the same
        // metrics.
        PreferenceStore.getInstance().setDeviceSize(activity, metrics.widthPixels, metrics.heightPixels);
    }

    public static String getDensitySuffix() {
        // The enum constant's name, such as xhdpi, which loadCategories sends as resolution.
        return screenDensity.name();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isExternalStorageMounted() {
        // Only the fully mounted state counts, so read-only media gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void logApsalarEvent(String eventName) {
        // Passes the name straight to the Apsalar SDK's event call.
        Apsalar.event(eventName);
    }

    /**
     * A random number of the given count of digits, e.g. 4 gives 1000..9999.
     */
    public static int generateRandomNumber(int digits) {
        // For 4 digits, low is 1000 and nextInt(9000) adds 0 to 8999, giving 1000 to 9999. digits
        // must be at least 1: with 0, low is 0 and nextInt(0) throws IllegalArgumentException.
        int low = (int) Math.pow(10, digits - 1);
        return low + new Random().nextInt(9 * low);
    }

    public static boolean isValidEmail(String email) {
        // A null email is rejected before the pattern runs.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean containsDigit(String text) {
        // True when at least one character is a digit. A null text throws NullPointerException.
        return text.matches(".*\\d.*");
    }

    public static boolean containsNonLetters(String text) {
        // Letters of any script and spaces alone give false, including the empty text. So ab cd
        // gives false, while ab-cd and ab1 give true.
        return !text.matches("[\\p{L} ]*");
    }

    public static void focusAndShowKeyboard(Activity activity, View view) {
        // Focus is requested first because the soft keyboard is shown for the focused view.
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void waitMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the interrupt flag. This sets it again so
            // callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Shows a toast from any thread: the worker-thread callers hand it to the main looper.
     */
    static void postToast(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    static final String couponsUrl = "http://www.lookup-service.example/osapi/api/coupons";
    static final String transactionsUrl = "http://event.backend.example/appserver/rest/api/v1/getTransactions";

    /**
     * OneScan step zero: posts the picture (base64) and keeps the answer's status, token and
     * message in ScanStatus. True when the server answered.
     */
    public static boolean uploadImage(Context context, String imagePath, String imageName, String imageExt, String searchType) {
        JSONObject postData = new JSONObject();
        try {
            File file = new File(imagePath);
            // The whole file is read into memory, and its size is cast to int, so it must be under
            // 2 GB.
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < bytes.length) {
                    // read can return fewer bytes than asked for, so the loop keeps reading until
                    // the array is full or the stream ends.
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
            } finally {
                in.close();
            }
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
            // value.
            postData.put("image", Base64.encodeToString(bytes, Base64.NO_WRAP));
            postData.put("imagename", imageName);
            postData.put("imageext", imageExt);
            postData.put("searchtype", searchType);
            postData.put("deviceid", getDeviceId(context));
        } catch (Exception e) {
            // Any read or JSON failure, including a missing file, returns false before a request
            // is made.
            return false;
        }
        HttpRequest request = new HttpRequest(AppConfig.oneScanStepZeroUrl);
        request.post(postData);
        if (!request.isSuccess()) {
            return false;
        }
        try {
            // status, token and message are stored whatever status the server reports. True only
            // means the reply parsed.
            JSONObject result = new JSONObject(request.getResponse());
            ScanStatus.getInstance().setStatus(result.optString("status"));
            // The token is read from the tokenid key and kept for fetchCoupons, which sends it
            // back.
            ScanStatus.getInstance().setToken(result.optString("tokenid"));
            ScanStatus.getInstance().setMessage(result.optString("message"));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * OneScan step one: asks how far the token is ("500" while it is still being read, "OK" once
     * the picture's keywords are known) and keeps status, message and keywords in ScanStatus.
     */
    public static boolean checkTokenStatus(Context context, String tokenId, String searchType) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("tokenid", tokenId);
            postData.put("searchtype", searchType);
            postData.put("deviceid", getDeviceId(context));
        } catch (JSONException ignore) {
        }
        HttpRequest request = new HttpRequest(AppConfig.oneScanStepOneUrl);
        request.post(postData);
        if (!request.isSuccess()) {
            return false;
        }
        try {
            JSONObject result = new JSONObject(request.getResponse());
            ScanStatus.getInstance().setStatus(result.optString("status"));
            ScanStatus.getInstance().setMessage(result.optString("message"));
            ScanStatus.getInstance().setSearchKey(result.optString("searchkey"));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The coupons for the scanned picture's token.
     */
    public static boolean fetchCoupons(Context context) {
        JSONObject postData = new JSONObject();
        try {
            // Reads the token stored by uploadImage. Without an earlier upload, it sends whatever
            // ScanStatus holds.
            postData.put("tokenid", ScanStatus.getInstance().getToken());
            postData.put("deviceid", getDeviceId(context));
        } catch (JSONException ignore) {
        }
        return loadCoupons(postData);
    }

    /**
     * The coupons that match a search text within a category.
     */
    public static boolean searchCoupons(Context context, String query, String scope) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("searchtext", query);
            postData.put("category", scope);
            postData.put("deviceid", getDeviceId(context));
        } catch (JSONException ignore) {
        }
        return loadCoupons(postData);
    }

    /**
     * Shared by fetchCoupons and searchCoupons. Posts the body and replaces the contents of
     * CouponRepository with the reply's coupons array.
     */
    static boolean loadCoupons(JSONObject postData) {
        HttpRequest request = new HttpRequest(couponsUrl);
        request.post(postData);
        if (!request.isSuccess()) {
            return false;
        }
        try {
            // The coupons array is read before the repository is cleared, so a reply without it
            // keeps the previous coupons.
            JSONArray coupons = new JSONObject(request.getResponse()).getJSONArray("coupons");
            CouponRepository.getInstance().clearCoupons();
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject jo = coupons.getJSONObject(i);
                Coupon coupon = new Coupon();
                coupon.setType(jo.optString("type"));
                coupon.setSource(jo.optString("source"));
                coupon.setStatus(jo.optString("status"));
                coupon.setCouponCode(jo.optString("couponcode"));
                coupon.setDescription(jo.optString("description"));
                coupon.setBrand(jo.optString("brand"));
                coupon.setProductId(jo.optString("productid"));
                coupon.setBrandName(jo.optString("brandname"));
                coupon.setCategory(jo.optString("category"));
                coupon.setTitle(jo.optString("title"));
                coupon.setImageUrl(jo.optString("imageurl"));
                coupon.setUrl(jo.optString("url"));
                coupon.setOfferText(jo.optString("offertext"));
                coupon.setExpiry(jo.optString("expiry"));
                CouponRepository.getInstance().addCoupon(coupon);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The wallet's transactions of the last transactionDays days.
     */
    public static boolean loadTransactions(Context context) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("deviceId", getDeviceId(context));
            // transactionDays is text, sent as given, 30 by default.
            postData.put("days", transactionDays);
            postData.put("appVersion", AppConfig.appVersion);
        } catch (JSONException ignore) {
        }
        HttpRequest request = new HttpRequest(transactionsUrl);
        request.post(postData);
        if (!request.isSuccess()) {
            return false;
        }
        try {
            JSONObject response = new JSONObject(request.getResponse());
            // Only the wrapper's httpResponse is checked, as in fetchOffers. optString turns a
            // numeric 200 into the text 200.
            if (!response.optString("httpResponse").equals("200")) {
                return false;
            }
            // data.transactions is read before the store is cleared, so a reply without it keeps
            // the old list.
            JSONArray transactions = response.getJSONObject("data").getJSONArray("transactions");
            TransactionStore.getInstance().clearTransactions();
            for (int i = 0; i < transactions.length(); i++) {
                JSONObject jo = transactions.getJSONObject(i);
                TransactionItem item = new TransactionItem();
                item.setName(jo.optString("name"));
                item.setImageUrl(jo.optString("imageUrl"));
                item.setDate(jo.optString("date"));
                item.setStatus(jo.optString("status"));
                item.setAmount(jo.optString("amount"));
                item.setReference(jo.optString("reference"));
                item.setMemo(jo.optString("memo"));
                item.setType(jo.optString("type"));
                item.setDescription(jo.optString("description"));
                TransactionStore.getInstance().addTransaction(item);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
