package com.alratia.alive.iar;
import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppState {
    static final int[] walkthroughImages = {R.drawable.walkthrough_1,
            R.drawable.walkthrough_2, R.drawable.walkthrough_3,
            R.drawable.walkthrough_4};

    /**
     * The menu order is the order of this list.
     */
    final static ArrayList<String> menuItems = new ArrayList<>(Arrays.asList("Services",
            "OneScan", "QR", "Refer & Earn", "Shop By Store", "Content Catalogue", "History", "Favorite",
            "Wallet", "My Transactions", "Help", "Support", "Promotions"));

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
                    CampaignManager.getInstance().clear();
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
                            item.setName(ojList.getJSONObject(j).optString("id"));
                            item.setTitle(ojList.getJSONObject(j).optString("dealtype"));
                            item.setSummary(ojList.getJSONObject(j).optString("dealtext"));
                            item.setImageUrl(ojList.getJSONObject(j).optString("title"));
                            item.setLinkUrl(ojList.getJSONObject(j).optString("description"));
                            item.setDate(ojList.getJSONObject(j).optString("url"));
                            item.setCategory(ojList.getJSONObject(j).optString("source"));
                            item.setSource(ojList.getJSONObject(j).optString("imageurl"));
                            item.setAuthor(ojList.getJSONObject(j).optString("price"));
                            item.setThumbnail(ojList.getJSONObject(j).optString("sellingprice"));
                            item.setDuration(ojList.getJSONObject(j).optString("discount"));
                            item.setViews(ojList.getJSONObject(j).optString("discountimage"));
                            item.setUrl(ojList.getJSONObject(j).optString("serviceid"));
                            AdItemStore.getInstance().addItem(item);
                        }
                    }
                    // Reads the content type of the first catalogue item, so an empty response
                    // array makes getItem(0, 0) fail; that error is thrown after every store has
                    // already been cleared, and the method then returns false with the stores left
                    // empty. The OneScan cache is rebuilt only when the first item's type equals
                    // ONESCAN, ignoring case.
                    if(CatalogueManager.getInstance().getItem(0, 0).getContentType().equalsIgnoreCase("ONESCAN")) {
                        ShopCache.getInstance().clear();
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
                                        GroupStore.getInstance().clear();
                                        JSONArray matchArray = new JSONArray(arr);
                                        for (int m = 0; m < matchArray.length(); m++) {
                                            itemGroup = new ItemGroup();
                                            itemGroup.setName(matchArray.getJSONObject(m).optString("id"));
                                            itemGroup.setTitle(matchArray.getJSONObject(m).optString("title"));
                                            itemGroup.setCategory(matchArray.getJSONObject(m).optString("type"));
                                            itemGroup.setSummary(matchArray.getJSONObject(m).optString("description"));
                                            itemGroup.setDate(matchArray.getJSONObject(m).optString("source"));
                                            itemGroup.setImageUrl(matchArray.getJSONObject(m).optString("url"));
                                            itemGroup.setPrice(matchArray.getJSONObject(m).optString("price"));
                                            itemGroup.setCode(matchArray.getJSONObject(m).optString("imageurl"));
                                            itemGroup.setCurrency(matchArray.getJSONObject(m).optString("datetime"));
                                            itemGroup.setRegion(matchArray.getJSONObject(m).optString("time"));
                                            itemGroup.setExtra(matchArray.getJSONObject(m).optString("etc"));

                                            // StoriesImageGallery is required in the same way:
                                            // getJSONArray throws if it is absent.
                                            JSONArray matchObjArray = matchArray.getJSONObject(m).getJSONArray("StoriesImageGallery");
                                            ArrayList<ItemDetail> detailList = new ArrayList<>();
                                            for (int n = 0; n < matchObjArray.length(); n++) {
                                                ItemDetail itemDetail = new ItemDetail();
                                                itemDetail.setName(matchObjArray.getJSONObject(n).optString("ID"));
                                                itemDetail.setValue(matchObjArray.getJSONObject(n).optString("TITLE"));
                                                itemDetail.setUnit(matchObjArray.getJSONObject(n).optString("MEDIAURL"));
                                                itemDetail.setLabel(matchObjArray.getJSONObject(n).optString("SOURCEURL"));
                                                itemDetail.setHint(matchObjArray.getJSONObject(n).optString("DISPLAYURL"));
                                                itemDetail.setCode(matchObjArray.getJSONObject(n).optString("WIDTH"));
                                                itemDetail.setFormat(matchObjArray.getJSONObject(n).optString("HEIGHT"));
                                                itemDetail.setVersion(matchObjArray.getJSONObject(n).optString("CONTENTTYPE"));
                                                itemDetail.setNote(matchObjArray.getJSONObject(n).optString("SOURCE"));
                                                detailList.add(itemDetail);
                                            }
                                            itemGroup.setDetails(detailList);
                                            GroupStore.getInstance().add(itemGroup);
                                        }
                                    } else {
                                        ScanItem item;
                                        ArrayList<ScanItem> scanShopList = new ArrayList<>();
                                        JSONArray matchArray = new JSONArray(arr);
                                        for (int k = 0; k < matchArray.length(); k++) {
                                            item = new ScanItem();
                                            // A1 and A3 read different field sets into ScanItem
                                            // setters whose names don't match the JSON keys, so
                                            // the JSON key, not the setter name, shows what each
                                            // field holds. Every other key, A3 aside, takes the
                                            // layout of the final branch, which also needs an
                                            // ImageGallery array.
                                            if (key.equalsIgnoreCase("A1")) {
                                                item.setName(matchArray.getJSONObject(k).optString("id"));
                                                item.setTitle(matchArray.getJSONObject(k).optString("title"));
                                                item.setCaption(matchArray.getJSONObject(k).optString("year"));
                                                item.setIconUrl(matchArray.getJSONObject(k).optString("released"));
                                                item.setLabel(matchArray.getJSONObject(k).optString("runtime"));
                                                item.setBadge(matchArray.getJSONObject(k).optString("genre"));
                                                item.setColor(matchArray.getJSONObject(k).optString("director"));
                                                item.setRating(matchArray.getJSONObject(k).optString("writer"));
                                                item.setPrice(matchArray.getJSONObject(k).optString("actors"));
                                                item.setCurrency(matchArray.getJSONObject(k).optString("plot"));
                                                item.setBrand(matchArray.getJSONObject(k).optString("poster"));
                                                item.setSku(matchArray.getJSONObject(k).optString("rating"));
                                                item.setRegion(matchArray.getJSONObject(k).optString("rated"));
                                                item.setLanguage(matchArray.getJSONObject(k).optString("language"));
                                                item.setExpiry(matchArray.getJSONObject(k).optString("votes"));
                                                item.setStartTime(matchArray.getJSONObject(k).optString("type"));
                                                item.setEndTime(matchArray.getJSONObject(k).optString("awards"));
                                                item.setLocation(matchArray.getJSONObject(k).optString("ticketurl"));
                                                item.setKeywords(matchArray.getJSONObject(k).optString("ticketprice"));
                                                item.setTags(matchArray.getJSONObject(k).optString("isticket"));
                                            } else if (key.equalsIgnoreCase("A3")) {
                                                item.setName(matchArray.getJSONObject(k).optString("id"));
                                                item.setTitle(matchArray.getJSONObject(k).optString("title"));
                                                item.setSummary(matchArray.getJSONObject(k).optString("description"));
                                                item.setSource(matchArray.getJSONObject(k).optString("source"));
                                                item.setLinkUrl(matchArray.getJSONObject(k).optString("url"));
                                                item.setCategory(matchArray.getJSONObject(k).optString("imageurl"));
                                                item.setDate(matchArray.getJSONObject(k).optString("price"));
                                                item.setSubtitle(matchArray.getJSONObject(k).optString("sellingprice"));
                                                item.setDiscount(matchArray.getJSONObject(k).optString("discount"));
                                                item.setDuration(matchArray.getJSONObject(k).optString("discountimage"));
                                                item.setAuthor(matchArray.getJSONObject(k).optString("expirydate"));
                                                item.setThumbnail(matchArray.getJSONObject(k).optString("dealfrom"));
                                                item.setViews(matchArray.getJSONObject(k).optString("couponcode"));
                                                item.setUrl(matchArray.getJSONObject(k).optString("couponapply"));
                                                item.setType(matchArray.getJSONObject(k).optString("clickurl"));
                                                item.setStatus(matchArray.getJSONObject(k).optString("fav"));
                                            } else {
                                                item.setName(matchArray.getJSONObject(k).optString("id"));
                                                item.setTitle(matchArray.getJSONObject(k).optString("title"));
                                                item.setSummary(matchArray.getJSONObject(k).optString("description"));
                                                item.setSource(matchArray.getJSONObject(k).optString("source"));
                                                item.setLinkUrl(matchArray.getJSONObject(k).optString("url"));
                                                item.setDate(matchArray.getJSONObject(k).optString("price"));
                                                item.setCategory(matchArray.getJSONObject(k).optString("imageurl"));
                                                item.setSubtitle(matchArray.getJSONObject(k).optString("sellingprice"));
                                                item.setDiscount(matchArray.getJSONObject(k).optString("discount"));
                                                item.setDuration(matchArray.getJSONObject(k).optString("discountimage"));
                                                item.setStatus(matchArray.getJSONObject(k).optString("fav"));

                                                // getJSONArray throws when ImageGallery is missing,
                                                // which aborts the whole sync rather than just
                                                // skipping this item.
                                                JSONArray shopArray = matchArray.getJSONObject(k).getJSONArray("ImageGallery");
                                                ArrayList<LinkEntry> itemList = new ArrayList<>();
                                                for (int n = 0; n < shopArray.length(); n++) {
                                                    LinkEntry entry = new LinkEntry();
                                                    entry.setLink(shopArray.getJSONObject(n).optString("imageurl"));
                                                    entry.setLabel(shopArray.getJSONObject(n).optString("url"));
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
                                            ShopCache.getInstance().put(key, scanShopList);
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
        return false;
    }

}
