/*
 * Answers the refer-login dialog from BannerClickListener2: confirm opens LoginActivity with type
 * "login", and cancel clears AliveApi.isSelected, which the banner click had set.
 */
package com.alratia.alive.offers;

import android.content.Intent;

class ReferLoginDialogListener implements DialogCallback {
    final BannerClickListener2 clickListener;

    ReferLoginDialogListener(BannerClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        Intent loginIntent = new Intent(clickListener.adapter.activity, LoginActivity.class);
        loginIntent.putExtra("type", "login");
        clickListener.adapter.activity.startActivity(loginIntent);
    }

    @Override
    public void onCancel() {
        AliveApi.isSelected = false;
    }
}
