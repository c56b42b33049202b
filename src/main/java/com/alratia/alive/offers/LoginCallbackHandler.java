/*
 * Handles the Facebook login result for the rewards screen. On success it reads the current access
 * token, asks FacebookManager for the profile and saves the token string through PreferenceStore
 * with the activity as context. Cancel and error do nothing.
 */
package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Facebook login result of MenuAllItemActivity: on success the profile is fetched and the access
 * token stored, as on the other screens that register a login callback.
 */
class LoginCallbackHandler implements FacebookCallback<LoginResult> {
	final MenuAllItemActivity activity;

	LoginCallbackHandler(MenuAllItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginResult result) {
		AccessToken token = AccessToken.getCurrentAccessToken();
		FacebookManager.getInstance().fetchUserProfile(token);
		// Stores the token's string form, not the AccessToken object.
		PreferenceStore.getInstance().saveAccessToken(this.activity, token.getToken());
		Log.i("FBLogin", "Success");
	}

	/**
	 * Cancel and error save no token and show nothing to the user.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onError(FacebookException error) {
	}
}
