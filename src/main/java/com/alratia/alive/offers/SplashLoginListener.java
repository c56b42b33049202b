/*
 * Answers the splash login prompt: confirm opens LoginActivity with type "login" and keeps the
 * splash, while cancel clears AliveApi.isSelected and opens FinderActivity with PARENT "Splash".
 */
package com.alratia.alive.offers;

import android.content.Intent;

class SplashLoginListener implements DialogCallback {
    final SplashActivity activity;

    SplashLoginListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("type", "login");
        activity.startActivity(loginIntent);
    }

    @Override
    public void onCancel() {
        AliveApi.isSelected = false;
        Intent finderIntent = new Intent(activity, FinderActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing activities in the task, so back from
        // FinderActivity does not reach the splash.
        finderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finderIntent.putExtra("PARENT", "Splash");
        activity.startActivity(finderIntent);
        activity.finish();
    }
}
