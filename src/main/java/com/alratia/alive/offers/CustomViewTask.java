/*
 * Runnable that renders a custom native ad into a quiz row's view stub. If rendering throws, it
 * removes the matching item and posts the adapter's refresh runnable.
 */
package com.alratia.alive.offers;

import alberen.sdk.AlberenConstants;

class CustomViewTask implements Runnable {
    final QuizAdapter owner;
    final QuizViewHolder holder;
    final int position;

    CustomViewTask(QuizAdapter quizAdapter, QuizViewHolder quizViewHolder, int adPosition) {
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
            // The index is position minus one, so position 0 would throw IndexOutOfBoundsException
            // from inside this catch block.
            owner.items.remove(position - 1);
            owner.handler.post(owner.notifyRunnable);
        }
    }
}
