/*
 * Handles the rate button of the rating dialog by opening the app's store page, then records
 * dontshowagain in AppRater's preferences and dismisses the dialog.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppDialogListener implements android.view.View.OnClickListener {
    final Context context;
    final Dialog dialog;

    RateAppDialogListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alratia.alive.iar"));
        // Without a store app the launch fails quietly, yet the flag below is still saved, so the
        // prompt will not come back.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app-store app installed.
        }
        // AppRater.prefs must already be set before the click, since its editor is created from it
        // here.
        AppRater.prefsEditor = AppRater.prefs.edit();
        AppRater.prefsEditor.putBoolean("dontshowagain", true);
        AppRater.prefsEditor.commit();
        dialog.dismiss();
    }
}
