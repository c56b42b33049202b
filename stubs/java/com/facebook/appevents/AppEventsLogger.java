// Stand-in for the Facebook app-events (analytics) logger: records and sends nothing; it only has to
// be callable.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    /**
     * Logs nothing here; the SDK records an app-activation event.
     */
    public static void activateApp(Context context) {
    }
}
