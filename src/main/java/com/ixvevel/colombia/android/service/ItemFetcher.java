/*
 * Base for fetchers that run a NativeAdRequest on a given executor; subclasses supply the
 * ItemRequester callbacks that receive its result.
 */
package com.ixvevel.colombia.android.service;

import java.util.concurrent.ExecutorService;

/**
 * Runs one ad request on the SDK's executor and hears its result as the ItemRequester.
 */
abstract class ItemFetcher implements ItemRequester {
    private final ExecutorService tasker;
    private final IColombiaRequest request;

    ItemFetcher(ExecutorService tasker, IColombiaRequest request) {
        this.tasker = tasker;
        this.request = request;
    }

    protected ExecutorService getTasker() {
        return tasker;
    }

    protected IColombiaRequest getRequest() {
        return request;
    }

    protected boolean start() {
        // A new NativeAdRequest is made on each call, with this fetcher as its requester, so
        // calling start twice sends the request twice. The result is always true.
        new NativeAdRequest(this).executeOnExecutor(tasker, request);
        return true;
    }
}
