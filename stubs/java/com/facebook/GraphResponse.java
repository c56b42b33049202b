// Stand-in for the Facebook SDK's Graph response: either the answer JSON or an error.
package com.facebook;

import org.json.JSONObject;

/**
 * Lacks the real class's array and raw-response getters.
 */
public class GraphResponse {

    final JSONObject json;
    private final FacebookRequestError error;

    GraphResponse(JSONObject json, FacebookRequestError error) {
        this.json = json;
        this.error = error;
    }

    /** The answer JSON; null when the request failed. */
    public JSONObject getJSONObject() {
        return json;
    }

    /** null when the request succeeded. */
    public FacebookRequestError getError() {
        return error;
    }
}
