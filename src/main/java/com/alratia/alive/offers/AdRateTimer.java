/*
 * Shows one of two exit ads on the search result screen when the countdown ends, unless the shared
 * "apprater" flag says an ad was already shown; onTick does nothing, so only the finish matters.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

public class AdRateTimer extends CountDownTimer {
    final SearchResultActivity activity;

    public AdRateTimer(SearchResultActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;

    }

    @Override
    public void onFinish() {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);

        if (!prefs.getBoolean("dontshowAdagain", false)) {
            // Only the screen name "push" picks variant B, and any other value picks A; the string
            // must be present in extras, since equals is called on it.
            if (activity.extras.getString("screenName").equals("push")) {
                activity.showExitAdB();
            } else {
                activity.showExitAdA();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
