/*
 * Holds result lists per section so screens can draw them later without a new request. Every
 * method locks the single instance, but the lists are the callers' own objects, stored and handed
 * out as they are, so edits made to them directly do not go through that lock.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide OneScan result cache: one list of ShopProduct per section code ("A1" movie,
 * "A2" shop, "A3" deals, "A4" restaurant, "A5" map, "A6" search; "A7" stories go to GroupStore).
 * getItems returns the live map, so readers see later changes.
 */
public class ShopCache {
    private static ShopCache instance = null;
    private HashMap<String, ArrayList<ShopProduct>> items = null;

    private ShopCache() {
    }

    public static synchronized ShopCache getInstance() {
        if (instance == null) {
            instance = new ShopCache();
            instance.initItems();
        }
        return instance;
    }

    private synchronized void initItems() {
        if (items == null) {
            items = new HashMap<String, ArrayList<ShopProduct>>();
        }
    }

    public synchronized HashMap<String, ArrayList<ShopProduct>> getItems() {
        return items;
    }

    /**
     * Replaces the list held under the section code.
     */
    public synchronized void putItems(String key, ArrayList<ShopProduct> list) {
        // A null list is stored as it is, so a later lookup returns null, just as it does for a
        // missing key.
        items.put(key, list);
    }

    public synchronized void removeItems(String key) {
        items.remove(key);
    }

    public synchronized void clearItems() {
        items.clear();
    }

    /**
     * Marks every entry of the section whose name (the JSON "id") equals the given one as a
     * favourite (status "1", what the result lists show as selected). Nothing happens when the
     * section or the entry is absent.
     */
    public synchronized void markItemRead(String key, String name) {
        ArrayList<ShopProduct> list = items.get(key);
        if (list == null || name == null) {
            return;
        }
        for (ShopProduct product : list) {
            // Every entry with that id is marked, not just the first; null entries are skipped,
            // and the comparison is exact and case-sensitive.
            if (product != null && name.equals(product.getId())) {
                product.setFav("1");
            }
        }
    }
}
