/*
 * Lazily created singleton with two separate NamedValues lists, prepaid and postpaid; each has its
 * own add and clear, so refilling one leaves the other untouched.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide recharge operator lists of the wallet: the prepaid operators and the postpaid ones,
 * each with its amounts. The getters return the live lists.
 */
public class NamedValuesStore {
    private static NamedValuesStore instance = null;
    private ArrayList<NamedValues> prepaid = null;
    private ArrayList<NamedValues> postpaid = null;

    private NamedValuesStore() {
    }

    public static synchronized NamedValuesStore getInstance() {
        if (instance == null) {
            instance = new NamedValuesStore();
            // initLists runs once, right after construction and still under the class lock, so
            // both lists exist before any getter or add can run.
            instance.initLists();
        }
        return instance;
    }

    private synchronized void initLists() {
        if (prepaid == null) {
            prepaid = new ArrayList<NamedValues>();
        }
        if (postpaid == null) {
            postpaid = new ArrayList<NamedValues>();
        }
    }

    /**
     * The list object itself is returned, so a later addPrepaid or clearPrepaid changes what the
     * caller already holds.
     */
    public synchronized ArrayList<NamedValues> getPrepaid() {
        return prepaid;
    }

    public synchronized void addPrepaid(NamedValues item) {
        prepaid.add(item);
    }

    public synchronized void clearPrepaid() {
        prepaid.clear();
    }

    public synchronized ArrayList<NamedValues> getPostpaid() {
        return postpaid;
    }

    public synchronized void addPostpaid(NamedValues item) {
        postpaid.add(item);
    }

    public synchronized void clearPostpaid() {
        postpaid.clear();
    }
}
