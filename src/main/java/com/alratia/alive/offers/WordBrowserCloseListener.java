/*
 * Click handler that closes WordBrowserActivity, replacing the default exit animation with a
 * slide-out-up over a screen that stays still.
 */
package com.alratia.alive.offers;

import android.view.View;

class WordBrowserCloseListener implements View.OnClickListener {

    final WordBrowserActivity activity;

    WordBrowserCloseListener(WordBrowserActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish, so this animation pair replaces the default close transition.
        activity.overridePendingTransition(R.anim.no_change,
                R.anim.slide_out_up);
    }
}
