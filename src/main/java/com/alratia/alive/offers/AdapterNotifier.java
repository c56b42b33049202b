/*
 * Runnable that tells a QuizAdapter its whole data set changed, so the refresh can be posted to a
 * handler.
 */
package com.alratia.alive.offers;

class AdapterNotifier implements Runnable {

    private final QuizAdapter adapter;

    AdapterNotifier(QuizAdapter quizAdapter) {
        this.adapter = quizAdapter;
    }

    @Override
    public void run() {
       adapter.notifyDataSetChanged();
    }
}
