/*
 * Holds the ad settings read from a configuration answer. Some frequencies are ints
 * (fbNativeFrequency, homeInterstitialFreq), while incentUserFreq and interstitialListingFreq are
 * strings, so a caller that needs a number must parse those two. No setter checks or changes its
 * value, so null strings and negative counts are stored as given.
 */
package com.alratia.alive.offers;

/**
 * Plain data holder for the ad settings of the wallet answer's confDetail. String fields stay null
 * until set, fbNativeFrequency starts at 0, fbNativeFeatured starts false, and homeInterstitialFreq
 * is 0 by default.
 */
public class ScanDetail {
    private String contentUrl;
    private String interstitialListing;
    /**
     * The explicit 0 is the same as the int default, so homeInterstitialFreq and this field both
     * start at zero.
     */
    private int fbNativeFrequency = 0;
    private String interstitialDetail;
    private String installReferrer;
    private int homeInterstitialFreq;
    private String topTip;
    /**
     * Kept as text, unlike the two int frequencies, and returned exactly as stored.
     */
    private String incentUserFreq;
    private String centreTip;
    private String interstitialOnDetailClick;
    /**
     * Any caller that reads the flag before it is set gets false.
     */
    private boolean fbNativeFeatured = false;
    /**
     * Stored as raw text and never parsed here, so a non-numeric value only shows up in the code
     * that interprets it.
     */
    private String interstitialListingFreq;

    public String getContentUrl() {
        return this.contentUrl;
    }

    public void setContentUrl(String str) {
        this.contentUrl = str;
    }

    public String getInterstitialOnDetailClick() {
        return this.interstitialOnDetailClick;
    }

    public void setInterstitialOnDetailClick(String str) {
        this.interstitialOnDetailClick = str;
    }

    public String getInterstitialListing() {
        return this.interstitialListing;
    }

    public void setInterstitialListing(String str) {
        this.interstitialListing = str;
    }

    public String getInterstitialListingFreq() {
        return this.interstitialListingFreq;
    }

    public void setInterstitialListingFreq(String str) {
        this.interstitialListingFreq = str;
    }

    public String getInterstitialDetail() {
        return this.interstitialDetail;
    }

    /**
     * The setter for installReferrer comes before its getter, out of the pattern of the other
     * fields. This has no effect on behavior.
     */
    public void setInstallReferrer(String str) {
        this.installReferrer = str;
    }

    public String getInstallReferrer() {
        return this.installReferrer;
    }

    public void setInterstitialDetail(String str) {
        this.interstitialDetail = str;
    }

    public String getTopTip() {
        return this.topTip;
    }

    public void setTopTip(String str) {
        this.topTip = str;
    }

    public String getCentreTip() {
        return this.centreTip;
    }

    public void setCentreTip(String str) {
        this.centreTip = str;
    }

    public boolean isFbNativeFeatured() {
        return this.fbNativeFeatured;
    }

    public void setFbNativeFeatured(boolean z) {
        this.fbNativeFeatured = z;
    }

    public int getFbNativeFrequency() {
        return this.fbNativeFrequency;
    }

    /**
     * Any int is accepted, including zero and negative values, and the field is not checked
     * anywhere in this class.
     */
    public void setFbNativeFrequency(int i) {
        this.fbNativeFrequency = i;
    }

    public int getHomeInterstitialFreq() {
        return this.homeInterstitialFreq;
    }

    public void setHomeInterstitialFreq(int i) {
        this.homeInterstitialFreq = i;
    }

    public String getIncentUserFreq() {
        return this.incentUserFreq;
    }

    public void setIncentUserFreq(String str) {
        this.incentUserFreq = str;
    }
}
