/*
 * Loads features for WordBrowserActivity. On success it starts OpService with an update opcode and
 * opens CategoryActivity with the activity's image path; on failure it shows a toast.
 * runInBackground writes the activity's shared loadSucceeded flag, which onFinish reads, and
 * onFinish closes the progress dialog in both cases.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

class ShareLoadCallback implements Action2 {
    final WordBrowserActivity activity;

    ShareLoadCallback(WordBrowserActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void runInBackground() {
        // Cleared before the call so the flag reports this load and not an earlier one.
        activity.loadSucceeded = false;
        activity.loadSucceeded = AliveApi.loadFeatures(activity);
    }

    @Override
    public void onFinish() {
        if (activity.loadSucceeded) {
            Intent intent = new Intent(activity, OpService.class);
            intent.putExtra("OP_OPCODE", "updatemis");
            intent.putExtra("targetId", "0");
            intent.putExtra("serviceId", AliveApi.codeAd4000);
            intent.putExtra("dealerId", "");
            activity.startService(intent);

            Intent intent2 = new Intent(activity, CategoryActivity.class);

            // CLEAR_TOP removes activities above an existing CategoryActivity instance in the
            // task; NEW_TASK is also set on the launch.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("imageUrl", activity.imagePath);
            activity.startActivity(intent2);
        } else {
            Toast.makeText(activity,
                    "No result found. Please try again!",
                    Toast.LENGTH_SHORT).show();
        }
        // This callback never shows the dialog; it only dismisses it if the activity left it
        // showing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
