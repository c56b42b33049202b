package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Same lazy singleton pattern as ItemList, holding ResultItem values. Access is synchronized, and
 * getItem returns null past the end.
 */
public class ResultList {
    private static ResultList instance = null;
    private ArrayList<ResultItem> items = null;

    private ResultList() {
    }

    public static synchronized ResultList getInstance() {
        ResultList resultList;
        synchronized (ResultList.class) {
            if (instance == null) {
                instance = new ResultList();
                instance.initList();
            }
            resultList = instance;
        }
        return resultList;
    }

    private synchronized void initList() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    public synchronized int size() {
        return this.items.size();
    }

    public synchronized ResultItem getItem(int i) {
        // Only the upper bound is checked, so a negative index still throws.
        return i < this.items.size() ? this.items.get(i) : null;
    }

    public synchronized void addItem(ResultItem resultItem) {
        this.items.add(resultItem);
    }

    public synchronized void clear() {
        this.items.removeAll(this.items);
    }
}
