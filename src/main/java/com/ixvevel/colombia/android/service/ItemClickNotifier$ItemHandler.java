package com.ixvevel.colombia.android.service;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ixvevel.colombia.android.internal.Log;

import java.lang.ref.SoftReference;

public class ItemClickNotifier$ItemHandler extends Handler {
    private final SoftReference<ItemClickNotifier> itemConsumerRef;

    ItemClickNotifier$ItemHandler(ItemClickNotifier itemConsumerParameter) {
        this.itemConsumerRef = new SoftReference<>(itemConsumerParameter);
    }

    @SuppressLint({"NewApi"})
    public synchronized void handleMessage(Message msg) {
        // The notifier is held softly, so get() may return null once it has been collected, and
        // the next line would then throw.
        ItemClickNotifier itemConsumer = (ItemClickNotifier) this.itemConsumerRef.get();
        itemConsumer.itemRequest = new ItemClickRequest(itemConsumer);
        // From API 11, execute() runs tasks one after another, so the thread pool executor is
        // chosen to let clicks run in parallel.
        if (Build.VERSION.SDK_INT >= 11) {
            Log.debug("[Colombia]-2.6.3ItemClickNotifier", "Running clickNotifier on Thread pool Executor.");
            itemConsumer.itemRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Item[]{(ContentItem) msg.obj});
            return;
        }
        Log.debug("[Colombia]-2.6.3ItemClickNotifier", "Running clickNotifier on execute()");
        itemConsumer.itemRequest.execute(new Item[]{(ContentItem) msg.obj});
    }
}
