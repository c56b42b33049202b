/*
 * Handles ad clicks and starts native ad loading, sharing one ExecutorService between click
 * registration and ad fetching. A click is first registered through ItemClickNotifier, which
 * yields the item URL. clickHandling then tries the item's Android deep link and, if that is empty
 * or cannot be launched, falls back to handleItemUrlIntent. The URL comes back to the caller only
 * for a CONTENT item with web view enabled; otherwise null is returned once a launch has been
 * attempted.
 */
package com.ixvevel.colombia.android.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;
import com.ixvevel.colombia.android.internal.ColombiaSDKUtil;
import com.ixvevel.colombia.android.internal.Utils.StringUtils;

import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;

public class ColombiaService implements IColombiaService {

    private ExecutorService executorService;
    private ItemClickNotifier clickRegistrationService;

    public ColombiaService(ExecutorService executorService) {
        this.executorService = executorService;
        this.clickRegistrationService = new ItemClickNotifier(this.executorService);
    }

    @Override
    public String itemClickRegistation(Item item) {
        Log.i("[Colombia]-2.6.3", "performing click.");
        String url = clickRegistrationService.registerItemClickAndGetItemURL(item);
        return clickHandling(item, url);
    }

    /**
     * The item must be a ContentItem, because it is cast without a check. Example: a deep link
     * that launches gives null; a deep link with no matching activity makes handleDeepLinkIntent
     * throw, so the item URL path runs instead.
     */
    private String clickHandling(Item item, String url) {
        String deepLinkUrl = ((ContentItem) item).getDeepLink();
        Context context = ColombiaSDKUtil.getContext();
        //check if deeplink url
        if (!StringUtils.isEmpty(deepLinkUrl)) {
            try {
                handleDeepLinkIntent(context, Uri.parse(deepLinkUrl));
                url = null;
            } catch (Exception e) {
                url = handleItemUrlIntent(context, item, url);
            }
        } else {
            url = handleItemUrlIntent(context, item, url);
        }
        return url;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context such as an
     * application context. A null uri does nothing, and ActivityNotFoundException and
     * SecurityException are rethrown as a checked Exception so callers can fall back.
     */
    private void handleDeepLinkIntent(Context context, Uri uri) throws Exception {
        if (uri != null) {
            Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);
            deepLinkIntent.setData(uri);
            deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            deepLinkIntent.addCategory(Intent.CATEGORY_DEFAULT);
            deepLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            //query the apps that can handle this intent; the result is not used
            try {
                context.getPackageManager().queryIntentActivities(deepLinkIntent, 1);
                context.startActivity(deepLinkIntent);
            } catch (ActivityNotFoundException anfe) {
                throw new Exception(anfe);
            } catch (SecurityException s) {
                s.printStackTrace();
                throw new Exception(s);
            }
        }
    }

    /**
     * For a CONTENT item with web view enabled, the URL is only logged and returned to the caller.
     * Every other item has the URL opened as a view intent, and null is returned whether or not
     * the launch succeeded.
     */
    private String handleItemUrlIntent(Context context, Item item, String url) {
        if (item.getItemType() == ColombiaAdManager.ITEM_TYPE.CONTENT && item.returnItemUrl()) {
            com.ixvevel.colombia.android.internal.Log.internal("[Colombia]-2.6.3", "Item Url :" + url);
        } else {
            try {
                handleDeepLinkIntent(context, Uri.parse(url));
            } catch (URISyntaxException e) {
                com.ixvevel.colombia.android.internal.Log.internal("[Colombia]-2.6.3",
                        "Unable to parse Url for ItemId : " + ((ContentItem) item).getItemId(), e);
                try {
                    handleDeepLinkIntent(context, Uri.parse(((ContentItem) item).getUrl()));
                } catch (Exception ex) {
                    com.ixvevel.colombia.android.internal.Log.internal("[Colombia]-2.6.3", "", ex);
                }
            } catch (Exception e) {
                com.ixvevel.colombia.android.internal.Log.internal("[Colombia]-2.6.3", "", e);
            }
            url = null;
        }
        return url;
    }

    @Override
    public void getColombiaNativeAds(final ColombiaAdRequest request) {
        NativeAdFetcher nativeAdFetcher = new NativeAdFetcher(executorService, request);
        nativeAdFetcher.loadAds();
        Log.i("[Colombia]-2.6.3", "requesting ads." + nativeAdFetcher.toString());
    }
}
