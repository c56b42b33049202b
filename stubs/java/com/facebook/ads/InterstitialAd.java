// Stand-in for the Facebook Audience Network interstitial: no ad server, no fill. loadAd() answers on
// the main looper (after the calling code has returned, as the real SDK answers after its request)
// with the listener's onError(this, AdError.NO_FILL); destroy() or a newer loadAd() drops an answer
// still pending. Nothing is ever loaded, so show() shows nothing and answers false.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private int loadNumber = 0;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // No ad request is made here, unlike the SDK: each load only gets a number, and the posted
        // answer is always onError with NO_FILL, unless destroy() or a newer loadAd() has moved
        // loadNumber on first.
        final int thisLoad = ++loadNumber;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (thisLoad == loadNumber && listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        loadNumber++;
    }
}
