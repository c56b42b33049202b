/*
 * Handles the Graph profile reply started by FacebookManager.fetchUserProfile. Unless loginMode is
 * 4, it copies id, name, birthday, a 100 by 100 picture URL built from the id, gender and email
 * into the manager, then saves them all through PreferenceStore when AliveApi.isRefreshing is
 * false. Any non-null reply also turns on the manager's debug logging; a null reply changes
 * nothing.
 */
package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

class UserProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookManager manager;

    UserProfileCallback(FacebookManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        if (json != null) {
            if (manager.loginMode != 4) {
                manager.setUserId(json.optString("id"));
                manager.setUserName(json.optString("name"));
                // optString returns "" for a missing key, and setUserBirthday also turns the text
                // "null" into "".
                manager.setUserBirthday(json.optString("birthday"));
                // The picture URL is the Graph picture path of the returned id, with width and
                // height of 100.
                final String picUrl = "https://graph.facebook.com/"
                        + json.optString("id") + "/picture?width=100&height=100";

                manager.setUserPictureUrl(picUrl);
                if (json.optString("gender") != null)
                    manager.setUserGender(json.optString("gender").toString());

                if (json.optString("email") != null) {

                    try {
                        // getString throws when email is absent, so the caught exception leaves
                        // the previous email in place.
                        manager.setUserEmail(json.getString("email").toString());
                    } catch (
                            JSONException e
                            )

                    {
                        e.printStackTrace();
                    }

                }
                // During a refresh the manager fields change but the saved preferences keep their
                // old values.
                if (AliveApi.isRefreshing == false) {
                    // Saves go through manager.activity, the one stored by restoreSession.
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
            // Set on every non-null reply, including loginMode 4, so later profile fetches log
            // their requests.
            manager.debugLogging = true;
            Log.e("FaceBook", "GraphRequest " + "true");


        }
    }
}
