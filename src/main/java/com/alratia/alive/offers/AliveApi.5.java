package com.alratia.alive.offers;

import android.content.Context;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliveApi
{
    /**
     * The suffixes are indexed by a single decimal digit from 0 to 9, so 3 gives "rd" and 7 gives
     * "th".
     */
    static final String[] ordinalSuffixes = { "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th" };

    /**
     * The walkthrough screens are listed in display order, one drawable per step.
     */
    static final int[] walkthroughImages = { R.drawable.walkthrough_1, R.drawable.walkthrough_2,
            R.drawable.walkthrough_3, R.drawable.walkthrough_4 };

    /**
     * These static fields are shared by every caller. A change made by one screen affects the next
     * request made from anywhere.
     */
    public static int defaultLimit = 6;
    /**
     * The coordinates stay at 0.0 until they are set, and the request sends whatever they hold at
     * that moment.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;

    public static String category = "";

    /**
     * Posts a search and replaces the cached markers, banners and OneScan results with what the
     * response contains. It returns false on a network failure, a non-200 status or a JSON error,
     * and true otherwise, including when the body is empty.
     */
    public static boolean fetchScanResults(Context context, String tokenId, String search, boolean withAppUser)
    {
        boolean success = true;
        String responseBody;
        try
        {
            responseBody = "";
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(AppConfig.searchUrl);
            List<BasicNameValuePair> params;
            // The only difference between the two request shapes is the extra "appuser" field.
            // This is why the list capacity is 9 here and 8 below.
            if (withAppUser)
            {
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
                params.add(new BasicNameValuePair("appuser", "" + UserPreferences.getInstance().getAppUser(context)));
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
                    MarkerCache.getInstance().clearMarkers(0);
                    ItemCache.getInstance().clear();
                    DealCache.getInstance().clear();
                    HotelResults.getInstance().clear();
                    RestaurantResults.getInstance().clear();
                    ShopResults.getInstance().clear();
                    MovieResults.getInstance().clear();
                    ProductResult.getInstance().clear();
                    ShopDealBannerCache.getInstance().clear();

                    JSONArray results = new JSONArray(responseBody);
                    for (int index = 0; index < results.length(); index++)
                    {
                        JSONObject jsonObject = results.getJSONObject(index);
                        Marker marker = new Marker();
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
                        MarkerCache.getInstance().addMarker(marker, 0);
                    }
                    // Banners are read in a second pass over the same results, after every marker
                    // has been added in the first pass.
                    for (int index = 0; index < results.length(); index++)
                    {
                        // optJSONArray returns null when "ShopDealBanner" is missing or is not an
                        // array.
                        JSONArray banners = results.getJSONObject(index).optJSONArray("ShopDealBanner");
                        for (int bannerIndex = 0; bannerIndex < banners.length(); bannerIndex++)
                        {
                            ShopDealBanner banner = new ShopDealBanner();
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
                            ShopDealBannerCache.getInstance().addBanner(banner);
                        }
                    }
                    // Only the first marker's content type decides whether the OneScan sections
                    // are parsed, and the rule covers every result object in the array. A response
                    // whose first entry is not "ONESCAN" leaves OneScanCache with whatever it held
                    // before, because it is cleared only inside this branch.
                    if (MarkerCache.getInstance().getMarker(0, 0).getContentType().equalsIgnoreCase("ONESCAN"))
                    {
                        OneScanCache.getInstance().clear();
                        for (int index = 0; index < results.length(); index++)
                        {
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
                                    // Stories are stored in StoryCache instead of OneScanCache.
                                    // The cache is cleared each time a Stories key is met, so when
                                    // several sections carry stories, only the last one is kept.
                                    if (key.equalsIgnoreCase("A7"))
                                    {
                                        StoryCache.getInstance().clear();
                                        // The stories value is the text of an array. If it is not
                                        // a valid array, JSONException ends the parse.
                                        JSONArray stories = new JSONArray(value);
                                        for (int storyIndex = 0; storyIndex < stories.length(); storyIndex++)
                                        {
                                            Story story = new Story();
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
                                            ArrayList<StoryImage> images = new ArrayList<>();
                                            for (int imageIndex = 0; imageIndex < gallery.length(); imageIndex++)
                                            {
                                                StoryImage image = new StoryImage();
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
                                            story.setImages(images);
                                            StoryCache.getInstance().addStory(story);
                                        }
                                        // Skipping to the next key keeps the stories array out of
                                        // the OneScanCache item list.
                                        continue;
                                    }
                                    ArrayList<OneScanItem> items = new ArrayList<>();
                                    JSONArray entries = new JSONArray(value);
                                    for (int entryIndex = 0; entryIndex < entries.length(); entryIndex++)
                                    {
                                        OneScanItem item = new OneScanItem();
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
                                            item.setType(entries.getJSONObject(entryIndex).optString("type"));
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
                                            ArrayList<GalleryImage> images = new ArrayList<>();
                                            for (int imageIndex = 0; imageIndex < gallery.length(); imageIndex++)
                                            {
                                                GalleryImage image = new GalleryImage();
                                                image.setImageUrl(gallery.getJSONObject(imageIndex).optString("imageurl"));
                                                image.setUrl(gallery.getJSONObject(imageIndex).optString("url"));
                                                images.add(image);
                                            }
                                            item.setImageGallery(images);
                                        }
                                        items.add(item);
                                    }
                                    // Sections with no entries are not stored. Since OneScanCache
                                    // was cleared above, their code is simply absent from the
                                    // cache rather than mapped to an empty list.
                                    if (entries.length() > 0)
                                    {
                                        // When two sections map to the same code, the putItems
                                        // call for the later one runs last.
                                        OneScanCache.getInstance().putItems(key, items);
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
                return false;
            }
        }
        // This line is reached when the request failed, which returns false, or when the body was
        // empty, which returns true.
        return success;
    }
}
