/*
 * Hosts a ViewPager filled by LocationPagerAdapter, with a back button that closes the screen and
 * a search button that opens FreeLocationSearchActivity.
 */
package com.alratia.alive.iar.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.offers.AliveOneScanLiteApp;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.R;

public class LocationCategoryActivity extends FragmentActivity {
	Bundle extras; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.location_category_layout);
		extras=this.getIntent().getExtras();
		LocationPagerAdapter mAdapter = new LocationPagerAdapter(this,
				getSupportFragmentManager());

		ViewPager mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// Analytics errors are ignored so the screen still opens.
		try{
			  FlurryAgent.onPageView();
			  FlurryAgent.logEvent("Free Location Catagory");
			  AliveApi.logApsalarEvent("Free_Location_Catagory");
			  ((AliveOneScanLiteApp)getApplication()).sendScreenName(LocationCategoryActivity.class.getSimpleName());
			  ((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.arSection, "Free_Location_Catagory", "Free_Location_Catagory");
	 } catch (Exception e) { 
	 }
	}

	/**
	 * Public with a single View argument, the form a layout's onClick attribute needs; it simply
	 * closes this screen.
	 */
	public void OnClick_Back(View v){
		finish();
	}
	
	public void OnClick_Search(View v){
		Intent intent=new Intent(LocationCategoryActivity.this,FreeLocationSearchActivity.class);
		// Reuses an existing search screen on the back stack, clearing the screens above it,
		// instead of starting another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		
	}
}
