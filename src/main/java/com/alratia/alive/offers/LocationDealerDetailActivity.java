/*
 * Shows one dealer taken from the store chosen by the launch extras. It copies the dealer's phone,
 * website and coordinates into fields that the four button listeners read when tapped.
 * showDealerDialog opens a confirm dialog that reports back to this activity. Both onConfirm and
 * onCancel are empty, so neither answer changes anything on this screen. Analytics failures in
 * onCreate are swallowed.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

/**
 * Detail screen of one dealer. The extra "index" is the position in SearchResultStore when the
 * extra "type" is "search" (searchResult), otherwise in LocationStore (basicLocation).
 */
public class LocationDealerDetailActivity extends Activity implements DialogCallback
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
	ImageView notesImage;
	
	Bundle extras;
	
	/** The dealer when opened from the city search ("search"). */
	DealerItem searchResult = null;
	/** The dealer when opened from the place list, map or compass. */
	DealerItem basicLocation = null;
	
	/**
	 * The four strings start empty and are set in onCreate before any listener is attached.
	 */
	String phoneNumber = "";
	String websiteUrl = "";
	/**
	 * Coordinates stay as the strings the item holds; nothing here parses or checks them.
	 */
	String destLat = "";
	String destLng = "";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android refuses the window feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.location_dealer_detail_layout);
		
		extras = getIntent().getExtras();
		
		headerText = (TextView) this.findViewById(R.id.textHeader);
		thumbImage = (ImageView) this.findViewById(R.id.thumbImage);
		nameText = (TextView) this.findViewById(R.id.textName);
		distanceText = (TextView) this.findViewById(R.id.textDistance);
		addressText = (TextView) this.findViewById(R.id.textAddress);
		descriptionText = (TextView) this.findViewById(R.id.textDescription);
		
		callImage = (ImageView) this.findViewById(R.id.imageCall);
		directionsImage = (ImageView) this.findViewById(R.id.imageDirections);
		websiteImage = (ImageView) this.findViewById(R.id.imageWebsite);
		notesImage = (ImageView) this.findViewById(R.id.imageNotes);
		
		// getInt gives 0 when "index" is missing, so the first stored dealer is shown.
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
		
		phoneNumber = item.getContactNo();
		websiteUrl = item.getWebsite();
		destLat = item.getLatitude();
		destLng = item.getLongitude();
		
		headerText.setText(item.getTitle());
		// An empty image url becomes null so Picasso is given no path to load.
		String imageUrl = (!TextUtils.isEmpty(item.getImageUrl())) ? item.getImageUrl() : null;
		Picasso.with(this).load(imageUrl).into(thumbImage);
		// FIT_XY stretches the picture to the view's bounds and ignores its aspect ratio.
		thumbImage.setScaleType(ScaleType.FIT_XY);
		nameText.setText(item.getTitle());
		// The stored distance is shown as is, for example "500 m" becomes "500 m from your current
		// location".
		distanceText.setText(item.getDistance() + " from your current location");
		addressText.setText(item.getArea());
		descriptionText.setText(item.getDescription());
		
		// Each listener gets this activity and reads the fields above at tap time.
		callImage.setOnClickListener(new DealerCallListener(this));
		directionsImage.setOnClickListener(new DealerDirectionsListener(this));
		websiteImage.setOnClickListener(new DealerWebsiteListener(this));
		notesImage.setOnClickListener(new DealerDialogListener(this));
		
		// Failures of any analytics call are swallowed; once one throws, the calls after it in the
		// block are skipped.
		try
		{
			FlurryAgent.onPageView(); //To report number of screens to Flurry analytics
			FlurryAgent.logEvent("Location Dealer Template");
			
			AliveApi.logApsalarEvent("Location_Dealer_Template");
			
			((AliveOneScanLiteApp)this.getApplication()).sendScreenName(LocationDealerDetailActivity.class.getSimpleName());
			
			((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection, "Location_Dealer_Template", "Location_Dealer_Template");
		}
		catch(Exception e){}
	}
	
	public void OnClick_Back(View view)
	{
		finish();
	}
	
	/**
	 * Shows a message dialog whose buttons report back to this activity.
	 */
	public void showDealerDialog(String title, boolean showIcon, int iconType, String msg, String ok, String cancel)
	{
		// The fragment is not kept; this activity is passed both as its context and as the
		// callback for its buttons.
		new ConfirmDialogFragment(this, title, showIcon, iconType, msg, ok, cancel, this);
	}
	
	@Override
	public void onConfirm()
	{
	}
	
	@Override
	public void onCancel()
	{
	}
}
