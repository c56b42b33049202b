/*
 * On click, opens ForgotActivity and finishes SignInActivity, so back from the forgot screen does
 * not return to sign-in.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class ForgotPasswordListener implements View.OnClickListener {
    final SignInActivity activity;

    ForgotPasswordListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent forgotIntent = new Intent(activity, ForgotActivity.class);
        activity.startActivity(forgotIntent);
        activity.finish();
    }
}
