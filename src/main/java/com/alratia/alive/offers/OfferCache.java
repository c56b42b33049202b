package com.alratia.alive.offers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A process-wide singleton keyed by strings such as "featured"; only the tag methods are
 * synchronized.
 */
public class OfferCache {
    private static OfferCache instance = null;
    private ArrayList<OfferTag> tags = null;
    private HashMap<String, ArrayList<OfferItem>> offers = null;
    private HashMap<String, ArrayList<PlaceInfo>> pendingItems = null;

    private OfferCache() {

    }

    /**
     * Synchronized so two threads cannot each build a separate instance.
     */
    public static synchronized OfferCache getInstance() {
        if(instance == null) {
            instance = new OfferCache();
            instance.initLists();
        }
        return instance;
    }

    private synchronized void initLists() {
        if(tags == null) {
            tags = new ArrayList<OfferTag>();
        }
        if(offers == null) {
            offers = new HashMap<String, ArrayList<OfferItem>>();
        }
        if(pendingItems == null) {
            pendingItems = new HashMap<String, ArrayList<PlaceInfo>>();
        }
    }

    public void putOffers(String pinCode, ArrayList<OfferItem> list) {
        offers.put(pinCode, list);
    }

    public ArrayList<OfferItem> getOffers(String pinCode) {
        // Returns null for a key never stored; callers index the result directly.
        return offers.get(pinCode);
    }

    public void clearOffers() {
        offers.clear();
    }

    public void putPendingItems(String pinCode, ArrayList<PlaceInfo> list) {
        pendingItems.put(pinCode, list);
    }

    public ArrayList<PlaceInfo> getPendingItems(String pinCode) {
        return pendingItems.get(pinCode);
    }

    public void clearPendingItems() {
        pendingItems.clear();
    }

    public synchronized ArrayList<OfferTag> getTags() {
        return tags;
    }

    public synchronized void addTag(OfferTag tag) {
        tags.add(tag);
    }

    public synchronized void clearTags() {
        // Empties the same list object, so references taken from getTags see it cleared.
        tags.removeAll(tags);
    }
}
