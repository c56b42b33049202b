/*
 * Runs when FinderActivity's handler receives a message: it first offers an upgrade dialog when
 * PreferenceStore says one is required, then looks at the first catalogue item. If that item
 * exists, a location template is shown on first run only; if none exists, OpService is asked for
 * location ads with a Messenger for activity.messageHandler so its reply can reach the activity.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

class FinderHandler extends Handler {
    final FinderActivity activity;

    FinderHandler(FinderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (PreferenceStore.getInstance().isUpgradeRequired(
                activity.getApplicationContext())) {
            // The pending flag is set even when the dialog is skipped because the activity is
            // finishing.
            activity.pendingRate = true;
            if (!activity.isFinishing())
                activity.showDialog(
                        "",
                        false,
                        3,
                        activity.getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now),
                        activity.getString(R.string.upgrade),
                        activity.getString(R.string.cancel));
        }

        CatalogueItem temp = CatalogueManager.getInstance().getItem(0,
                0);
        if (temp != null) {
            // Outside the first run, or for any other content type, an existing catalogue item
            // leads to no action.
            if (AliveApi.isFirstRun) {
                if (temp.getContentType().equalsIgnoreCase("LOCATIONTEMPLATE")) {
                    if (!activity.isFinishing())
                        activity.showLocationAds(temp.getContentLink(),
                                temp.getMarkerId(), temp.getMoreLink());
                }
            }
        } else {
            Intent i = new Intent(activity, OpService.class);
            i.putExtra("OP_OPCODE", "locationads");
            i.putExtra("messenger", new Messenger(activity.messageHandler));
            activity.startService(i);
        }
    }
}
