/*
 * Builds one image button for each ResultList entry when the screen is created, so the buttons
 * reflect the list as it was at that moment. Each button's listener is given this activity and the
 * entry itself. The analytics block runs after the buttons are built and ignores any failure.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

/**
 * Lists the mall cities of the last custom-location scan (ResultList: name, city id as type,
 * background image as image, button image as url) as image buttons; a tap opens the city's
 * category screen.
 */
public class LocationMallActivity extends Activity
{
	ImageView closeButton;
	LinearLayout cityLayout;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.location_mall_layout);
		
		closeButton = (ImageView) this.findViewById(R.id.mallCloseBtn);
		cityLayout = (LinearLayout) this.findViewById(R.id.mallCityLayout);
		
		// The close button is wired before the loop, so it works even when no city buttons are
		// built.
		closeButton.setOnClickListener(new MallCloseListener(this));
		
		View v;
		ImageView imageView;
		ResultItem item;
		// size() is read on each pass; an empty ResultList leaves the layout without buttons.
		for(int i=0; i<ResultList.getInstance().size(); i++)
		{
			item = ResultList.getInstance().getItem(i);
			
			// Inflated with no parent, so the row root's layout_ attributes from the XML are not
			// applied when it is added.
			v = LayoutInflater.from(this).inflate(R.layout.list_item_mall_city, null);
			imageView = (ImageView) v.findViewById(R.id.mallCityImage);
			
			// An empty image url becomes null so Picasso is given no path to load.
			String str = (!TextUtils.isEmpty(item.getButtonImageUrl())) ? item.getButtonImageUrl() : null;
			Picasso.with(this).load(str).into(imageView);
			// FIT_XY stretches each button image to the view's bounds.
			imageView.setScaleType(ScaleType.FIT_XY);
			// The view id is the ResultList index, which the click listener reads back.
			imageView.setId(i);
			// The listener holds the entry itself as well as the id set above.
			imageView.setOnClickListener(new MallItemClickListener(this, item));
			cityLayout.addView(v);
		}
		
		// Failures of any analytics call are swallowed; once one throws, the calls after it in the
		// block are skipped.
		try
		{
			FlurryAgent.onPageView(); //To report number of screens to Flurry analytics
			FlurryAgent.logEvent("Location Mall page");
			
			AliveApi.logApsalarEvent("Location_Mall_page");
			
			((AliveOneScanLiteApp)this.getApplication()).sendScreenName(LocationMallActivity.class.getSimpleName());
			
			((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection, "Location_Mall_page", "Location_Mall_page");
		}
		catch(Exception e){}
	}
}
