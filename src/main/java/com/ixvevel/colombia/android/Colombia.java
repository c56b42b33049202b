/*
 * Holds the SDK's one ColombiaService and checks for it before each public call. initialize stores
 * the application context every time. Only its first run fills the device settings, starts the
 * advertising-id lookup and creates the service, all under the class lock. getNativeAds and
 * performClick check that the service exists and that their argument is non-null, then hand the
 * argument to the service. Calling either one before initialize throws a ColombiaException instead
 * of failing on null.
 */
package com.ixvevel.colombia.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.internal.ColombiaSDKUtil;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Settings;
import com.ixvevel.colombia.android.internal.Utils.AdvertisingIDUtil;
import com.ixvevel.colombia.android.service.ColombiaService;
import com.ixvevel.colombia.android.service.Item;

import java.util.concurrent.Executors;

/**
 * The SDK's entry: initialize once (each screen may call it again), then ask for native ads and
 * report clicks on their items.
 */
public class Colombia {
    /**
     * Null until the first initialize. Once it is set, later initialize calls return early, and
     * the other two methods check for it.
     */
    private static ColombiaService service;

    /** On the main thread: the click notifier's handler needs its looper. */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        // This runs before the early return, so every call refreshes the stored context, even
        // after the service exists.
        ColombiaSDKUtil.setContext(appContext);
        if (service != null)
            return;
        Log.setInternalLogLevel(Settings.LOG_LEVEL);
        Settings settings = Settings.getSettings();
        settings.setAppid(appContext.getPackageName());
        settings.setUserAgent(System.getProperty("http.agent"));
        settings.setDeviceId(android.provider.Settings.Secure.getString(appContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID));
        // Carrier and network type are best effort: a missing system service or permission is only
        // logged, and initialization still goes on to create the service.
        try {
            TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            settings.setCarrierName(telephony.getNetworkOperatorName());
            NetworkInfo network = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // When there is no active network, the connectivity type is left null.
            settings.setConnectivityType(network == null ? null : network.getTypeName());
        } catch (Exception e) {
            Log.internal("[Colombia]-2.6.3", "device values", e);
        }
        // Returns before the id is known; the id reaches Settings later, from a background thread.
        AdvertisingIDUtil.retrieveAndSetAAID(appContext);
        // Created last. Once it is set, further initialize calls skip all of the setup above. The
        // fixed pool limits how many fetches run in parallel.
        service = new ColombiaService(Executors.newFixedThreadPool(Settings.FETCH_THREAD_COUNT));
    }

    public static void getNativeAds(ColombiaAdRequest request) throws ColombiaException {
        if (service == null)
            throw new ColombiaException("Colombia is not initialized");
        if (request == null)
            throw new ColombiaException("No ad request");
        service.getColombiaNativeAds(request);
    }

    public static void performClick(Item item) throws ColombiaException {
        if (service == null)
            throw new ColombiaException("Colombia is not initialized");
        if (item == null)
            throw new ColombiaException("No item");
        try {
            // A ClassCastException from the service means the item did not come from an ad
            // response, so it is reported as the SDK's checked exception.
            service.itemClickRegistation(item);
        } catch (ClassCastException e) {
            throw new ColombiaException("Not an item of an ad response");
        }
    }
}
