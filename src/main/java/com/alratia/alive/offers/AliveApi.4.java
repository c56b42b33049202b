package com.alratia.alive.offers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliveApi {
    /**
     * The suffixes are indexed by a digit from 0 to 9: 1 gives st, 2 gives nd, 3 gives rd, and
     * every other digit gives th.
     */
    static final String[] ordinalSuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
    /**
     * These are drawable resource ids, so their order is the order in which they are indexed.
     */
    static final int[] partnerLogos = {R.drawable.follo_logo, R.drawable.greetzap_logo,
            R.drawable.toi_logo};
    static final int[] walkthroughImages = {R.drawable.walkthrough_1, R.drawable.walkthrough_2,
            R.drawable.walkthrough_3, R.drawable.walkthrough_4};
    /**
     * This static context stays null until some caller assigns it. Nothing in fetchOffers sets it.
     */
    public static Context appContext = null;

    /**
     * This static default of 4 is hidden by the local displayCount inside each section, which
     * reads the ad interval from DetailList.
     */
    public static int displayCount = 4;
    public static String location = "";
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
        JSONObject json = new JSONObject();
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
                        // The tags, offers and pending items are cleared before any section is
                        // parsed. A failure after this point leaves the cache with only the
                        // sections parsed so far, and the method still returns false.
                        OfferCache.getInstance().clearTags();
                        OfferCache.getInstance().clearOffers();
                        OfferCache.getInstance().clearPendingItems();
                        JSONArray offers = null;
                        JSONArray ads = null;
                        // This first OfferTag is replaced in every section before use, so it is
                        // never added to the cache.
                        OfferTag offerTag = new OfferTag();
                        // "data" and "templateData" are both required. getJSONObject throws if
                        // either is missing or not an object.
                        JSONObject jdata = (JSONObject) json.getJSONObject(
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

                            ArrayList<PlaceInfo> placeInfos = new ArrayList<PlaceInfo>();
                            ArrayList<OfferItem> offerItems = new ArrayList<OfferItem>();
                            // Offers keep server order. Every field uses optString, so a missing
                            // key gives an empty string, never null.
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
                                    offerItems.add(offerItem);
                                }
                            }


                            // Banners go to the pending items for the same section key, kept apart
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
                                JSONObject jo = null;
                                for (int index = 0; index < ads.length(); ++index) {
                                    OfferItem offerItem = new OfferItem();
                                    jo = ads.getJSONObject(index);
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
                                int displayCount = DetailList.getInstance().getItem(0).getAdInterval();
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
                            OfferCache.getInstance().putPendingItems("featured", placeInfos);
                        }


                        // The video section also copies videoType onto each offer. No other
                        // section reads that field.
                        if (jdata.has("video")) {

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
                                int displayCount = DetailList.getInstance().getItem(0).getAdInterval();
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
                                        Log.e("VideoOffer" ," Added Fb at" +index);

                                    }
                                }
                            }

                            OfferCache.getInstance().putOffers("video", offerItems);
                            OfferCache.getInstance().putPendingItems("video", placeInfos);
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

                                int displayCount = DetailList.getInstance().getItem(0).getAdInterval();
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
                            OfferCache.getInstance().putPendingItems("story", placeInfos);
                        }


                        if (jdata.has("app")) {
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
                            List<String> packages = filterLaunchablePackages(context, context
                                    .getPackageManager().getInstalledApplications(
                                            PackageManager.GET_META_DATA));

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
                                    if(Integer.parseInt(jo.optString("position")) < offerItems.size()) {
                                        offerItems.add(Integer.parseInt(jo.optString("position")), offerItem);
                                    }
                                }
                            }
                            // The app offers are stored already filtered. A later install is not
                            // reflected until the next fetch.
                            OfferCache.getInstance().putOffers("app", offerItems);
                            OfferCache.getInstance().putPendingItems("app", placeInfos);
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

                                int displayCount = DetailList.getInstance().getItem(0).getAdInterval();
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
                            OfferCache.getInstance().putPendingItems("quiz", placeInfos);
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
                                int displayCount = DetailList.getInstance().getItem(0).getAdInterval();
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
                            OfferCache.getInstance().putPendingItems("hot-or-not", placeInfos);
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
        return ret;
    }

}
