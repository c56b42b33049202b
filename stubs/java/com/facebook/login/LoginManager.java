// Stand-in for the Facebook sign-in SDK's LoginManager. There is no login screen and no network.
// A login answers by itself on the main looper, after the calling code has returned (the real SDK
// also answers later, once its login screen closes), to the callback registered last:
//   - a test's own call set a token (AccessToken.setCurrentAccessToken) before the login started:
//     onSuccess with a LoginResult holding that token, which stays the current token;
//   - otherwise nobody signs in: onCancel.
// The answer does not go through CallbackManager.onActivityResult, because no login screen returns
// a result. logOut() clears the current token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager,
            FacebookCallback<LoginResult> callback) {
        // The CallbackManager is ignored here; in the SDK the login result reaches the callback
        // through it.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Unlike the SDK, no login screen opens: the token current at this call decides the
        // answer, with onSuccess if there is one and onCancel if it is null.
        final AccessToken user = AccessToken.getCurrentAccessToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> target = callback;
                if (target == null) {
                    return;
                }
                if (user == null) {
                    target.onCancel();
                } else {
                    AccessToken.setCurrentAccessToken(user);
                    target.onSuccess(new LoginResult(user));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
