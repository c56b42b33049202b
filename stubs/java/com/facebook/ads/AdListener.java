// Stand-in for the Facebook Audience Network ad listener. With the stand-in ads only onError is ever
// called (no fill).
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
