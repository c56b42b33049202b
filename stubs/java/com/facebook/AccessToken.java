// Stand-in for the Facebook sign-in SDK's access token. Nobody is signed in: getCurrentAccessToken()
// answers null until a test's own call sets a token with setCurrentAccessToken (as in the real API).
// A token is made with the stand-in-only constructor AccessToken(token, me): "me" is the user's
// Graph data (e.g. {"id":..,"name":..,"email":..,"birthday":..,"gender":..}) from which the
// stand-in GraphRequest answers /me. LoginManager.logOut() clears the current token.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {

    private static AccessToken current;

    private final String token;
    private final JSONObject me;

    /** Stand-in only (the real constructor takes app id, permissions, dates...). me may be null. */
    public AccessToken(String token, JSONObject me) {
        this.token = token;
        this.me = me;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        // Unlike here, the real SDK also restores a cached token.
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        // Broadcasts no change; the real SDK notifies token trackers.
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    /** The user's Graph data attached by the test (read by GraphRequest). */
    JSONObject getUserData() {
        return me;
    }
}
