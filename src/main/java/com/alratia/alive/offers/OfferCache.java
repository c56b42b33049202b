/*
 * Process-wide in-memory store of offer tags, plus offer and banner lists keyed by section name.
 * The single instance is created, and its collections allocated, on the first getInstance call, so
 * every accessor can assume the collections are non-null. Only getInstance and the tag methods are
 * synchronized; the offer and banner maps are not.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;
import java.util.HashMap;

public class OfferCache {
    private static OfferCache instance = null;
    private ArrayList<OfferTag> tags = null;
    private HashMap<String, ArrayList<OfferItem>> offers = null;
    private HashMap<String, ArrayList<PlaceInfo>> banners = null;

    private OfferCache() {

    }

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
        if(banners == null) {
            banners = new HashMap<String, ArrayList<PlaceInfo>>();
        }
    }

    public void putOffers(String section, ArrayList<OfferItem> list) {
        // Stores the caller's list itself and replaces any earlier list for that section, so later
        // changes to that list show through getOffers.
        offers.put(section, list);
    }

    public ArrayList<OfferItem> getOffers(String section) {
        // Returns null for a section that was never put or that was removed by clearOffers.
        return offers.get(section);
    }

    public void clearOffers() {
        offers.clear();
    }

    public void putBanners(String section, ArrayList<PlaceInfo> list) {
        banners.put(section, list);
    }

    public ArrayList<PlaceInfo> getBanners(String section) {
        return banners.get(section);
    }

    public void clearBanners() {
        banners.clear();
    }

    public synchronized ArrayList<OfferTag> getTags() {
        return tags;
    }

    public synchronized void addTag(OfferTag tag) {
        tags.add(tag);
    }

    public synchronized void clearTags() {
        tags.removeAll(tags);
    }
}
