/*
 * Handles the Graph profile reply started by fetchUserProfileAndOpen, copying and saving the
 * profile as UserProfileCallback does and then starting ActionTask for the Activity passed in. The
 * task runs only when the reply is non-null, and also when loginMode is 4, where no profile fields
 * are copied.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

class UserProfileOpenCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookManager manager;
    final Activity activity;

    UserProfileOpenCallback(FacebookManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        if (json != null) {
            if (manager.loginMode != 4) {
                manager.setUserId(json.optString("id"));
                manager.setUserName(json.optString("name"));
                // optString yields "" for a missing key; setUserBirthday also maps "null" to "".
                manager.setUserBirthday(json.optString("birthday"));
                final String picUrl = "https://graph.facebook.com/"
                        + json.optString("id") + "/picture?width=100&height=100";

                manager.setUserPictureUrl(picUrl);
                if (json.optString("gender") != null)
                    manager.setUserGender(json.optString("gender").toString());

                if (json.optString("email") != null) {

                    try {
                        // A missing email makes getString throw; the exception is printed and the
                        // earlier email stays.
                        manager.setUserEmail(json.getString("email").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Skipped during a refresh, so PreferenceStore keeps the earlier profile while the
                // manager holds the new one.
                if (AliveApi.isRefreshing == false) {
                    // Saves use manager.activity from restoreSession, not the activity handed to
                    // this callback.
                    PreferenceStore.getInstance().saveUserName(manager.activity,
                            manager.getUserName());
                    PreferenceStore.getInstance().saveUserEmail(manager.activity,
                            manager.getUserEmail());
                    PreferenceStore.getInstance().saveUserBirthday(manager.activity,
                            manager.getUserBirthday());
                    PreferenceStore.getInstance().saveUserGender(manager.activity,
                            manager.getUserGender());
                    PreferenceStore.getInstance().saveUserPictureUrl(manager.activity,
                            manager.getUserPictureUrl());
                    PreferenceStore.getInstance().saveUserId(manager.activity,
                            manager.getUserId());
                }

            }
            // Set on every non-null reply, so later profile fetches log their requests.
            manager.debugLogging = true;
            Log.e("FaceBook", "GraphRequest " + "true");
            (

                    new ActionTask(activity)

            ).

                    execute();
        }
    }
}
