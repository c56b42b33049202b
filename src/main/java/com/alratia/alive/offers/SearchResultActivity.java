/*
 * Shows the results of a search as tabbed pages. onCreate turns the keys of the ShopCache items
 * into tab titles, sets SearchResultPagerAdapter on a ViewPager tied to a TabPageIndicator, starts
 * an AdRateTimer, and reports the view to OpService and analytics. The header shows the last
 * search text, seeded from the headerName extra when none is stored. Favourites need a login, and
 * the search button opens a full-screen dialog for a new query. showExitAdA and showExitAdB pick
 * an exit ad or ExitActivity from the configured exit ad type, and the back key resets shared
 * AliveApi values before returning to FinderActivity.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.viewpagerindicator.TabPageIndicator;

import com.alratia.alive.iar.camera.ShopCallback;
import com.alratia.alive.iar.camera.StoriesFragment;

import java.util.ArrayList;
import java.util.TreeMap;

public class SearchResultActivity extends FragmentActivity implements InterstitialAdListener, ShopCallback {
	Bundle 										extras;
	ImageView 									backButton;
	TextView 									headerText;
	Activity 									activity = null;

	StoriesFragment								tabsManager;
	FragmentPagerAdapter 						pagerAdapter;
	
	/**
	 * Started in onCreate with the configured or default duration, and cancelled in onAdLoadFailed
	 * before the activity is rebuilt.
	 */
	private 									AdRateTimer splashTimer;
	InterstitialAd 								interstitialAd;
	AdRequest 									adRequest;
	private 									com.facebook.ads.InterstitialAd facebookAd;
	
	String 										category = "";
	boolean										storiesLoaded = false,
												isLoading = false;
	
	
	private int timeoutMillis=2000;

	/**
	 * Receives the answer to the login prompt that onClick_Favorite shows to logged-out users.
	 */
	DialogCallback resultListener = new LoginPromptListener(this);
	/**
	 * Tab titles filled by buildCategories in the sorted order of the ShopCache keys.
	 */
	ArrayList<String> categories = null;
	
	boolean	searchSucceeded = false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		Log.i("TIME", "" + System.currentTimeMillis());
		
		setContentView(R.layout.search_result_layout);

		Log.i("TIME" + getLocalClassName(), "" + System.currentTimeMillis());
		
		extras = getIntent().getExtras();
		activity = this;
		backButton = (ImageView) findViewById(R.id.imageBack);
		headerText = (TextView) findViewById(R.id.textHeader);

		// A stored search text wins over the extra, so coming back keeps the last query. Only when
		// it is empty is the headerName extra read and upper-cased, and the extra must then be
		// present.
		if(AliveApi.lastSearchText.equals(""))
		{
			AliveApi.lastSearchText = this.extras.getString("headerName").toUpperCase();
			headerText.setText(AliveApi.lastSearchText.toUpperCase());
		}
		else
		{
			headerText.setText(AliveApi.lastSearchText.toUpperCase());
		}

		try
		{
			// Built once here and reused by both exit-ad loaders; if building throws, adRequest
			// stays null.
			adRequest = new AdRequest.Builder().build();
		}
		catch(Exception e)
		{}

		// For the IN or IND country codes, buildCategories also reads the screenName extra, which
		// must then be present.
		buildCategories();

		pagerAdapter = new SearchResultPagerAdapter(this, getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		
		indicator.setViewPager(pager);

		AdConfig adConfig = AdConfigStore.getInstance().getConfig(0);
		// The first timer value is parsed from the configured duration string, so "3000" gives
		// 3000. Without a config, 2000 is used, and 1500 is passed in both cases.
		if(adConfig != null)
		splashTimer = new AdRateTimer(this, Long.parseLong(adConfig.getTimerDuration()), 1500);
		else
		splashTimer = new AdRateTimer(this, 2000, 1500);

		splashTimer.start();

		if (AliveApi.appIdentifier.equalsIgnoreCase("app-AND-alivelite-notification")) {
			indicator.setVisibility(View.GONE);
		} else {
			indicator.setVisibility(View.VISIBLE);
		}

		indicator.setOnPageChangeListener(new ResultPagerChangeListener(this));
		
		// Launches are counted for the rater only when the config's rater flag is "1", or whenever
		// no config has been loaded.
		AdConfig adConfig2 = AdConfigStore.getInstance().getConfig(0);
		if (adConfig2 != null) {
			if (adConfig2.getRaterFlag().trim().equalsIgnoreCase("1")) {
				AppRater.trackLaunch(this, Boolean.valueOf(false));
			}
		} else {
			AppRater.trackLaunch(this, Boolean.valueOf(false));
		}
		
		
		backButton.setOnClickListener(new ExitClickListener2(this));
		
		// Reports this screen through OpService's updatemis operation with target "0", an empty
		// dealer and this screen's service code.
		Intent intent = new Intent(this, OpService.class);
		intent.putExtra("OP_OPCODE", "updatemis");
		intent.putExtra("targetId", "0");
		intent.putExtra("serviceId", AliveApi.codeAd4501);
		intent.putExtra("dealerId", "");
		startService(intent);

		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Search Result Screen");
			
			AliveApi.logApsalarEvent("Search_Result_Screen");
			
			AliveOneScanLiteApp app = (AliveOneScanLiteApp) getApplication();
			app.sendScreenName(SearchResultActivity.class.getSimpleName());
			app.sendEvent(AliveApi.appName, "Search_Result_Screen", "Search_Result_Screen");
		} catch (Exception e) {
		}
	}

	public void onClick_Favorite(View v)
	{
		if(!PreferenceStore.getInstance().isLoggedIn(SearchResultActivity.this))
		{
			AliveApi.scrollPosition = 6;
			new ConfirmDialogFragment(SearchResultActivity.this, "", false, 3, "To view or add items to Favorite, you need to login.", "Login with FB", "Cancel", resultListener);
		}
		else
		{
			// History opens in favourites mode and is told it was reached from the shop screen.
			AliveApi.historyMode = AliveApi.modeFavorites;

			Intent intent = new Intent(this, HistoryActivity.class);
			intent.putExtra("screen", "shop");
			startActivity(intent);
		}
	}

	public void onClick_Search(View v)
	{
		// The dialog is made full-screen with the keyboard shown, and its field is pre-filled with
		// the upper-cased last search text when one exists.
		final Dialog searchdlg = new Dialog(this);

		searchdlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		searchdlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		searchdlg.setContentView(R.layout.scan_search_dialog);

		WindowManager.LayoutParams param = new WindowManager.LayoutParams();
		Window window = searchdlg.getWindow();
		param.copyFrom(window.getAttributes());
		param.width = WindowManager.LayoutParams.FILL_PARENT;
		param.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(param);
		searchdlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		searchdlg.show();

		ImageView imageClose = (ImageView) searchdlg.findViewById(R.id.imageClose);
		final EditText editTextSearch = (EditText) searchdlg.findViewById(R.id.editTextSearch);
		Button btnSearch = (Button) searchdlg.findViewById(R.id.btnSearch);

		if(AliveApi.lastSearchText.equals(""))
		{
			editTextSearch.setText("");
		}
		else
		{
			editTextSearch.setText(AliveApi.lastSearchText.toUpperCase());
		}

		// Both listeners are handed the dialog so they can close it, and the search listener also
		// gets the text field holding the query.
		imageClose.setOnClickListener(new DismissDialogClickListener(this, searchdlg));

			btnSearch.setOnClickListener(new SearchQueryClickListener(this, editTextSearch, searchdlg));

			// Opening the search dialog is reported with the same service code that
			// SearchViewActivity sends after running a search.
			Intent intent1 = new Intent(this, OpService.class);
			intent1.putExtra("OP_OPCODE", "updatemis");
			intent1.putExtra("targetId", "0");
			intent1.putExtra("serviceId", AliveApi.codeAd4031);
			intent1.putExtra("dealerId", "");
			startService(intent1);
	}
	
	
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// The dismissed ad is destroyed, but facebookAd still refers to it, so the null check in
		// showExitAdA will not load another.
		ad.destroy();
	}

	@Override
	public void onError(Ad ad, AdError error) {
		Log.e("FB", "" + error.toString());
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// The interstitial is shown as soon as it loads, so calling loadFacebookAd is enough to
		// display one.
		facebookAd.show();
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}
	
	private void loadFacebookAd() {
		// Registers this activity as the listener, so onAdLoaded shows the ad and onError logs
		// failures.
		facebookAd = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");
		facebookAd.setAdListener(this);
		facebookAd.loadAd();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		boolean isDispatched = true;


        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
			// Leaving resets the shared app identifier and default balance. Whatever the
			// screenName extra holds, FinderActivity is then brought up with the activities above
			// it cleared.
			AliveApi.appIdentifier = "app-AND-alivelite";
			AliveApi.defaultBalance = "0";
			if (extras.getString("screenName").equals("push")) {
				Intent localIntent = new Intent(this, FinderActivity.class);
				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				      Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(localIntent);
				finish();
			} else {
				Intent localIntent = new Intent(this, FinderActivity.class);
				localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				      Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(localIntent);
				finish();
			}
        }
        else
        	isDispatched = super.onKeyDown(keyCode, msg);
		return isDispatched;
	}

	public void onCountdownTick(int millisToGo) {
		if(isLoading) {
		}
	}

	private void buildCategories() {
		// Copying into a TreeMap sorts the keys, so the tabs follow key order; keys A6, A1 and A2
		// give Entertainment, Shop and Web Results, in that order.
		TreeMap<String, ArrayList<ShopProduct>> groups = new TreeMap<String, ArrayList<ShopProduct>>();
		groups.putAll(ShopCache.getInstance().getItems());
		
		categories = new ArrayList<String>();
		for (String k : groups.keySet()) {
			if (k.equalsIgnoreCase("A1")) {
				category = "Entertainment";

			} else if (k.equalsIgnoreCase("A2")) {
				category = "Shop";
				
			} else if (k.equalsIgnoreCase("A6")) {
				category = "Web Results";

			} else if (k.equalsIgnoreCase("A3")) {
				category = "Deals";

			} else if (k.equalsIgnoreCase("A4")) {
				category = "Restaurant";

			} else if (k.equalsIgnoreCase("A5")) {
				category = "Map";

			} else if (k.equalsIgnoreCase("A7")) {
				category = "Stories";

			} else {
				// Any key without a mapping is used as its own tab title.
				category = k;
			}
			categories.add(category);
		}
		
		// An India country code together with a push start sets the shared hasLocation flag.
		if (
				(AliveApi.countryCode.equalsIgnoreCase("IN")
						|| AliveApi.countryCode.equalsIgnoreCase("IND"))
				&& extras.getString("screenName").equalsIgnoreCase("push")
				) {
			AliveApi.hasLocation = true;
		}
	}

	@Override
	public void onAdLoadFailed() {
		// Takes one off the launch count kept in the apprater preferences (5 becomes 4), stops the
		// timer and recreates the activity, which runs onCreate again.
		SharedPreferences preferences = getApplicationContext().getSharedPreferences(
				"apprater", 0);
		SharedPreferences.Editor editor = preferences.edit();
		long launch_count = preferences.getLong("launch_count", 0);
		launch_count--;
		preferences.edit().putLong("launch_count", launch_count).apply();
		
		splashTimer.cancel();
		recreate();
	}
	
	// Ad Configuration
		public void showExitAdA() {
			// Without a config nothing happens, and exit type "0" shows nothing. Types 1, 2, 3, 5
			// and 6 open ExitActivity, but only while AliveApi.isSyncing is true. Type 4 requests
			// a native ad handled by PaidItemAdExitListener, and type 7 loads an interstitial with
			// InterstitialAdListener3. For any other type, an ad network value of "9" loads the
			// interstitial from loadFacebookAd once.
			AdConfig adConfig = AdConfigStore.getInstance().getConfig(0);
			if (adConfig != null) {
				if (!adConfig.getExitAdTypeA().equals("0")) {
					
					if(adConfig.getExitAdTypeA().equals("1") || 
					   adConfig.getExitAdTypeA().equals("2") ||
					   adConfig.getExitAdTypeA().equals("3") ||
					   adConfig.getExitAdTypeA().equals("5") ||
					   adConfig.getExitAdTypeA().equals("6")){
						//Synch Data
						if(AliveApi.isSyncing){
							
							Intent intent = new Intent(this, ExitActivity.class);
							// SINGLE_TOP with CLEAR_TOP reuses a running ExitActivity rather than
							// stacking another, and this screen finishes behind it.
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					}else if (adConfig.getExitAdTypeA().equals("4")) {
						try {
							// The native ad library is initialised before each request. Any
							// failure while building the request is swallowed, so no exit ad
							// appears.
							Colombia.initialize(this);
							ColombiaAdManager manager = ColombiaAdManager.getInstance();
							ColombiaAdRequest request = (new ColombiaAdRequest.Builder(manager).addRequest(
									196563L,
									1, "0",
									new PaidItemAdExitListener(this)))
									.addReferer("http://www.referer.example/")
									.build();
							try {
								Colombia.getNativeAds(request);
							} catch (ColombiaException e1) {
								e1.printStackTrace();
							}
						} catch (Exception e) {
						}
							
					} else if (adConfig.getExitAdTypeA().equals("7")) {
						try {
							interstitialAd = new InterstitialAd(this);
							// Reuses the request built in onCreate, and the listener is attached
							// after the load call.
							interstitialAd
									.setAdUnitId("YOUR_AD_UNIT_ID");
							interstitialAd.loadAd(adRequest);
							interstitialAd.setAdListener(new InterstitialAdListener3(this));
						} catch (Exception e1) {
							e1.printStackTrace();
						}
										
					}  else if (adConfig.getAdNetwork().equals("9")){									
						if(facebookAd == null){
							loadFacebookAd();
						}
					}
				}
			}
		}
		
		//Ad Configuration
		public void showExitAdB(){
			// Makes the same choice as showExitAdA, but from exit type B. It uses
			// PaidItemExitListener for type 4 and SearchResultAdListener for type 7, and has no ad
			// network fallback for other types.
			AdConfig adConfig = AdConfigStore.getInstance().getConfig(0);
			if (adConfig != null) {
				if (!adConfig.getExitAdTypeB().equals("0")) {
					if(adConfig.getExitAdTypeB().equals("1") || 
					   adConfig.getExitAdTypeB().equals("2") ||
					   adConfig.getExitAdTypeB().equals("3") ||
					   adConfig.getExitAdTypeB().equals("5") ||
					   adConfig.getExitAdTypeB().equals("6")){
						
						//Synch Data
						if(AliveApi.isSyncing){
							Intent intent = new Intent(this, ExitActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					}else if (adConfig.getExitAdTypeB().equals("4")) {

							try {
								Colombia.initialize(this);
								ColombiaAdManager manager = ColombiaAdManager.getInstance();
								ColombiaAdRequest request = (new ColombiaAdRequest.Builder(manager).addRequest(
										196563L,
										1, "0",
										new PaidItemExitListener(this)))
										.addReferer("http://www.referer.example/")
										.build();
								try {
									Colombia.getNativeAds(request);
								} catch (ColombiaException e1) {
									e1.printStackTrace();
								}
							} catch (Exception e) {
							}

					} else if (adConfig.getExitAdTypeB().equals("7")) {
						try {
							interstitialAd = new InterstitialAd(this);
							interstitialAd
									.setAdUnitId("YOUR_AD_UNIT_ID");
							interstitialAd.loadAd(adRequest);
							interstitialAd.setAdListener(new SearchResultAdListener(this));
						} catch (Exception e1) {
							e1.printStackTrace();
						}
										
					}
				}
			}
		}
}
