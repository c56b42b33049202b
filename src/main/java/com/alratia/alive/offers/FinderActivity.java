/*
 * Runs the finder home screen, a tab pager with a search bar, and moves the user on to other
 * screens from it. On create it may run the launch ad rules from rule 0 of AdRuleManager. It asks
 * OpService for an update check at most once a day, with a Messenger so replies reach
 * messageHandler. An image shared from another app or picked from the gallery gets a file path and
 * goes through startSharedImageFlow, which branches on AliveApi.countryCode. Back is handled by
 * rule 0's exit type. Helper listener classes get this activity and call back into its
 * package-visible fields and methods.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Messenger;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.apsalar.sdk.Apsalar;
import com.daltenix.DalteNixActivity;
import com.facebook.ads.InterstitialAd;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.alratia.alive.iar.model.TextState;
import com.alratia.alive.iar.util.ExtendedAutoCompleteTextView;
import com.alratia.alive.iar.widget.CustumViewPager;
import com.alratia.alive.iar.widget.ImageLoader;
import com.alratia.alive.iar.widget.ScaleMode;
import com.alratia.alive.iar.widget.SlidingTabLayout;

import java.io.File;
import java.io.IOException;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;

public class FinderActivity extends DalteNixActivity implements
		                ViewPager.OnPageChangeListener, View.OnTouchListener,
		                DialogCallback {

	/**
	 * Raw search text, read by runSearch through trimShopName.
	 */
	String pendingQuery;

	boolean hasPendingAd = false;
	String actionType = "";
	String actionUrl = "";
	/**
	 * onActivityResult acts only on results carrying this code together with RESULT_OK.
	 */
	private final int galleryRequestCode = 102;
	/**
	 * Window in milliseconds: a second Back within it after lastBackPressTime leaves the screen.
	 */
	private int backPressInterval = 2000;
	/**
	 * File path under external storage: Image_01.png for shared images, Image_02.png for gallery
	 * picks. It is passed on to SearchKeywordActivity.
	 */
	String imagePath;
	/**
	 * Non-cancelable wait dialog for the shared-image flow. It is null until a shared image
	 * arrives.
	 */
	ProgressDialog progressDialog;

	/**
	 * Set only in the content-URI share branch of onPostCreate.
	 */
	private String sharedImageSource;
	/**
	 * Picks the branch taken by onConfirm and onCancel, and both clear it.
	 */
	boolean pendingRate = false;
	boolean dialogShown = false;
	/**
	 * The "PARENT" extra; the value "Splash" lets checkSplashAds run the ad rules.
	 */
	private String parentScreen = null;

	Dialog locationAdDialog;
	WebView adWebView;

	/**
	 * Reset to "All" on each resume. runSearch stores it under "KEY" in the "SEARCH" preferences
	 * and selects the matching shop item.
	 */
	String shopName;

	private TabPagerAdapter pagerAdapter;

	/**
	 * Gets OpService replies through the Messenger built in onPostCreate. onDestroy drops its
	 * pending messages.
	 */
	Handler messageHandler = new FinderHandler(this);

	SlidingTabLayout slidingTabs;
	CustumViewPager viewPager;
	ImageView galleryImage;
	private ImageView secondButton;
	EditText dummyEdit;
	ImageView backArrow;
	ExtendedAutoCompleteTextView searchView;
	com.google.android.gms.ads.InterstitialAd admobInterstitial;
	AdRequest admobRequest;
	ImageView firstButton;
	LinearLayout homeLayout;

	/**
	 * Starts at 0, so the first Back always shows the toast, because 0 + 2000 is before the
	 * current time.
	 */
	private long lastBackPressTime;
	
	/**
	 * Both interstitials are destroyed in onDestroy if they were created.
	 */
	InterstitialAd facebookInterstitial;
	
	InterstitialAd facebookExitAd;
	/**
	 * Read only by finishIfRequired.
	 */
	boolean shouldFinish;

	/**
	 * Time of the last update check. onCancel writes it back to PreferenceStore.
	 */
	long lastAppUpdateTime = 0;

	AdHelper adHelper;

	// Started by FinderPageChangeListener on the first visit to the Offers tab.
	FinishTimer finishTimer;
	// Written by ResultCallback (features for the shared image) and SearchTask (search result).
	boolean featuresFound;
	boolean searchSucceeded;

	/**
	 * The views are looked up right after super.onCreate, so the content view must already be set
	 * by the time it returns; otherwise the listener calls fail on null views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before checkSplashAds, which reads parentScreen.
		readParentScreen();
		checkSplashAds();
		homeLayout = (LinearLayout) findViewById(R.id.event_linearlayoutHome);
		homeLayout.setOnTouchListener(new SearchFocusTouchListener(this));
		dummyEdit = (EditText) findViewById(R.id.dummyEdit);

		backArrow = (ImageView) findViewById(R.id.backArrow);
		backArrow.setOnClickListener(new HideKeyboardClickListener(this));
		
		searchView = (ExtendedAutoCompleteTextView) findViewById(R.id.searchView1);
		searchView.setOnClickListener(new SearchViewClickListener(this));
		
	}

	private void readParentScreen() {
		try {
			// Missing extras throw inside the try, and parentScreen then stays null.
			parentScreen = getIntent().getExtras().getString("PARENT");
		} catch (Exception e) {
		}
	}

	/**
	 * Runs the ad rules only when opened from the splash screen or when AliveApi.isFacebookLoaded
	 * is set. The flag is cleared first so one set flag triggers one pass, and a failure inside
	 * the rules cannot stop the activity from starting.
	 */
	private void checkSplashAds() {
		if ((parentScreen != null && parentScreen.equals("Splash"))
				|| AliveApi.isFacebookLoaded) {

			AliveApi.isFacebookLoaded = false;
			try {
				handleAdRules();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decides from rule 0 and the stored launch count whether this launch loads the exit
	 * interstitial; nothing happens when the rule's interval is 0. After a version change the
	 * count is set to 1, the version is marked seen and the count is raised to 2, with no ad.
	 * Otherwise the count goes up by one after the decision.
	 */
	private void handleAdRules() {
	
		if (AdRuleManager.getInstance().getRule(0).getAdInterval() != 0) {
			
			if (PreferenceStore.getSavedVersion(this).equals(PreferenceStore.getCurrentVersion())) {
				
				try {
					if (PreferenceStore.isRuleEnabled(this)) {
						String parity  = AdRuleManager.getInstance().getRule(0).getParity();
						// With "odd", launch counts 1, 3, 5 load the ad, and counts 0, 2, 4 do
						// not.
						if (parity.equals("odd")) {
							if (PreferenceStore.getLaunchCount(this) != 0
									&& (PreferenceStore.getLaunchCount(this) % 2 != 0)) {
								showFacebookExitAd();
							}
						} else if (parity.equals("even")) {
							if (PreferenceStore.getLaunchCount(this) != 0
									&& (PreferenceStore.getLaunchCount(this) % 2 == 0)) {
								showFacebookExitAd();
							}
						} else if (parity.equals("all")) {
							// With "all", AliveApi.indexOne cycles through 1 to 4. At 1 and 2 the
							// ad loads and the index grows, at 3 it grows with no ad, and at 4 it
							// goes back to 1. So two of every four passes load an ad.
							if (AliveApi.indexOne == 1
									|| AliveApi.indexOne - 1 == 1) {
								showFacebookExitAd();
								AliveApi.indexOne = AliveApi.indexOne + 1;
							} else {
								if (AliveApi.indexOne - 1 == 3) {
									AliveApi.indexOne = 1;
								} else {
									AliveApi.indexOne = AliveApi.indexOne + 1;
								}
							}
						}
					} else {
						// A disabled rule falls back to the plain interval test.
						handleAdRuleInterval();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Placed after the try, so the count still rises when the rule checks throw.
				PreferenceStore.setLaunchCount(this, PreferenceStore.getLaunchCount(this) + 1);
			} else {
				PreferenceStore.setLaunchCount(this, 1);
				PreferenceStore.markVersionSeen(this);
				PreferenceStore.setLaunchCount(this, PreferenceStore.getLaunchCount(this) + 1);
			}
		}
	}

	/**
	 * Loads the ad when the launch count is a multiple of the interval; with interval 3, counts 3,
	 * 6 and 9 do. The first test short-circuits, so the modulo never divides by zero.
	 */
	private void handleAdRuleInterval() {
		if (AdRuleManager
				.getInstance().getRule(0).getAdInterval() != 0
				&& (PreferenceStore.getLaunchCount(this)
						% AdRuleManager
								.getInstance().getRule(0)
								.getAdInterval() == 0)) {
			showFacebookExitAd();
		}
	}

	@Override
	public void onPostCreate() {
		// Sets the layout that every later findViewById in this method depends on.
		setContentView(R.layout.activity_home_layout);
		AliveApi.historyBackTarget = AliveApi.backToFinder;
		PreferenceStore.getInstance().setSplashDone(this, false);
		try {
		admobRequest = new AdRequest.Builder().build();
		} catch (Exception e) {
		}
		lastAppUpdateTime = PreferenceStore.getInstance()
				.getLastAppUpdateTime();
		// A first run takes now as the last check, so the daily test fails and only the
		// isUpdateChecked branch can start a check.
		if (lastAppUpdateTime == 0)
			lastAppUpdateTime = System.currentTimeMillis();
		// check for an app update at most once a day
		if ((lastAppUpdateTime + 86400000L) < System.currentTimeMillis()) {
			lastAppUpdateTime = System.currentTimeMillis();
			Intent checkUpdateIntent = new Intent(this, OpService.class);
			checkUpdateIntent.putExtra("OP_OPCODE",
					"appupdate");
			// The Messenger wraps messageHandler so the service can post its result back to this
			// activity.
			checkUpdateIntent.putExtra("messenger", new Messenger(
					messageHandler));
			startService(checkUpdateIntent);
		} else if (!PreferenceStore.getInstance().isUpdateChecked(this)) {
			lastAppUpdateTime = System.currentTimeMillis();
			Intent checkUpdateIntent = new Intent(this, OpService.class);
			checkUpdateIntent.putExtra("OP_OPCODE",
					"appupdate");
			checkUpdateIntent.putExtra("messenger", new Messenger(
					messageHandler));
			startService(checkUpdateIntent);

		}
		try {
		// Analytics failures are swallowed so they cannot stop the screen from being set up.
		FlurryAgent.onPageView();
		FlurryAgent.logEvent("Scaning page");
		
		AliveApi.logApsalarEvent("Scaning_page");
		((AliveOneScanLiteApp) getApplication())
		.sendScreenName(FinderActivity.class.getSimpleName());
		((AliveOneScanLiteApp) getApplication()).sendEvent(
				AliveApi.arSection, "Scanning_Page", "Scanning_Page");
		} catch (Exception e) {
		}

		AliveApi.getCountryCode(this);

		galleryImage = (ImageView) findViewById(R.id.galleryImage);

		secondButton = (ImageView) findViewById(R.id.btn2);
		firstButton = (ImageView) findViewById(R.id.btn1);
		slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

		viewPager = (CustumViewPager) findViewById(R.id.viewPager);
		viewPager.requestFocus();

		// Swiping is turned off, so pages change only through the tab strip or setCurrentItem.
		viewPager.setPagingEnabled(false);

		slidingTabs.setCustomTabView(R.layout.custom_tab, 0);
		slidingTabs.setCustomTabColorizer(new ColorProvider(this));

		galleryImage.setOnClickListener(new PickImageClickListener(this));
		firstButton.setOnClickListener(new BackArrowClickListener(this));
		secondButton.setOnClickListener(new FavoriteClickListener2(this));
		
		viewPager.setOnTouchListener(new SearchTouchListener(this));

		pagerAdapter = new TabPagerAdapter(getFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		this.pagerAdapter.notifyDataSetChanged();
		slidingTabs.setViewPager(viewPager);
		// Bolds the first tab title. This assumes the strip's first child is a LinearLayout whose
		// first child is a TextView, or the casts throw.
		LinearLayout linearLayout = (LinearLayout) slidingTabs
				.getChildAt(0);
		TextView view = (TextView) linearLayout
				.getChildAt(0);
		view.setTypeface(null, Typeface.BOLD);

		// Either flag opens the Offers tab, index 1, once. Both flags are cleared first.
		if (AliveApi.isVerified || AliveApi.hasPermission) {
			AliveApi.isVerified = false;
			AliveApi.hasPermission = false;
			viewPager.setCurrentItem(1);
			
			try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("offer_listing");
			
			AliveApi.logApsalarEvent("offer_listing");
			((AliveOneScanLiteApp) getApplication())
					.sendScreenName(FinderActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(
					AliveApi.offersSection, "offer_listing", "offer_listing");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reports the Offers visit to OpService through the "updatemis" opcode.
			Intent mis = new Intent(this, OpService.class);
			mis.putExtra("OP_OPCODE", "updatemis");
			mis.putExtra("targetId", "0");
			mis.putExtra("serviceId", AliveApi.codeAd4550);
			mis.putExtra("dealerId", "");
			startService(mis);
		}

		slidingTabs.setOnPageChangeListener(new FinderPageChangeListener(
				this));

		// Handles an image shared into the app, marked by the "From" extra equal to "share" with
		// any case. A null ImageUri ends onPostCreate here.
		if (getIntent() != null && getIntent().hasExtra("From")) {
			if (getIntent().getExtras().getString("From")
					.equalsIgnoreCase("share")) {
				Uri imageUri = (Uri) getIntent().getExtras().get("ImageUri");
				if (imageUri == null)
					return;
				// The two branches differ only in log text and in also setting the
				// sharedImageSource field for content URIs. The decoded bitmap serves only as a
				// check that the URI gives an image.
				if (imageUri.toString().startsWith("content")) {
					Log.e("uri from gallery", imageUri.toString());
					Bitmap bitmap;
					try {
						bitmap = MediaStore.Images.Media.getBitmap(
								getContentResolver(), imageUri);
						if (bitmap == null) {
							Log.e("Bitmap Null form uri", "null");
						} else {
							String baseDir = Environment.getExternalStorageDirectory()
										+ "/";
							String fileName = "Image_01" + ".png";
							File file = new File(baseDir);
							imagePath = file.toString() + "/" + fileName;

							AliveApi.sharedImageSource = "Share_app_diffOutSide";
							sharedImageSource = "Share_app_diffOutSide";

							// Shown non-cancelable until startSharedImageFlow dismisses it on its
							// non-India path.
							progressDialog = new ProgressDialog(this);
							try {
								progressDialog.setMessage(getString(R.string.please_wait));
								progressDialog.setCancelable(false);
								progressDialog.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
							startSharedImageFlow();
						}

					} catch (IOException e1) {
						e1.printStackTrace();
					}

				} else {
					Log.e("uri from whatsapp", imageUri.toString());
					Bitmap bitmap;
					try {
						bitmap = MediaStore.Images.Media.getBitmap(
								getContentResolver(), imageUri);
						if (bitmap == null) {
							Log.e("Bitmap Null form uri", "null");
						} else {
							String baseDir = Environment.getExternalStorageDirectory()
										+ "/";
							String fileName = "Image_01" + ".png";
							File file = new File(baseDir);
							imagePath = file.toString() + "/" + fileName;

							AliveApi.sharedImageSource = "Share_app_diffOutSide";

							progressDialog = new ProgressDialog(this);
							try {
								progressDialog.setMessage(getString(R.string.please_wait));
								progressDialog.setCancelable(false);
								progressDialog.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
							startSharedImageFlow();

						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns the search bar to idle: focus goes to the dummy field, the back arrow hides, the
	 * text clears and the two buttons show. It runs on Back, on configuration changes and after an
	 * Enter search.
	 */
	final void resetSearchUi() {
		dummyEdit.requestFocus();
		backArrow.setVisibility(View.GONE);
		searchView.setText("");
		firstButton.setVisibility(View.VISIBLE);
		secondButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the analytics sessions with the key at AliveApi.defaultState. Errors are
		// swallowed so they cannot block onStart.
		try {
		FlurryAgent.onStartSession(this,
				AliveApi.apiKeys[AliveApi.defaultState]);

		Apsalar.startSession(this, AliveApi.brandAccount,
				AliveApi.opaqueToken);
		if (!Apsalar.isHeartbeatEnabled()) {
			Apsalar.enableHeartbeat(true); // enable heart beat
		}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStop() {

		super.onStop();
		try {
		FlurryAgent.onEndSession(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears all shop selections; runSearch later selects one again through selectShopItem.
		ShopStoreInfo.getInstance().deselectAll();
		dummyEdit.requestFocus();
		// setBackground exists from API 16, and older versions use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16)
			firstButton
					.setBackground(getResources().getDrawable(
							R.drawable.btnmenu));
		else
			firstButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btnmenu));
		shopName = "All";
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
		Apsalar.unregisterApsalarReceiver();
		} catch (Exception e) {
		}
	}

	public void showDialog(String txt, boolean flasg, int str1, String str2,
			String str3, String str4) {
		// Passes this activity as the DialogCallback, so the user's choice comes back to onConfirm
		// or onCancel.
		new ConfirmDialogFragment(this, txt, flasg, str1, str2, str3, str4, this);

	}

	@Override
	protected void onDestroy() {
		// The ads are destroyed before super.onDestroy while their fields are still set.
		if (facebookInterstitial != null)
			facebookInterstitial.destroy();
		if (facebookExitAd != null)
			facebookExitAd.destroy();
		super.onDestroy();
		messageHandler.removeCallbacks(null);
		// Drops queued messages so OpService replies that arrive after destruction are not
		// handled.
		messageHandler.removeCallbacksAndMessages(null);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {

		case 0:

			break;
		case 1:

			break;
		case 2:

			break;

		}
	}

	@Override
	public void onConfirm() {
		// For the rate prompt: the rate-prompted flag is cleared and the stored update time is set
		// to 0. This makes the next onPostCreate treat it as now, and then this app's store page
		// opens. A missing store app is ignored.
		if(pendingRate)
		{
			pendingRate=false;
			if(!PreferenceStore.getInstance().isLoggedIn(this)){
			}
			PreferenceStore.getInstance().setRatePrompted(this, false);
			PreferenceStore.getInstance().setLastAppUpdateTime(0);
			String packagename = getPackageName();
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + packagename)));
			} catch (ActivityNotFoundException e) {
				// No app-store app installed.
			}
		}
		else
		{
		// Other confirmations open a fixed store listing instead.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.app")));
		} catch (ActivityNotFoundException e) {
			// No app-store app installed.
		}
		}
		// Finishes in both branches, whether or not a store app opened.
		finish();
	}

	

	@Override
	public void onCancel() {
		// Declining the rate prompt saves the in-memory update time, which also stores any new
		// value from onPostCreate.
		if (pendingRate) {
			pendingRate = false;
			PreferenceStore.getInstance().setLastAppUpdateTime(lastAppUpdateTime);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only Back is handled here; it always returns true, so it is consumed. Every other key
		// goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			resetSearchUi();
			// Sets the exit-pending flag before any exit path is chosen, so it is set on every
			// Back press.
			PreferenceStore.getInstance().setExitPending(this, true);
	
			AdRule ruleToApply = AdRuleManager.getInstance().getRule(
					0);
			
			// A premium user exits on the first press. The flag is cleared, so the next launch
			// follows the rules again.
			if (!AliveApi.isPremium) {
				if (ruleToApply != null) {
					// Double press: a press at t = 10,000 ms shows the toast and stores t. A press
					// at 11,500 exits; a press at 12,100 shows the toast again.
					if (ruleToApply.getExitType().equals("0")) {
						if (lastBackPressTime
								+ backPressInterval > System
									.currentTimeMillis()) {
							super.onBackPressed();
							
						} else {
							Toast.makeText(getBaseContext(),
									getString(R.string.press_back_once_again_to_exit),
									Toast.LENGTH_SHORT).show();
							lastBackPressTime = System.currentTimeMillis();
						}
					} else if (ruleToApply.getExitType().equals(
							"1") || ruleToApply.getExitType().equals(
							"2") || ruleToApply.getExitType().equals(
							"3") || ruleToApply.getExitType().equals(
							"5") || ruleToApply.getExitType().equals(
							"6")) {
						// While AliveApi.isSyncing is set, Back goes to ExitActivity and finishes,
						// with no double-press step. CLEAR_TOP with SINGLE_TOP reuses an
						// ExitActivity already on the stack.
						if (AliveApi.isSyncing) {
							Intent intent = new Intent(this, ExitActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							finish();
						}  else if (lastBackPressTime
							+ backPressInterval > System
								.currentTimeMillis()) {
							super.onBackPressed();
							
						} else {
							Toast.makeText(getBaseContext(),
									getString(R.string.press_back_once_again_to_exit),
									Toast.LENGTH_SHORT).show();
							lastBackPressTime = System.currentTimeMillis();
						}
					} else if (ruleToApply.getExitType().equals(
							"4")) {
						// Back does not exit the screen here; it only requests a native ad, and
						// any result goes to ExitItemListener. All errors are swallowed.
						try {
							Colombia.initialize(this);
							ColombiaAdManager adManager = ColombiaAdManager.getInstance();
							
							ColombiaAdRequest adRequest = new ColombiaAdRequest.Builder(adManager)
											.addRequest(
													196563L,
													1,
													"0",
													new ExitItemListener(this)
													).addReferer("http://www.app.example/")
													.build();
							try {
								Colombia.getNativeAds(adRequest);
							} catch (ColombiaException e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							
						}
					} else if (ruleToApply.getExitType().equals(
							"7")) {
						try {
							// Loads an interstitial on each press; showing it and leaving are left
							// to FinderAdListener.
							admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
							admobInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");
							admobInterstitial.loadAd(admobRequest);
							admobInterstitial.setAdListener(new FinderAdListener(this));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (ruleToApply.getExitType().equals(
							"8")) {
						
						AlberenAdSDK adSdk =  AdSdkHolder.getInstance(this);
						// If the zone's ad is ready, this opens DisplayAds with that zone and
						// location; either way the screen finishes on the first press.
						if( adSdk.isAdReady( "19404", this, "","mid") ) //Check if ad is available and ready
						{
							adSdk.setCallbackListener( new AlberenAdListener(this) );
			
							Intent intent = new Intent();
							intent.setClass(this, DisplayAds.class);
							intent.putExtra("zoneId", "19404");
							intent.putExtra("adLocation", "mid");
							
							this.startActivity(intent);
							finish();
							
						} else {
							finish();
						}
						
					} else if (ruleToApply.getExitType().equals(
							"9")) {
						// Loads the interstitial only while the field is null. Later type-9
						// presses only reset the search bar and set the exit flag.
						if (facebookInterstitial == null)  showFacebookInterstitial();
					}  else if (lastBackPressTime
							+ backPressInterval > System
								.currentTimeMillis()) {
							super.onBackPressed();
							
						} else {
							Toast.makeText(getBaseContext(),
									getString(R.string.press_back_once_again_to_exit),
									Toast.LENGTH_SHORT).show();
							lastBackPressTime = System.currentTimeMillis();
						}
				} else if (lastBackPressTime
						+ backPressInterval > System
							.currentTimeMillis()) {
						super.onBackPressed();
						
					} else {
						Toast.makeText(getBaseContext(),
								getString(R.string.press_back_once_again_to_exit),
								Toast.LENGTH_SHORT).show();
						lastBackPressTime = System.currentTimeMillis();
					
				}
			} else {
						AliveApi.isPremium = false;
						super.onBackPressed();
					}
		} else
			return super.onKeyDown(keyCode, event);
		return true;
	}

	/**
	 * The one-second timer of the first Offers visit has run out: shows the offers coach mark.
	 */
	void onTimerFinished() {
		// The one-second timer can run out after the activity has started finishing, and then no
		// coach mark is shown.
		if (!isFinishing()) {
			startActivity(new Intent(this, OfferCoachMark.class));
		}
	}

	public void finishIfRequired(int resultCode) {
		// Without shouldFinish set, this does nothing.
		if (shouldFinish) {
			finish();
		}
	}

	public void showLocationAds(String imageUrl, String actionType,
			String actionUrl) {
		// Clears the first-run flag as soon as a location ad is shown.
		AliveApi.isFirstRun = false;
		// Stored so onTouch can act on a tap after the dialog is open.
		this.actionType = actionType;
		this.actionUrl = actionUrl;

		locationAdDialog = new Dialog(this);
		locationAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// SET BACKGROUND TRANSPARENT FOR DIALOG WINDOW
		locationAdDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		locationAdDialog.setContentView(R.layout.location_ads_view);

		Button btnClose = (Button) locationAdDialog
				.findViewById(R.id.btnClose);
		adWebView = (WebView) locationAdDialog.findViewById(R.id.helpview);

		// SET WEBVIEW PROPERTIES AND LISTENERS TO LOAD ADS
		adWebView.getSettings().setJavaScriptEnabled(true);
		adWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		adWebView.setBackgroundColor(Color.TRANSPARENT);

		// An empty action type leaves touches unrouted, so tapping the ad does nothing but scroll
		// or click inside the page.
		if (!this.actionType.equals("")) {
			adWebView.setOnTouchListener(this);
		}

		final ProgressBar progressBar = (ProgressBar) locationAdDialog
				.findViewById(R.id.pBar);
		adWebView.setVisibility(View.VISIBLE);
		adWebView.setWebViewClient(new FinderWebViewClient(this,
				progressBar));
		adWebView.loadUrl(imageUrl);

		// SHOW FULL SCREEN AD
		locationAdDialog.show();
		// The key listener is set after show, and Back inside the dialog goes to BackKeyListener.
		locationAdDialog.setOnKeyListener(new BackKeyListener(
				this));

		btnClose.setOnClickListener(new CancelUpdateClickListener(this));

	}

	/**
	 * Acts only on ACTION_DOWN and returns false, so the WebView still gets the whole touch
	 * sequence.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {


				// "0" means no action. Codes 1 to 7 each open a target, and only 5, 6 and 7
				// dismiss the dialog first.
				if (!actionType.equals("0")) {
				if (actionType.equals("1")) {

					Intent widgetIntent = new Intent(this,
							MenuAllItemActivity.class);
					widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					widgetIntent.putExtra("screen", "rewardPush");
					widgetIntent.putExtra("id", 11);
					startActivity(widgetIntent);
				} else if (actionType.equals("2")) {

					Intent widgetIntent = new Intent(this,
							TempOneScanActivity.class);
					widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					widgetIntent.putExtra("contentUrl", actionUrl);
					widgetIntent.putExtra("pushItemId", "");
					startActivity(widgetIntent);
				} else if (actionType.equals("3")) {
					// Logged-in users get nothing for code "3".
					if (!PreferenceStore.getInstance()
							.isLoggedIn(this)) {
						AliveApi.scrollPosition = 6;
						Intent widgetIntent = new Intent(this,
								LoginActivity.class);
						widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						widgetIntent.putExtra("type", "fav");
						startActivity(widgetIntent);
					}

				} else if (actionType.equals("4")) {
					Intent widgetIntent = new Intent(this,
							BrowserActivity.class);
					widgetIntent.putExtra("contentUrl", actionUrl);
					widgetIntent.putExtra("title", "");
					startActivity(widgetIntent);
				} else if (actionType.equals("5")) {

					locationAdDialog.dismiss();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(actionUrl)));
					} catch (ActivityNotFoundException anfe) {
						anfe.printStackTrace();
					}

				} else if (actionType.equals("6")) {

					locationAdDialog.dismiss();
					viewPager.setCurrentItem(1);
				} else if (actionType.equals("7")) {
					locationAdDialog.dismiss();

					// Guests get a login prompt and logged-in users open ReferActivty.
					// AliveApi.scrollPosition and isSelected are set for the screens that follow.
					if (!PreferenceStore.getInstance().isLoggedIn(
							this)) {

						AliveApi.isSelected = true;
						AliveApi.scrollPosition = 8;
						
						LoginRedirectListener2 refer = new LoginRedirectListener2(this);
						new ConfirmDialogFragment(FinderActivity.this, "", false,
						3, "To Refer & Earn, you need to login.",
						"Login", "Cancel",
						refer);
					} else {
						AliveApi.historyMode = AliveApi.modeFavorites;
						Intent intent = new Intent(this, ReferActivty.class);
						startActivity(intent);
					}
				}

			}

			// Reported on every down touch, including "0" and unknown codes.
			Intent mis = new Intent(this, OpService.class);
			mis.putExtra("OP_OPCODE", "updatemis");
			mis.putExtra("targetId", "0");
			mis.putExtra("serviceId", AliveApi.codeAvatar105);
			mis.putExtra("dealerId", "");
			startService(mis);

		}
		return false;
	}

	private void startSharedImageFlow() {
		// Only the country codes "IN" and "IND", with any case, take the ActionTask path.
		// ResultCallback gets that result.
		if (AliveApi.countryCode
				.equalsIgnoreCase("IN")
				|| AliveApi.countryCode
						.equalsIgnoreCase("IND")) {
			new ActionTask(this, new ResultCallback(
					this)).execute();

		} else {

			// Every other country is reported, then SearchKeywordActivity opens with the image
			// path and the "international" search key.
			Intent mis = new Intent(this, OpService.class);
			mis.putExtra("OP_OPCODE", "updatemis");
			mis.putExtra("targetId", "0");
			mis.putExtra("serviceId", AliveApi.codeAd4026);
			mis.putExtra("dealerId", "");
			startService(mis);
			Intent iaa = new Intent(this, SearchKeywordActivity.class);
			iaa.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			iaa.putExtra("imageUrl", imagePath);
			iaa.putExtra("searchKey", "international");
			startActivity(iaa);
			// The gallery path creates no dialog, so it may be null or already dismissed.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	public void loadAdmobExitAd() {
		try {
	        // Same as exit type 7, but the load result goes to FinderInterstitialListener.
	        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
			admobInterstitial.setAdUnitId("YOUR_AD_UNIT_ID");
			admobInterstitial.loadAd(admobRequest);
			admobInterstitial.setAdListener(new FinderInterstitialListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showFacebookInterstitial() {
		facebookInterstitial = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID");

		// The listener is set before loadAd so it receives the load result.
		facebookInterstitial.setAdListener(new FbFinishInterstitialListener(this));
				
		// Load a new interstitial.
		facebookInterstitial.loadAd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only a successful gallery pick, and data must then hold the chosen URI.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == galleryRequestCode) {

			Uri uri = data.getData();
			Bitmap bitmap;
			try {
				bitmap = MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri);
				if (bitmap == null) {
					Log.e("Bitmap Null form uri", "null");
				} else {
					if (Build.VERSION.SDK_INT >= 16)
					{
					}
					String baseDir = Environment.getExternalStorageDirectory()
							+ "/";
					String fileName = "Image_02" + ".png";
					File file = new File(baseDir);
					imagePath = file.toString() + "/" + fileName;

					AliveApi.sharedImageSource = "Share_app_diffGallery";

					Display display = getWindowManager().getDefaultDisplay();
					int width = display.getWidth();
					int height = display.getHeight();

					// An image larger than the screen on either side is scaled to fit. For
					// example, a 4000x3000 image on a 1080x1920 screen is scaled; a 800x600 one is
					// kept.
					if (bitmap.getWidth() > width
							|| bitmap.getHeight() > height) {

						bitmap = ImageLoader.scaleBitmap(
								bitmap, width, height,
								ScaleMode.FIT);
					}

					// The file is saved before startSharedImageFlow so the next screen can read
					// the path.
					AliveApi.saveBitmap(bitmap, imagePath);
					
					startSharedImageFlow();
					

				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
    
    
	private void runSearch() {
		String searchText = null;
		try {
			AliveApi.filterAllLabel = shopName;

			SharedPreferences prefs = getSharedPreferences("SEARCH",
					Context.MODE_PRIVATE);
			// commit writes synchronously, so the saved shop name is on disk before the search
			// starts.
			prefs.edit().putString("KEY", shopName).commit();

			// A null pendingQuery throws inside the try and leaves searchText null, so no search
			// runs.
			searchText = trimShopName(pendingQuery);
			searchView.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		AliveApi.lastSearchText = searchText;
		// Blank or whitespace-only text starts no search but is still stored in
		// AliveApi.lastSearchText.
		if (searchText != null && !searchText.trim().equalsIgnoreCase("")) {
			String searchDomain = null;

			// India gets the "all" domain and every other country gets "international", as in
			// startSharedImageFlow.
			if (AliveApi.countryCode
					.equalsIgnoreCase("IN")
					|| AliveApi.countryCode
							.equalsIgnoreCase("IND"))
				searchDomain = "all";
			else
				searchDomain = "international";
			
		
			
			Log.e("ScanMy", " searcText=" + searchText + " shopName="+shopName);
			selectShopItem(AliveApi.filterAllLabel);
			new SearchTask(this, searchText, searchDomain,
					shopName).execute();
		}
		
		// Reported on every call, whether or not a search ran.
		Intent mis = new Intent(this, OpService.class);
		mis.putExtra("OP_OPCODE", "updatemis");
		mis.putExtra("targetId", "0");
		mis.putExtra("serviceId", AliveApi.codeAd4031);
		mis.putExtra("dealerId", "");
		startService(mis);

	}
	
	/**
	 * Selects the first shop item whose title equals ai and stops there. With no match, nothing is
	 * selected.
	 */
	public void selectShopItem(String ai)
	{
		for(int i=0;i<ShopStoreInfo.getInstance().getItems().size();i++)
		{
			if(ShopStoreInfo.getInstance().getItems().get(i).getTitle().equals(ai))
			{
				ShopStoreInfo.getInstance().getItems().get(i).setSelected(true);
				break;
			}
		}
	}

	
	@Override
	public void onConfigurationChanged(Configuration aconfig) {
		super.onConfigurationChanged(aconfig);
		// Both branches reset the search bar, so every configuration change clears it.
		if (aconfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
			resetSearchUi();
		} else {
			resetSearchUi();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyevent) {
		if (keyevent.getKeyCode() == 0) {
			if (keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				Toast.makeText(this, "finder" + keyevent.toString(),
						Toast.LENGTH_LONG).show();
			} else if (keyevent.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				Toast.makeText(this, "finderSearch" + keyevent.toString(),
						Toast.LENGTH_LONG).show();
			} else if (keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				runSearch();
				resetSearchUi();
			
			}
		}
		// The event always goes on to super, which passes Back presses on to onKeyDown.
		return super.dispatchKeyEvent(keyevent);
	}
	
	/**
	 * Drops the text from the last " in " on. For example, "pizza in Delhi" becomes "pizza". A
	 * string without the word "in" is returned unchanged.
	 */
	public String trimShopName(String s1) {
		if (s1.contains(" in ")) {
			s1 = s1.substring(0, s1.lastIndexOf(" in "));
		}
		return s1;
	}
	
	/**
	 * Loads the interstitial picked by the launch ad rules, and FbHomeInterstitialListener gets
	 * the result. The field is kept so onDestroy can destroy it.
	 */
	private void showFacebookExitAd() {
		facebookExitAd = new InterstitialAd(this, "YOUR_FB_EXIT_PLACEMENT_ID");

		facebookExitAd.setAdListener(new FbHomeInterstitialListener(this));
				
		// Load a new interstitial.
		facebookExitAd.loadAd();
	}

}
