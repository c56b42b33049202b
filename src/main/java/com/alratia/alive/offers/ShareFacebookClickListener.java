/*
 * Click handler for the share dialog's Facebook button that starts a Facebook login on the owning
 * activity.
 */
package com.alratia.alive.offers;

import android.view.View;

class ShareFacebookClickListener implements View.OnClickListener {

	final ShareDialogClickListener owner;
	
	ShareFacebookClickListener(ShareDialogClickListener a){
		this.owner = a;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.loginWithFacebook();
	}

}
