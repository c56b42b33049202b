/*
 * Handles a tap on the sticky banner built from an ad config. It first reports the tap to
 * OpService with the "updatemis" opcode, then branches on the config's action type. Type "1" opens
 * login only for a logged-out user, and type "2" opens MenuAllItemActivity. Any value other than
 * "0" ("1" and "2" aside) opens the config's link in BrowserActivity.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.offers.AdConfig;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.BrowserActivity;
import com.alratia.alive.offers.LoginActivity;
import com.alratia.alive.offers.MenuAllItemActivity;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.PreferenceStore;

class StickyClickListener implements View.OnClickListener {
    final ShopFragment fragment;
    final AdConfig item;

    StickyClickListener(ShopFragment fragment, AdConfig item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Sent on every tap, including action type "0" and logged-in users on type "1", before the
        // branch runs.
        Intent serviceIntent = new Intent(fragment.getActivity(), OpService.class);
        serviceIntent.putExtra("OP_OPCODE", "updatemis");
        serviceIntent.putExtra("targetId", "0");
        serviceIntent.putExtra("serviceId", AliveApi.codeAd4505);
        serviceIntent.putExtra("dealerId", "");
        fragment.getActivity().startService(serviceIntent);
        // Action types are compared as strings, and a null type throws here, after the report has
        // been sent.
        if (item.getActionType().equals("0")) {
            // action type "0" opens nothing
        } else if (item.getActionType().equals("1")) {
            if (!PreferenceStore.getInstance().isLoggedIn(fragment.getActivity())) {
                // Sets the shared scroll position and the "fav" extra for the login screen;
                // logged-in users get no screen change.
                AliveApi.scrollPosition = 6;
                Intent settingsIntent = new Intent(fragment.getActivity(), LoginActivity.class);
                // CLEAR_TOP brings an existing instance of the screen forward and clears the
                // activities above it; NEW_TASK allows a start from outside an activity task.
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settingsIntent.putExtra("type", "fav");
                fragment.getActivity().startActivity(settingsIntent);
            }

        } else if (item.getActionType().equals("2")) {
            Intent settingsIntent = new Intent(fragment.getActivity(), MenuAllItemActivity.class);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingsIntent.putExtra("screen", "");
            settingsIntent.putExtra("id", 11);
            fragment.startActivity(settingsIntent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), BrowserActivity.class);
            intent.putExtra("contentUrl", item.getLinkUrl());
            intent.putExtra("title", "");
            fragment.startActivity(intent);
        }


    }
}
