/*
 * Click handler that sets the shared scroll position to 10 and opens LoginActivity with type
 * "login", leaving the walkthrough open beneath it.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalkthroughLoginClickListener implements View.OnClickListener {
    final WalktThroughActivity activity;
    WalkthroughLoginClickListener(WalktThroughActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onClick(View v) {
        // A static field on AliveApi, so other screens that read it see the value 10.
        AliveApi.scrollPosition = 10;
        // start login activity
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("type", "login");
        activity.startActivity(intent);
    }
}
