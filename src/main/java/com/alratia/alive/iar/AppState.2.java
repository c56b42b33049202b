package com.alratia.alive.iar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that build request bodies for the history and feedback services, query device
 * capabilities and keep the single ad-click flag in shared preferences.
 */
public class AppState
{
    // ordinal suffix by last digit
    static final String[] ordinalSuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
    static final int[] walkthroughImages = {R.drawable.walkthrough_1, R.drawable.walkthrough_2,
            R.drawable.walkthrough_3, R.drawable.walkthrough_4};
    public static int firstPromptDays = 3;
    public static int displayCount = 4;
    public static int fifthState = 5;
    public static int fourthPromptDays = 6;
    public static int defaultLimit = 6;
    public static String adClickCountKey = "adClickCount";
    public static String adPrefName = "adPref";
    public static String deviceModel = Build.MODEL;
    public static String deviceManufacturer = Build.MANUFACTURER;
    public static double latitude = 0.0;
    public static double longitude = 0.0;
    /**
     * Sent URL-encoded in every request body. Latitude and longitude go out as 0.0 until something
     * assigns them.
     */
    public static String location = "";
    public static String appCode = "703";

    /**
     * Posts one history entry and returns true only when the post succeeds and the reply parses as
     * a JSON object. A "Onescan" type is keyed by the token. Every other type is keyed by the
     * marker of catalogue item (mappingIndex, 0).
     */
    public static boolean addHistory(final Context appContext, final int mappingIndex, final String type, final String contentLink, final String cardDescription, final String token)
    {
        boolean status = false;

        final JSONObject jsonObj = new JSONObject();
        String targetId = null;

        if (type.equalsIgnoreCase("Onescan"))
        {
            try
            {
                // For scans, the token serves as both HISID and TOKEN.
                targetId = token;
                jsonObj.put("HISID", targetId);
                jsonObj.put("HISTYPE", type);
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
            CatalogueStore cat = CatalogueStore.getInstance();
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
                JSONArray childArr = new JSONArray();
                childArr.put(childObj);
                jsonObj.put("JSONDATA", childArr);

            }
            catch (JSONException ex) { }
        }

        try
        {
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
            SharedPreferences prefs = appContext.getApplicationContext().getSharedPreferences(adPrefName, 0);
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
            SharedPreferences.Editor editor = appContext.getApplicationContext().getSharedPreferences(adPrefName, 0).edit();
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
        return appContext.getApplicationContext().getSharedPreferences(adPrefName, 0).getBoolean(adClickCountKey, false);
    }
}
