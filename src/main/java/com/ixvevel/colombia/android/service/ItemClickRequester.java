/*
 * Callback pair through which ItemClickRequest reports each click response or failure.
 */
package com.ixvevel.colombia.android.service;

import org.apache.http.HttpResponse;

interface ItemClickRequester {
    void failed(ItemClickRequest itemClickRequest);

    void onReceiveResponse(HttpResponse httpResponse);
}
