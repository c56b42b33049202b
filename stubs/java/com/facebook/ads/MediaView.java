// Stand-in for the Facebook Audience Network media view: a plain, empty android View (the callers
// find it in their ad layouts, so it has the constructor layout inflation uses). A native ad set on
// it shows nothing, as the stand-in ads never load.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing here; the real media view displays the native ad's image or video.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
