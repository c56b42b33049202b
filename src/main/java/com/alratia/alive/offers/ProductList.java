/*
 * Holds one process-wide list of ShopTextFields behind a lazily created singleton. getInstance
 * synchronizes on the class and the list methods on the instance, so calls from different threads
 * do not interleave.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

public class ProductList {

    private static ProductList instance = null;
    private ArrayList<ShopTextFields> items = null;

    private ProductList() {
    }

    public synchronized static ProductList getInstance() {
        if (instance == null) {
            instance = new ProductList();
            instance.initItems();
        }
        return instance;
    }

    private synchronized void initItems() {
        if (items == null) {
            items = new ArrayList<ShopTextFields>();

        }
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized ShopTextFields get(int position) {
        // A position at or past the end returns null, but a negative one still reaches
        // ArrayList.get and throws.
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public synchronized void add(ShopTextFields item) {
        items.add(item);
    }

    public synchronized void clear() {
        items.removeAll(items);
    }


}
