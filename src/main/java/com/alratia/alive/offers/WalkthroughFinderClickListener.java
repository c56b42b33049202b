/*
 * Click handler that records the walkthrough as seen, opens FinderActivity and finishes the
 * walkthrough.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalkthroughFinderClickListener implements View.OnClickListener {
    final WalktThroughActivity activity;

    WalkthroughFinderClickListener(WalktThroughActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onClick(View v) {
        // Saved before leaving, so the walkthrough is marked seen even though this activity closes
        // next.
        PreferenceStore.getInstance().setWalkthroughSeen(activity, true);
        Intent intent = new Intent(activity, FinderActivity.class);
        activity.startActivity(intent);
        // Finishing drops the walkthrough from the back stack, so Back from FinderActivity does
        // not return to it.
        activity.finish();
    }
}
