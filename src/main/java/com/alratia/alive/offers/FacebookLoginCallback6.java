/*
 * Receives the outcome of a Facebook login for the video screen. Only a successful login leads to
 * a wall post of the shown content's share link; cancel and error do nothing.
 */
package com.alratia.alive.offers;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback6 implements FacebookCallback {
	final VideoPlayActivity activity;

	FacebookLoginCallback6(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(FacebookException exception) {
	}

	@Override
	public void onSuccess(Object loginResult) {
		// The login result is cast but not read when the link is built.
		postShareLink((LoginResult) loginResult);
	}
	


	public void postShareLink(LoginResult loginResult) {

		String link = "";
		// The "type" extra must be present. "related" shares the item picked from the related
		// list, and any other value shares the main content.
		if (activity.extras.getString("type").equalsIgnoreCase("related")) {
			link = activity.relatedContent.getShareUrl();
		} else {
			link = activity.content.getShareUrl();
		}
		FacebookManager.getInstance().postToWall(1, link, "", "");
	}

}
