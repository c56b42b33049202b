/*
 * Click handler for the share dialog's second button, which shares the activity's website URL on
 * Twitter through AliveApi with a fixed promotional message.
 */
package com.alratia.alive.offers;

import android.view.View;

class ShareMessageClickListener implements View.OnClickListener {

	final ShareDialogClickListener owner;
	
	ShareMessageClickListener(ShareDialogClickListener a){
		this.owner = a;
	}
	
	@Override
	public void onClick(View v) {	
		AliveApi.shareOnTwitter(owner.activity, owner.activity.websiteUrl, "Hi!! Experience the Magic with ALIVE. Download ALIVE app from www.app.example");
	}

}
