/*
 * Wraps the login, profile and posting calls of the Facebook SDK behind one shared instance.
 * restoreSession must run first, since it stores the Activity that login, fetchUserProfile and
 * postToWall later use as their context, and it copies any current access token into this object
 * and into PreferenceStore. Profile fetches send a Graph "me" request whose callback fills the
 * user fields here, and postToWall builds feed parameters from a post type and sends them while a
 * progress dialog shows. Signed-in state is read from AccessToken.getCurrentAccessToken each time
 * rather than kept in a field.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

public class FacebookManager {
	private static FacebookManager instance = null;

	public static final List<String> readPermissions = Arrays.asList("public_profile", "email",
			"basic_info","user_birthday");
	private static final List<String> publishPermissions = Arrays
			.asList("publish_actions");

	public static boolean postingEnabled = false;

	/**
	 * Set by restoreSession; while it is null, postToWall fails on its first use of this context.
	 */
	Activity activity = null;

	/**
	 * Stored by restoreSession; both profile callbacks skip copying the profile when it is 4.
	 */
	int loginMode=0;

	// fb user details
	private String userId = "";
	private String userName = "";
	private String userEmail = "";
	private String userBirthday = "";
	private String userGender = "";
	private String userPictureUrl = "";
	private String accessToken = "";

	/**
	 * Off at start; either profile callback switches it on after a non-null reply, after which
	 * each profile fetch also logs.
	 */
	boolean debugLogging=false;
	public static synchronized FacebookManager getInstance() {
		if (instance == null) {
			instance = new FacebookManager();
		}
		return instance;
	}

	/**
	 * Returns true when the SDK holds a current access token, and then saves that token text both
	 * in accessToken and through PreferenceStore. savedInstanceState is not read.
	 */
	public boolean restoreSession(Activity activity,
			Bundle savedInstanceState,int loginMode) {
		this.activity = activity;
		
		this.loginMode=loginMode;
		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		this.activity = activity;

		if (accessToken != null) {
			setAccessToken(accessToken.getCurrentAccessToken().getToken().toString());
			PreferenceStore.getInstance().saveAccessToken(this.activity,
					accessToken.getCurrentAccessToken().getToken().toString());
		}

		return AccessToken.getCurrentAccessToken() == null ? false : true;
	}

	/**
	 * Starts the SDK login with readPermissions only when no token is current; with a token
	 * present it changes nothing.
	 */
	public void login() {
		if (AccessToken.getCurrentAccessToken() == null)
			LoginManager.getInstance().logInWithReadPermissions(
					activity, readPermissions);
		else {
			AccessToken tocken=AccessToken.getCurrentAccessToken();
		}
	}
	public void logout(Context anycontext) {
		FacebookSdk.sdkInitialize(anycontext);		
		LoginManager.getInstance().logOut();
		revokePermissions();
	}
	/**
	 * Sends a DELETE on the user's permissions with the current token when one exists, and
	 * LogoutCallback logs out again when it completes; with no current token nothing is sent.
	 */
	public void revokePermissions() {
		if (AccessToken.getCurrentAccessToken() != null) {
			new GraphRequest(AccessToken.getCurrentAccessToken(),
					"/me/permissions/", null, HttpMethod.DELETE,
					new LogoutCallback(this)).executeAsync();
		}
	}

	public boolean isLoggedIn() {
		return AccessToken.getCurrentAccessToken() == null ? false : true;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		// A null birthday or the literal text "null" is stored as "", so getUserBirthday never
		// returns null.
		this.userBirthday = userBirthday==null ||userBirthday.equals("null") ?"":userBirthday;
		
	}

	public String getUserGender() {
		return userGender;
	}

	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}

	public String getUserPictureUrl() {
		return userPictureUrl;
	}

	public void setUserPictureUrl(String userPictureUrl) {
		this.userPictureUrl = userPictureUrl;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Saves the token before asking Graph for id, email, name, birthday and gender; the reply
	 * arrives later on UserProfileCallback, so the user getters keep their old values until it
	 * runs.
	 */
	public void fetchUserProfile(AccessToken token) {

		PreferenceStore.getInstance().saveAccessToken(activity,
				token.getToken().toString());
		GraphRequest request0 = GraphRequest.newMeRequest(token,
				new UserProfileCallback(this));
		Bundle parameters0 = request0.getParameters();
		parameters0.putString("fields", "id,email,name,birthday,gender");
		request0.setParameters(parameters0);
		request0.executeAsync();
		if (debugLogging) {
			Log.e("FaceBook", "GraphRequest ");
		}
	}

	/**
	 * Same request as fetchUserProfile, but UserProfileOpenCallback also starts ActionTask for the
	 * given Activity once a reply arrives. The token is saved through the stored activity, not
	 * through the context argument.
	 */
	public void fetchUserProfileAndOpen(AccessToken token, final Activity context) {
		PreferenceStore.getInstance().saveAccessToken(activity,
				token.getToken().toString());
		GraphRequest request0 = GraphRequest.newMeRequest(token,
				new UserProfileOpenCallback(this, context));
		Bundle parameters0 = request0.getParameters();
		parameters0.putString("fields", "id,email,name,birthday,gender");
		request0.setParameters(parameters0);
		request0.executeAsync();
		if (debugLogging) {
			Log.e("FaceBook", "GraphRequest ");
		}
	}

	/**
	 * Type 0 posts a fixed app promotion, 1 shares productImgUrl as the link, 2 shares it as the
	 * picture, 3 uses status as the description with productImgUrl as the link, and 4 does the
	 * same but names the post with offerId. Any other type posts to the feed with empty
	 * parameters.
	 */
	public void postToWall(final int postType, final String productImgUrl,final String status, String offerId) {
		final ProgressDialog progress = new ProgressDialog(activity);
		progress.setMessage(activity.getString(R.string.please_wait));
		progress.show();
		Bundle postParams = new Bundle();
		if (postType == 0) {
			postParams.putString("name", "ALIVE");
			postParams.putString("caption",
					"Now watch your images come to life!!");
			postParams.putString(
					"description",
					"Alive is a leading Augmented reality application that transforms print images into Rich Media content such as videos, audios, weblinks etc. Download Alive today!!");
			postParams.putString("link", "http://www.scanapp.example/index.aspx");
		} else if (postType == 1) {
			postParams.putString("name", "ALIVE");
			postParams
					.putString(
							"description",
							"Hi! I have just watched this amazing video on Alive. Download Alive from www.scanapp.example & scan today's images in Newspaper.");
			postParams.putString("link", productImgUrl);
		} else if (postType == 2) {
			postParams.putString("name", "ALIVE");
			postParams
					.putString("description",
							"Hi!! Experience the Magic with ALIVE. Download ALIVE app for FREE from www.scanapp.example");
			postParams.putString("picture", productImgUrl);
		} else if (postType == 3) {
			postParams.putString("name", "ALIVE");
			postParams.putString("description", status);
			postParams.putString("link", productImgUrl);
		} else if (postType == 4) {
			postParams.putString("name", offerId);
			postParams.putString("description", status);
			postParams.putString("link", productImgUrl);
		}

		AccessToken.getCurrentAccessToken();
		// Messages are read here, while the activity is at hand, and passed to the callback that
		// shows them later.
		final String failed_to_post = activity.getString(R.string.failed_to_post);
		final String successully_posted = activity.getString(R.string.successfully_posted_the_message_on_wall);

		// PostToWallCallback cancels the progress dialog, shows one of the two messages read
		// above, and closes the activity only for type 0.
		GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),
				"/me/feed", postParams, HttpMethod.POST, new PostToWallCallback(
						this, progress, failed_to_post, successully_posted,
						postType));

		// A batch of one request, run asynchronously so the caller is not blocked while the dialog
		// shows.
		GraphRequest.executeBatchAsync(request);
	}
}
