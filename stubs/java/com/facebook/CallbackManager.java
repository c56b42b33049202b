// Stand-in for the Facebook SDK's CallbackManager, which in the real SDK routes the login and share
// screens' activity results to the registered callbacks. The stand-ins open no such screen:
// a login and a share answer by themselves on the main looper (see LoginManager, ShareDialog), so no
// activity result belongs to the SDK and onActivityResult handles none.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Returns true if the result belonged to the SDK; here never. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false here; the real one passes registered results on and returns
                    // true.
                    return false;
                }
            };
        }
    }
}
