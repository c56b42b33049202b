package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.alratia.alive.iar.model.TextPair;
import com.alratia.alive.iar.model.TextState;
import com.alratia.alive.iar.cache.ResultCache;
import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliveApi {

    static final String[] ordinalSuffixes = {
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"
    };

    static final int[] defaultProfilePicIds = {
            R.drawable.default_profile_pic,
    };

    static final int[] walkthroughImages = {
            R.drawable.walkthrough_1,
            R.drawable.walkthrough_2,
            R.drawable.walkthrough_3,
            R.drawable.walkthrough_4,
    };

    public static String countryCode2 = "";
    public static String pinCode = "";

    public static int layoutCompact = 2;

    public static boolean isRooted() {
        return hasBinaryInPaths("su");
    }

    public static boolean hasBinaryInPaths(String binaryName) {
        String[] paths = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };

        for (String path: paths) {
            if (new File(path + binaryName).exists()) return true;
        }

        return false;
    }

    public static boolean fetchWalletInfo(Context context, String ajs, String serviceType, String advertiserId) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("serviceType", serviceType);
            inputParams.put("androidId", ajs);
            inputParams.put("advertiserId", advertiserId);
            inputParams.put("isRooted", isRooted());
            inputParams.put("appVersion", AppConfig.appVersion);
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/appserver/rest/api/v1/getWalletInfo");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success) {
                Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                return success;
            }

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                DetailList.getInstance().clear();
                String httpResponse = (String) reader.get("httpResponse");
                String httpResponseCode = (String) reader.get("httpResponseCode");
                JSONObject dataObject = reader.getJSONObject("data");

                String walletAmount = dataObject.optString("walletAmount");
                String refMobile = dataObject.optString("mobile");
                String emailId = dataObject.optString("email");

                String referURL = dataObject.optString("referPageURL");

                String rateUs = dataObject.optString("rateUs");
                String rateLater = dataObject.optString("rateMayBeLater");

                JSONObject confJSON = dataObject.getJSONObject("confDetail");

                ScanDetail scanDetail = new ScanDetail();
                scanDetail.setDistance(confJSON.optString("intstDetail"));
                scanDetail.setCategory(confJSON.optString("intstListing"));
                scanDetail.setWebsite(confJSON.optString("intstListingFreq"));
                scanDetail.setPhone(confJSON.optString("intstOnDetailClick"));
                scanDetail.setAddress(confJSON.optString("contentURL"));
                scanDetail.setLabel(confJSON.optString("incentUserFreq"));
                scanDetail.setId(confJSON.optInt("homeIntstFreq"));
                scanDetail.setHours(confJSON.optString("installReferrer"));
                scanDetail.setNote(confJSON.optString("centreTip"));
                scanDetail.setImageUrl(confJSON.optString("topTip"));

                scanDetail.setSelected(confJSON.optBoolean("fbNativeFeatured"));
                scanDetail.setCount(confJSON.optInt("fbNativeFrequency"));

                DetailList.getInstance().addItem(scanDetail);

                PreferenceStore.getInstance().setReferPageUrl(context, referURL);

                PreferenceStore.getInstance().setWalletAmount(context, walletAmount);
                PreferenceStore.getInstance().setRateUs(context, rateUs);
                PreferenceStore.getInstance().setRateLater(context, rateLater);
                PreferenceStore.getInstance().setMobile(context, refMobile);
                PreferenceStore.getInstance().setEmail(context, emailId);

                PreferenceStore.getInstance().setWalletAmount(context, walletAmount);

                JSONArray shopStoreArr = dataObject.getJSONArray("shopStore");
                ShopStoreInfo.getInstance().clearItems();
                saveShopStores(shopStoreArr, context);

                if (serviceType.equals("RECHARGE")) {
                    NamedValuesStore.getInstance().clearRecent();
                    NamedValuesStore.getInstance().clearPending();

                    JSONObject operatorInfoObj = dataObject.getJSONObject("operatorInfo");
                    saveCircles(operatorInfoObj);

                    JSONArray prepaidArr = operatorInfoObj.getJSONArray("prepaid");
                    JSONArray postpaidArr = operatorInfoObj.getJSONArray("postpaid");

                    for (int x = 0; x < prepaidArr.length(); x++) {
                        NamedValues namedValues = new NamedValues();

                        JSONObject jsonObject = prepaidArr.getJSONObject(x);
                        namedValues.setLabel(jsonObject.optString("operator"));

                        JSONArray priceArr = jsonObject.getJSONArray("rechargeAmount");
                        ArrayList<String> prices = new ArrayList<>();
                        for (int y = 0; y < priceArr.length(); y++)
                            prices.add(priceArr.getString(y));

                        namedValues.setValues(prices);
                        NamedValuesStore.getInstance().addRecent(namedValues);
                    }

                    for (int x = 0; x < postpaidArr.length(); x++) {
                        NamedValues namedValues = new NamedValues();

                        JSONObject jsonObject = postpaidArr.getJSONObject(x);
                        namedValues.setLabel(jsonObject.optString("operator"));

                        JSONArray priceArr = jsonObject.getJSONArray("rechargeAmount");
                        ArrayList<String> prices = new ArrayList<>();
                        for (int y = 0; y < priceArr.length(); y++)
                            prices.add(priceArr.getString(y));

                        namedValues.setValues(prices);
                        NamedValuesStore.getInstance().addPending(namedValues);
                    }
                }

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }
        return false;
    }

    private static void saveCircles(JSONObject reader) throws JSONException {
        ResultCache.getInstance().clearItems();

        JSONArray circlesArr = reader.getJSONArray("circles");

        if (circlesArr != null) {
            for (int x = 0; x < circlesArr.length(); x++) {
                TextPair textPair = new TextPair();
                JSONObject jsonObject = circlesArr.getJSONObject(x);

                textPair.setValue(jsonObject.optString("circleId"));
                textPair.setLabel(jsonObject.optString("circleName"));

                ResultCache.getInstance().addItem(textPair);
            }
        }
    }

    // Stores the shop list and saves their names as a "{'name': false, ...}" string
    private static void saveShopStores(JSONArray shopStoreArr, Context context) {
        String strItems = "{";
        JSONObject dataObj = null;
        for (int x = 0; x < shopStoreArr.length(); x++) {
            try {
                dataObj = shopStoreArr.getJSONObject(x);
                if (shopStoreArr.length() - 1 == x) {
                    strItems += "'" + shopStoreArr.getJSONObject(x).optString("name") + "': false";
                } else {
                    strItems += "'" + shopStoreArr.getJSONObject(x).optString("name") + "': false,";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            TextState textState = new TextState();
            textState.setTitle(dataObj.optString("name"));
            textState.setSubtitle(dataObj.optString("url"));
            ShopStoreInfo.getInstance().addItem(textState);
        }

        strItems += "}";
        PreferenceStore.getInstance().setShopStores(context, strItems);
    }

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
                Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                return success;
            }

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                String httpResponse = (String) reader.get("httpResponse");
                String httpResponseCode = (String) reader.get("httpResponseCode");
                if (httpResponse.equals("200") && httpResponseCode.equals("OK")) {
                    JSONObject dataObject = reader.getJSONObject("data");
                    String trxLogged = (String) dataObject.get("trxLogged");
                    String walletAmount = (String) dataObject.get("walletAmount");
                    String offerAmount = (String) dataObject.get("offerAmount");
                    String offerTrxType = (String) dataObject.get("offerTrxType");
                    String interaction = (String) dataObject.get("interaction");

                    if (offerTrxType.equalsIgnoreCase("credit")) {
                        if (!walletAmount.equals("") && !walletAmount.equals("null"))
                            PreferenceStore.getInstance().setWalletAmount(context, walletAmount);
                    }
                }


            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

    public static boolean logOfferClick(Context context, String offerId) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("logType", "reporting");
            inputParams.put("clickId", UUID.randomUUID().toString());
            inputParams.put("offerId", offerId);
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/appserver/rest/api/v1/logClick");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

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

    public static boolean notifyClick(Context context, String id) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("id", id);
        } catch (JSONException exception) {}

        boolean success = false;

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/ServiceIntegration/clicknotify");
            httpRequest.post(inputParams);

            success = httpRequest.isSuccess();


        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return success;
    }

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

                    String result = (String) reader.get("result");
                    String error_message = (String) reader.get("error_message");
                    JSONArray referrals =  reader.getJSONArray("data");

                    ReferralInfo.getInstance().clear();
                    ReferralInfo.getInstance().setAmount("");
                    ReferralInfo.getInstance().setReferralLink("");
                    ReferralInfo.getInstance().setInstallMessage("");
                    ReferralInfo.getInstance().setMessage("");
                    ReferralInfo.getInstance().setHistory("");
                    ReferralInfo.getInstance().setReferralImage("");
                    ReferralInfo.getInstance().setRules("");
                    ReferralInfo.getInstance().setTerms("");

                    if (result.equals("SUCCESS")) {

                        ReferralInfo.getInstance().setAmount(reader.optString("amount"));
                        ReferralInfo.getInstance().setReferralLink(reader.optString("referral_link"));
                        ReferralInfo.getInstance().setInstallMessage(reader.optString("install_message"));
                        ReferralInfo.getInstance().setMessage(reader.optString("message"));
                        ReferralInfo.getInstance().setHistory(reader.optString("history"));
                        ReferralInfo.getInstance().setReferralImage(reader.optString("referral_image"));
                        ReferralInfo.getInstance().setRules(reader.optString("rules"));
                        ReferralInfo.getInstance().setTerms(reader.optString("tnc"));

                        for (int i = 0; i <= referrals.length() - 1; i++) {
                            ReferralEntry referralEntry = new ReferralEntry();
                            JSONObject referralObj = referrals.getJSONObject(i);
                            referralEntry.setName(referralObj.optString("name"));
                            referralEntry.setDate(referralObj.optString("date"));
                            ReferralInfo.getInstance().addReferral(referralEntry);
                        }
                    }
                    if (error_message.equals("ID Not GENERATED")) {
                        return false;
                    }

                    return true;

                } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                    return false;
                }

            } else {
                Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                return success;
            }


        } catch (Exception exception) { // Error in communication with server, or other error

        }


        return false;
    }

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

                    String SUCCESS = (String) reader.opt("SUCCESS");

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

                JSONArray includes = reader.getJSONArray("Results");
                JSONObject includePairJson = includes.getJSONObject(0);

                String result = includePairJson.optString("result");
                String refMobile = includePairJson.optString("mobile");
                String refOtp = includePairJson.optString("otp");
                String refMsg = includePairJson.optString("message");
                String deviceid7Digit = includePairJson.optString("deviceid");

                if (result.equalsIgnoreCase("Success")) {
                    PreferenceStore.getInstance().setOtpSent(context, true);
                    return success;
                }

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

    public static boolean verifyOtp(Context context, String otp) {

        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceId", getDeviceId(context));
            inputParams.put("otp", otp);
            inputParams.put("mobile", PreferenceStore.getInstance().getMobile(context));
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/ServiceIntegration/verifyotp");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (!success)
                return success;

            try {

                JSONObject reader = new JSONObject(httpRequest.getResponse());

                JSONArray includes = reader.getJSONArray("Results");
                JSONObject includePairJson = includes.getJSONObject(0);

                String result = includePairJson.optString("result");
                String refMobile = includePairJson.optString("mobile");
                String refOtp = includePairJson.optString("otp");
                String refMsg = includePairJson.optString("message");
                String deviceid7Digit = includePairJson.optString("deviceid");

                if (result.equalsIgnoreCase("Verified")) {
                    PreferenceStore.getInstance().setMobile(context, refMobile);
                    return success;
                }

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

    public static String initiateRecharge(Activity activity, String rNumber, String operator, TextPair textPairCircle, String price, String uType, String sType) {

        String message = "error";


        final JSONObject inputParams = new JSONObject();
        try {
            inputParams.put("deviceid", getDeviceId((Context) activity));
            inputParams.put("rMsisdn", rNumber);
            inputParams.put("uMsisdn", PreferenceStore.getInstance().getUserMsisdn(activity));
            inputParams.put("price", price);
            inputParams.put("operator", operator);
            inputParams.put("uType", uType);
            inputParams.put("sType", sType);
            inputParams.put("circleId", textPairCircle.getValue());
            inputParams.put("circleName", textPairCircle.getLabel());
        } catch (JSONException exception) {}

        try {

            final HttpRequest httpRequest = new HttpRequest("http://event.backend.example/mobile-app/api/recharge/initiate");
            httpRequest.post(inputParams);

            final boolean success = httpRequest.isSuccess();

            if (success) {

                try {

                    JSONObject reader = new JSONObject(httpRequest.getResponse());

                    String result = reader.optString("result");
                    message = reader.optString("message");
                    String chargeAmount = reader.optString("chargeAmount");
                    String walletAmount = reader.optString("walletAmount");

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

                if (ApiClient.getInstance().getStatus().equals("1")) {
                    ApiClient.getInstance().setUserId(reader.optString("userid"));
                    ApiClient.getInstance().setDeviceId(reader.optString("deviceid"));
                    ApiClient.getInstance().setFirstName(reader.optString("fname"));
                    ApiClient.getInstance().setLastName(reader.optString("lname"));
                    ApiClient.getInstance().setEmail(reader.optString("email"));
                    ApiClient.getInstance().setSex(reader.optString("sex"));
                    ApiClient.getInstance().setDob(reader.optString("dob"));
                }

                PreferenceStore.getInstance().setUserId(context, ApiClient.getInstance().getUserId());

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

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
                ApiClient.getInstance().setUserId(reader.optString("remark"));

            } catch (JSONException | Error e) { // Error in JSON parsing / Null data received
                return false;
            }

            return success;

        } catch (Exception exception) { // Error in communication with server, or other error

        }

        return false;
    }

}
