/*
 * Runnable that renders a custom native ad into a quiz row's view stub through the adapter's
 * displayAds. If rendering throws, it removes that row from the adapter's item list and posts the
 * adapter's refresh runnable on its handler.
 */
package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

class CustomViewFallbackTask implements Runnable {
    final QuizAdapter owner;
    final QuizViewHolder holder;
    final int position;

    CustomViewFallbackTask(QuizAdapter quizAdapter, QuizViewHolder quizViewHolder, int adPosition) {
        owner = quizAdapter;
        holder = quizViewHolder;
        position = adPosition;
    }

    @Override
    public void run() {
        try {
            AlberenConstants.strSkipButtonByDeveloper = "1";
            owner.displayAds.customView(owner.context, holder.viewStub, "nativeAd", "18842");
        } catch (Exception exception) {
            // The item is removed at position itself, with no offset, unlike CustomViewTask, which
            // subtracts one.
            owner.items.remove(position);
            owner.handler.post(owner.notifyRunnable);
        }
    }
}
