package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;
import com.alratia.alive.iar.location.Category;
import com.alratia.alive.iar.location.CategoryGroup;
import com.alratia.alive.iar.location.CategoryOption;
import com.alratia.alive.iar.location.CategoryOptionCache;
import com.alratia.alive.iar.location.CategoryRegistry;
import com.alratia.alive.iar.location.CategoryStore;
import com.alratia.alive.iar.location.FilterOption;
import com.alratia.alive.iar.location.FilterStore;
import com.alratia.alive.iar.location.LocationStore;
import com.alratia.alive.iar.widget.StringListStore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliveApi {

    static final String[] ordinalSuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
    static final ArrayList<String> menuItems = new ArrayList<>(Arrays.asList(
            "Services", "OneScan", "QR", "Refer & Earn", "Shop By Store",
            "Content Catalogue", "History", "Favorite", "Wallet", "My Transactions", "Help",
            "Support", "Promotions"
    ));
    static final String[] brandNames = {"Follo", "GreetZAP", "Times of India"};
    static final int[] walkthroughImages = {
            R.drawable.walkthrough_1, R.drawable.walkthrough_2,
            R.drawable.walkthrough_3, R.drawable.walkthrough_4
    };

    public static String deviceModel = Build.MODEL;
    public static String deviceManufacturer = Build.MANUFACTURER;
    public static double latitude = 0.0;
    public static double longitude = 0.0;
    public static String location = "";
    public static String countryCode2 = "";
    public static String pinCode = "";
    public static String campaignUrl = "";
    public static int IMAGE_TYPE = 0;
    public static int AUDIO_TYPE = 1;
    public static int VIDEO_TYPE = 2;
    public static int counter = 0;
    public static String serviceId = "5001";

    public static boolean fetchCampaignUrl(Context context) {
        boolean result = false;

        JSONObject jsonObject = new JSONObject();
        try {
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

            try {
                if (successful) {
                    JSONObject response = new JSONObject(request.getResponse());
                    campaignUrl = response.optString("url");

                    if (campaignUrl.contains("?")) {
                        campaignUrl = campaignUrl.concat("&version=" + AppConfig.appVersion);
                    } else {
                        campaignUrl = campaignUrl.concat("?version=" + AppConfig.appVersion);
                    }
                }

                result = successful;
            } catch (Error ignore) {

            }
        } catch (Exception ignore) {

        }

        return result;
    }

    public static String formatDate(String date) {
        String formattedDate = "";

        if (date.length() > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat newDateFormat = new SimpleDateFormat("MMM dd yyyy");

            Date validTillDate = new Date();
            try {
                if (date.contains("AM") || date.contains("PM")) {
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

    public static long parseVersionCode(String versionName) {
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

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static int toDp(int pixels) {
        return (int) (pixels / Resources.getSystem().getDisplayMetrics().density);
    }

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

    public static void shareOnTwitter(Activity activity, String url, String text) {
        if (AliveApi.isPackageInstalled(activity, "com.twitter.android")) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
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

    public static String getIpAddress(boolean useIPv4) {
        String ip;
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface interFace : interfaces) {
                List<InetAddress> addrs = Collections.list(interFace.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        ip = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(ip);
                        if (useIPv4) {
                            if (isIPv4)
                                return ip;
                        } else {
                            if (!isIPv4) {
                                int delim = ip.indexOf('%');   // drop ip6 zone suffix
                                return delim < 0 ? ip : ip.substring(0, delim);
                            }
                        }
                    }
                }
            }
            ip = "";
        } catch (Exception ignore) {
            ip = "";
        }

        return ip;
    }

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

    public static boolean uploadFile(Context context, String markerID, String deviceId, String fileName, String queryAPI,
                                     String uploadAPI, String filePath, int fileType, String fileFormat) {

        String boundary = "lvQBBiokzDWXzFWx";
        String delimiter = "--";
        String lineEnd = "\r\n";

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
            fileInputStream = new FileInputStream(file);

            URL url = new URL(AppConfig.lastPushId);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            // Use a post method.
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Connection", "Keep-Alive");

            conn.setRequestProperty("ENCTYPE", "multipart/form-data");

            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            dos.writeBytes(delimiter + boundary + lineEnd);

            dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"" + fileName + "." + fileFormat.trim() + "\"" + lineEnd);
            dos.writeBytes("Content-Type: " + contentType + lineEnd);
            dos.writeBytes("Content-Length: " + file.length() + lineEnd);
            dos.writeBytes(lineEnd);

            // create a buffer of maximum size

            int bytesAvailable = fileInputStream.available();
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
            dos.writeBytes(lineEnd);

            dos.writeBytes(delimiter + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + "markerid" + "\"" + lineEnd);
            dos.writeBytes(lineEnd);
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

            dos.writeBytes(delimiter + boundary + delimiter + lineEnd);

            // Response code from the server
            int serverResponseCode = conn.getResponseCode();
            if (serverResponseCode != 200) {
            }
            InputStream is = conn.getInputStream();

            // retrieve the response from server
            int ch;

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
                while (remaining > 0 && (ch = is.read()) != -1) {
                    bo.write(ch);
                    remaining--;
                }
            }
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

        if (serverResponse.equalsIgnoreCase("OK")) {
            isSuccessful = true;
        }

        return isSuccessful;
    }

    public static boolean saveBitmap(Bitmap bitmap, String pathFile) {
        boolean result = false;

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(pathFile);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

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

    public static boolean loadCategories(Context context, String deviceId, String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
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
                    CategoryStore.getInstance().clear();
                    CategoryRegistry.getInstance().clear();
                    FilterStore.getInstance().clear();
                    CategoryOptionCache.getInstance().clear();
                    LocationStore.getInstance().clear();

                    String jsonData = request.getResponse();
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject categoryObject = jsonArray.getJSONObject(i);
                        JSONArray categoryList = categoryObject.getJSONArray("CategoryItem");
                        JSONArray subcategoryList = categoryObject.getJSONArray("CategoryItem");
                        for (int j = 0; j < categoryList.length(); j++) {
                            JSONArray list = subcategoryList.getJSONObject(j).getJSONArray("_subcatlist");

                            ArrayList<FilterOption> options = new ArrayList<>();
                            for (int k = 0; k < list.length(); k++) {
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

                            CategoryStore.getInstance().add(category);
                        }
                    }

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
                            categoryGroup.setId(categoryList.getJSONObject(j).optString("_Fcatid"));
                            categoryGroup.setName(categoryList.getJSONObject(j).optString("_Fcatname"));
                            categoryGroup.setImage(categoryList.getJSONObject(j).optString("_Fcatimg"));
                            categoryGroup.setSubcategories(options);

                            CategoryRegistry.getInstance().add(categoryGroup);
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

        return false;
    }

    public static boolean fetchSearchTexts(Context context) {
        boolean result = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", getDeviceId(context));
            jsonObject.put("appVersion", AppConfig.appVersion);
        } catch (JSONException e) {
        }

        try {
            String requestUrl = "http://event.aliveonescan.com/brand-mis/api/auth/dashboard/searchText?deviceId="
                    + getDeviceId(context) + "&appVersion=" + AppConfig.appVersion;
            HttpRequest request = new HttpRequest(requestUrl);
            request.get();

            result = request.isSuccess();

            if (result) {
                try {
                    JSONObject response = new JSONObject(request.getResponse());
                    StringListStore.getInstance().clear();
                    JSONArray results = response.getJSONArray("result");
                    if (results != null) {
                        for (int i = 0; i < results.length(); i++) {
                            StringListStore.getInstance().add(results.optString(i));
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

}
