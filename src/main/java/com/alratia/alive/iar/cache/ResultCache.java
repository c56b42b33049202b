/*
 * Keeps one process-wide list of TextPair results behind a lazily created singleton. getInstance
 * builds the instance and its empty list on the first call, and every other method locks on that
 * same instance.
 */
package com.alratia.alive.iar.cache;

import com.alratia.alive.iar.model.TextPair;

import java.util.ArrayList;

public class ResultCache {

    private static ResultCache instance = null;

    private ArrayList<TextPair> items;

    private ResultCache() {

    }

    /**
     * Static method for singleton controller
     *
     * @return ResultCache static object
     */
    public static synchronized ResultCache getInstance() {
        if (instance == null) {
            instance = new ResultCache();

            instance.initItems();
        }

        return instance;
    }

    private synchronized void initItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public synchronized void addItem(TextPair item) {
        items.add(item);
    }

    /**
     * Returns the shared list itself, so callers see and change the cached contents directly.
     */
    public synchronized ArrayList<TextPair> getItems() {
        return items;
    }

    public synchronized void clearItems(){
        items.removeAll(items);
    }
}
