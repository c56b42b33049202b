package com.alratia.alive.offers;

import android.content.Context;
import android.os.Build;
import com.alratia.alive.offers.CouponDetails;
import com.alratia.alive.iar.store.BannerManager;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliveApi {

	static final String[] ordinalSuffixes = { "th", "st", "nd", "rd",
			"th", "th", "th", "th", "th", "th" };

	static final int[] walkthroughImages = { R.drawable.walkthrough_1, R.drawable.walkthrough_2,
			R.drawable.walkthrough_3, R.drawable.walkthrough_4 };

	public static int sessionIndex = 0;

	public static int defaultLimit = 6;

	public static String deviceModel = Build.MODEL;

	public static String deviceManufacturer = Build.MANUFACTURER;

	public static double latitude = 0.0;

	public static double longitude = 0.0;

	public static String location = "";

	public static String countryCode2 = "";

	public static String pinCode = "";

	public static int defaultCount = 1;

	public static int defaultLevel = 3;

	public static boolean sendMarkerRecognition(Context context, String markerid, String serviceid, String user_mobilenumber,String user_location,
			String user_radius, String user_city, boolean isDealer, String user_dealer) {

		boolean success=false;

		String url = String.format("http://api.example/mobile-app/api/MarkerRecognition/marker");
		JSONObject requestBody = null;
		try {
			requestBody = new JSONObject();
			requestBody.put("markerid", markerid);
			requestBody.put("serviceid", serviceid);
			requestBody.put("servicename", "alivelite");
			requestBody.put("mode", "AND");
			requestBody.put("version", AppConfig.appVersion);
			requestBody.put("ip", getIpAddress(true));

			requestBody.put("model", deviceModel);
			requestBody.put("manufacture", deviceManufacturer);
			requestBody.put("deviceid", getDeviceId(context));

			requestBody.put("location", AppConfig.urlEncode(location));
			requestBody.put("latitude", latitude);
			requestBody.put("longitude", longitude);

			requestBody.put("appuser", user_mobilenumber);
			requestBody.put("locunit", user_location);
			requestBody.put("locradius", user_radius);
			requestBody.put("city", user_city);
			requestBody.put("dealer", user_dealer);
			requestBody.put("language", "en");

		} catch (JSONException e) {
			// Ignore error
		}

		try {
			HttpRequest http = new HttpRequest(url);
			http.post(requestBody);
			success = http.isSuccess();
			try {
				if (success) {
					CatalogueStore.getInstance().clearItems(0);
					ContentRepository.getInstance().clear();
					BannerManager.getInstance().clearBanners();
					DealCache2.getInstance().clear();
					ProductList.getInstance().clear();
					CustomLocationStore.getInstance().clear();

					ResultList.getInstance().clear();

					if (isDealer) {
						DealCache.getInstance().clear();
					} else {
						ItemList.getInstance().clear();
						LocationStore.getInstance().clear();
					}

					JSONArray getArry = new JSONArray(http.getResponse());
					int i, j;

					// related videos
					for (i = 0; i < getArry.length(); i++) {
						JSONArray relatedVideoItem = getArry.getJSONObject(i)
								.getJSONArray("RelatedVideo");

						for (j = 0; j < relatedVideoItem.length(); j++) {
							ContentTemplate item = new ContentTemplate();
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

							ContentRepository.getInstance().add(item);
						}

					}

					// storing into add banner
					for (i = 0; i < getArry.length(); i++) {
						JSONArray adbannerItem = getArry.getJSONObject(i)
								.getJSONArray("AdBannerItem");
						for (j = 0; j < adbannerItem.length(); j++) {
							CouponDetails item1 = new CouponDetails();

							item1.setName(adbannerItem.getJSONObject(j).optString(
									"TEXT"));
							item1.setCode(adbannerItem.getJSONObject(j).optString(
									"LOGO"));
							item1.setValue(adbannerItem.getJSONObject(j).optString(
									"URL"));

							item1.setExpiry(adbannerItem.getJSONObject(j)
									.optString("CONTENTTYPE"));

							// Banners
							BannerManager.getInstance().addBanner(item1);
						}

					}

					// storing into related link
					for (int m1 = 0; m1 < getArry.length(); m1++) {
						JSONArray moreItem = getArry.getJSONObject(m1)
								.getJSONArray("MoreItem");
						for (j = 0; j < moreItem.length(); j++) {
							LinkAction item2 = new LinkAction();

							item2.setText(moreItem.getJSONObject(j).optString(
									"TEXT"));
							item2.setMarkerId(moreItem.getJSONObject(j).optString(
									"MARKERID"));
							item2.setUrl(moreItem.getJSONObject(j)
									.optString("URL"));

							item2.setContentType(moreItem.getJSONObject(j)
									.optString("CONTENTTYPE"));
							DealCache2.getInstance().add(item2);
						}
					}

					// more buttons
					for (int m1 = 0; m1 < getArry.length(); m1++) {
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
						JSONArray relatedVideoItem = getArry.getJSONObject(i)
								.getJSONArray("Locationapi");

						for (j = 0; j < relatedVideoItem.length(); j++) {

							if (isDealer) {
								// Dealer
								DealerItem2 item5 = new DealerItem2();
								item5.setDealerId(relatedVideoItem.getJSONObject(j)
										.optString("DEALERID"));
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

								DealCache.getInstance().add(item5);
							} else {
								// Location
								DealerItem item4 = new DealerItem();

								item4.setPosition(j);// S.No

								item4.setDealerId(relatedVideoItem.getJSONObject(j)
										.optString("DEALERID"));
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

								LocationStore.getInstance().add(item4);
							}

						}
					}

					// Cities
					for (int m1 = 0; m1 < getArry.length(); m1++) {
						JSONArray moreItem = getArry.getJSONObject(m1)
								.getJSONArray("City");
						for (j = 0; j < moreItem.length(); j++) {
							ListItem item6 = new ListItem();

							item6.setText(moreItem.getJSONObject(j).optString(
									"CITYNAME"));

							ItemList.getInstance().add(item6);
						}
					}

					// Location and Category
					for (i = 0; i < getArry.length(); i++) {
						JSONArray locator = getArry.getJSONObject(i).getJSONArray(
								"CustomLocationapi");

						for (j = 0; j < locator.length(); j++) {

							// Category
							JSONArray catlocator = locator.getJSONObject(j)
									.getJSONArray("CityCustom");

							for (int k = 0; k < catlocator.length(); k++) {
								ResultItem c = new ResultItem();
								c.setName(catlocator.getJSONObject(k).optString(
										"CITYNAME"));
								c.setType(catlocator.getJSONObject(k).optString(
										"CITYID"));

								c.setImage(catlocator.getJSONObject(k).optString(
										"BGIMAGE"));
								c.setUrl(catlocator.getJSONObject(k).optString(
										"BTNIMAGE"));

								ResultList.getInstance().add(c);

							}
						}

						for (j = 0; j < locator.length(); j++) {

							// Location
							JSONArray locator2 = locator.getJSONObject(j)
									.getJSONArray("CityCustomMain");

							for (int k = 0; k < locator2.length(); k++) {

								CustomLocationItem item4 = new CustomLocationItem();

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

								ArrayList<String> images = new ArrayList<String>();
								for (int t = 0; t < imageItem.length(); t++) {
									String image = imageItem.getJSONObject(t)
											.optString("IMG");
									images.add(image);
								}

								item4.setImages(images);

								CustomLocationStore.getInstance().add(item4);

							}

						}
					}

					// catalogue items
					for (i = 0; i < getArry.length(); i++) {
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

						CatalogueStore.getInstance().addItem(item, 0);
					}

				}
			} catch (JSONException e) {
				success = false;
			} catch (Error e) {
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

			boolean success=false;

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
				requestBody.put("version", AppConfig.appVersion);
				requestBody.put("ip", getIpAddress(true));
				requestBody.put("countrycode", countryCode2);
				requestBody.put("pincode", pinCode);
				requestBody.put("language", "en");

				requestBody.put("servicename", "alivelite");
				requestBody.put("accesstoken", SessionManager.getInstance().getAccessToken(context));

			} catch (JSONException e) {
				// Ignore error
			}

			try {
				HttpRequest http = new HttpRequest(url);
				http.post(requestBody);
				success = http.isSuccess();
				try {
					if (success) {

						JSONObject arry =  new JSONObject(http.getResponse());
						
						String http_response = arry.optString("httpResponseCode");
						
						if (arry.optString("httpResponse").equals("200")) {

							JSONObject data = arry.getJSONObject("data");

							ApiClient.getInstance().setStatus(
									data.optString("status"));
							ApiClient.getInstance()
									.setText(data.optString("text"));

							if (data.optString("status").equals("1")) {
								// Login success
								ApiClient.getInstance().setUserId(
										data.optString("userid"));
								
								SessionManager.getInstance().saveUserId(context, ApiClient.getInstance().getUserId());

							} else {
								// Login failed
								ApiClient.getInstance().setUserId("");
							}
						} else {
							// Login failed
							ApiClient.getInstance().setStatus("0");
							ApiClient.getInstance().setText(http_response);
							ApiClient.getInstance().setUserId("");
							success = false;
						}
					}
				} catch (JSONException e) {
					success = false;
				} catch (Error e) {
					success = false;
				}
			} catch (Exception e) {
				success = false;
			}

			return success;
		}

}
