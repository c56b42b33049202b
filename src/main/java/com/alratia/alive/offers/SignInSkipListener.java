/*
 * On click, records in PreferenceStore that login was skipped, then opens FinderActivity and
 * finishes SignInActivity; the flag is written before the new screen starts.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class SignInSkipListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInSkipListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceStore.getInstance().setLoginSkipped(activity, true);
        Intent finderIntent = new Intent(activity, FinderActivity.class);
        activity.startActivity(finderIntent);
        activity.finish();
    }
}
