/*
 * Handles the result of a Facebook login. Cancel and error are ignored. Success fetches the user
 * profile for the current access token and saves that token's string through PreferenceStore,
 * logging as it goes.
 */
package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
   final GenericTemplateActivity activity;
   
   FacebookLoginCallback(GenericTemplateActivity a)
   {
      activity = a;
   }

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(FacebookException arg0) {
		
	}

	@Override
	public void onSuccess(LoginResult result) {
		
		this.onLoginResult(result);
		
	}

	
	
	public void onLoginResult(LoginResult loginResult) {
        // Reads the SDK's current token rather than the one inside loginResult, which is otherwise
        // unused.
        AccessToken token = AccessToken.getCurrentAccessToken();
        FacebookManager.getInstance().fetchUserProfile(token);

        Log.i("FB_TOKEN", token.getToken());

        //store it on Preferences
        PreferenceStore.getInstance().saveAccessToken(this.activity, AccessToken.getCurrentAccessToken().getToken().toString());
        Log.i("FBLogin", "Success");

    }
}
