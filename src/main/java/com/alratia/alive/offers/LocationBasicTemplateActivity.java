/*
 * Fills the location template from one DealerItem chosen by the extras and copies its values into
 * package fields that the button listeners read. Facebook setup runs before any view work, so the
 * callback manager exists before a login can start from the share dialog. onActivityResult
 * forwards every result to that manager so the login can finish. Analytics calls run last inside a
 * catch that ignores their failures, so the screen still shows when one of them throws.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

/**
 * Basic template screen of one location. The extra "index" is the position in SearchResultStore
 * when the extra "type" is "search" (searchResult), otherwise in LocationStore (basicLocation).
 * The button listeners read the place's values under these field names: mapUrl is the phone
 * number, description and notes the destination latitude and longitude, emailAddress and
 * websiteUrl the website.
 */
public class LocationBasicTemplateActivity extends Activity
{
	TextView headerText;
	ImageView thumbImage;
	TextView nameText;
	TextView distanceText;
	TextView addressText;
	TextView descriptionText;
	
	ImageView callImage;
	ImageView directionsImage;
	ImageView websiteImage;
	ImageView shareImage;
	
	/**
	 * Kept because loginWithFacebook passes the launch extras on to restoreSession.
	 */
	Bundle extras;
	/**
	 * Receives the login results that onActivityResult forwards to it.
	 */
	private CallbackManager callbackManager;
	
	/** The place when opened from the city search ("search"). */
	DealerItem searchResult = null;
	/** The place when opened from the place list, map or compass. */
	DealerItem basicLocation = null;
	
	/**
	 * All six strings start empty and are overwritten in onCreate before any listener is attached,
	 * so a tap never sees another place's values.
	 */
	String mapUrl = "";
	String description = "";
	String notes = "";
	String emailAddress = "";
	String shareUrl = "";
	String websiteUrl = "";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android refuses the window feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.location_basic_template_layout);
		
		extras = getIntent().getExtras();
		
		// The Facebook SDK is initialised before the CallbackManager is created; a login started
		// from the share dialog posts the share URL (FacebookLoginCallback2).
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback2(this));
		
		headerText = (TextView) this.findViewById(R.id.textHeader);
		thumbImage = (ImageView) this.findViewById(R.id.thumbImage);
		nameText = (TextView) this.findViewById(R.id.textName);
		distanceText = (TextView) this.findViewById(R.id.textDistance);
		addressText = (TextView) this.findViewById(R.id.textAddress);
		descriptionText = (TextView) this.findViewById(R.id.textDescription);
		
		callImage = (ImageView) this.findViewById(R.id.imageCall);
		directionsImage = (ImageView) this.findViewById(R.id.imageDirections);
		websiteImage = (ImageView) this.findViewById(R.id.imageWebsite);
		shareImage = (ImageView) this.findViewById(R.id.imageShare);
		
		// getInt gives 0 when "index" is missing, so the first stored place is shown.
		int index = extras.getInt("index");
		DealerItem item;
		// A missing "type" extra makes equalsIgnoreCase throw here, as in the button listeners.
		if(extras.getString("type").equalsIgnoreCase("search"))
		{
			searchResult = SearchResultStore.getInstance().getItem(index);
			item = searchResult;
		}
		else
		{
			basicLocation = LocationStore.getInstance().getItem(index);
			item = basicLocation;
		}
		
		// Copied once here; replacing a value on the stored item later does not change these
		// fields.
		mapUrl = item.getContactNo();
		description = item.getLatitude();
		notes = item.getLongitude();
		emailAddress = item.getWebsite();
		websiteUrl = item.getWebsite();
		shareUrl = item.getShareUrl();
		
		headerText.setText(item.getTitle());
		// An empty image url becomes null so Picasso is given no path to load.
		String imageUrl = (!TextUtils.isEmpty(item.getImageUrl())) ? item.getImageUrl() : null;
		Picasso.with(this).load(imageUrl).into(thumbImage);
		// FIT_XY stretches the picture to the view's bounds and ignores its aspect ratio.
		thumbImage.setScaleType(ScaleType.FIT_XY);
		nameText.setText(item.getTitle());
		// The stored distance is shown as is, for example "2 km" becomes "2 km from your current
		// location".
		distanceText.setText(item.getDistance() + " from your current location");
		addressText.setText(item.getArea());
		descriptionText.setText(item.getDescription());
		
		// Each listener gets this activity and reads the fields above at tap time, not at
		// creation.
		callImage.setOnClickListener(new BasicCallListener(this));
		directionsImage.setOnClickListener(new BasicDirectionsListener(this));
		websiteImage.setOnClickListener(new BasicWebsiteListener(this));
		shareImage.setOnClickListener(new ShareDialogClickListener(this));
		
		// Failures of any analytics call are swallowed, so the screen is never closed by them;
		// later calls in the block are skipped after the first throw.
		try
		{
			FlurryAgent.onPageView(); //To report number of screens to Flurry analytics
			FlurryAgent.logEvent("Location Basic Template");
			
			AliveApi.logApsalarEvent("Location_Basic_Template");
			
			((AliveOneScanLiteApp)this.getApplication()).sendScreenName(LocationBasicTemplateActivity.class.getSimpleName());
			
			((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection, "Location_Basic_Template", "Location_Basic_Template");
		}
		catch(Exception e){}
	}
	
	/**
	 * Finishing returns to the screen below without any result.
	 */
	public void OnClick_Back(View view)
	{
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forward, a login started by loginWithFacebook never reaches
		// FacebookLoginCallback2.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Restores any saved session from the launch extras first, then starts a login asking for the
	 * read permissions; its result arrives through onActivityResult.
	 */
	public void loginWithFacebook()
	{
		FacebookManager.getInstance().restoreSession(this, extras, AliveApi.displayModeList);
		LoginManager.getInstance().logInWithReadPermissions(this, FacebookManager.readPermissions);
	}
}
