/*
 * Record of one rule built from a JSON object. The opt getters never throw: a missing key gives 0
 * or "".
 */
package com.alratia.alive.offers;

import org.json.JSONObject;

/**
 * One ad rule of the home screen: how often the launch interstitial shows (every N launches,
 * 0 = off), which launches show it when rules are enabled ("odd", "even" or "all"), what Back
 * does on the home screen ("0" double press, "1".."3","5","6" exit screen, "4" Colombia,
 * "7" AdMob, "8" Alberen, "9" Facebook) and the text of the rating prompt ("" = built-in text).
 */
public class AdRule {

    private int adInterval = 0;
    private String parity = "";
    private String exitType = "";
    private String ratingMessage = "";

    AdRule(JSONObject json) {
        // A non-numeric adInterval also gives 0, the value that turns the interstitial off.
        adInterval = json.optInt("adInterval");
        parity = json.optString("parity");
        exitType = json.optString("exitType");
        ratingMessage = json.optString("ratingMessage");
    }

    public int getAdInterval() {
        return adInterval;
    }

    public String getParity() {
        return parity;
    }

    public String getExitType() {
        return exitType;
    }

    public String getRatingMessage() {
        return ratingMessage;
    }
}
