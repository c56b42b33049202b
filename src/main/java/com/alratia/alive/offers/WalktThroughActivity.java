/*
 * Wires the walkthrough pager to WalkthroughPagerAdapter and a page-change listener, and gives
 * each of the three buttons its own listener class. Every listener is given this activity and
 * reads its package-visible fields, such as viewPager for paging. referrer is captured first, so
 * it is set before any of those listeners can run.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

/**
 * First-run walkthrough started by SplashActivity: four image pages; "Next" moves on, and the last
 * page offers going on to the finder (marks the walkthrough seen) or logging in.
 */
public class WalktThroughActivity extends Activity {

	ViewPager viewPager;
	View lastPagePrimaryView;
	View lastPageSecondaryView;
	View nextPageView;

	// Install referrer passed on by SplashActivity (extra REFERRER); may be null.
	String referrer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.walkthrough_layout);

		// The extras bundle is null when the activity is started without extras, and referrer then
		// stays null.
		if (getIntent().getExtras() != null) {
			referrer = getIntent().getExtras().getString("REFERRER");
		}

		viewPager = (ViewPager) findViewById(R.id.walkthroughPager);
		lastPagePrimaryView = findViewById(R.id.walkthroughStart);
		lastPageSecondaryView = findViewById(R.id.walkthroughLogin);
		nextPageView = findViewById(R.id.walkthroughNext);

		viewPager.setAdapter(new WalkthroughPagerAdapter(this, true));
		viewPager.setOnPageChangeListener(new WalkthroughPageChangeListener(this));

		lastPagePrimaryView.setOnClickListener(new WalkthroughFinderClickListener(this));
		lastPageSecondaryView.setOnClickListener(new WalkthroughLoginClickListener(this));
		nextPageView.setOnClickListener(new WalkthroughNextClickListener(this));
	}
}
