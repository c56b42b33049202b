/*
 * Handles the outcome of a Facebook login started from the video player. On success it restores
 * the session with the player's extras, fetches the profile, stores the token in PreferenceStore
 * and posts the item to the wall. The post is titled with marker name plus source, e.g. "Sunset
 * Beach". Cancel and error do nothing.
 */
package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback4 implements FacebookCallback
{
	final VideoPlayerActivity activity;
	
	FacebookLoginCallback4(VideoPlayerActivity vpa)
	{
		activity=vpa;
	}
	
	@Override
	public void onSuccess(Object result) 
	{
		handleLoginResult((LoginResult) result);
	}

	@Override
	public void onCancel()
	{
		
	}

	@Override
	public void onError(FacebookException error) 
	{
		
	}
	
	public void handleLoginResult(LoginResult loginResult) 
	{
		// Reads the SDK's current token rather than the one in loginResult; getToken below throws
		// if no token is set.
		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		FacebookManager.getInstance().restoreSession(activity, activity.extras, AliveApi.displayModeList);
		FacebookManager.getInstance().fetchUserProfile(accessToken);

		PreferenceStore.getInstance().saveAccessToken(activity, AccessToken.getCurrentAccessToken().getToken().toString());
		
		Log.i("FBLogin", "Success");
		
		String targetUrl = activity.content.getShareUrl();
		String title = activity.content.getMarkerName() + " " + activity.content.getSource();
		
		FacebookManager.getInstance().postToWall(4, targetUrl, "Found this cool #AlivePix. Scan it using Alive and see the magic. Download Alive from www.pixshare.example/app", title);
	}
}
