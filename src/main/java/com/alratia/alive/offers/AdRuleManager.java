package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Singleton list of AdRule; rule 0 is the one the home screen and the rating prompt use.
 * getRule returns null past the end, which the callers treat as "no rule". No response that the app
 * parses carries the rules' fields, so the list stays empty.
 */
public class AdRuleManager {
    private static AdRuleManager instance = null;
    private final ArrayList<AdRule> rules = new ArrayList<>();

    private AdRuleManager() {
    }

    public static synchronized AdRuleManager getInstance() {
        if (instance == null) {
            instance = new AdRuleManager();
        }
        return instance;
    }

    public synchronized AdRule getRule(int i) {
        return i < this.rules.size() ? this.rules.get(i) : null;
    }
}
