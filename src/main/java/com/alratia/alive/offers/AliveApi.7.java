package com.alratia.alive.offers;

import android.content.Context;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Calls the remote search, feature and story endpoints and stores the parsed results in the local caches.
public class AliveApi {
    final static String[] ordinalSuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
    public static int defaultLimit = 6;
    final static int[] walkthroughImages = {R.drawable.walkthrough_1, R.drawable.walkthrough_2, R.drawable.walkthrough_3, R.drawable.walkthrough_4};
    public static double latitude = 0;
    public static double longitude = 0;

    public static boolean search(Context context, String searchText, String category, String vSearch, String source) {
        JSONObject postData = new JSONObject();
        try {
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
                    CatalogueManager cm = CatalogueManager.getInstance();
                    cm.clearItems(0);
                    RelatedManager.getInstance().clear();
                    BannerManager.getInstance().clearBanners();
                    MoreManager.getInstance().clear();
                    CampaignManager.getInstance().clear();
                    SearchResultStore.getInstance().clear();
                    ItemList.getInstance().clear();
                    BasicLocationStore.getInstance().clear();
                    AdItemStore.getInstance().clearItems();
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
                        cm.addItem(item,0);

                    }
                    for (int i = 0; i < result.length(); i++){
                        JSONArray campaign = result.getJSONObject(i).optJSONArray("ShopDealBanner");
                        for (int j = 0; j < campaign.length(); j++) {
                            AdItem item = new AdItem();
                            item.setName(campaign.getJSONObject(j).optString("id"));
                            item.setTitle(campaign.getJSONObject(j).optString("dealtype"));
                            item.setSummary(campaign.getJSONObject(j).optString("dealtext"));
                            item.setImageUrl(campaign.getJSONObject(j).optString("title"));
                            item.setLinkUrl(campaign.getJSONObject(j).optString("description"));
                            item.setDate(campaign.getJSONObject(j).optString("url"));
                            item.setCategory(campaign.getJSONObject(j).optString("source"));
                            item.setSource(campaign.getJSONObject(j).optString("imageurl"));
                            item.setAuthor(campaign.getJSONObject(j).optString("price"));
                            item.setThumbnail(campaign.getJSONObject(j).optString("sellingprice"));
                            item.setDuration(campaign.getJSONObject(j).optString("discount"));
                            item.setViews(campaign.getJSONObject(j).optString("discountimage"));
                            item.setUrl(campaign.getJSONObject(j).optString("serviceid"));
                            AdItemStore.getInstance().addItem(item);
                        }
                    }
                    if (CatalogueManager.getInstance().getItem(0,0).getContentType().equalsIgnoreCase("ONESCAN")){
                        ShopCache.getInstance().clearItems();
                        for (int h = 0; h < result.length(); h++) {
                            JSONArray shopjarray = result.getJSONObject(h).getJSONArray("OneScan");
                            for (int i = 0; i < shopjarray.length(); i++) {
                                JSONObject shopjob = null;
                                shopjob = new JSONObject(shopjarray.getJSONObject(i).toString());
                                Iterator<String> iter = shopjob.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next();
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
                                    if (!key.equalsIgnoreCase("A7")) {
                                        ArrayList<ShopProduct> productList = new ArrayList<ShopProduct>();
                                        final JSONArray jsonArray = new JSONArray(value);
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            ShopProduct product = new ShopProduct();
                                            if (key.equalsIgnoreCase("A1")) {//Movie
                                                product.setName(jsonArray.getJSONObject(j).optString("id"));
                                                product.setTitle(jsonArray.getJSONObject(j).optString("title"));
                                                product.setCaption(jsonArray.getJSONObject(j).optString("year"));
                                                product.setIconUrl(jsonArray.getJSONObject(j).optString("released"));
                                                product.setLabel(jsonArray.getJSONObject(j).optString("runtime"));
                                                product.setBadge(jsonArray.getJSONObject(j).optString("genre"));
                                                product.setColor(jsonArray.getJSONObject(j).optString("director"));
                                                product.setRating(jsonArray.getJSONObject(j).optString("writer"));
                                                product.setPrice(jsonArray.getJSONObject(j).optString("actors"));
                                                product.setCurrency(jsonArray.getJSONObject(j).optString("plot"));
                                                product.setBrand(jsonArray.getJSONObject(j).optString("poster"));
                                                product.setSku(jsonArray.getJSONObject(j).optString("rating"));
                                                product.setRegion(jsonArray.getJSONObject(j).optString("rated"));
                                                product.setLanguage(jsonArray.getJSONObject(j).optString("language"));
                                                product.setExpiry(jsonArray.getJSONObject(j).optString("votes"));
                                                product.setStartTime(jsonArray.getJSONObject(j).optString("type"));
                                                product.setEndTime(jsonArray.getJSONObject(j).optString("awards"));
                                                product.setLocation(jsonArray.getJSONObject(j).optString("ticketurl"));
                                                product.setKeywords(jsonArray.getJSONObject(j).optString("ticketprice"));
                                                product.setTags(jsonArray.getJSONObject(j).optString("isticket"));
                                            } else if (key.equalsIgnoreCase("A3")) {  //Deals
                                                product.setName(jsonArray.getJSONObject(j).optString("id"));
                                                product.setTitle(jsonArray.getJSONObject(j).optString("title"));
                                                product.setSummary(jsonArray.getJSONObject(j).optString("description"));
                                                product.setImageUrl(jsonArray.getJSONObject(j).optString("source"));
                                                product.setLinkUrl(jsonArray.getJSONObject(j).optString("url"));
                                                product.setCategory(jsonArray.getJSONObject(j).optString("imageurl"));
                                                product.setDate(jsonArray.getJSONObject(j).optString("price"));
                                                product.setSubtitle(jsonArray.getJSONObject(j).optString("sellingprice"));
                                                product.setSource(jsonArray.getJSONObject(j).optString("discount"));
                                                product.setDuration(jsonArray.getJSONObject(j).optString("discountimage"));
                                                product.setAuthor(jsonArray.getJSONObject(j).optString("expirydate"));
                                                product.setThumbnail(jsonArray.getJSONObject(j).optString("dealfrom"));
                                                product.setViews(jsonArray.getJSONObject(j).optString("couponcode"));
                                                product.setUrl(jsonArray.getJSONObject(j).optString("couponapply"));
                                                product.setType(jsonArray.getJSONObject(j).optString("clickurl"));
                                                product.setStatus(jsonArray.getJSONObject(j).optString("fav"));
                                            } else {
                                                product.setName(jsonArray.getJSONObject(j).optString("id"));
                                                product.setTitle(jsonArray.getJSONObject(j).optString("title"));
                                                product.setSummary(jsonArray.getJSONObject(j).optString("description"));
                                                product.setImageUrl(jsonArray.getJSONObject(j).optString("source"));
                                                product.setLinkUrl(jsonArray.getJSONObject(j).optString("url"));
                                                product.setDate(jsonArray.getJSONObject(j).optString("price"));
                                                product.setCategory(jsonArray.getJSONObject(j).optString("imageurl"));
                                                product.setSubtitle(jsonArray.getJSONObject(j).optString("sellingprice"));
                                                product.setSource(jsonArray.getJSONObject(j).optString("discount"));
                                                product.setDuration(jsonArray.getJSONObject(j).optString("discountimage"));
                                                product.setStatus(jsonArray.getJSONObject(j).optString("fav"));
                                                final JSONArray imagesArray = jsonArray.getJSONObject(j).getJSONArray("ImageGallery");
                                                ArrayList<LinkEntry> imageGallery = new ArrayList<LinkEntry>();
                                                for (int x = 0; x < imagesArray.length(); x++) {
                                                    LinkEntry lnk = new LinkEntry();
                                                    lnk.setLink(imagesArray.getJSONObject(x).optString("imageurl"));
                                                    lnk.setLabel(imagesArray.getJSONObject(x).optString("url"));
                                                    imageGallery.add(lnk);
                                                }
                                                product.setSubItems(imageGallery);
                                            }
                                            productList.add(product);
                                        }
                                        if (productList.size() > 0)
                                            ShopCache.getInstance().putItems(key, productList);
                                        else if (productList.size() == 0) {
                                            if (key.equals("A2")) {
                                                ShopCache.getInstance().putItems(key, productList);
                                            }
                                        }
                                    } else {
                                        GroupStore.getInstance().clearGroups();
                                        final JSONArray jsonArray = new JSONArray(value);
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            ItemGroup group = new ItemGroup();
                                            group.setName(jsonArray.getJSONObject(j).optString("id"));
                                            group.setTitle(jsonArray.getJSONObject(j).optString("title"));
                                            group.setImageUrl(jsonArray.getJSONObject(j).optString("type"));
                                            group.setSummary(jsonArray.getJSONObject(j).optString("description"));
                                            group.setDate(jsonArray.getJSONObject(j).optString("source"));
                                            group.setCode(jsonArray.getJSONObject(j).optString("url"));
                                            group.setBrand(jsonArray.getJSONObject(j).optString("price"));
                                            group.setCategory(jsonArray.getJSONObject(j).optString("imageurl"));
                                            group.setPrice(jsonArray.getJSONObject(j).optString("datetime"));
                                            group.setCurrency(jsonArray.getJSONObject(j).optString("time"));
                                            group.setRegion(jsonArray.getJSONObject(j).optString("etc"));
                                            final JSONArray details = jsonArray.getJSONObject(j).getJSONArray("StoriesImageGallery");
                                            ArrayList<ItemDetail> detailList = new ArrayList<ItemDetail>();
                                            for (int i2 = 0; i2 < details.length(); i2++) {
                                                ItemDetail detail = new ItemDetail();
                                                detail.setName(details.getJSONObject(i2).optString("ID"));
                                                detail.setValue(details.getJSONObject(i2).optString("TITLE"));
                                                detail.setUnit(details.getJSONObject(i2).optString("MEDIAURL"));
                                                detail.setLabel(details.getJSONObject(i2).optString("SOURCEURL"));
                                                detail.setHint(details.getJSONObject(i2).optString("DISPLAYURL"));
                                                detail.setCode(details.getJSONObject(i2).optString("WIDTH"));
                                                detail.setFormat(details.getJSONObject(i2).optString("HEIGHT"));
                                                detail.setVersion(details.getJSONObject(i2).optString("CONTENTTYPE"));
                                                detail.setNote(details.getJSONObject(i2).optString("SOURCE"));
                                                detailList.add(detail);
                                            }
                                            group.setDetails(detailList);
                                            GroupStore.getInstance().addGroup(group);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return success;
            } catch (JSONException | Error ex) {
            }
        } catch (Exception ex) {
        }
        return false;
    }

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
            if (!success) return success;
            try {
                FeatureStore.getInstance().clear();
                JSONArray result = new JSONArray(request.getResponse());
                for (int i = 0; i < result.length(); i++) {
                    JSONArray featureArray = result.getJSONObject(i).getJSONArray("FeatureData");
                    for (int j = 0; j < featureArray.length(); j++) {
                        JSONObject group = featureArray.getJSONObject(j);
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

    public static boolean loadStories(Context context, String id, String tokenid, String displayMode, String latitude, String longitude) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("tokenid", tokenid);
            postData.put("searchtext", displayMode);
            postData.put("deviceid", getDeviceId(context));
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
                GroupStore.getInstance().clearGroups();
                JSONArray result = new JSONArray(request.getResponse());
                for (int i = 0; i < result.length(); i++) {
                    ItemGroup group = new ItemGroup();
                    group.setName(result.getJSONObject(i).optString("id"));
                    group.setTitle(result.getJSONObject(i).optString("title"));
                    group.setImageUrl(result.getJSONObject(i).optString("type"));
                    group.setSummary(result.getJSONObject(i).optString("description"));
                    group.setDate(result.getJSONObject(i).optString("source"));
                    group.setCode(result.getJSONObject(i).optString("url"));
                    group.setBrand(result.getJSONObject(i).optString("price"));
                    group.setCategory(result.getJSONObject(i).optString("imageurl"));
                    group.setPrice(result.getJSONObject(i).optString("datetime"));
                    group.setCurrency(result.getJSONObject(i).optString("time"));
                    group.setRegion(result.getJSONObject(i).optString("etc"));
                    final JSONArray details = result.getJSONObject(i).getJSONArray("StoriesImageGallery");
                    ArrayList<ItemDetail> detailList = new ArrayList<ItemDetail>();
                    for (int j = 0; j < details.length(); j++) {
                        ItemDetail detail = new ItemDetail();
                        detail.setName(details.getJSONObject(j).optString("ID"));
                        detail.setValue(details.getJSONObject(j).optString("TITLE"));
                        detail.setUnit(details.getJSONObject(j).optString("MEDIAURL"));
                        detail.setLabel(details.getJSONObject(j).optString("SOURCEURL"));
                        detail.setHint(details.getJSONObject(j).optString("DISPLAYURL"));
                        detail.setCode(details.getJSONObject(j).optString("WIDTH"));
                        detail.setFormat(details.getJSONObject(j).optString("HEIGHT"));
                        detail.setVersion(details.getJSONObject(j).optString("CONTENTTYPE"));
                        detail.setNote(details.getJSONObject(j).optString("SOURCE"));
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

}
