/*
 * Dismisses the dialog it was built with, after recording that the history overlay has been shown.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener
{
   final HistoryActivity activity;
   final Dialog dialog;
   
   DialogDismissClickListener(HistoryActivity a, Dialog d)
   {
      activity = a;
      dialog = d;
   }
   
   @Override
   public void onClick(View v) {
      // The flag is saved before the dialog closes.
      PreferenceStore.getInstance().setHistoryOverlayShown(activity, true);
      dialog.dismiss();
   }
}
