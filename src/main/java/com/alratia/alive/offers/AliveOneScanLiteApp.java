/*
 * Starts the Branch, Flurry and Facebook SDKs and loads the ad rules when the process starts, and
 * owns one Google Analytics tracker that is built on first use. sendEvent and sendScreenName both
 * go through getTracker, which creates the tracker from the app_tracker XML config if needed, so
 * callers need no setup call first.
 */
package com.alratia.alive.offers;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.concurrent.TimeUnit;

import io.branch.referral.Branch;

public class AliveOneScanLiteApp extends Application {

	public Tracker mTracker;
	@Override
	public void onCreate() {
		super.onCreate();
        Branch.getAutoInstance(this);
		// A user who returns within 30 000 ms (30 s) continues the same Flurry session instead of
		// starting a new one.
		FlurryAgent.setContinueSessionMillis(TimeUnit.SECONDS.toMillis(30));
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdRuleManager.getInstance().load(this);
	}
	
	public void initTracker() {

		// The tracker is built only while the field is still null, so later calls reuse the same
		// tracker.
		if (mTracker == null) {
		  GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		  mTracker  =
		      analytics.newTracker(R.xml.app_tracker);
		  
		  analytics.enableAutoActivityReports(this);
		  mTracker.enableAdvertisingIdCollection(true);
		}

	}
	public Tracker getTracker() {
		initTracker();
	    return mTracker;
	}
	public void sendEvent(String category, String action, String label){
		  Tracker t = getTracker();
		  t.send(new HitBuilders.EventBuilder()
		      .setCategory(category)
		      .setAction(action)
		      .setLabel(label)
		      .build());
			  
		}
	public void sendScreenName(String scname){
		Tracker t = getTracker();
		// The screen name is set on the tracker itself, so later hits sent through it also carry
		// this name.
		t.setScreenName(scname);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	@Override
	public void onLowMemory() {
	  super.onLowMemory();
	}
	@Override
	  protected void attachBaseContext(Context base) {
	    super.attachBaseContext(base);
	    // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
	    // files can be loaded by the SDK setup in onCreate.
	    MultiDex.install(this);
	  }
	@Override 
	public void onTerminate(){
		  super.onTerminate();
	}
	
}
