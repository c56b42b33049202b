package com.alratia.alive.offers;

import android.content.Context;
import android.os.Build;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliveApi {

    final static String[] ordinalSuffixes = { "th", // 0
            "st", // 1
            "nd", // 2
            "rd", // 3
            "th", // 4
            "th", // 5
            "th", // 6
            "th", // 7
            "th", // 8
            "th"  // 9
    };

    final static int defaultProfilePicIds[] = { R.drawable.default_profile_pic};

    final static int[] walkthroughImages = { R.drawable.walkthrough_1, R.drawable.walkthrough_2, R.drawable.walkthrough_3, R.drawable.walkthrough_4};

    public static int firstState = 1;

    public static int defaultLimit = 6;

    public static String deviceModel = Build.MODEL;
    public static String deviceManufacturer = Build.MANUFACTURER;

    public static double latitude = 0.0;
    public static double longitude = 0.0;

    public static String location = "";

    public static String serviceCode = "703";


    public static boolean searchShops(Context context, String searchText, String categoryId, String boxId) {
        boolean status = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sortby", boxId);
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
                    JSONArray array = new JSONArray(request.getResponse());
                    ShopCache.getInstance().removeItems("A2");
                    ArrayList<ShopProduct> products = new ArrayList<ShopProduct>();
                    for (int i = 0, l = array.length(); i < l; i++) {
                        ShopProduct prod = new ShopProduct();
                        prod.setName(array.getJSONObject(i).optString("id"));
                        prod.setTitle(array.getJSONObject(i).optString("title"));
                        prod.setSummary(array.getJSONObject(i).optString("description"));
                        prod.setImageUrl(array.getJSONObject(i).optString("source"));
                        prod.setLinkUrl(array.getJSONObject(i).optString("url"));
                        prod.setDate(array.getJSONObject(i).optString("price"));
                        prod.setCategory(array.getJSONObject(i).optString("imageurl"));
                        prod.setSubtitle(array.getJSONObject(i).optString("sellingprice"));
                        prod.setSource(array.getJSONObject(i).optString("discount"));
                        prod.setDuration(array.getJSONObject(i).optString("discountimage"));
                        prod.setStatus(array.getJSONObject(i).optString("fav"));


                        JSONArray array2 = array.getJSONObject(i).getJSONArray("ImageGallery");

                        ArrayList<LinkEntry> entries = new ArrayList<LinkEntry>();
                        for (int ii = 0, ll = array2.length(); ii < ll; ii++) {

                            LinkEntry entry = new LinkEntry();
                            entry.setLink(array2.getJSONObject(ii).optString("imageurl"));
                            entry.setLabel(array2.getJSONObject(ii).optString("url"));
                            entries.add(entry);
                        }

                        prod.setSubItems(entries);

                        products.add(prod);
                    }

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

    public static boolean addFavorite(Context context, String userId, int index, String categoryType, String centreMode) {
        boolean status = false;
        JSONObject jsonObject = new JSONObject();

        if(categoryType.equalsIgnoreCase("Shop")){

            ArrayList<ShopProduct> mylist = (ArrayList) ShopCache.getInstance().getItems().get(centreMode);


            try {
                jsonObject.put("FAVID", mylist.get(index).getName());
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
                    item.put("id", mylist.get(index).getName());
                    item.put("title", mylist.get(index).getTitle());
                    item.put("description", mylist.get(index).getSummary());
                    item.put("url", mylist.get(index).getLinkUrl());
                    item.put("source", mylist.get(index).getImageUrl());
                    item.put("imageurl", mylist.get(index).getCategory());
                    item.put("price", mylist.get(index).getDate());
                    item.put("sellingprice", mylist.get(index).getSubtitle());
                    item.put("discount", mylist.get(index).getSource());
                    item.put("discountimage", mylist.get(index).getDuration());
                    item.put("fav", mylist.get(index).getStatus());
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

        }else if(categoryType.equalsIgnoreCase("Deals")){


            ArrayList<ShopProduct> mylist = (ArrayList) ShopCache.getInstance().getItems().get(centreMode);

            try {
                jsonObject.put("FAVID", mylist.get(index).getName());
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
                    item.put("id", mylist.get(index).getName());
                    item.put("title", mylist.get(index).getTitle());
                    item.put("description", mylist.get(index).getSummary());
                    item.put("url", mylist.get(index).getLinkUrl());
                    item.put("source", mylist.get(index).getImageUrl());
                    item.put("imageurl", mylist.get(index).getCategory());
                    item.put("price", mylist.get(index).getDate());
                    item.put("sellingprice", mylist.get(index).getSubtitle());
                    item.put("discount", mylist.get(index).getSource());
                    item.put("discountimage", mylist.get(index).getDuration());
                    item.put("expirydate", mylist.get(index).getAuthor());
                    item.put("dealfrom", mylist.get(index).getThumbnail());
                    item.put("couponcode", mylist.get(index).getViews());
                    item.put("couponapply", mylist.get(index).getUrl());
                    item.put("clickurl", mylist.get(index).getType());
                    item.put("fav", mylist.get(index).getStatus());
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

            if (centreMode.equalsIgnoreCase("related")) {

                MarkerItem markerItem = RelatedManager.getInstance().getItem(index);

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
                    ContentStore.getInstance().clear();
                    JSONArray array = new JSONArray(request.getResponse());

                    ContentItem contentItem;

                    for (int i = 0, l = array.length(); i < l; i++) {

                            JSONArray array2 = new JSONArray(array.getJSONObject(i).optString("JSONDATA").trim());

                            for (int ii = 0, ll = array2.length(); ii < ll; ii++) {

                                    if (array.getJSONObject(i).optString("TYPE").equalsIgnoreCase("SVIDEO") || array.getJSONObject(i).optString("TYPE").equalsIgnoreCase("YOUTUBE")) {

                                        contentItem = new ContentItem();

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

                                        ContentStore.getInstance().addItem(contentItem);

                                    } else if (array.getJSONObject(i).optString("TYPE").equalsIgnoreCase("Shop")) {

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

                                        ContentStore.getInstance().addItem(contentItem);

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

                                        ContentStore.getInstance().addItem(contentItem);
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


    public static boolean sendErrorReport(Context context, String module, String error, String deviceId, String mode) {
        boolean status = false;
        try {

            HttpRequest request = new HttpRequest("http://event.contenthub.example/ServiceIntegration/error" + "?module=" + module + "&error=" + error + "&deviceId=" + deviceId + "&mode=" + mode);
            request.get();
            status = request.isSuccess();

            if (status) {
                try {
                    String st = request.getResponse().toString();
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

}
