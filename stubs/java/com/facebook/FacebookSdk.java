// Stand-in for the Facebook SDK entry point: there is nothing to set up (no network, no app id),
// so initialising does nothing; it only has to be callable.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    /**
     * Empty here; the real call sets the SDK up.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
