package com.alratia.alive.offers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Routes a banner tap by the exact, case-sensitive title of the item at the tapped view's id.
 */
class BannerClickListener2 implements View.OnClickListener {
    final BannerPagerAdapter2 adapter;

    BannerClickListener2(BannerPagerAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        AdItem currItem = AdItemStore.getInstance().getItem(v.getId());

        // Both AliveApi flags are set before the finder screen starts so it can read them on
        // launch.
        if (currItem.getDealType().equals("offer")) {
            AliveApi.hasPermission = true;
            Intent openServices = new Intent(adapter.activity, FinderActivity.class);
            AliveApi.isPremium = true;
            adapter.activity.startActivity(openServices);
        } else if (currItem.getDealType().equals("refer")) {

            if (!PreferenceStore.getInstance().isLoggedIn(adapter.activity)) {

                AliveApi.isSelected = true;
                // Marks the screen to return to after login through the AliveApi scroll position.
                AliveApi.scrollPosition = 8;
                DialogCallback listener = new ReferLoginDialogListener(this);

                // The dialog is built with the callback that starts login or clears isSelected on
                // cancel.
                ConfirmDialogFragment dialog = new ConfirmDialogFragment(adapter.activity, "", false, 3,
                        "To Refer & Earn, you need to login.", "Login with FB", "Cancel", listener);

            } else {
                AliveApi.historyMode = AliveApi.modeFavorites;
                Intent referIntent = new Intent(adapter.activity, ReferActivty.class);
                adapter.activity.startActivity(referIntent);
            }

        } else if (currItem.getDealType().equals("direct")) {

            // A missing handler for the link stored in getUrl is logged and otherwise ignored.
            try {
                Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(currItem.getUrl()));
                adapter.activity.startActivity(openIntent);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }

        } else {

            // Every other deal type opens the in-app browser tagged as "sponsor", with the item's
            // serviceId.
            Intent shopIntent = new Intent(adapter.activity, OneScanBrowserActivity.class);
            shopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            shopIntent.putExtra("contentUrl", currItem.getUrl());
            shopIntent.putExtra("title", currItem.getTitle());
            shopIntent.putExtra("productid", currItem.getId());
            shopIntent.putExtra("cpsource", currItem.getSource());
            shopIntent.putExtra("misType", "sponsor");
            shopIntent.putExtra("serviceId", currItem.getServiceId());
            adapter.activity.startActivity(shopIntent);
        }
    }
}
