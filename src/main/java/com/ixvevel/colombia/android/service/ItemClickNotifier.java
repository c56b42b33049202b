/*
 * Registers a click on a content item in the background and returns the item's landing URL at
 * once. registerItemClickAndGetItemURL submits an ItemRunnable to the executor only for items that
 * are not yet clicked. The runnable posts the item as a Message to ItemHandler, which starts an
 * ItemClickRequest with this notifier as its requester. The no-argument Handler binds to the
 * Looper of the thread that builds it, so the notifier must be created on a thread with a Looper,
 * and handleMessage runs there.
 */
package com.ixvevel.colombia.android.service;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ixvevel.colombia.android.internal.Log;

import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;

import org.apache.http.HttpResponse;

class ItemClickNotifier implements ItemClickRequester {

    private static final String LOG_TAG = "[Colombia]-2.6.3ItemClickNotifier";
    final ItemHandler handler;
    private ExecutorService executorService;
    /**
     * Replaced by each handled message, so it holds only the most recently started request.
     */
    ItemClickRequest itemRequest;

    public ItemClickNotifier(ExecutorService executorService) {
        this.executorService = executorService;
        this.handler = new ItemHandler(this);
    }

    /**
     * The URL is returned whether or not a click request is sent. The item must be a ContentItem,
     * or the cast throws ClassCastException.
     */
    public String registerItemClickAndGetItemURL(Item item) {
        if (!((ContentItem) item).isClicked()) {
            this.executorService.submit(new ItemRunnable(this, item));
        }
        return ((ContentItem) item).getItemUrl();
    }

    public void onReceiveResponse(HttpResponse response) {
        if (response == null) {
            Log.internal(LOG_TAG, "click registration response is null.");
        }
    }

    public void failed(ItemClickRequest itemClickRequest) {

    }

    static class ItemHandler extends Handler {
        private final SoftReference<ItemClickNotifier> itemConsumerRef;

        ItemHandler(ItemClickNotifier itemConsumerParameter) {
            this.itemConsumerRef = new SoftReference<>(itemConsumerParameter);
        }

        @SuppressLint({"NewApi"})
        public synchronized void handleMessage(Message msg) {
            ItemClickNotifier itemConsumer = this.itemConsumerRef.get();
            // A new request is built for each message because an AsyncTask can be executed only
            // once.
            itemConsumer.itemRequest = new ItemClickRequest(itemConsumer);
            // From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool
            // executor is chosen to let click requests run in parallel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Log.debug(LOG_TAG, "Running clickNotifier on Thread pool Executor.");
                itemConsumer.itemRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Item[]{(ContentItem) msg.obj});
                return;
            }
            Log.debug(LOG_TAG, "Running clickNotifier on execute()");
            itemConsumer.itemRequest.execute(new Item[]{(ContentItem) msg.obj});
        }
    }

    static class ItemRunnable implements Runnable {
        final ItemClickNotifier notifier;
        private Item recommendation;

        protected ItemRunnable(ItemClickNotifier itemConsumer, Item recommendationParameter) {
            this.notifier = itemConsumer;
            this.recommendation = recommendationParameter;
        }

        public void run() {
            Message msg = new Message();
            msg.obj = this.recommendation;
            this.notifier.handler.sendMessage(msg);
        }
    }
}
