/*
 * Handles the outcome of a Facebook login. On success it fetches the user profile, saves the
 * current access token in PreferenceStore, and posts the activity's share URL through
 * FacebookManager. Cancel and error do nothing.
 */
package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback2 implements FacebookCallback<LoginResult>  {
	
	final LocationBasicTemplateActivity activity;
	
	FacebookLoginCallback2 (LocationBasicTemplateActivity a){
		this.activity = a;
	}
	
	@Override
    public void onSuccess(LoginResult loginResult) {
		this.handleLoginResult(loginResult);
    }

        
	@Override
    public void onCancel() {
       
    }

    @Override
    public void onError(FacebookException exception) {
     
    }    
    
    public void handleLoginResult(LoginResult loginResult) {
		
		// This uses the SDK-wide current token, not the one inside loginResult; if that token is
		// null, the getToken calls below throw.
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		
		FacebookManager.getInstance().fetchUserProfile(accessToken);
		
		Log.i("FB_TOKEN", accessToken.getToken().toString());		
		PreferenceStore.getInstance().saveToken(activity, AccessToken.getCurrentAccessToken().getToken().toString());
		
		Log.i("FBLogin", "Success");
		
		FacebookManager.getInstance().postToWall(1, activity.shareUrl, "", "");
		
	}
    
    
}
