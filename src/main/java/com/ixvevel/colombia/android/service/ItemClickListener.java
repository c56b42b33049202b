package com.ixvevel.colombia.android.service;

/**
 * Callbacks for the click-registration request result.
 */
public interface ItemClickListener {
    /* On Item Click registration success */
    String successClickRequest(String response);

    /* On Item Click registration failed */
    void failedClickRequest(Exception ex);
}
