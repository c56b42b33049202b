package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.Log;

import java.util.concurrent.ExecutorService;

import org.apache.http.HttpResponse;

/**
 * Registers item clicks off the calling thread and hands each click request back to the handler's
 * looper thread before it is started as an AsyncTask.
 */
class ItemClickNotifier implements ItemClickRequester {

    private static final String LOG_TAG = "[Colombia]-2.6.3ItemClickNotifier";
    final ItemClickNotifier$ItemHandler handler;
    private ExecutorService executorService;
    ItemClickRequest itemRequest;

    public ItemClickNotifier(ExecutorService executorService) {
        this.executorService = executorService;
        this.handler = new ItemClickNotifier$ItemHandler(this);
    }

    /**
     * Always returns the item URL at once; a click request is queued only while the item is not
     * yet marked clicked.
     */
    public String registerItemClickAndGetItemURL(Item item) {
        String url = "";
        // The item must be a ContentItem, otherwise the cast throws ClassCastException.
        if (!((ContentItem) item).isClicked()) {
            ExecutorService ser = this.executorService;
            ser.submit(new ItemClickNotifier$ItemRunnable(this, item));
        }
        url = ((ContentItem) item).getItemUrl();
        return url;
    }

    /**
     * Only a null response is logged; a non-null one needs no further handling here.
     */
    public void onReceiveResponse(HttpResponse response) {
        if (response == null) {
            Log.internal(LOG_TAG, "click registration response is null.");
        }
    }

    public void failed(ItemClickRequest itemClickRequest) {

    }
}
