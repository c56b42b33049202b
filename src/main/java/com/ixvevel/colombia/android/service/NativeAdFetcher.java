/*
 * Native ad fetcher built on ItemFetcher: loadAds starts the shared fetch only when a tasker and a
 * non-empty list of ad requests are present. Results and failures are posted to the main looper,
 * where NativeAdResponse processes them against the current request. A failure is wrapped as an
 * error AdResponse marked as having no ads, so it takes the same processing path as a result. A
 * JSONException thrown during processing is routed back into failed.
 */
package com.ixvevel.colombia.android.service;

import android.os.Handler;
import android.os.Looper;

import com.ixvevel.colombia.android.internal.Log;

import java.util.concurrent.ExecutorService;

import org.json.JSONException;

class NativeAdFetcher extends ItemFetcher {
    public NativeAdFetcher(ExecutorService executorService, IColombiaRequest colombiaRequest) {
        super(executorService, colombiaRequest);
    }

    protected boolean isReadyToStart() {
        boolean isReady = false;
        // False if the tasker, the request or its ad-request list is null, or if that list is
        // empty.
        if (!(getTasker() == null || getRequest() == null || getRequest().getAdRequests() == null)) {
            if (getRequest().getAdRequests().size() != 0) {
                isReady = true;
            } else {
                isReady = false;
            }
        }
        return isReady;
    }

    public boolean loadAds() {
        if (!isReadyToStart()) {
            return false;
        }
        return start();
    }

    public void failed(final Exception fe) {
        Log.internal("Exception", "exception in response ..." + fe);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    AdResponse adResponse = new AdResponse(true, fe);
                    adResponse.setContainsAds(false);
                    new NativeAdResponse(NativeAdFetcher.this.getRequest(), adResponse).process();
                } catch (JSONException e) {
                    NativeAdFetcher.this.failed(e);
                }
            }
        });
    }

    public void onReceiveResponse(final AdResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    new NativeAdResponse(NativeAdFetcher.this.getRequest(), response).process();
                } catch (JSONException e) {
                    NativeAdFetcher.this.failed(e);
                }
            }
        });
    }
}
