// Stand-in for the Facebook Audience Network settings: there is no ad server, so marking a test
// device changes nothing.
package com.facebook.ads;

public class AdSettings {

    /**
     * Does nothing here; the real SDK marks the device so it is served test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
