/*
 * Answers the refer login dialog that BannerClickListener opens for a user who is not logged in.
 * Confirm starts LoginActivity with type "login".
 */
package com.alratia.alive.offers;

import android.content.Intent;

// Handles the buttons of the refer login dialog
class ReferLoginCallback implements DialogCallback {

    final BannerClickListener clickListener;

    ReferLoginCallback(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        Intent myIntent = new Intent(clickListener.adapter.activity, LoginActivity.class);
        myIntent.putExtra("type", "login");
        clickListener.adapter.activity.startActivity(myIntent);
    }

    @Override
    public void onCancel() {
        // Only isSelected is reset; scrollPosition keeps the value BannerClickListener set before
        // the dialog.
        AliveApi.isSelected = false;
    }
}
