/*
 * Lazily created singleton around one list of FeatureGroup; every access is synchronized, so
 * groups can be added or cleared from different threads.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide list of the feature groups loaded by AliveApi.loadFeatures.
 */
public class FeatureStore {
    private static FeatureStore instance = null;
    private ArrayList<FeatureGroup> groups = null;

    private FeatureStore() {
    }

    public static synchronized FeatureStore getInstance() {
        if (instance == null) {
            instance = new FeatureStore();
            // initList runs once, inside the synchronized getInstance, so the list exists before
            // any caller gets the instance.
            instance.initList();
        }
        return instance;
    }

    private synchronized void initList() {
        if (groups == null) {
            groups = new ArrayList<FeatureGroup>();
        }
    }

    public synchronized void addGroup(FeatureGroup group) {
        groups.add(group);
    }

    public synchronized void clear() {
        // Empties the list in place; the same list object stays in use.
        groups.clear();
    }
}
