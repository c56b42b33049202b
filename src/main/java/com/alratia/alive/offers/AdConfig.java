/*
 * Holder of ad settings. Every field is a string that starts empty and only getters are declared,
 * so no value read from this class is ever null.
 */
package com.alratia.alive.offers;

/**
 * Ad settings of the search/result screens: banner and ad images, what a tap does (action type,
 * link, redirect and how it opens), the exit ad types of the result screen (A and B, with the
 * ad network), the delay before the exit ad (ms, as text) and whether launches count for the
 * rating prompt ("1").
 */
public class AdConfig {

    private String imageUrl = "";
    private String adImageUrl = "";
    private String actionType = "";
    private String linkUrl = "";
    private String redirectUrl = "";
    private String openType = "";
    private String exitAdTypeA = "";
    private String exitAdTypeB = "";
    private String adNetwork = "";
    /**
     * Kept as text in milliseconds, so any reader that parses it has to cope with the empty
     * default.
     */
    private String timerDuration = "";
    /**
     * The empty default does not equal "1".
     */
    private String raterFlag = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public String getExitAdTypeA() {
        return exitAdTypeA;
    }

    public String getExitAdTypeB() {
        return exitAdTypeB;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getTimerDuration() {
        return timerDuration;
    }

    public String getRaterFlag() {
        return raterFlag;
    }
}
