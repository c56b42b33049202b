/*
 * Holds one slot's answer. parseJSONResponse replaces the slot key and both item lists from the
 * server's JSON and turns each entry into a ContentItem; setException records a failure instead.
 * Until parsing, the slot key is empty and both lists are empty, never null.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The items the ad server answered for one slot: the slot key (adUnitId), its paid items
 * (paidItems) and its organic items (organicItems).
 */
public class ItemResponse {
    /**
     * Passed to every ContentItem created here.
     */
    private final boolean isWebViewEnabled;
    private String adSlot = "";
    private List<Item> paidItems = new ArrayList<Item>();
    private List<Item> organicItems = new ArrayList<Item>();
    private Exception exception;

    public ItemResponse(boolean isWebViewEnabled) {
        this.isWebViewEnabled = isWebViewEnabled;
    }

    public void parseJSONResponse(JSONObject json) throws JSONException {
        adSlot = json.optString(Constants.AD_UNITID);
        // A missing array gives an empty list. An entry that is not an object makes getJSONObject
        // throw, which ends the parse with adSlot already set and any later list left as it was.
        paidItems = items(json.optJSONArray("paidItems"));
        organicItems = items(json.optJSONArray("organicItems"));
    }

    private List<Item> items(JSONArray array) throws JSONException {
        List<Item> items = new ArrayList<Item>();
        if (array != null)
            for (int i = 0; i < array.length(); i++)
                items.add(new ContentItem(array.getJSONObject(i), isWebViewEnabled));
        return items;
    }

    public List<Item> getPaidItems() {
        return paidItems;
    }

    public List<Item> getOrganicItems() {
        return organicItems;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
