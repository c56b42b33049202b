/*
 * Shows the refer-a-friend screen. onCreate binds the layout, starts with the refer content
 * invisible and wires the terms, back, see-all and six share targets to separate listener classes.
 * It then asks OpService, with the "refer_appupdate" opcode, to check for an app update, passing a
 * Messenger around messageHandler so that ReferHandler receives the 1/0 result. onStart logs
 * analytics and asks OpService to record a MIS entry with the payment service code. Both dialog
 * callbacks end the screen; confirm first opens the app's store page.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.iar.widget.ExpandableHeightListView;

public class ReferActivty  extends Activity implements DialogCallback{
	
	private Activity activity;
	private Bundle extras;
	private Bundle savedState;
	private ImageView backButton;
	RelativeLayout progressLayout;
	LinearLayout referLayout;
	ExpandableHeightListView friendList;
	ReferFriendAdapter friendAdapter;
	TextView  conditionText;
	TextView  termsText;
	TextView noteText; 	
	TextView referAmountText;
	TextView installRemainingText;
    private LinearLayout smsLayout;
    private LinearLayout facebookLayout;
    private LinearLayout whatsappLayout;
    private LinearLayout googleLayout;
    private LinearLayout emailLayout;
    private LinearLayout twitterLayout;
    ImageView referImage;
    LinearLayout installRemainingLayout;
    private LinearLayout seeAllLayout;
    ScrollView scrollView;
    Uri imageUri;
    LinearLayout earnLayout;
    LinearLayout listReferLayout;
    boolean loaded = false;
    
  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_activity_layout);
        extras = getIntent().getExtras();
        this.savedState = savedInstanceState;
        activity = this;

        backButton = (ImageView) findViewById(R.id.imageBack);
        progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
        referLayout = (LinearLayout) findViewById(R.id.referLayout);       
        referLayout.setVisibility(View.INVISIBLE);
        friendList = (ExpandableHeightListView) findViewById(R.id.referfriendList);          
        friendList.setExpanded(true);
        
        conditionText = (TextView) findViewById(R.id.condition1);
        termsText = (TextView) findViewById(R.id.tcTxtView);
        noteText = (TextView) findViewById(R.id.note);
        referAmountText = (TextView) findViewById(R.id.referAmount);
        installRemainingText=(TextView) findViewById(R.id.install_remaining_txt);
        smsLayout = (LinearLayout) findViewById(R.id.smsapp);
    	facebookLayout = (LinearLayout) findViewById(R.id.facebookapp);
    	whatsappLayout = (LinearLayout) findViewById(R.id.whatsapp);
    	googleLayout = (LinearLayout) findViewById(R.id.googleapp);
    	emailLayout = (LinearLayout) findViewById(R.id.emailapp);
    	twitterLayout = (LinearLayout) findViewById(R.id.twitterapp);
    	referImage = (ImageView)findViewById(R.id.refer_img_view);
    	installRemainingLayout=(LinearLayout)findViewById(R.id.install_remaining_lay);
    	seeAllLayout=(LinearLayout) findViewById(R.id.seeall);
    	scrollView = (ScrollView)findViewById(R.id.referScrollView);
    	// Builds an android.resource URI from the package name, so that the referpage_image
    	// drawable can be referred to by URI.
    	imageUri = Uri.parse("android.resource://" + getPackageName()+ "/drawable/referpage_image");
    	earnLayout = (LinearLayout) findViewById(R.id.earn_layout);
        listReferLayout = (LinearLayout) findViewById(R.id.list_refer_lay);
    	
        termsText.setOnClickListener(new ReferTermsClickListener(ReferActivty.this));
		backButton.setOnClickListener(new ReferBackClickListener(ReferActivty.this));	
		googleLayout.setOnClickListener(new GoogleShareListener(ReferActivty.this));
		emailLayout.setOnClickListener(new EmailShareListener(ReferActivty.this));
		twitterLayout.setOnClickListener(new TwitterShareListener(ReferActivty.this));
		whatsappLayout.setOnClickListener(new WhatsappShareListener(ReferActivty.this));
		smsLayout.setOnClickListener(new SmsShareListener(ReferActivty.this));
		facebookLayout.setOnClickListener(new FacebookShareListener(ReferActivty.this));
		seeAllLayout.setOnClickListener(new SeeAllClickListener(ReferActivty.this));
	      
	      Intent appUpdateIntent = new Intent(ReferActivty.this,OpService.class);
	      appUpdateIntent.putExtra("OP_OPCODE","refer_appupdate");		
	      // messageHandler is declared after onCreate but is a field initializer, and field
	      // initializers run when the activity is constructed, so it is already non-null here.
	      appUpdateIntent.putExtra("messenger",new Messenger(messageHandler));
	      ReferActivty.this.startService(appUpdateIntent);
  }
    /**
     * The ReferHandler is given this activity and receives the what = 1 or 0 reply from
     * OpService's referAppUpdate.
     */
    Handler messageHandler = new ReferHandler(this);
    
    @Override
    public void onBackPressed() {
      // super.onBackPressed already finishes the activity. When isAdsLoaded is set, the flag is
      // cleared and FinderActivity is started, so one back press from here leads to FinderActivity
      // rather than the previous screen.
      super.onBackPressed();
       
      if(AliveApi.isAdsLoaded)
      {
    	  AliveApi.isAdsLoaded = false;
	      Intent tabIntent = new Intent(ReferActivty.this,FinderActivity.class);		
	      startActivity(tabIntent);		
	      finish();  
      }
      else
      {
    	  finish();  
      }    	        
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Any exception from the analytics calls, including a failed cast of the Application, is
        // ignored, so the MIS request below is still sent.
        try {
            FlurryAgent.onPageView();
            FlurryAgent.logEvent("refer_page");
            AliveApi.logApsalarEvent("refer_page");

			AliveOneScanLiteApp application = (AliveOneScanLiteApp)getApplication();
            application.sendScreenName(ReferActivty.class.getSimpleName());
            application.sendEvent(AliveApi.offersSection, "refer_page", "refer_page");
        } catch (Exception e) {
        }
        
    	// Sent on every onStart, so returning to this screen records another entry. Target "0" and
    	// an empty dealer id go to OpService's updatemis branch, which adds the stored network
    	// user and empty account fields.
    	Intent updateIntent = new Intent(ReferActivty.this,OpService.class);	
  	  	updateIntent.putExtra("OP_OPCODE","updatemis");
  	  	updateIntent.putExtra("targetId","0");
  	  	updateIntent.putExtra("serviceId",AliveApi.codePayment4051);
  	  	updateIntent.putExtra("dealerId","");
	  	ReferActivty.this.startService(updateIntent);
    }
    
	public void showDialog(String headerStr,boolean showHeader,int headerIconId,String message,String buttonOk,String buttonCancel)
	{
		new ConfirmDialogFragment(ReferActivty.this,headerStr,showHeader,headerIconId,message,buttonOk,buttonCancel,ReferActivty.this);		
	}

	@Override
	public void onConfirm()
	{
		// Opens the store listing for this package through a market: URI; if no activity can
		// handle it, the exception is caught and the activity finishes anyway.
		String appPackageName = getPackageName(); 
		
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException e) {
			// No app-store app installed.
		}
		finish();
	}

	@Override
	public void onCancel()
	{
		// Cancel only closes the screen; nothing is opened.
		finish();
	}
}
