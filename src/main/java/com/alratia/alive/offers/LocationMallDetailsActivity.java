/*
 * Shows the details of one place taken from a list held in CustomLocationStore. onCreate reads the
 * intent extras: "type" picks the list (grouped items under "key", search results or map places)
 * and "id" is the index into it. The chosen item fills the header, thumbnail, name, distance,
 * address, three title and description pairs, and a horizontal gallery with one inflated view per
 * image URL. The five action icons each get a click listener built with this activity. The
 * Facebook SDK and a CallbackManager are set up so that loginWithFacebook and onActivityResult can
 * run a login from this screen.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LocationMallDetailsActivity extends Activity
{
	// UI fields
	TextView headerText;
	ImageView thumbImage;
	TextView nameText;
	TextView distanceText;
	TextView addressText;
	
	TextView titleHead1Text;
	TextView desc1Text;
	
	TextView titleHead2Text;
	TextView desc2Text;
	
	TextView titleHead3Text;
	TextView desc3Text;
	
	ImageView callImage;
	ImageView directionsImage;
	ImageView emailImage;
	ImageView websiteImage;
	ImageView shareImage;
	
	HorizontalScrollView galleryScroll;
	LinearLayout galleryLayout;
	
	/**
	 * Intent extras, read once in onCreate; the "id", "type" and "key" lookups all go through this
	 * bundle.
	 */
	private Bundle extras;
	/**
	 * Kept only so loginWithFacebook can pass it to FacebookManager.restoreSession.
	 */
	private Bundle savedState = null;
	private CallbackManager callbackManager;
	
	// Place info fields
	ArrayList<CustomLocationItem> places = null;
	/**
	 * Index into places of the item shown. Bundle.getInt yields 0 when "id" is absent, so the
	 * first item is the default.
	 */
	int placeIndex = 0;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.location_mall_detail_layout);
       
        extras = getIntent().getExtras();
        this.savedState = savedInstanceState;
        
        // The SDK is initialised before its CallbackManager is created and before any LoginManager
        // call in this class.
        FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
        
        headerText = (TextView) this.findViewById(R.id.textHeader);
        thumbImage = (ImageView) this.findViewById(R.id.thumbImage);
        nameText = (TextView) this.findViewById(R.id.textName);
        distanceText = (TextView) this.findViewById(R.id.textDistance);
        addressText = (TextView) this.findViewById(R.id.textAddress);
        
        titleHead1Text = (TextView) this.findViewById(R.id.textTitleHead1);
        desc1Text = (TextView) this.findViewById(R.id.textDesc1);
        
        titleHead2Text = (TextView) this.findViewById(R.id.textTitleHead2);
        desc2Text = (TextView) this.findViewById(R.id.textDesc2);
        
        titleHead3Text = (TextView) this.findViewById(R.id.textTitleHead3);
        desc3Text = (TextView) this.findViewById(R.id.textDesc3);
        
        galleryScroll = (HorizontalScrollView) this.findViewById(R.id.gallery);
    	galleryLayout = (LinearLayout) this.findViewById(R.id.linearGallery); 
        
        callImage = (ImageView) this.findViewById(R.id.imageCall);
        directionsImage = (ImageView) this.findViewById(R.id.imageDirections);
        emailImage = (ImageView) this.findViewById(R.id.imageEmail);
        websiteImage = (ImageView) this.findViewById(R.id.imageWebsite);
        shareImage = (ImageView) this.findViewById(R.id.imageShare);
        
        try
        {
	        // The read is wrapped so that a failure here is only printed and placeIndex keeps its
	        // value of 0.
	        placeIndex = extras.getInt("id");
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        
        // Matching is case-insensitive. "priority" and any unmatched type both read the grouped
        // list stored under "key".
        if(extras.getString("type").equalsIgnoreCase("priority"))
        {
        	places = CustomLocationStore.getInstance().getGroupedItems().get(extras.getString("key"));
        }
        else if(extras.getString("type").equalsIgnoreCase("search"))
        {
        	places = CustomLocationStore.getInstance().getSearchResults();
        }
        else if(extras.getString("type").equalsIgnoreCase("map"))
        {
        	places = CustomLocationStore.getInstance().getMapPlaces();
        }
        else
        {
        	places = CustomLocationStore.getInstance().getGroupedItems().get(extras.getString("key"));
        	// When there is no list for that key, onCreate returns after setContentView. The
        	// layout stays unfilled and no click listeners are attached.
        	if(places == null)
        	{
        		return;
        	}
        }
        
        // The share icon is hidden only when both the share URL and the share text are blank after
        // trimming. Either one being present keeps it visible.
        if((places.get(placeIndex).getShareUrl().trim().equals("")) && (places.get(placeIndex).getShareText().trim().equals("")))
		 {
        	shareImage.setVisibility(View.GONE);
		 }
		 else
		 {
			 shareImage.setVisibility(View.VISIBLE);
		 }
        
        headerText.setText(places.get(placeIndex).getTitle());
		
        // An empty or null image URL is turned into a null path before it is handed to Picasso.
        String str = "";
		if(!TextUtils.isEmpty(places.get(placeIndex).getImageUrl()))
		{
			str = places.get(placeIndex).getImageUrl();
		} 
		else 
		{
			str = null;
		}
		Picasso.with(this).load(str).into(thumbImage);
		// FIT_XY stretches the image to the view bounds, ignoring its aspect ratio.
		thumbImage.setScaleType(ScaleType.FIT_XY);
 				
        nameText.setText(places.get(placeIndex).getTitle());
        // The stored distance value is joined to a fixed English suffix, with nothing added
        // between them.
        distanceText.setText(places.get(placeIndex).getDistance() + " from your current location");
        addressText.setText(places.get(placeIndex).getAddress());
        
        titleHead1Text.setText(places.get(placeIndex).getTitle1());
        desc1Text.setText(places.get(placeIndex).getDescription1());
        
        titleHead2Text.setText(places.get(placeIndex).getTitle2());
        desc2Text.setText(places.get(placeIndex).getDescription2());
        
        titleHead3Text.setText(places.get(placeIndex).getTitle3());
        desc3Text.setText(places.get(placeIndex).getDescription3());
        
        // The gallery is shown only when the item has at least one image URL. Otherwise the whole
        // scroll view is set to GONE.
        if(places.get(placeIndex).getImageUrls().size() > 0)
 		{
         	galleryScroll.setVisibility(View.VISIBLE);
         	
         	View v;
         	ImageView imageView = null;
         	
     		for(int i=0; i<places.get(placeIndex).getImageUrls().size(); i++)
     		{
     			// Each URL gets its own inflated view, added to galleryLayout in the order of
     			// getImageUrls.
     			v = LayoutInflater.from(this).inflate(R.layout.list_item_mall_details_gallery, null);
     			imageView = (ImageView) v.findViewById(R.id.imageThumb);
     			
     			str = "";
     			if(!TextUtils.isEmpty(places.get(placeIndex).getImageUrls().get(i).toString()))
     			{
     				str = places.get(placeIndex).getImageUrls().get(i).toString();
     			} 
     			else 
     			{
     				str = null;
     			}
     			Picasso.with(this).load(str).into(imageView);
     			imageView.setScaleType(ScaleType.FIT_XY);
     			// The view id is set to the image's position in getImageUrls: 0, 1, 2 and so on.
     			imageView.setId(i);
     			galleryLayout.addView(v);
     			
     			imageView.setOnClickListener(new MallImageClickListener(this));
     		}
        }
        else
        {
         	galleryScroll.setVisibility(View.GONE);
        }
        
        // Every action listener is given this activity.
        shareImage.setOnClickListener(new ShareClickListener(this));
        callImage.setOnClickListener(new CallClickListener(this));
        directionsImage.setOnClickListener(new DirectionsClickListener(this));
        emailImage.setOnClickListener(new EmailClickListener(this));
        websiteImage.setOnClickListener(new WebsiteClickListener(this));
        
        // All analytics calls share one catch that ignores any exception, so a reporting failure
        // does not stop the screen from opening.
        try
	    {
	 		FlurryAgent.onPageView(); //To report number of screens to Flurry analytics
	 		FlurryAgent.logEvent("Location Basic Template");
	 		
	 		AliveApi.logApsalarEvent("Location_Basic_Template");
	 		
		    ((AliveOneScanLiteApp)this.getApplication()).sendScreenName(LocationMallDetailsActivity.class.getSimpleName());
		    
		    ((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection, "Location_Basic_Template", "Location_Basic_Template");
	    }
	    catch(Exception e){}
    }
    
    /**
     * Takes a View so it can act as a click handler; it only finishes this activity.
     */
    public void OnClick_Back(View view)
    {
    	finish();
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState_)
	{
		super.onSaveInstanceState(outState_);
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        super.onActivityResult(requestCode, resultCode, data);
        
        // The result is handed to the Facebook callback manager only when FacebookManager already
        // reports a logged-in user.
        if(FacebookManager.getInstance().isLoggedIn())
        {
        	callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Asks FacebookManager to restore a session from savedState in grid display mode. It then
     * starts a login with FacebookManager.readPermissions, whatever restoreSession returns.
     */
    public void loginWithFacebook()
    {
    	if(FacebookManager.getInstance().restoreSession(this, savedState, AliveApi.displayModeGrid))
		{
	    	LoginManager.getInstance().logInWithReadPermissions(this, FacebookManager.readPermissions);
		}
		else
		{
			LoginManager.getInstance().logInWithReadPermissions(this, FacebookManager.readPermissions);
		}
    }
}
