/*
 * Logs the SDK out again once the permission-revoke request finishes, whether or not that request
 * succeeded.
 */
package com.alratia.alive.offers;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

class LogoutCallback implements GraphRequest.Callback {
    final FacebookManager manager;
    LogoutCallback(FacebookManager manager) {
        this.manager = manager;
    }
    @Override
    public void onCompleted(GraphResponse response) {
        LoginManager.getInstance().logOut();
    }
}
