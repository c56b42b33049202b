/*
 * Receives the Facebook login result for LoginActivity: success passes the SDK's current access
 * token and the activity to FacebookManager, cancel does nothing, and an error shows a short toast
 * asking to try again later.
 */
package com.alratia.alive.offers;

import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Facebook login answer of LoginActivity. On success the profile is fetched and stored first;
 * FacebookManager then starts the registration (ActionTask on the activity), since
 * LoginActivity.runInBackground reads the stored profile. Cancel leaves the login screen open
 * with its Facebook, sign-in and create-account buttons.
 */
class FacebookLoginCallback3 implements FacebookCallback<LoginResult> {
	final LoginActivity activity;

	FacebookLoginCallback3(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		// The token is taken from AccessToken.getCurrentAccessToken, not from loginResult.
		FacebookManager.getInstance().fetchUserProfileAndOpen(AccessToken.getCurrentAccessToken(), activity);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(FacebookException e) {
		// An error leaves the login screen as it is; the toast is the only report.
		Toast.makeText(activity, activity.getString(R.string.sorry_not_able_to_login_right_now_please_try_again_later), Toast.LENGTH_SHORT).show();
	}
}
