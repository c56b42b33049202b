package com.alratia.alive.offers;

import android.content.Context;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliveApi {

    /**
     * Image resources shown in order on the walkthrough screens, four in all.
     */
    static final int[] walkthroughImages = {
        R.drawable.walkthrough_1,
            R.drawable.walkthrough_2,
            R.drawable.walkthrough_3,
            R.drawable.walkthrough_4
    };

    /**
     * Indexed by the last decimal digit of a number: 1 gives "st", 2 "nd", 3 "rd", and 0 or 4 to 9
     * give "th", for example 23 gives "rd". Teens such as 11 to 13 are not special-cased by this
     * table alone.
     */
    static final String[] ordinalSuffixes = {
        "th",
            "st", "nd", "rd", "th", "th", "th", "th", "th", "th"
    };

    /**
     * Public and mutable, so any class may change this limit at run time.
     */
    public static int defaultLimit = 6;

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
            HttpRequest req = new HttpRequest("https://www.service.example/osapi/api/search");
            req.post(body);
            boolean success = req.isSuccess();

            try {
                // Stores are only touched on a successful request, so a failed call keeps the
                // previous results.
                if (success) {
                    CatalogueStore.getInstance().clearItems(0);
                    ContentRepository.getInstance().clear();
                    BannerManager.getInstance().clearBanners();
                    MoreManager.getInstance().clear();
                    ProductList.getInstance().clear();
                    DealCache.getInstance().clear();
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
                        String fld0 = obj.optString("MARKERID");
                        item.setMarkerId(fld0);
                        String fld1 = obj.optString("MARKERNAME");
                        item.setMarkerName(fld1);
                        String fld2 = obj.optString("DESCRIPTION");
                        item.setDescription(fld2);
                        String fld3 = obj.optString("CONTENTLINK");
                        item.setContentLink(fld3);
                        String fld4 = obj.optString("STARTDATE");
                        item.setStartDate(fld4);
                        String fld5 = obj.optString("ENDDATE");
                        item.setEndDate(fld5);
                        String fld6 = obj.optString("STATUS");
                        item.setStatus(fld6);
                        String fld7 = obj.optString("ISMORE");
                        item.setIsMore(fld7);
                        String fld8 = obj.optString("MORELINK");
                        item.setMoreLink(fld8);
                        String fld9 = obj.optString("ISCATALOGUE");
                        item.setIsCatalogue(fld9);
                        String fld10 = obj.optString("CONTENTTYPE");
                        item.setContentType(fld10);
                        String fld11 = obj.optString("CATEGORY");
                        item.setCategory(fld11);
                        String fld12 = obj.optString("SOURCE");
                        item.setSource(fld12);
                        String fld13 = obj.optString("THUMBIMAGE");
                        item.setThumbImage(fld13);
                        String fld14 = obj.optString("DEVICEID");
                        item.setDeviceId(fld14);
                        String fld15 = obj.optString("VIDEOURL");
                        item.setVideoUrl(fld15);
                        String fld16 = obj.optString("SHAREURL");
                        item.setShareUrl(fld16);

                        // Items go into slot 0 of the catalogue store, the same slot cleared above
                        // and read back by getItem(0, 0).
                        CatalogueStore.getInstance().addItem(item, 0);
                    }

                    for (int i = 0; i < list.length(); i++) {
                        // optJSONArray returns null when "ShopDealBanner" is absent, so
                        // itemList.length() then throws a NullPointerException; that is caught by
                        // the outer Exception handler and the call returns false.
                        JSONArray itemList = list.getJSONObject(i).optJSONArray("ShopDealBanner");
                        for (int j = 0; j < itemList.length(); j++) {
                            AdItem item = new AdItem();
                            String fld0 = itemList.getJSONObject(j).optString("id");
                            item.setName(fld0);
                            String fld1 = itemList.getJSONObject(j).optString("dealtype");
                            item.setTitle(fld1);
                            String fld2 = itemList.getJSONObject(j).optString("dealtext");
                            item.setSummary(fld2);
                            String fld3 = itemList.getJSONObject(j).optString("title");
                            item.setImageUrl(fld3);
                            String fld4 = itemList.getJSONObject(j).optString("description");
                            item.setLinkUrl(fld4);
                            String fld5 = itemList.getJSONObject(j).optString("url");
                            item.setDate(fld5);
                            String fld6 = itemList.getJSONObject(j).optString("source");
                            item.setCategory(fld6);
                            String fld7 = itemList.getJSONObject(j).optString("imageurl");
                            item.setSource(fld7);
                            String fld8 = itemList.getJSONObject(j).optString("price");
                            item.setAuthor(fld8);
                            String fld9 = itemList.getJSONObject(j).optString("sellingprice");
                            item.setThumbnail(fld9);
                            String fld10 = itemList.getJSONObject(j).optString("discount");
                            item.setDuration(fld10);
                            String fld11 = itemList.getJSONObject(j).optString("discountimage");
                            item.setViews(fld11);
                            String fld12 = itemList.getJSONObject(j).optString("serviceid");
                            item.setUrl(fld12);

                            AdItemStore.getInstance().addItem(item);
                        }
                    }

                    // Assumes the response holds at least one item; the content type of the first
                    // catalogue entry alone decides whether any "OneScan" sections are read for
                    // the whole list.
                    if (CatalogueStore.getInstance().getItem(0, 0).getContentType().equalsIgnoreCase("ONESCAN")) {
                        ItemCache.getInstance().clearItems();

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
                                        // of ItemCache, and the store is cleared each time an A7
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
                                                String fld0 = itemGroup.getJSONObject(k).optString("id");
                                                obj.setName(fld0);
                                                String fld1 = itemGroup.getJSONObject(k).optString("title");
                                                obj.setTitle(fld1);
                                                String fld2 = itemGroup.getJSONObject(k).optString("type");
                                                obj.setImageUrl(fld2);
                                                String fld3 = itemGroup.getJSONObject(k).optString("description");
                                                obj.setSummary(fld3);
                                                String fld4 = itemGroup.getJSONObject(k).optString("source");
                                                obj.setDate(fld4);
                                                String fld5 = itemGroup.getJSONObject(k).optString("url");
                                                obj.setCode(fld5);
                                                String fld6 = itemGroup.getJSONObject(k).optString("price");
                                                obj.setBrand(fld6);
                                                String fld7 = itemGroup.getJSONObject(k).optString("imageurl");
                                                obj.setCategory(fld7);
                                                String fld8 = itemGroup.getJSONObject(k).optString("datetime");
                                                obj.setPrice(fld8);
                                                String fld9 = itemGroup.getJSONObject(k).optString("time");
                                                obj.setCurrency(fld9);
                                                String fld10 = itemGroup.getJSONObject(k).optString("etc");
                                                obj.setRegion(fld10);

                                                // Every story group must carry
                                                // "StoriesImageGallery"; one group without it aborts
                                                // the rest of the response.
                                                JSONArray groupDetailsList = itemGroup.getJSONObject(k).getJSONArray("StoriesImageGallery");
                                                ArrayList<ItemDetail> gdList = new ArrayList<ItemDetail>();
                                                for (int k1 = 0; k1 < groupDetailsList.length(); k1++) {
                                                    ItemDetail gd = new ItemDetail();
                                                    String sfld0 = groupDetailsList.getJSONObject(k1).optString("ID");
                                                    gd.setName(sfld0);
                                                    String sfld1 = groupDetailsList.getJSONObject(k1).optString("TITLE");
                                                    gd.setValue(sfld1);
                                                    String sfld2 = groupDetailsList.getJSONObject(k1).optString("MEDIAURL");
                                                    gd.setUnit(sfld2);
                                                    String sfld3 = groupDetailsList.getJSONObject(k1).optString("SOURCEURL");
                                                    gd.setLabel(sfld3);
                                                    String sfld4 = groupDetailsList.getJSONObject(k1).optString("DISPLAYURL");
                                                    gd.setHint(sfld4);
                                                    String sfld5 = groupDetailsList.getJSONObject(k1).optString("WIDTH");
                                                    gd.setCode(sfld5);
                                                    String sfld6 = groupDetailsList.getJSONObject(k1).optString("HEIGHT");
                                                    gd.setFormat(sfld6);
                                                    String sfld7 = groupDetailsList.getJSONObject(k1).optString("CONTENTTYPE");
                                                    gd.setVersion(sfld7);
                                                    String sfld8 = groupDetailsList.getJSONObject(k1).optString("SOURCE");
                                                    gd.setNote(sfld8);

                                                    gdList.add(gd);
                                                }
                                                obj.setDetails(gdList);

                                                GroupStore.getInstance().addGroup(obj);
                                            }
                                        } else {
                                            ArrayList<ScanItem> itemList1 = new ArrayList<ScanItem>();
                                            JSONArray itemsList = new JSONArray(value);
                                            for (int k = 0; k < itemsList.length(); k++) {
                                                ScanItem obj = new ScanItem();
                                                String fld0;
                                                // Field mapping depends on the section code: A1
                                                // holds movie fields, A3 holds deal fields, and
                                                // every other code, including keys not in the rename
                                                // list, uses the generic shape that also requires an
                                                // "ImageGallery" array.
                                                if (key.equalsIgnoreCase("A1")) {
                                                    fld0 = itemsList.getJSONObject(k).optString("id");
                                                    obj.setName(fld0);
                                                    String fld1 = itemsList.getJSONObject(k).optString("title");
                                                    obj.setTitle(fld1);
                                                    String fld2 = itemsList.getJSONObject(k).optString("year");
                                                    obj.setCaption(fld2);
                                                    String fld3 = itemsList.getJSONObject(k).optString("released");
                                                    obj.setIconUrl(fld3);
                                                    String fld4 = itemsList.getJSONObject(k).optString("runtime");
                                                    obj.setLabel(fld4);
                                                    String fld5 = itemsList.getJSONObject(k).optString("genre");
                                                    obj.setBadge(fld5);
                                                    String fld6 = itemsList.getJSONObject(k).optString("director");
                                                    obj.setColor(fld6);
                                                    String fld7 = itemsList.getJSONObject(k).optString("writer");
                                                    obj.setRating(fld7);
                                                    String fld8 = itemsList.getJSONObject(k).optString("actors");
                                                    obj.setPrice(fld8);
                                                    String fld9 = itemsList.getJSONObject(k).optString("plot");
                                                    obj.setCurrency(fld9);
                                                    String fld10 = itemsList.getJSONObject(k).optString("poster");
                                                    obj.setBrand(fld10);
                                                    String fld11 = itemsList.getJSONObject(k).optString("rating");
                                                    obj.setSku(fld11);
                                                    String fld12 = itemsList.getJSONObject(k).optString("rated");
                                                    obj.setRegion(fld12);
                                                    String fld13 = itemsList.getJSONObject(k).optString("language");
                                                    obj.setLanguage(fld13);
                                                    String fld14 = itemsList.getJSONObject(k).optString("votes");
                                                    obj.setExpiry(fld14);
                                                    String fld15 = itemsList.getJSONObject(k).optString("type");
                                                    obj.setStartTime(fld15);
                                                    String fld16 = itemsList.getJSONObject(k).optString("awards");
                                                    obj.setEndTime(fld16);
                                                    String fld17 = itemsList.getJSONObject(k).optString("ticketurl");
                                                    obj.setLocation(fld17);
                                                    String fld18 = itemsList.getJSONObject(k).optString("ticketprice");
                                                    obj.setKeywords(fld18);
                                                    String fld19 = itemsList.getJSONObject(k).optString("isticket");
                                                    obj.setTags(fld19);
                                                } else if (key.equalsIgnoreCase("A3")) {
                                                    fld0 = itemsList.getJSONObject(k).optString("id");
                                                    obj.setName(fld0);
                                                    String fld1 = itemsList.getJSONObject(k).optString("title");
                                                    obj.setTitle(fld1);
                                                    String fld2 = itemsList.getJSONObject(k).optString("description");
                                                    obj.setSummary(fld2);
                                                    String fld3 = itemsList.getJSONObject(k).optString("source");
                                                    obj.setImageUrl(fld3);
                                                    String fld4 = itemsList.getJSONObject(k).optString("url");
                                                    obj.setLinkUrl(fld4);
                                                    String fld5 = itemsList.getJSONObject(k).optString("imageurl");
                                                    obj.setCategory(fld5);
                                                    String fld6 = itemsList.getJSONObject(k).optString("price");
                                                    obj.setDate(fld6);
                                                    String fld7 = itemsList.getJSONObject(k).optString("sellingprice");
                                                    obj.setSubtitle(fld7);
                                                    String fld8 = itemsList.getJSONObject(k).optString("discount");
                                                    obj.setSource(fld8);
                                                    String fld9 = itemsList.getJSONObject(k).optString("discountimage");
                                                    obj.setDuration(fld9);
                                                    String fld10 = itemsList.getJSONObject(k).optString("expirydate");
                                                    obj.setAuthor(fld10);
                                                    String fld11 = itemsList.getJSONObject(k).optString("dealfrom");
                                                    obj.setThumbnail(fld11);
                                                    String fld12 = itemsList.getJSONObject(k).optString("couponcode");
                                                    obj.setViews(fld12);
                                                    String fld13 = itemsList.getJSONObject(k).optString("couponapply");
                                                    obj.setUrl(fld13);
                                                    String fld14 = itemsList.getJSONObject(k).optString("clickurl");
                                                    obj.setType(fld14);
                                                    String fld15 = itemsList.getJSONObject(k).optString("fav");
                                                    obj.setStatus(fld15);
                                                } else {
                                                    fld0 = itemsList.getJSONObject(k).optString("id");
                                                    obj.setName(fld0);
                                                    String fld1 = itemsList.getJSONObject(k).optString("title");
                                                    obj.setTitle(fld1);
                                                    String fld2 = itemsList.getJSONObject(k).optString("description");
                                                    obj.setSummary(fld2);
                                                    String fld3 = itemsList.getJSONObject(k).optString("source");
                                                    obj.setImageUrl(fld3);
                                                    String fld4 = itemsList.getJSONObject(k).optString("url");
                                                    obj.setLinkUrl(fld4);
                                                    String fld5 = itemsList.getJSONObject(k).optString("price");
                                                    obj.setDate(fld5);
                                                    String fld6 = itemsList.getJSONObject(k).optString("imageurl");
                                                    obj.setCategory(fld6);
                                                    String fld7 = itemsList.getJSONObject(k).optString("sellingprice");
                                                    obj.setSubtitle(fld7);
                                                    String fld8 = itemsList.getJSONObject(k).optString("discount");
                                                    obj.setSource(fld8);
                                                    String fld9 = itemsList.getJSONObject(k).optString("discountimage");
                                                    obj.setDuration(fld9);
                                                    String fld10 = itemsList.getJSONObject(k).optString("fav");
                                                    obj.setStatus(fld10);

                                                    // Required for every item in the generic shape; a
                                                    // missing "ImageGallery" throws and stops all
                                                    // further parsing.
                                                    JSONArray unFamous = itemsList.getJSONObject(k).getJSONArray("ImageGallery");
                                                    ArrayList<LinkEntry> linkList = new ArrayList<LinkEntry>();
                                                    for (int k1 = 0; k1 < unFamous.length(); k1++) {
                                                        LinkEntry link = new LinkEntry();
                                                        String sfld0 = unFamous.getJSONObject(k1).optString("imageurl");
                                                        link.setLink(sfld0);
                                                        String sfld1 = unFamous.getJSONObject(k1).optString("url");
                                                        link.setLabel(sfld1);
                                                        linkList.add(link);
                                                    }
                                                    obj.setSubItems(linkList);
                                                }

                                                itemList1.add(obj);
                                            }

                                            // Empty sections are not stored, so any list already
                                            // cached under that key stays in place; ItemCache is
                                            // only cleared once per call, before the OneScan loop.
                                            if (itemsList.length() > 0) {
                                                // Keys are the short codes after renaming, so
                                                // readers must look up "A1" to "A7" rather than the
                                                // section names sent by the server.
                                                ItemCache.getInstance().putItems(key, itemList1);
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
        return false;
    }

    /**
     * Shared by every search call; writers should update both fields together so a request never
     * pairs a new latitude with an old longitude.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;
}
