/*
 * Wraps the outcome of an ad request: either a response body parsed into a JSON array, or an HTTP
 * error flag with an optional exception. Of the three constructors, only the one taking a body
 * sets containsAds to true, and only when the text parses as a JSON array; setContainsAds can
 * change it afterwards.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Utils.COHttpUtils;
import com.ixvevel.colombia.android.internal.Utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

public class AdResponse {
    private JSONArray response;
    private boolean isHttpError = false;
    private Exception exception = null;

    private boolean containsAds = false;

    /**
     * An empty result, or one that fails to parse, leaves response null and containsAds false; the
     * parse error is logged, not thrown.
     */
    public AdResponse(String result, Header[] headers) {
        if (StringUtils.isEmpty(result)) {
            containsAds = false;
        } else {
            COHttpUtils.printHeaders(headers);
            try {
                response = new JSONArray(result);
                containsAds = true;
            } catch (JSONException e) {
                Log.internal("[Colombia]-2.6.3", "Error in parsing item Json", e);

            }
        }
    }

    /**
     * The error constructors leave response null and containsAds false.
     */
    public AdResponse(boolean isHttpError) {
        this.isHttpError = isHttpError;
    }

    public AdResponse(boolean isHttpError, Exception exception) {
        this.isHttpError = isHttpError;
        this.exception = exception;
    }

    public JSONArray getResponses() {
        return response;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isHttpError() {
        return isHttpError;
    }

    public boolean isContainsAds() {
        return containsAds;
    }

    public void setContainsAds(boolean containsAds) {
        this.containsAds = containsAds;
    }

}
