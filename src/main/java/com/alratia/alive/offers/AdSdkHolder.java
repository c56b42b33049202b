/*
 * Lazily builds one shared ad SDK instance, setting its static constants before construction and
 * init; synchronized so concurrent first calls create only one, and the context passed on later
 * calls is ignored.
 */
package com.alratia.alive.offers;

import android.content.Context;

import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenConstants;

public class AdSdkHolder {
    private static AlberenAdSDK instance = null;
    public static synchronized AlberenAdSDK getInstance(Context appContext) {
        if (instance == null) {
            AlberenConstants.strPublisherId = "YOUR_PUBLISHER_ID";
            AlberenConstants.appContext = appContext;
            AlberenConstants.strSkipButtonByDeveloper = "1";
            instance = new AlberenAdSDK();
            instance.init(appContext);
        }
        return instance;
    }
}
