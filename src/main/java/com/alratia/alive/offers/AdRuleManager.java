/*
 * Lazily created singleton that reads the rule JSON from the app's assets into a list of AdRule
 * and hands rules out by index. getRule returns null for every index until load succeeds.
 */
package com.alratia.alive.offers;

import android.content.Context;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Singleton list of AdRule; rule 0 is the one the home screen and the rating prompt use.
 * getRule returns null past the end, which the callers treat as "no rule". No response that the app
 * parses carries the rules' fields: the app's start loads them from the settings file
 * assets/ad_rules.json.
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

    /** Reads assets/ad_rules.json (a JSON array, rule 0 first) once; later calls keep the rules read. */
    public synchronized void load(Context context) {
        // A non-empty list marks a finished load. An empty array or a failed read leaves the list
        // empty, so the next call tries again.
        if (!rules.isEmpty())
            return;
        try {
            InputStream in = context.getAssets().open("ad_rules.json");
            // The \\A delimiter makes Scanner return the whole stream as one token.
            JSONArray list = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            for (int i = 0; i < list.length(); i++)
                rules.add(new AdRule(list.getJSONObject(i)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized AdRule getRule(int i) {
        return i < this.rules.size() ? this.rules.get(i) : null;
    }
}
