package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide recharge operator lists of the wallet: "recent" holds the prepaid operators and
 * "pending" the postpaid ones, each with its amounts. The getters return the live lists.
 */
public class NamedValuesStore {
    private static NamedValuesStore instance = null;
    private ArrayList<NamedValues> recent = null;
    private ArrayList<NamedValues> pending = null;

    private NamedValuesStore() {
    }

    public static synchronized NamedValuesStore getInstance() {
        if (instance == null) {
            instance = new NamedValuesStore();
            instance.initLists();
        }
        return instance;
    }

    private synchronized void initLists() {
        if (recent == null) {
            recent = new ArrayList<NamedValues>();
        }
        if (pending == null) {
            pending = new ArrayList<NamedValues>();
        }
    }

    public synchronized ArrayList<NamedValues> getRecent() {
        return recent;
    }

    public synchronized void addRecent(NamedValues item) {
        recent.add(item);
    }

    public synchronized void clearRecent() {
        recent.clear();
    }

    public synchronized ArrayList<NamedValues> getPending() {
        return pending;
    }

    public synchronized void addPending(NamedValues item) {
        pending.add(item);
    }

    public synchronized void clearPending() {
        pending.clear();
    }
}
