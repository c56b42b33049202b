/*
 * Shares a link to Facebook through the SDK's ShareDialog, using the title, URL, image and
 * description passed in the intent extras. The SDK is initialised before the CallbackManager and
 * dialog are created, and FBShareCallback is registered before the dialog is shown. The result
 * returns through onActivityResult, which has to forward it to callbackManager for the callback to
 * fire.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FBShareActivity extends Activity{

	ShareDialog shareDialog;
	CallbackManager callbackManager;
	String contentUrl,contentTitle,imageUrl,contentDescription,offerId,requestTrxId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fbshare);
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager=CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		// Without extras, every field stays null; contentUrl and imageUrl must be non-null for the
		// builder below, because Uri.parse rejects null.
		if(getIntent().getExtras()!=null){
			contentUrl=getIntent().getExtras().getString("contentUrl");
			contentTitle=getIntent().getExtras().getString("contentTitle");
			imageUrl=getIntent().getExtras().getString("imageUrl");
			contentDescription=getIntent().getExtras().getString("contentDescription");
			offerId=getIntent().getExtras().getString("offerID");
			requestTrxId=getIntent().getExtras().getString("requestTrxId");
		}
		shareDialog.registerCallback(callbackManager, new FBShareCallback(this));

		// When the share dialog cannot be shown, nothing happens, and the activity stays open
		// showing only its own layout.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
			.setContentUrl(Uri.parse(contentUrl))
			.setContentTitle(contentTitle)
			.setImageUrl(Uri.parse(imageUrl))
			.setContentDescription(contentDescription)
			.build();

			shareDialog.show(linkContent);
		} 

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding is required: without it, the share result never reaches FBShareCallback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
