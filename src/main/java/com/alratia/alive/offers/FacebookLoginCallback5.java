package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * On Facebook login success, stores the current token, fetches the profile and then registers;
 * cancel and error do nothing.
 */
class FacebookLoginCallback5 implements FacebookCallback<LoginResult> {
    final SignInActivity activity;

    FacebookLoginCallback5(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Uses the SDK's current token rather than the one in loginResult; onSuccess assumes it is
        // non-null.
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        FacebookManager.getInstance().restoreSession(activity, activity.loginState, AliveApi.displayModeList);
        Log.i("FB_TOKEN", currentToken.getToken().toString());
        PreferenceStore.getInstance().setFacebookToken(activity, AccessToken.getCurrentAccessToken().getToken().toString());
        Log.i("FBLogin", "Success");
        activity.loginType = "FB";
        // loginType is set first; the registration (ActionTask) starts once the profile is stored,
        // since SignInActivity.runInBackground reads it.
        FacebookManager.getInstance().fetchUserProfileAndOpen(currentToken, activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
    }
}
