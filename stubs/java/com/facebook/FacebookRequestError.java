// Stand-in for the Facebook SDK's Graph error, returned by GraphResponse.getError() when a stand-in
// Graph request fails (no access token, or a path the stand-in does not serve).
package com.facebook;

/**
 * Lacks the real class's code and message getters.
 */
public final class FacebookRequestError {

    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "FacebookRequestError: " + errorMessage;
    }
}
