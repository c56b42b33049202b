package com.ixvevel.colombia.android.service;

import android.os.Message;

/**
 * Runs on the notifier's executor and only forwards the item to the handler as a message.
 */
public class ItemClickNotifier$ItemRunnable implements Runnable {
    final ItemClickNotifier notifier;
    private Item recommendation;

    protected ItemClickNotifier$ItemRunnable(ItemClickNotifier itemConsumer, Item recommendationParameter) {
        this.notifier = itemConsumer;
        this.recommendation = recommendationParameter;
    }

    /**
     * Sending through the handler moves the AsyncTask start onto the handler's thread.
     */
    public void run() {
        Message msg = new Message();
        msg.obj = this.recommendation;
        this.notifier.handler.sendMessage(msg);
    }
}
