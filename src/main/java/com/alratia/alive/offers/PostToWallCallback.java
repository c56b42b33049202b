/*
 * Finishes a wall post for FacebookManager: it cancels the progress dialog, shows the failure
 * message when the Graph response carries an error and the success message otherwise, and closes
 * the manager's activity only for post type 0.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class PostToWallCallback implements GraphRequest.Callback {
    final FacebookManager manager;
    final ProgressDialog dialog;
    final String failureMessage, successMessage;
    final int postType;

    PostToWallCallback(FacebookManager manager, ProgressDialog dialog, String failureMessage, String successMessage, int postType) {
        this.manager = manager;
        this.dialog = dialog;
        this.failureMessage = failureMessage;
        this.successMessage = successMessage;
        this.postType = postType;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // Cancelling first closes the dialog on success and on error alike.
        dialog.cancel();
        if (response.getError() != null)
            Toast.makeText(manager.activity, failureMessage, Toast.LENGTH_SHORT)
                    .show();
        else
            Toast.makeText(manager.activity, successMessage, Toast.LENGTH_SHORT).show();
        if (postType == 0)
            manager.activity.finish();
    }
}
