/*
 * When clicked, builds and shows a full-screen, transparent, untitled share dialog for a
 * LocationBasicTemplateActivity. The Facebook button appears only when the activity's shareUrl has
 * content, and the second button only when websiteUrl does. The buttons start a Facebook login or
 * a Twitter share, and the cancel area dismisses the dialog.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

class ShareDialogClickListener implements View.OnClickListener{

	final LocationBasicTemplateActivity activity;
	
	ShareDialogClickListener(LocationBasicTemplateActivity a){
		this.activity = a;
	}
		
	@Override
	public void onClick(View v) {
		final Dialog bugDialog = new Dialog(activity);
		// A window feature must be requested before setContentView, or Android throws.
		bugDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bugDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		bugDialog.setContentView(R.layout.basic_template_share_dialog);
		bugDialog.setCancelable(true);

		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

		Window window = bugDialog.getWindow();
		// Copying the current attributes first keeps the window's other settings, so only the
		// width and height change to fill the screen.
		wmlp.copyFrom(window.getAttributes());
		wmlp.width = (ViewGroup.LayoutParams.MATCH_PARENT);
		wmlp.height = (ViewGroup.LayoutParams.MATCH_PARENT);

		window.setAttributes(wmlp);		
		
		ImageButton fbImage = (ImageButton)bugDialog.findViewById(R.id.fbImage);
        ImageButton txtImage = (ImageButton)bugDialog.findViewById(R.id.twitterImage);        
        LinearLayout linearCancel = (LinearLayout)bugDialog.findViewById(R.id.linearCancel);
        
        // A URL counts as present when its trimmed text is neither empty nor the word "null" in
        // any case; for example, " NULL " hides the button, while "abc" shows it.
        if(!activity.shareUrl.trim().equals("") && !activity.shareUrl.trim().equalsIgnoreCase("null") && activity.shareUrl.trim() != null){
        	fbImage.setVisibility(View.VISIBLE);
        }else{
        	fbImage.setVisibility(View.GONE);
        }
        
        if(!activity.websiteUrl.trim().equals("") && !activity.websiteUrl.trim().equalsIgnoreCase("null") && activity.websiteUrl.trim() != null){
        	txtImage.setVisibility(View.VISIBLE);
        }else{
        	txtImage.setVisibility(View.GONE);
        }        
		// now that the dialog is set up, it's time to show it
        bugDialog.show();
                
        // Listeners are attached after show, and each handler receives this listener so that it
        // can reach the activity through it.
        fbImage.setOnClickListener(new ShareFacebookClickListener(this));    	
    	txtImage.setOnClickListener(new ShareMessageClickListener(this)); 
		linearCancel.setOnClickListener(new DialogDismissClickListener2(this,bugDialog));		
	}	
}
