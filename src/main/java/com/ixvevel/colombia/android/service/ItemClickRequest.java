/*
 * Sends the click-registration GET for each item on an AsyncTask background thread and reports the
 * outcome to an ItemClickRequester on the UI thread. doInBackground calls doClickRequest for each
 * item. That method sets the user agent, requests the item's URL through registerItemClick, drains
 * the response body and marks the item clicked. onPostExecute then calls onReceiveResponse for
 * each response and failed for each empty slot. Any exception during a request is logged and
 * leaves that item's slot empty.
 */
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ixvevel.colombia.android.internal.ColombiaSDKUtil;
import com.ixvevel.colombia.android.internal.Constants;
import com.ixvevel.colombia.android.internal.HttpClient.COHttpClient;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Settings;
import com.ixvevel.colombia.android.internal.Utils.COCookieSyncer;
import com.ixvevel.colombia.android.internal.Utils.COHttpUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

class ItemClickRequest extends AsyncTask<Item, Integer, HttpResponse[]> {
    private static final String LOG_TAG = "[Colombia]-2.6.3ItemClickRequest";
    private ItemClickRequester requester;
    private Context mContext;

    public ItemClickRequest(ItemClickRequester requester) {
        this.requester = requester;
        mContext = ColombiaSDKUtil.getContext();
    }

    /**
     * Returns null when there is no network or no items, so no callback fires. Otherwise
     * successful responses are packed to the front of an array sized to the input, and the
     * remaining slots stay null. For three items where the second fails, the result is [r1, r3,
     * null], which gives two onReceiveResponse calls and one failed call.
     */
    protected HttpResponse[] doInBackground(Item... recommendations) {
        HttpResponse[] responseArray = null;
        if (!ColombiaSDKUtil.checkNetworkAvailibility(mContext)) {
            Log.internal(LOG_TAG, "No network connectivity");
        } else if (!(recommendations == null || recommendations.length == 0)) {
            int i = 0;
            HttpResponse[] responses = new HttpResponse[recommendations.length];
            for (Item item : recommendations) {
                if (item != null) {
                    Log.debug(LOG_TAG, "Starting doClickRequest" + item);
                    HttpResponse res = doClickRequest(item);
                    if (res != null) {
                        responses[i] = res;
                        i++;
                    }
                } else {
                    Log.debug(LOG_TAG, "Starting doClickRequest : ITEM IS NULL");
                }
                responseArray = responses;
            }
        }
        return responseArray;
    }

    private String getClickRegistrationURL(Item item) {
        // new String throws NullPointerException when the item has no URL; doClickRequest catches
        // it in its general Exception branch and returns null.
        String url = new String(((ContentItem) item).getUrl());
        Log.internal(LOG_TAG, url);
        return url;
    }

    private HttpResponse registerItemClick(HttpGet httpGet, COHttpClient httpClient, Item clickItem)
            throws URISyntaxException, IOException {
        httpGet.setURI(new URI(getClickRegistrationURL(clickItem)));
        Log.internal(LOG_TAG, "ClickRegistration RequestHeaders" + COHttpUtils.printHeaders(httpGet.getAllHeaders()));
        Log.debug(LOG_TAG, "Present click cookies: " + COHttpUtils.printCookies(httpClient.getCookieStore().getCookies()));
        HttpResponse response = httpClient.execute(httpGet);
        COCookieSyncer.syncCookies(null);
        Log.debug(LOG_TAG, "After response click cookies:" + COHttpUtils.printCookies(httpClient.getCookieStore().getCookies()));
        return response;
    }

    private HttpResponse doClickRequest(Item clickItem) {
        HttpResponse response = null;
        COHttpClient httpClient = COHttpClient.getInstance();
        HttpGet httpGet = new HttpGet();
        httpGet.setHeader(Constants.USER_AGENT, Settings.getSettings().getUserAgent());
        try {
            response = registerItemClick(httpGet, httpClient, clickItem);
            if (response != null) {
                Log.internal(LOG_TAG, "Consumed Entity." + response.getStatusLine() + response.getAllHeaders());
                // Consuming the entity frees the connection of the shared client. performClick
                // runs only when a response came back, so a request that throws leaves the item
                // unclicked.
                response.getEntity().consumeContent();
                ((ContentItem) clickItem).performClick();
            }
            return response;
        } catch (URISyntaxException e) {
            Log.internal(LOG_TAG, "URI-syntax exception", e);
            return null;
        } catch (IOException e2) {
            Log.internal(LOG_TAG, "IO-exception ", e2);
            return null;
        } catch (Exception e3) {
            Log.internal("[Colombia]-2.6.3", "", e3);
            return null;
        }
    }

    /**
     * Runs on the UI thread. A null array from doInBackground produces no callbacks at all.
     */
    protected void onPostExecute(HttpResponse[] responses) {
        if (this.requester != null && responses != null) {
            for (HttpResponse response : responses) {
                if (response != null) {
                    this.requester.onReceiveResponse(response);
                } else {
                    this.requester.failed(this);
                }
            }
        }
    }
}
