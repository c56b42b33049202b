// Stand-in for the Facebook Audience Network native ad: no ad server, no fill. loadAd() answers on
// the main looper with the listener's onError(this, AdError.NO_FILL); destroy() or a newer loadAd()
// drops an answer still pending. Nothing is loaded, so title, body, call to action and icon are null
// and registering a view for clicks does nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {

    /** The ad's icon or cover image; the stand-in never has one. */
    public static class Image {
        private Image() {
        }
    }

    private AdListener listener;
    private int loadNumber = 0;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Unlike the SDK, no ad is fetched: the answer posted to the main looper is always onError
        // with NO_FILL, and it is dropped if destroy() or a newer loadAd() has moved loadNumber
        // on.
        final int thisLoad = ++loadNumber;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (thisLoad == loadNumber && listener != null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    /**
     * Registers nothing here; in the SDK, taps on the view then open the ad.
     */
    public void registerViewForInteraction(View view) {
    }

    @Override
    public void destroy() {
        loadNumber++;
    }
}
