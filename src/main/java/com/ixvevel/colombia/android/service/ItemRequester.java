/*
 * Package-private callback pair for either an AdResponse result or a failure exception.
 */
package com.ixvevel.colombia.android.service;

interface ItemRequester {
    void failed(Exception exception);

    void onReceiveResponse(AdResponse adResponse);
}
