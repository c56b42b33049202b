/*
 * Acts on a tap of the exit-screen ad according to the ad rule's action type: "3" opens the link
 * in BrowserActivity, "5" opens the reward menu, "6" opens the link in TempOneScanActivity, while
 * "1", "2" and any other value do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class ExitActivityClickListener implements View.OnClickListener {
    final ExitActivity activity;
    final AdConfig adRule;

    ExitActivityClickListener(ExitActivity activity, AdConfig adRule) {
        this.activity = activity;
        this.adRule = adRule;
    }

    @Override
    public void onClick(View v) {
        // A screen built without an ad rule ignores taps.
        if (adRule == null) {
            return;
        }
        if (adRule.getActionType().equals("1")) {
            // no action for this type
        } else if (adRule.getActionType().equals("2")) {
            // no action for this type
        } else if (adRule.getActionType().equals("3")) {
            Intent i = new Intent(activity,
                    BrowserActivity.class);
            i.putExtra("contentUrl", adRule.getLinkUrl());
            i.putExtra("title", "");
            activity.startActivity(i);
        } else if (adRule.getActionType().equals("5")) {
            Intent i = new Intent(activity,
                    MenuAllItemActivity.class);
            // With CLEAR_TOP, an existing instance of the target in the task has the activities
            // above it closed instead of a second copy piling up.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("screen", "rewardPush");
            i.putExtra("id", 11);
            activity.startActivity(i);
        } else if (adRule.getActionType().equals("6")) {
            Intent oneTempActi = new Intent(activity,
                    TempOneScanActivity.class);
            oneTempActi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            oneTempActi.putExtra("contentUrl", adRule.getLinkUrl());
            oneTempActi.putExtra("pushItemId", "");
            activity.startActivity(oneTempActi);
        }
    }
}
