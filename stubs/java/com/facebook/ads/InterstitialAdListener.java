// Stand-in for the Facebook Audience Network interstitial listener. The stand-in interstitial never
// loads, so it is never displayed or dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
