package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * On Facebook login success, stores the current token and loads content; cancel and error do
 * nothing.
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
        FacebookManager.getInstance().fetchUserProfile(currentToken);
        Log.i("FB_TOKEN", currentToken.getToken().toString());
        PreferenceStore.getInstance().setFacebookToken(activity, AccessToken.getCurrentAccessToken().getToken().toString());
        Log.i("FBLogin", "Success");
        activity.loginType = "FB";
        // loginType is set before the load task starts so the task sees "FB".
        new ActionTask(activity).execute(new Void[0]);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
    }
}
