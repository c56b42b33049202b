/*
 * Shows stored ads either full screen, as this activity, or inside a host container. A campaign
 * loaded through Database and BannerDetail is rendered as a VideoView, a WebView holding image or
 * HTML markup, an MRAID CustomView, or sound through the shared MediaPlayer. The activity path
 * runs onCreate, then onStart, then fetchBanner and displayBanner, which dispatches on the banner
 * type; container ads enter through customView, displayNativeAds and displayBannerAds, and
 * customView creates a fresh instance for them. Video progress is polled each second into
 * sendVastTracking, which sends each threshold once, while a 100 ms TimerKeepingSplashVisible
 * closes other creatives when their display time runs out. Most exits go through
 * launchNextActivity, which hides the close controls and either starts the app's first activity or
 * clears the container. Most settings live in static AlberenConstants fields, and createView must
 * build relLayout and its controls before any display method adds views to it.
 */
package alberen.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;

import alberen.sdk.mraid.CustomView;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;
import java.io.File;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class DisplayAds extends Activity
		implements AudioManager.OnAudioFocusChangeListener {
	/**
	 * getBannerInfo fills these five statics from BannerDetail so code outside this class can read
	 * the current campaign's creative paths, content types and name. initCBanner blanks all five
	 * when a video passes its final threshold, an audio ad is stopped, a native ad is closed or a
	 * banner refreshes. fetchAllBanner reads the same BannerDetail getters into the _B instance
	 * fields instead.
	 */
	public static String campinlocalpath50 = "";
	public static String campinlocalpath250 = "";
	public static String contenttype50 = "";
	public static String contenttype250 = "";
	public static String campainName = "";
	public static String hashTag = "";
	/**
	 * True when the skip control is a text Button rather than a close icon.
	 * initializelocalVariables sets it false only when the launch-splash skip text is "X" in any
	 * case, and every layout and visibility branch picks btnCPort and btnLLand or imgCPort and
	 * imgCland from it.
	 */
	static boolean isSkipButton = false;
	/**
	 * Copy of strSLogURL, taken when a creative is shown by displayMraid, interstitialMethod,
	 * onVideoPrepared or playAudioAd; it holds the '|'-joined impression log URLs of the current
	 * banner.
	 */
	public static String strLogURL = "";
	/**
	 * Ad location read from the "adLocation" extra in onCreate, "mid" when absent. Display paths
	 * overwrite it with "banner", "audio" or "native", and onStart copies it into strLocBanner.
	 */
	public static String strlocation;
	/**
	 * Location tag used as the {bannerlocation} value in tracking URLs. The values "pre", "mid"
	 * and "post" also decide in launchNextActivity, callToAction and openInAppBrowser whether the
	 * app's first activity is started after the ad.
	 */
	public static String strLocBanner = "";
	static boolean exception_report = true;
	/**
	 * Static, so it survives across instances. onBackPressed sets it (and clears it again for a
	 * mid interstitial) and onDestroy clears it; while it is true, onResume does not restart a
	 * paused VideoView.
	 */
	public static boolean onBackPress = false;
	public static boolean isExpanded = false;
	/**
	 * Banner height as text. displayMraid parses it and sends the small-view MRAID event below 200
	 * and the large-view event otherwise; a value that does not parse skips the event through the
	 * empty catch.
	 */
	public static String strSingleTBannerHieght = "";

	/**
	 * ldW and ldH divide the long screen side into logo width and height. With width 1920 the
	 * defaults 5 and 20 give 384 by 96 px, and the small-icon setting switches them to 7 and 25,
	 * giving 274 by 76 px.
	 */
	int ldH = 20;
	public static String strBannerTypeStart;
	public static String strBannerTypeEnd;

	/**
	 * The creative view currently shown: a VideoView from displayVideo or a WebView from
	 * interstitialMethod, and null after onPause or onCloseClick drop a WebView. Lifecycle and
	 * close handlers decide what to pause or stop by testing its type with instanceof.
	 */
	View v;
	String bannerAdFrom;
	/**
	 * MRAID creative view. displayBanner clears the previous one's children before replacing it,
	 * onCloseClick sends the MRAID close event only when it is set, and finishActivity removes its
	 * content.
	 */
	CustomView mraidView;
	String[] strBTStart, strBTEnd;
	String strBPath = "";
	String strBannerType = "";
	String strDownloadUrl = "";
	String strVdTURL = "";
	String mtpleVdUrl = "";
	String strVdSTURL = "";
	String strVdFTURL = "";
	String strVdSdTURL = "";
	String strVdMTURL = "";
	String strVdCTURL = "";
	String strImageContentType = "";
	/**
	 * Click, click-tracking and current-target URLs. getBannerInfo and fetchAllBanner both write
	 * strClickURL and strCTrackURL, so whichever ran last decides where a tap goes;
	 * strCurrentClickURL is the copy that callAction parses.
	 */
	String strCTrackURL, strCurrentVideoTrackURL, strClickURL, strCurrentClickURL, strCurrentClickTrackURL,
			strPackage;
	Handler monitorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:

					break;
			}
		}
	};

	String strSLogURL;
	String strBId = "", strZId;
	String strBFound = "";
	int videoCurrentPostion = 0;
	String strVideoPath = "";
	final String TAG = "Display Ads";

	Context mContext;

	Thread t, threadSendVideoTraking, threadSendAudioTraking;
	/**
	 * Long screen side in pixels, computed in createView: heightPixels in portrait and widthPixels
	 * in landscape. Close buttons, logos, overlays and margins throughout the layout are fractions
	 * of it.
	 */
	int width;
	/**
	 * Raw width from the host container's LayoutParams, kept before videowidth may be replaced by
	 * pixels. NativeUi tests it for -1 (MATCH_PARENT) and -2 (WRAP_CONTENT).
	 */
	int widthStore;
	Display mDisplay;
	ImageView unmPort, unmPort0, unmLand, unmLand0;
	MediaPlayer mpevent;
	RelativeLayout.LayoutParams mlayout;
	RelativeLayout.LayoutParams lpLogoTopC, lpLogoTopR, lpLogoTopL;
	RelativeLayout relLayout;
	RelativeLayout relLayoutBanner;
	ImageView logoTL, logoTC, logoTR;
	ImageView logoBL, logoBC, logoBR;
	Button btnLLand, btnCPort;
	ImageView imgCPort, imgCland;
	/**
	 * Fixed-rate 100 ms timer that runs TimerKeepingSplashVisible. Each cancel site also purges
	 * it, sets it to null and zeroes iTimeOut, because the display methods start a new timer only
	 * when this field is null.
	 */
	Timer timerKeepingSplashVisible;
	int videoHight;
	int iTimeStart;

	RelativeLayout.LayoutParams lpLogoBottomR, lpLogoBottomC, lpLogoBottomL, xBtnLand, xBtnPart, adViewLayout;

	int ldW = 5;
	TextView timeremainingTop, timeremainingBottom, timeremainingTopL, timeremainingBottomLandscape;
	/**
	 * Single-thread scheduler created by showVideo to poll playback every second. sutdownRemaining
	 * shuts it down, and each showVideo call creates a fresh one.
	 */
	ScheduledExecutorService myScheduledExecutorService;
	RelativeLayout headerRelativeLayout, footerRelativeLayout, fRLTopLand, fRLTopPort, fRLBottomLand, fRLBottom,
			parentRelativeLayout, fl;
	String strButtonSkipText = "";
	String strButtonSkipSplashEndText = "";
	public double VideoViewedPercentage;
	double dAdDisplayDelay = 1000.0;
	boolean boolPrepared;
	boolean boolKeepLoading = true;
	boolean boolSkipButtonClicked;
	boolean boolVideoRunCompleted;
	boolean boolOrientationLandscape;
	boolean boolAddedOrientation;
	boolean boolLookingForSplash;
	boolean boolMediaErrorHandledForSplashStart;
	boolean boolMediaErrorHandledForSplashEnd;
	/**
	 * Gates the one-second playback poll and the overlay reveal in showVideo. It is cleared by
	 * sutdownRemaining, onPause, onVideoError, the final threshold and media completion, and set
	 * again in onStart and showVideo.
	 */
	boolean boolRunning = true;
	boolean boolRunningAudio = true;
	/**
	 * Set once launchNextActivity starts the first activity. onDestroy closes the database and
	 * marks the SDK stopped only while it is still false.
	 */
	boolean boolMovedToNextActivity;
	/**
	 * Both flags come from AlberenConstants through initializelocalVariables. The creative gets a
	 * touch listener unless both are true, that is, unless neither splash is clickable.
	 */
	boolean boolLaunchSplashNotClickable = true;
	boolean boolExitSplashNotClickable;
	boolean boolRuntimeParamsSet;
	/**
	 * One flag per tracking threshold, so each threshold is reported at most once per playback.
	 * showVideo and playAudioAd reset all five before playback starts.
	 */
	boolean boolStartQuartileStatusSend;
	boolean boolSecondQuartileStatusSend;
	boolean boolthirdQuartileStatusSend;
	boolean boolFourthQuartileStatusSend;
	boolean boolFifthQuartileStatusSend;
	boolean creativePresent = true;
	boolean isVideoPlaying;
	/**
	 * Tap gate. It stays false until Delay_tvSkip's delayed runnable sets it, so onVideoTouch
	 * ignores taps for the first 2000 ms plus clickDelayTime. onVideoTouch clears it on a tap and
	 * sets it again only when it dispatches a click URL.
	 */
	boolean isClickDelay = false;
	/**
	 * Banner-path copies filled by fetchAllBanner. They are kept apart from the interstitial
	 * fields so a banner refresh does not overwrite what getBannerInfo loaded for a full-screen
	 * ad.
	 */
	String strBFound_B = "", strBId_B = "", strZId_B = "", strDownloadUrl_B = "", strBPath_B = "",
			strVdSdTURL_B = "", strVdFTURL_B = "", strVdTURL_B = "", strVdSTURL_B = "", strVdMTURL_B = "",
			strVdCTURL_B = "", strSLogURL_B = "";
	int startideoWaitingTime = 1000;
	VideoView m_movieView = null;
	/**
	 * In the full-screen controls, flagmute true means audible: muteIcon pairs true with volume 1
	 * and false with volume 0, and setMuteFromServer sets it true when strmute is "0". Skipvalue
	 * records that a close control was tapped; onConfigurationChanged re-shows a control only
	 * while it is set, and onResume clears it.
	 */
	boolean flagmute = true, Skipvalue = false;
	/**
	 * Component targets from the "25", "50", "75" and "100" intent extras, each written as
	 * package|class. sendVastTracking hands every non-null one to newNextActivity on each call.
	 */
	String twentyfive = null, fifty = null, seventyfive = null, hundred = null;
	InputStream inps;
	boolean isHtmlJsBanner = false;
	/**
	 * Configuration orientation constant; the initial 1 equals ORIENTATION_PORTRAIT. displayVideo,
	 * Delay_tvSkip and getScreenOrientation refresh it, and mHandler reads it to pick the bottom
	 * footer.
	 */
	int orientation = 1;
	/**
	 * True once displayNativeAds has run on this instance. TimerKeepingSplashVisible and
	 * CustomActivityCloseMethod pass it to launchNextActivity, which then clears the host
	 * container instead of starting an activity.
	 */
	boolean customViewCalls = false;
	/**
	 * Set by onBackPressed so that the onPause which follows does not launch the next activity a
	 * second time.
	 */
	boolean backPress = false;
	int hight = 0;
	/**
	 * The host ViewGroup for banner and native ads; native layouts, banner WebViews and closeAd
	 * all work inside it.
	 */
	public ViewGroup customLayout;
	/**
	 * True when onStart or nativeCall already sent the opportunity hit before calling playAudioAd.
	 * playAudioAd then skips its own hit and resets the flag.
	 */
	boolean playFromPrePost = false;
	/**
	 * Sent as the unique value in the MRAID close event from onCloseClick.
	 */
	private String uniqueNumber = "1";
	String bannerType = "";
	Handler handlerAfterFetchXml;
	boolean loadUiCheck = true;
	ProgressDialog m_progressBar;


	/**
	 * Requested size of the host container, taken from its LayoutParams, so these can be -1 or -2.
	 * displayNativeAds replaces them with pixel defaults for video, or with the screen width for
	 * other native types.
	 */
	int videoheight;
	int videoframeheight;
	int videoframewidth;
	int videowidth;
	String campainName_B = "", campinlocalpath250_B = "", campinlocalpath50_B = "", clickDelayTime_B = "",
			contenttype250_B = "", contenttype50_B = "", html_B = "";
	String oldBannerName = "";
	long time3;
	Handler mHandler;
	/**
	 * Banner refresh period in milliseconds for timerBannerTask. It is replaced by
	 * strAutoRefreshRate when a banner exists for the id.
	 */
	long scheduleBannerTime = 5000L;
	final Handler bannerhandler = new Handler();

	public DisplayAds() {
	}

	/**
	 * Entry point when the ad runs as its own activity. It reads the location, zone and quartile
	 * extras, refreshes runtime settings, loads the stored banner for the zone and builds the base
	 * layout. onStart shows the ad later and also handles audio banners, for which no layout is
	 * built here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		String zoneId = null;
		super.onCreate(savedInstanceState);
		String adLocation = null;
		try {
			// getExtras returns null when the intent carries no extras. The NullPointerException
			// is swallowed and the value stays null, so the defaults below apply.
			try {
				adLocation = getIntent().getExtras().getString("adLocation");
			} catch (Exception e) {

			}
			try {
				zoneId = getIntent().getExtras().getString("zoneId");
			} catch (Exception e) {

			}
			try {

				if (adLocation != null)
					strlocation = adLocation;
				else
					strlocation = "mid";
				// An absent zone is stored as an empty id, which the banner lookups then query
				// with.
				if (zoneId != null)
					AlberenConstants.strDisplayVideoZoineId = zoneId;
				else
					AlberenConstants.strDisplayVideoZoineId = "";
			} catch (Exception e) {

			}
			// mContext ends up as the value AlberenConstants.appContext holds at this point,
			// before the refresh below stores this activity's application context there.
			mContext = DisplayAds.this;
			// Get the application context
			mContext = AlberenConstants.appContext;

			// The window feature must be requested before any content view is set, and createView
			// and the display methods set content later. Portrait keeps the status bar through
			// FLAG_FORCE_NOT_FULLSCREEN while landscape goes full screen, the same split
			// onConfigurationChanged applies on rotation.
			orientation = getResources().getConfiguration().orientation;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			} else {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			// The quartile extras are optional; a missing key leaves the field null and
			// sendVastTracking skips it.
			Bundle webViewBundle = getIntent().getExtras();
			if (webViewBundle != null) {
				twentyfive = webViewBundle.getString("25");
				fifty = webViewBundle.getString("50");
				seventyfive = webViewBundle.getString("75");
				hundred = webViewBundle.getString("100");
			}

			// Marks an ad screen as active; onDestroy clears it.
			AlberenConstants.isCacheTimerRunning = true;
			AlberenConstants.appContext = this.getApplicationContext();
			APC.getInstance().initializingRuntimeVariables();
			try {
				// getBannerDetail returns the row count and also loads the match into the
				// BannerDetail singleton, which the next line reads. Audio banners get no layout
				// because onStart plays them through playAudioAd; an empty result still builds the
				// layout.
				int bannerCount = Database.getInstance().getBannerDetail("", AlberenConstants.strDisplayVideoZoineId,
						AlberenConstants.adFrom);
				if (bannerCount > 0) {
					if (!BannerDetail.getInstance().getBannerType().equalsIgnoreCase("audio")) {
						createView(mContext, false);
					}

				} else {
					createView(mContext, false);
				}
			} catch (Exception ex) {
				DebugTrack.SendExceptionReport(ex.toString(), "onCreate()", "", "",
						"", "", "DisplayAds", 0);
			}
		} catch (Exception e) {

			DebugTrack.SendExceptionReport(e.toString(), "onCreate()", "", "",
					"", "", "DisplayAds", 0);
		}
	}

	/**
	 * Prepares state before an ad position is used. It clears the start and end interstitial
	 * flags, records OS version, manufacturer and model, pushes local settings into the shared
	 * constants and reads them back after APC refreshes them. The start and end flags turn true
	 * only when their zone-active strings equal "1".
	 */
	public void initAdPosition(Context mContext) {
		try {

			AlberenConstants.isPostCalled = true;
			AlberenConstants.isStartInterstitial = false;

			AlberenConstants.isEndInterstitial = false;

			AlberenConstants.appContext = mContext;

			try {
				AlberenConstants.OS_version = Build.VERSION.RELEASE;
				AlberenConstants.brand = Build.MANUFACTURER;
				AlberenConstants.model = Build.MODEL;
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(), "customView()", "", "",
						"", "", "DisplayAds", 0);
			}
			// The order matters: local values are written out first, then the refreshed runtime
			// values are read back into the fields.
			initConstants();
			AlberenConstants.iCounterForSplashHit = iSetTimeOut;
			APC.getInstance().initializingRuntimeVariables();
			initializelocalVariables();

			if (AlberenConstants.strIsStartZoneActive.equalsIgnoreCase("1")) {
				AlberenConstants.isStartInterstitial = true;
			}

			if (AlberenConstants.strIsEndZoneActive.equalsIgnoreCase("1")) {
				AlberenConstants.isEndInterstitial = true;
			}

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "initAdPosition()", "",
					"", "", "", "DisplayAds", 0);
		}
	}

	// Stores the local display settings into the shared constants
	public void initConstants() {
		try {
			// Booleans travel as their string form (false becomes "false"), and
			// initializelocalVariables parses them back.
			AlberenConstants.strVideoLandMode = "" + boolOrientationLandscape;
			// Skip texts are copied only when non-empty, so a blank local value keeps the
			// configured text.
			if (strButtonSkipText.length() > 0) {
				AlberenConstants.strSkipTextLaunchSplash = strButtonSkipText;
			}
			if (strButtonSkipSplashEndText.length() > 0) {
				AlberenConstants.strSkipTextExitSplash = strButtonSkipSplashEndText;
			}
			AlberenConstants.strLaunchSplashNotClick = "" + boolLaunchSplashNotClickable;
			AlberenConstants.strExitSplashNotClick = "" + boolExitSplashNotClickable;
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "initConstants()", "",
					"", "", "", "DisplayAds", 0);
		}
	}

	// Reads the shared constants back into the local display settings
	void initializelocalVariables() {
		try {
			// Boolean.parseBoolean gives true only for "true" in any case, so null or any other
			// string reads as false.
			boolOrientationLandscape = Boolean.parseBoolean(AlberenConstants.strVideoLandMode);
			strButtonSkipText = AlberenConstants.strSkipTextLaunchSplash;
			strButtonSkipSplashEndText = AlberenConstants.strSkipTextExitSplash;
			boolLaunchSplashNotClickable = Boolean.parseBoolean(AlberenConstants.strLaunchSplashNotClick);
			boolExitSplashNotClickable = Boolean.parseBoolean(AlberenConstants.strExitSplashNotClick);
			try {
				// The launch-splash skip text "X" selects the close icon and any other text
				// selects a text skip button. A null text throws here and leaves isSkipButton at
				// its old value.
				if (strButtonSkipText.equalsIgnoreCase("X")) {
					isSkipButton = false;
				} else {
					isSkipButton = true;
				}
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(), "initializelocalVariables()", "",
						"", "", "", "DisplayAds", 0);
			}
			getLocalProfileDetails();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "initializelocalVariables()", "",
					"", "", "", "DisplayAds", 0);
		}
	}

	/**
	 * Milliseconds counted by TimerKeepingSplashVisible in 100 ms steps. Close paths push it past
	 * iKeepingSplashVisibleTimeOut, and cancel paths reset it to 0.
	 */
	int iTimeOut = 0;
	/**
	 * Never reassigned in this class, so it stays 0. initAdPosition, displayNativeAds and
	 * playAudioAd copy it into iCounterForSplashHit.
	 */
	int iSetTimeOut = 0;
	ImageView closeNative, muteUnMute;
	private Timer bannerTimmer;
	private TimerTask bannerTimerTask;
	/**
	 * True until launchNextActivity runs. Close listeners finish directly once it is false, and
	 * onPause, waitingThread and the display timer launch the next activity only while it is true.
	 */
	boolean isNxtActivityLanch = true;
	/**
	 * Set while a click is being handled. onVideoTouch and the banner touch handler act only when
	 * it is false, and onPause and the display timer do not launch the next activity while it is
	 * set.
	 */
	boolean click = false;
	/**
	 * The first value is the display limit in ms for the timer, set from strAdToCloseAfter by the
	 * display methods. The second is the delay in ms before the skip or close control appears, set
	 * by getBannerInfo.
	 */
	int iKeepingSplashVisibleTimeOut = 0, iDisplaySkipButtonOnVideoAfterPeriod = 0;
	/** Shows the interstitial that nativeCall hands over. */
	private final Handler nativeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			// The bundle keys match those written by nativeCall; the loadUi value lands in
			// interstitialMethod's isNative parameter.
			interstitialMethod(b.getBoolean("isAdFRomURL"), b.getString("html_B"), b.getBoolean("loadUi"));
		}

	};
	/** Relayouts the footers for the orientation (message 0 from onConfigurationChanged). */
	{
		// Only fRLBottom and fRLBottomLand are toggled, and they exist only after displayVideo has
		// built the video overlays. The choice reads the orientation field, not the new
		// configuration.
		mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				fRLBottomLand.setVisibility(View.VISIBLE);
				fRLBottom.setVisibility(View.GONE);
			} else {
				fRLBottomLand.setVisibility(View.GONE);
				fRLBottom.setVisibility(View.VISIBLE);
			}

		}

	};
	}
	/** Shows the banner that threadMsg hands over. */
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The loadUi value lands in interstitialMethodBanner's loadUi parameter, which decides
			// whether the host container's content is replaced.
			super.handleMessage(msg);
			Bundle b = msg.getData();
			interstitialMethodBanner(b.getBoolean("isAdFRomURL"), b.getString("html_B"), b.getBoolean("loadUi"));
		}

	};

	/**
	 * Loads the stored user profile fields into AlberenConstants, each defaulting to an empty
	 * string, and sets userinfo when any of the eight is non-empty. It never sets userinfo back to
	 * false.
	 */
	private static void getLocalProfileDetails() {
		try {
			SharedPreferences preferances = PreferenceManager
					.getDefaultSharedPreferences(AlberenConstants.appContext);
			AlberenConstants.age = preferances.getString("age", "");
			AlberenConstants.dob = preferances.getString("dob", "");
			AlberenConstants.language = preferances.getString("language", "");
			AlberenConstants.gender = preferances.getString("gender", "");
			AlberenConstants.email = preferances.getString("email", "");
			AlberenConstants.complilationId = preferances.getString(
					"complilationId", "");
			AlberenConstants.contentLanguage = preferances
					.getString("contentLanguage", "");
			AlberenConstants.customVaraible = preferances
					.getString("customVaraible", "");

			if (AlberenConstants.age.length() > 0 || AlberenConstants.dob.length() > 0
					|| AlberenConstants.language.length() > 0
					|| AlberenConstants.gender.length() > 0 || AlberenConstants.email.length() > 0
					|| AlberenConstants.complilationId.length() > 0
					|| AlberenConstants.contentLanguage.length() > 0
					|| AlberenConstants.customVaraible.length() > 0) {
				AlberenConstants.userinfo = true;
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"getLocalProfileDetails()", "", "", "", "",
					"DisplayAds", 0);
		}
	}

	/**
	 * Builds the base layout for a full-screen or native ad. It takes the long screen side as
	 * width, refreshes local settings and creates relLayout with its theme, close controls and
	 * logos; only full-screen ads are positioned here. Native ads get their placement from
	 * NativeUi and displayVideo.
	 */
	private void createView(Context cntx, boolean isNative) {
		try {

			DisplayMetrics dmetrics = cntx.getResources().getDisplayMetrics();
			if (cntx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				width = dmetrics.heightPixels;
			} else {
				width = dmetrics.widthPixels;
			}

			// Runs before setViewTheme because logoDrawable creates text Buttons or close icons
			// according to isSkipButton, which this call sets.
			initializelocalVariables();
			setViewTheme(cntx);

			// Position rules use width and the controls created by setViewTheme, and they must
			// exist before relLayout receives mlayout.
			if (!isNative) {
				addPostionRule(isNative);// Add postion Rule
				// to all the view
				relLayout.setLayoutParams(mlayout);
				setLogoPostion(isNative);
			}

			// When brightness control is enabled, the current system brightness is saved into the
			// constants and replaced.
			if (AlberenConstants.isBrightControl) {
				setBrightness();
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "createView()", "", "",
					"", "", "DisplayAds", 0);
		}
	}

	// This method set visibility and position of all cross button and logo icon
	private void addPostionRule(boolean isNative) {
		try {
			// Small icons switch the logo divisors; setLogoPostion repeats this check for the
			// bottom logos.
			if (AlberenConstants.isSmallIconShow) {
				ldW = 7;
				ldH = 25;

			}

			// Native layouts size from the container: a text skip button is 100 by 70 px and a
			// close icon is a square of videowidth / 10, for example 64 px in a 640 px container.
			if (isNative) {
				if (isSkipButton) {
					crossButtonView(100, 70, false, isNative);
				} else {
					crossButtonView((videowidth / 10), (videowidth / 10),
							true, isNative);
				}

				// Logo top center positioning
				lpLogoTopC = new RelativeLayout.LayoutParams(videowidth / 4,

						videowidth / 20);
				lpLogoTopC.addRule(10);// Top
				// In a 640 px container the native logo is videowidth / 4 by videowidth / 20, that
				// is 160 by 32 px.
				logoTC.setLayoutParams(lpLogoTopC);

				// mlayout and adViewLayout both use the container's video size; adViewLayout
				// places the creative below the top logo and centered.
				mlayout = new RelativeLayout.LayoutParams(videowidth, videoheight);
				mlayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

				adViewLayout = new RelativeLayout.LayoutParams(
						videowidth, videoheight);
				// This rule is added after logoTC received the params. It is the same object, so
				// the view applies it at its next layout.
				lpLogoTopC.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adViewLayout.addRule(RelativeLayout.BELOW, logoTC.getId());
				adViewLayout.setMargins(0, 0, 0, 0);
				adViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

				relLayout.setBackgroundColor(Color.TRANSPARENT);
				// The native frame stays hidden until a display path makes it visible.
				relLayout.setVisibility(View.GONE);

			} else {

				// Full-screen close controls: the text button is 100 by 70 px and the icon is a
				// square of width / 15, which is 128 px when width is 1920. The two margin
				// arguments are also computed from width.
				if (isSkipButton) {
					crossButtonView(100, 70, (width / 18),
							(width / 34), false, isNative);
				} else {
					crossButtonView((width / 15), (width / 15), (width / 18),
							(width / 34), true, isNative);
				}

				// Logo top left, center and right positioning
				lpLogoTopL = new RelativeLayout.LayoutParams(width / ldW,
						width / ldH);
				lpLogoTopL.addRule(10);// Top
				// All three top logos share the width / ldW by width / ldH size and differ only in
				// their horizontal rule.
				logoTL.setLayoutParams(lpLogoTopL);
				lpLogoTopL.setMargins(0, 0, 0, 0);
				lpLogoTopL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				lpLogoTopC = new RelativeLayout.LayoutParams(width / ldW,
						width / ldH);
				lpLogoTopC.addRule(10);// Top
				logoTC.setLayoutParams(lpLogoTopC);
				lpLogoTopC.setMargins(0, 0, 0, 0);
				lpLogoTopC.addRule(RelativeLayout.CENTER_IN_PARENT);

				lpLogoTopR = new RelativeLayout.LayoutParams(width / ldW,
						width / ldH);
				lpLogoTopR.addRule(10);// Top
				logoTR.setLayoutParams(lpLogoTopR);
				lpLogoTopR.setMargins(0, 0, 0, 0);
				lpLogoTopR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				// -2 is WRAP_CONTENT, so relLayout sizes to its children and is centered
				// horizontally.
				mlayout = new RelativeLayout.LayoutParams(-2, -2);
				mlayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

				// The creative area is a width by width square centered in relLayout.
				adViewLayout = new RelativeLayout.LayoutParams(
						width, width);

				adViewLayout.setMargins(0, 0, 0, 0);

				adViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

				relLayout.setBackgroundColor(Color.TRANSPARENT);
			}// end postion rule if

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "addPostionRule()",
					"", "", "", "", "DisplayAds", 0);
		}

	}

	/**
	 * Positions the bottom logos, hides the close-control family that is not in use, and shows
	 * only the logo named by strLogoPosition. An unknown position leaves all six logos as they
	 * are.
	 */
	private void setLogoPostion(boolean isNative) {

		if (AlberenConstants.isSmallIconShow) {
			ldW = 7;
			ldH = 25;

		}

		try {

			// Logo bottom left, center and right positioning
			lpLogoBottomL = new RelativeLayout.LayoutParams(width / ldW,
					width / ldH);
			lpLogoBottomL.addRule(12);// Bottom
			lpLogoBottomL.addRule(9);// Left
			logoBL.setLayoutParams(lpLogoBottomL);

			lpLogoBottomC = new RelativeLayout.LayoutParams(width / ldW,
					width / ldH);
			lpLogoBottomC.addRule(12);// Bottom
			lpLogoBottomC.addRule(13);// Center
			logoBC.setLayoutParams(lpLogoBottomC);

			lpLogoBottomR = new RelativeLayout.LayoutParams(width / ldW,
					width / ldH);
			lpLogoBottomR.addRule(12);// Bottom
			lpLogoBottomR.addRule(11);// Right
			logoBR.setLayoutParams(lpLogoBottomR);
			// Text-button mode hides the two buttons and icon mode hides the two icons;
			// Delay_tvSkip later shows the control for the current orientation.
			if (isSkipButton) {
				btnLLand.setVisibility(View.GONE);
				btnCPort.setVisibility(View.GONE);
			} else {
				imgCPort.setVisibility(View.GONE);
				imgCland.setVisibility(View.GONE);
			}

			// Native ads save the configured position and force the logo to "topcenter".
			// callToAction, openInAppBrowser, onMediaCompletion, onCloseClick and
			// launchNextActivity copy the saved value back when the native ad ends.
			if (isNative) {
				AlberenConstants.strLogoPositionTempNative = AlberenConstants.strLogoPosition;
				AlberenConstants.strLogoPosition = "topcenter";
			}

			// below are different logo position in banner ad
			if (AlberenConstants.strLogoPosition
					.equalsIgnoreCase("topleft")) {
				// A visibility of 0 is View.VISIBLE. The arguments run TL, TC, TR, BL, BR, BC, so
				// "bottomcenter" puts the visible value last and "bottomright" puts it fifth.
				logIconVisivility(0, View.GONE, View.GONE, View.GONE,
						View.GONE, View.GONE);
			} else if (AlberenConstants.strLogoPosition
					.equalsIgnoreCase("topcenter")) {
				logIconVisivility(View.GONE, 0, View.GONE, View.GONE,
						View.GONE, View.GONE);
			} else if (AlberenConstants.strLogoPosition
					.equalsIgnoreCase("topright")) {
				logIconVisivility(View.GONE, View.GONE, 0, View.GONE,
						View.GONE, View.GONE);
			} else if (AlberenConstants.strLogoPosition
					.equalsIgnoreCase("bottomleft")) {
				logIconVisivility(View.GONE, View.GONE, View.GONE, 0,
						View.GONE, View.GONE);
			} else if (AlberenConstants.strLogoPosition
					.equalsIgnoreCase("bottomcenter")) {
				logIconVisivility(View.GONE, View.GONE, View.GONE, View.GONE,
						View.GONE, 0);
			} else if (AlberenConstants.strLogoPosition
					.equalsIgnoreCase("bottomright")) {
				logIconVisivility(View.GONE, View.GONE, View.GONE, View.GONE,
						0, View.GONE);
			}

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "setLogoPostion()",
					"", "", "", "", "DisplayAds", 0);
		}

	}

	/**
	 * @method to set Cross Button position
	 * @param width
	 * @param height
	 * @param leftMargin
	 * @param rightMargin
	 * @param isPort
	 * @param isVst
	 */
	private void crossButtonView(int width, int height, int leftMargin,
			int rightMargin, boolean isPort,boolean isVst) {
		// A text skip button wraps its text; the icon gets the fixed size passed in.
		if (!isSkipButton)
			xBtnPart = new RelativeLayout.LayoutParams(width, height);
		else
			xBtnPart = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

		// With the logo at top right the close control moves to the left edge, except when isVst
		// is true, as it is for native layouts.
		if ((AlberenConstants.strLogoPosition.equalsIgnoreCase("topright"))&&!isVst)
			xBtnPart.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		else
			xBtnPart.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// Portrait params get 10 px above and below; the landscape params get 10 px top and right
		// margins.
		xBtnPart.setMargins(0, 10, 0, 10);

		if (!isSkipButton)
			xBtnLand = new RelativeLayout.LayoutParams(width, height);
		else
			xBtnLand = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

		if ((AlberenConstants.strLogoPosition.equalsIgnoreCase("topright"))&&!isVst)
			xBtnLand.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		else
			xBtnLand.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		xBtnLand.setMargins(0, 10, 10, 0);

		// addPostionRule passes true exactly when isSkipButton is false, so this branch wires the
		// two close icons, which share the xBtnPart params.
		if (isPort) {
			imgCPort.setLayoutParams(xBtnPart);
			imgCland.setLayoutParams(xBtnPart);
			// Each close listener pauses the creative, hides the control, records the skip, and
			// stops tracking and the display timer. The four listeners differ only in which
			// control they hide and in the order of the pause calls.
			imgCPort.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(v instanceof VideoView)
						((VideoView)v).pause();

					if(isSkipButton)
						btnCPort.setVisibility(View.GONE);
					else
						imgCPort.setVisibility(View.GONE);
					Skipvalue= true;

					// Stopping the scheduler and tracking threads here keeps the playback poll
					// from sending more thresholds after the skip.
					sutdownRemaining();

					// Cancelling, purging and nulling the timer lets a later display start a new
					// one; iTimeOut is reset for that timer.
					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}
					if(v instanceof WebView)
						((WebView)v).onPause();

					// Once launchNextActivity has run, only finishing remains. Otherwise the skip
					// flag stops TimerKeepingSplashVisible and onMediaCompletion from launching
					// the next activity.
					if(!isNxtActivityLanch){
						finish();
					}
					else
						boolSkipButtonClicked = true;
				}
			});
			imgCland.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(v instanceof VideoView)
						((VideoView)v).pause();

					if(v instanceof WebView)
						((WebView)v).onPause();

					if(isSkipButton)
						btnLLand.setVisibility(View.GONE);
					else
						imgCland.setVisibility(View.GONE);

					Skipvalue= true;
					sutdownRemaining();

					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}

					if(!isNxtActivityLanch){
						finish();
					}
					else
						boolSkipButtonClicked = true;
				}
			});
		} else {
			// Text-button mode: the portrait and landscape buttons get separate params because
			// their margins differ.
			btnCPort.setLayoutParams(xBtnPart);
			btnLLand.setLayoutParams(xBtnLand);
			btnCPort.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(isSkipButton)
						btnCPort.setVisibility(View.GONE);
					else
						imgCPort.setVisibility(View.GONE);

					Skipvalue= true;
					sutdownRemaining();

					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}
					if(v instanceof WebView)
						((WebView)v).onPause();

					if(v instanceof VideoView)
						((VideoView)v).pause();

					if(!isNxtActivityLanch){
						finish();
					}
					else
						boolSkipButtonClicked = true;
				}
			});
			btnLLand.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(v instanceof WebView)
						((WebView)v).onPause();

					if(v instanceof VideoView)
						((VideoView)v).pause();

					if(isSkipButton)
						btnLLand.setVisibility(View.GONE);
					else
						imgCland.setVisibility(View.GONE);

					Skipvalue= true;
					sutdownRemaining();
					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}

					if(!isNxtActivityLanch){
						finish();
					}
					else
						boolSkipButtonClicked = true;
				}
			});
		}
	}

	/**
	 * Variant without margin arguments, used for native layouts. The portrait params get no
	 * margins and the landscape params get zero margins, while the listeners behave as in the
	 * six-argument form.
	 */
	@SuppressWarnings("unused")
	private void crossButtonView(int width, int height,boolean isPort,boolean isVst) {
		if (!isSkipButton)
			xBtnPart = new RelativeLayout.LayoutParams(width, height);
		else
			xBtnPart = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

		if ((AlberenConstants.strLogoPosition.equalsIgnoreCase("topright"))&&!isVst)
			xBtnPart.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		else
			xBtnPart.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		if (!isSkipButton)
			xBtnLand = new RelativeLayout.LayoutParams(width, height);
		else
			xBtnLand = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

		if ((AlberenConstants.strLogoPosition.equalsIgnoreCase("topright"))&&!isVst)
			xBtnLand.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		else
			xBtnLand.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		xBtnLand.setMargins(0, 0, 0, 0);

		// As in the six-argument form, true here means icon mode.
		if (isPort) {
			imgCPort.setLayoutParams(xBtnPart);
			imgCland.setLayoutParams(xBtnPart);
			imgCPort.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(v instanceof VideoView)
						((VideoView)v).pause();

					if(isSkipButton)
						btnCPort.setVisibility(View.GONE);
					else
						imgCPort.setVisibility(View.GONE);
					Skipvalue= true;

					sutdownRemaining();
					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}

					if(v instanceof WebView)
						((WebView)v).onPause();

					if(!isNxtActivityLanch){
						finish();
					}
					else
						boolSkipButtonClicked = true;
				}
			});
			imgCland.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(v instanceof VideoView)
						((VideoView)v).pause();

					if(v instanceof WebView)
						((WebView)v).onPause();

					if(isSkipButton)
						btnLLand.setVisibility(View.GONE);
					else
						imgCland.setVisibility(View.GONE);

					Skipvalue= true;
					sutdownRemaining();
					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}

					if(!isNxtActivityLanch){
						finish();
					}
					else
						boolSkipButtonClicked = true;
				}
			});
		} else {
			btnCPort.setLayoutParams(xBtnPart);
			btnLLand.setLayoutParams(xBtnLand);
			btnCPort.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(isSkipButton)
						btnCPort.setVisibility(View.GONE);
					else
						imgCPort.setVisibility(View.GONE);

					Skipvalue= true;
					sutdownRemaining();
					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}

					if(v instanceof VideoView)
						((VideoView)v).pause();

					if(v instanceof WebView)
						((WebView)v).onPause();

					if(!isNxtActivityLanch){
						finish();
					}
					else
						boolSkipButtonClicked = true;
				}
			});
			btnLLand.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if(v instanceof WebView)
						((WebView)v).onPause();

					if(v instanceof VideoView)
						((VideoView)v).pause();

					if(isSkipButton)
						btnLLand.setVisibility(View.GONE);
					else
						imgCland.setVisibility(View.GONE);
					Skipvalue= true;
					sutdownRemaining();
					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}

					if(!isNxtActivityLanch){
						finish();
					}
					else
						boolSkipButtonClicked = true;
				}
			});
		}
	}

	/**
	 * Logo Visibility On Different position of Screen
	 * @param TL
	 * @param TC
	 * @param TR
	 * @param BL
	 * @param BR
	 * @param BC
	 */
	private void logIconVisivility(int TL, int TC, int TR, int BL, int BR,
			int BC) {
		// Each argument is a View visibility constant applied to one logo. The BR slot comes
		// before BC, and callers follow that order.
		logoTL.setVisibility(TL);
		logoTC.setVisibility(TC);
		logoTR.setVisibility(TR);

		logoBL.setVisibility(BL);
		logoBR.setVisibility(BR);
		logoBC.setVisibility(BC);
	}

	/**
	 * @method to set background dark or light theme
	 */
	private void setViewTheme(Context context) {
		// Each call creates a fresh relLayout with id 79, so views added to an earlier relLayout
		// are not carried over.
		try {
			relLayout = new RelativeLayout(AlberenConstants.appContext);
			relLayout.setId(79);
			// strTheme "white" or "black" overrides strAjTheme with "0" or "1"; any other theme
			// leaves strAjTheme as configured.
			if (AlberenConstants.strTheme.equalsIgnoreCase("white"))
				AlberenConstants.strAjTheme = "0";

			if (AlberenConstants.strTheme.equalsIgnoreCase("black"))
				AlberenConstants.strAjTheme = "1";

			// "1" selects the black background and any other value selects white. Both branches
			// create the same close controls and logos.
			if (AlberenConstants.strAjTheme.equalsIgnoreCase("1")) {
				// Dark Theme Color
				logoDrawable(AlberenConstants.appContext);

				relLayout.setBackgroundColor(Color.BLACK);
				try {
					// A failing setTheme is ignored, and the background colour set above stays.
					this.setTheme(android.R.style.Theme_Black_NoTitleBar);
				} catch (Exception e) {
				}

			} else {
				// Light Theme Color
				logoDrawable(AlberenConstants.appContext);

				relLayout.setBackgroundColor(Color.WHITE);
				try {
					this.setTheme(android.R.style.Theme_Light_NoTitleBar);
				} catch (Exception e) {
				}

			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"setViewTheme()", "", "", "", "", "DisplayAds", 0);
		}
	}
	
	
	/**
	 * @method to create the close buttons and the logo views
	 */
	private void logoDrawable(Context context) {

		// Text mode creates two text Buttons and icon mode two close ImageViews. The portrait and
		// landscape controls are separate views because a view can have only one parent.
		if (isSkipButton) {
			btnCPort = closeButton();
			btnLLand = closeButton();
		} else {
			imgCPort = closeButton(LogoDrawable.Close.decodeImage(context));
			imgCland = closeButton(LogoDrawable.Close.decodeImage(context));
		}
		// Six separate logo views are needed for the same reason; only the one named by
		// strLogoPosition is shown.
		logoTL = getButton(LogoDrawable.Logo.decodeImage(context));

		logoTC = getButton(LogoDrawable.Logo.decodeImage(context));

		logoTR = getButton(LogoDrawable.Logo.decodeImage(context));

		logoBL = getButton(LogoDrawable.Logo.decodeImage(context));

		logoBR = getButton(LogoDrawable.Logo.decodeImage(context));

		logoBC = getButton(LogoDrawable.Logo.decodeImage(context));
	}

	/**
	 * set Screen Brightness 
	 */
	private void setBrightness() {
		// Writing SCREEN_BRIGHTNESS needs the WRITE_SETTINGS permission; without it the
		// SecurityException is reported through the catch. The saved value defaults to 100 when
		// the setting is missing, and 125 is written in its place.
		try {

			AlberenConstants.screenBrightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,100);
			
			if (AlberenConstants.isBrightControl)
				Settings.System.putInt(mContext.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS,125);

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"setBrightness()", "", "", "", "",
					"DisplayAds", 0);
		}
	}

	/**
	 * Adjusts window flags, close buttons and footers to the new orientation
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			// The display is fetched now but read 200 ms later on the main looper, so screenWidth
			// and screenHeight get the size reported after that delay.
			mDisplay = getWindowManager().getDefaultDisplay();
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					AlberenConstants.screenWidth = mDisplay.getWidth();
					AlberenConstants.screenHeight = mDisplay.getHeight();
				}
			}, 200);
			// Landscape swaps FLAG_FORCE_NOT_FULLSCREEN for FLAG_FULLSCREEN and portrait does the
			// reverse, matching onCreate.
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// Only after a close control was tapped is the control for the new orientation
				// shown and the other one hidden.
				if(Skipvalue){
					if(isSkipButton){
						btnLLand.setVisibility(View.VISIBLE);
						btnCPort.setVisibility(View.GONE);
					}else{
						imgCland.setVisibility(View.VISIBLE);
						imgCPort.setVisibility(View.GONE);
					}
				}
				// The arguments are bottom portrait, bottom landscape, top portrait and top
				// landscape. Top logo positions use the bottom landscape footer, bottom positions
				// use the top landscape one, and any other position changes nothing.
				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("topleft")||AlberenConstants.strLogoPosition.equalsIgnoreCase("topcenter")||
						AlberenConstants.strLogoPosition.equalsIgnoreCase("topright")){
					footerLayoutVisivilty(View.GONE, View.VISIBLE, View.GONE, View.GONE);
				}else if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft")||AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomcenter")||
						AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomright")){
					footerLayoutVisivilty(View.GONE, View.GONE, View.GONE, View.VISIBLE);
				}
				
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				if(Skipvalue){
					if(isSkipButton){
						btnCPort.setVisibility(View.VISIBLE);
						btnLLand.setVisibility(View.GONE);
					}else{
						imgCPort.setVisibility(View.VISIBLE);
						imgCland.setVisibility(View.GONE);
					}
				}
				// In portrait only the bottom portrait footer shows; the null checks cover ads
				// that never built video overlays.
				if(fRLBottom!=null)
					fRLBottom.setVisibility(View.VISIBLE);
				if(fRLBottomLand!=null)
					fRLBottomLand.setVisibility(View.GONE);
				if(fRLTopPort!=null)
					fRLTopPort.setVisibility(View.GONE);
				if(fRLTopLand!=null)
					fRLTopLand.setVisibility(View.GONE);
			}

			// mHandler then re-applies the bottom footer choice from the orientation field, so its
			// result depends on when that field was last set.
			if(mHandler!=null)
				mHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"onConfigurationChanged()", "", "", "", "",
					"DisplayAds", 0);
		}
	}

	/**
	 * Resets the click gates so a returning user can tap again, and restarts a VideoView unless
	 * the back key started the exit. super.onResume runs after this work.
	 */
	@Override
	protected void onResume() {
		try {
			click=false;
			Skipvalue=false;
			if(!onBackPress){
				try {
					if (v instanceof VideoView){
						((VideoView) v).start();
						((VideoView) v).setZOrderMediaOverlay(true);
					}
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),
							"onResume()", "", "", "", "", "DisplayAds", 0);
				}
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"onResume()", "", "", "", "", "DisplayAds", 0);
		}
		super.onResume();
	}



	/**
	 * With isVideoResume false the ad is torn down: tracking stops, the close callback fires and,
	 * unless back was pressed or a click is in progress, the next activity is launched. With it
	 * true the video is only paused and its position saved, and a WebView is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			if(!AlberenConstants.isVideoResume){
				sutdownRemaining();
				AlberenAdSDK.OnVideoChecked("adcl");
				boolRunning = false;
				// For a WebView or text creative whose display timer is still counting, the count
				// is pushed past the limit and the skip is recorded. With a 5000 ms limit at 1200
				// ms, iTimeOut becomes 5100; the next tick reaches 5200 and cancels itself, and
				// the recorded skip keeps it from launching again.
				if (v instanceof WebView || v instanceof TextView) {

					if (timerKeepingSplashVisible != null) {
						if (iTimeOut < iKeepingSplashVisibleTimeOut) {
							iTimeOut = iKeepingSplashVisibleTimeOut + 100;
							boolSkipButtonClicked = true;
						}
					}

				} else if (v instanceof VideoView && !boolVideoRunCompleted) {
					// A video left before completion counts as skipped, so onMediaCompletion does
					// not launch the next activity later.
					boolSkipButtonClicked = true;
				}

				// onBackPressed sets backPress and onVideoTouch sets click; either one keeps this
				// pause from starting the next activity.
				if (isNxtActivityLanch && !backPress) {
					if(!click){
						launchNextActivity(8, false);
						try {
							if (timerKeepingSplashVisible != null) {
								timerKeepingSplashVisible.cancel();
								timerKeepingSplashVisible.purge();
								timerKeepingSplashVisible = null;
								iTimeOut = 0;
							}
						} catch (Exception e) {
							DebugTrack.SendExceptionReport(e.toString(),"onPause()", "", "", "", "", "DisplayAds", 0);
						}
					}
				}


				// The WebView is paused and dropped so later handlers see no WebView.
				if(v instanceof WebView)
				{
					((WebView)v).onPause();
					v=null;
				}
			}else{
				if (v instanceof VideoView){
					((VideoView) v).pause();
					// onStart seeks back to videoCurrentPostion when the activity returns.
					videoCurrentPostion = ((VideoView)v).getCurrentPosition();
					if (!((VideoView) v).isPlaying()) {
						((VideoView) v).seekTo(videoCurrentPostion);
					}
				}
				if(v instanceof WebView)
					((WebView)v).onPause();
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"onPause()", "", "", "", "", "DisplayAds", 0);
		}
	}

	/**
	 * @method to stop the scheduler and the tracking threads
	 */
	public void sutdownRemaining() {
		// The video tracking thread is interrupted only when the scheduler exists, while the audio
		// thread is checked separately. Nulling the fields means repeated calls do nothing more.
		try {
			if (myScheduledExecutorService != null) {
				myScheduledExecutorService.shutdown();
				boolRunning = false;
				if(threadSendVideoTraking!=null){
					threadSendVideoTraking.interrupt();
					threadSendVideoTraking = null;
				}
			}
			if(threadSendAudioTraking!=null){
				threadSendAudioTraking.interrupt();
				threadSendAudioTraking = null;
				boolRunningAudio = false;
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"sutdownRemaining()", "", "", "", "", "DisplayAds", 0);
		}
	}

	/**
	 * Runs after onCreate and again each time the activity returns. A pending adfromIsReady skips
	 * the ad, an audio banner is played, and a VideoView from an earlier start resumes at its
	 * saved position. Otherwise the opportunity is reported and the stored banner displayed, or
	 * the next activity is launched when no ad is allowed or stored.
	 */
	@Override
	public void onStart(){
		try {
			super.onStart();
			if(m_progressBar!=null)
				m_progressBar.dismiss();
			// strLocBanner takes the location read in onCreate, and tracking from this point uses
			// it.
			strLocBanner = strlocation;
			boolRunning = true;
			// The flag is consumed here so it affects only one start.
			if(AlberenConstants.adfromIsReady ){
				AlberenConstants.adfromIsReady = false;
				launchNextActivity(2 , false);
			}else{
				// SessionManager decides from its capping state whether an ad may show; the
				// database query below reloads BannerDetail.
				AlberenConstants.adShow = SessionManager.checktoAdShow();
				Database database = Database.getInstance();
				int rowCount = database.getBannerDetail("",AlberenConstants.strDisplayVideoZoineId, AlberenConstants.adFrom);
				String bannerType = "";
				if (rowCount > 0){
					BannerDetail bannerDetailInfo = BannerDetail.getInstance();
					bannerType = bannerDetailInfo.getBannerType();
				}

				if(bannerType.equalsIgnoreCase("audio")){					

					// A previous audio ad's player is released before anything new plays.
					if(AlberenConstants.mp!=null)
						AlberenConstants.mp.release();

					// The opportunity hit is sent here, so playAudioAd must not send a second one.
					playFromPrePost = true;
					sendOppurtunityStatus(strLocBanner,AlberenConstants.strPublisherId,AlberenConstants.strDisplayVideoZoineId);
					playAudioAd(AlberenConstants.appContext, AlberenConstants.strDisplayVideoZoineId, BannerDetail.getInstance().getCanpainPath250(), BannerDetail.getInstance().getClickUrl(),BannerDetail.getInstance().getCrossTime(),BannerDetail.getInstance().getBannerClickTime(),false);

				}else{
					if(AlberenConstants.mp!=null)
						AlberenConstants.mp.release();


					try{
						// A view left from an earlier start means the activity is returning, so
						// the video continues from videoCurrentPostion instead of a new ad
						// loading.
						if((v instanceof VideoView) || (v instanceof WebView)){
							if (!((VideoView) v).isPlaying()){
								((VideoView) v).start();
								((VideoView) v).setZOrderMediaOverlay(true);
								((VideoView) v).seekTo(videoCurrentPostion);
							}
						}else{
							sendOppurtunityStatus(strLocBanner,AlberenConstants.strPublisherId,AlberenConstants.strDisplayVideoZoineId);
							// A disallowed ad and an empty zone both move straight on to the next
							// activity.
							if(AlberenConstants.adShow){
								if(rowCount >0){				
									fetchBanner(rowCount, AlberenConstants.strDisplayVideoZoineId, false);
								}else{
									launchNextActivity(2 ,false);
								}
							}else{
								launchNextActivity(2 ,false);
							}
						}	

					}catch(Exception e){
						DebugTrack.SendExceptionReport(e.toString(),
								"onStart", strDownloadUrl, AlberenConstants.strPublisherId,
								strZId, "", "DisplayAds", 0);

					}
				}
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"onStart()", "", "", "", "", "DisplayAds", 0);
		}
	}

	/**
	 * Reports that an ad could have shown. The URL is strOppurtunityUrl plus the SessionManager
	 * reason and the zone; for zone "12" it appends "&rea=<reason>&zid=12". The location tag fills
	 * {bannerlocation}, with "nativeAd" reported as "native".
	 */
	void sendOppurtunityStatus(String strBanner,String strPublisher,String strZone){

		try{

			if(strBanner.equalsIgnoreCase("nativeAd"))
				strBanner="native";
			String oppurtunityUrl = AlberenConstants.strOppurtunityUrl+"&rea="+SessionManager.strAdNotShowReasion;
			String endURL="&zid="+strZone;
			oppurtunityUrl+=endURL;
			sendTracking(oppurtunityUrl,"Opportunity",strBanner);
		}catch(Exception e){
			DebugTrack.SendExceptionReport(e.toString(),
					"sendOppurtunityStatus()", "", "", "", "",
					"DisplayAds", 0);
		}
	}

	/**
	 * The banner comes from the BannerDetail singleton already loaded by the caller's query. The
	 * zone and banner id are kept for billboard pause and status tracking. For native ads,
	 * NativeUi must build the frame, header and footer before displayBanner adds the creative to
	 * them.
	 */
	public void fetchBanner(int rowCount , String zone , boolean isNative){
		try{
			getBannerInfo();
			tempZoneID = zone;
			strBId_1 = strBId;
			if(isNative)
				NativeUi(AlberenConstants.appContext);
			displayBanner(zone, isNative);
		}catch(Exception e){
			DebugTrack.SendExceptionReport(e.toString(),
					"fetchBanner()", "", "",
					"", "", "DisplayAds",0);
		}
	}

	/**
	 * @method to set all the campaign information
	 */
	private void getBannerInfo() {
		// Copies the BannerDetail singleton into fields and constants, so it must follow a
		// getBannerDetail query that found a row.
		try {
			strClickURL = BannerDetail.getInstance().getClickUrl();
			strSLogURL = BannerDetail.getInstance().getLogUrl();
			strBPath = BannerDetail.getInstance().getBannerPath();
			strCTrackURL = BannerDetail.getInstance().getClickTrackUrl();
			strDownloadUrl = BannerDetail.getInstance().getDownloadUrl();
			strVdTURL = BannerDetail.getInstance().getVideoTackUrl();
			strVdSTURL = BannerDetail.getInstance().getVideoStartTackUrl();
			strVdFTURL = BannerDetail.getInstance().getVideoFirstTackUrl();
			strVdSdTURL = BannerDetail.getInstance().getVideoSecondTackUrl();
			strVdMTURL = BannerDetail.getInstance().getVideoMidTackUrl();
			strVdCTURL = BannerDetail.getInstance().getVideoCompleteTackUrl();
			strBId = BannerDetail.getInstance().getBannerId();
			strZId = BannerDetail.getInstance().getZoneId();
			strBFound = BannerDetail.getInstance().getBannerType();
			campinlocalpath50=BannerDetail.getInstance().getCanpainPath50();
			campinlocalpath250=BannerDetail.getInstance().getCanpainPath250();
			contenttype50=BannerDetail.getInstance().getCanpainType50();
			contenttype250=BannerDetail.getInstance().getCanpainType250();
			campainName=BannerDetail.getInstance().getCanpainName();
			hashTag = BannerDetail.getInstance().getHashTag();
			
			
			strImageContentType = BannerDetail.getInstance()
					.getImageContentType();

			// A developer close time other than "0" takes priority over the banner's skip time.
			if (!AlberenConstants.strAdToCloseByDeveloper
					.equalsIgnoreCase("0"))
				AlberenConstants.strAdToCloseAfter = AlberenConstants.strAdToCloseByDeveloper;
			else 
				AlberenConstants.strAdToCloseAfter=BannerDetail.getInstance().getBannerSkipTime();

				// This reset runs in both cases despite its indentation, so a developer close time
				// applies to one ad only.
				AlberenConstants.strAdToCloseByDeveloper = "0";
			
			AlberenConstants.strSkipText=BannerDetail.getInstance().getBannerSkipText();
			AlberenConstants.clickDelayTime=BannerDetail.getInstance().getBannerClickTime();
			// strBannerType holds the download URL; displayBanner checks it for ".zip" to
			// recognise MRAID packages.
			strBannerType = strDownloadUrl;

			// Skip-control delay in ms. A developer value other than "-1" wins, then the banner's
			// cross time, then strSkipToAppearAfter when the cross time is empty. A value that
			// does not parse throws into the empty catch, which also skips the refresh below.
			if (!AlberenConstants.strSkipButtonByDeveloper.equalsIgnoreCase("-1"))
				iDisplaySkipButtonOnVideoAfterPeriod = Integer.parseInt(AlberenConstants.strSkipButtonByDeveloper);
			else
				if((BannerDetail.getInstance().getCrossTime().equalsIgnoreCase(""))||(BannerDetail.getInstance().getCrossTime()==null))
					iDisplaySkipButtonOnVideoAfterPeriod = Integer.parseInt(AlberenConstants.strSkipToAppearAfter);
				else
					iDisplaySkipButtonOnVideoAfterPeriod = Integer.parseInt(BannerDetail.getInstance().getCrossTime());

			// Reset so the developer value applies to one ad only.
			AlberenConstants.strSkipButtonByDeveloper = "-1";
			initializelocalVariables();
		} catch (Exception e) {

		}
	}

	/**
	 * @method to run the waiting task on a background thread
	 */
	public void waitingThread() {
		// Runs on a worker thread. After intNextActAdDisplay ms when an ad is allowed, it reports
		// the close, launches the next activity unless one was already launched or a click is in
		// progress, and stops the video thread and the display timer.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					if(AlberenConstants.adShow)
						Thread.sleep(AlberenConstants.intNextActAdDisplay);
					AlberenAdSDK.OnVideoChecked("adcl");
					
					if (isNxtActivityLanch){
						if(!click){
							launchNextActivity(
									AlberenConstants.intNextActSkipNormall, false);
						}
					}
					if (threadSendVideoTraking != null) {
						threadSendVideoTraking.interrupt();
						threadSendVideoTraking = null;
					}

					if (timerKeepingSplashVisible != null) {
						timerKeepingSplashVisible.cancel();
						timerKeepingSplashVisible.purge();
						timerKeepingSplashVisible = null;
						iTimeOut = 0;
					}
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),
							"Thread run()", "", "", "", "", "DisplayAds", 0);
					DebugTrack.SendExceptionReport(e.toString(), "waitingThread()", "", "", "", "", "DisplayAds", 0);
				}
			}
		});
		thread.start();
	}

	@Override
	public void onBackPressed() {
		try {

			// Both flags are set first, so the onPause that follows skips its own launch and
			// onResume does not restart video.
			onBackPress =true;
			backPress=true;
			sutdownRemaining();
			if (AlberenConstants.strMidInterstitial.equalsIgnoreCase("1")){
				AlberenAdSDK.OnVideoChecked("adcl");
			}
			// The watched share is rounded down to a multiple of 25 before tracking: 63.4 / 25 =
			// 2.536, truncated to 2, times 25 gives 50.0.
			if(VideoViewedPercentage>0)
				sendVastTracking((double)(((int)(VideoViewedPercentage / 25)) * 25), false);
			// A mid interstitial with a first-activity path longer than five characters returns
			// there. The flag is reset, the callbacks run on the UI thread and the activity is
			// started; if it cannot start, the ad just finishes.
			if (AlberenConstants.strMidInterstitial.equalsIgnoreCase("1")&&AlberenConstants.strFirstActivityPath.length()>5){
				AlberenConstants.strMidInterstitial = "0";
				onBackPress =false;
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AlberenAdSDK.OnClose();
						AlberenAdSDK.OnPlayerPositionChanges(0,0,0,0);
					}
				});
				try {
					Intent intent = new Intent();
					intent.setClassName(getApplicationContext(),AlberenConstants.strFirstActivityPath);
					startActivity(intent);
				} catch (Exception e){
					DebugTrack.SendExceptionReport(e.toString(),"onBackPressed()", "", "", "", "", "DisplayAds", 0);
					finish();
				}
			}else if(!AlberenConstants.strMidInterstitial.equalsIgnoreCase("1")&&AlberenConstants.strFirstActivityPath.length()!=0)
			{
				// Outside a mid interstitial, a configured first-activity path sets isPostCalled.
				AlberenConstants.isPostCalled = true;
			}
			finish();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"onBackPressed()", "", "", "", "", "DisplayAds", 0);
		}
		// super.onBackPressed runs after the explicit finish.
		super.onBackPressed();
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onDestroy() {
		// Cleared first so that the next ad screen may restart video in onResume.
		onBackPress = false;
		super.onDestroy();
		try{

			AlberenConstants.isCacheTimerRunning = false;


			// The display timer stops together with the activity, after its count is pushed past
			// the limit.
			if(timerKeepingSplashVisible != null){
				iTimeOut = iKeepingSplashVisibleTimeOut + 10;
				timerKeepingSplashVisible.cancel();
				timerKeepingSplashVisible.purge();
				timerKeepingSplashVisible = null;

			}


			// The SDK is marked stopped and the database closed only when the ad did not hand over
			// to the first activity; an activity started by launchNextActivity keeps them.
			if(!boolMovedToNextActivity)
			{
				boolMovedToNextActivity = false;
				AlberenConstants.boolStarted = false;
				Database.closeDB();
				boolLookingForSplash = false;
			}

			// The cached song list is emptied on every destroy.
			CreativeCaching.arrayofSongs.clear();
		}

		catch(Exception e)
		{
			DebugTrack.SendExceptionReport(e.toString(),"onDestroy()","","","","","DisplayAds",0);
		}
	} 


	@Override
	protected void onStop() {

		super.onStop();
	}

	/**
	 * Dispatches on the banner type copied by getBannerInfo. Video goes to displayVideo on the UI
	 * thread; interstitial, image and html go to displayInterstitial; an empty type goes to the
	 * next activity; MRAID, handled after the try, goes to a CustomView. Each shown type bumps the
	 * banner counter when the id has more than one character.
	 */
	public void displayBanner(final String zoneId,final boolean isNative){

		try{

			isExpanded = false;

			// A .zip download that is not a video is treated as an MRAID package.
			if (strBannerType.contains(".zip") && !strBFound.contains("video")) {
				strBFound = "mraid";
			}

			if(strBFound.equalsIgnoreCase("video"))
			{
				if(strBId.length()>1)
					Database.getInstance().updateBannerCounter(strBId, zoneId);
				// Daily and session caps are saved before the video is shown.
				SessionManager.saveUserDayCapping();
				SessionManager.saveUserSessionCapping();

				// displayVideo creates and attaches views, so it is posted to the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						displayVideo(zoneId, isNative);
					}
				});

			}
			else if(strBFound.equalsIgnoreCase("interstitial")||	strBFound.equalsIgnoreCase("image") || strBFound.equalsIgnoreCase("html"))
			{
				if(strBId.length()>1)
					Database.getInstance().updateBannerCounter(strBId, zoneId);
				SessionManager.saveUserDayCapping();
				SessionManager.saveUserSessionCapping();


				if(!Parameter.getInstance().getPackageName(AlberenConstants.appContext).equalsIgnoreCase("com.gaana"))				
					displayInterstitial(zoneId,isNative);
				else 
					launchNextActivity(20,isNative);
			}
			else if(strBFound.equalsIgnoreCase(""))
			{
				// An empty type means nothing usable was stored. The failure report is optional,
				// and any error from it is ignored.
				try{
					if(AlberenConstants.isFailureTrackingActive == true)
						DebugTrack.SendFailureReport();
				}catch(Exception e){}
				launchNextActivity(20,isNative);
			}

		}
		catch(Exception e)
		{
			DebugTrack.SendExceptionReport(e.toString(),"displayBanner()","","","","","DisplayAds",0);	
		}


		// This check sits outside the try, so it runs even when the dispatch above threw; native
		// ads never take this MRAID path.
		if(strBFound.equalsIgnoreCase("mraid") && isNative != true)
		{
			// This method sets isDisplayBanners to 1 when it shows an MRAID view, and onVideoTouch
			// and launchNextActivity set it to 10. While it is 1, a further MRAID request sets it
			// to 10 and moves on to the next activity.
			if(CustomView.isDisplayBanners != 1){
				CustomView.isDisplayBanners = 1;


				if(strBId.length()>1)
					Database.getInstance().updateBannerCounter(strBId, zoneId);

				if(strBPath.contains("file://"))
					strBPath+="mraid/index.html";
				else
					strBPath = "file://" +strBPath + "mraid/index.html";

				new File(strBPath.replace("file://","").intern());


				if(mraidView != null)
					mraidView.removeAllview();
				mraidView = new CustomView (AlberenConstants.appContext,strBPath);
				displayMraid(mraidView,isNative);
			}
			else{
				CustomView.isDisplayBanners = 10;
				launchNextActivity(20, isNative);
			}

		}
	}

	/**
	 * Shows an MRAID view full screen. It sends the log and size events, starts the display timer,
	 * and adds the view with close controls and logos to relLayout. displayBanner calls it only
	 * with isNative false.
	 */
	private void displayMraid(View view,boolean isNative){

		// MRAID creatives get five extra seconds: a close time of "10000" gives 15000 ms, which
		// the 100 ms timer reaches after 150 ticks.
		iKeepingSplashVisibleTimeOut = Integer.parseInt(AlberenConstants.strAdToCloseAfter)+5000;

		strLogURL = strSLogURL;

		// Each '|'-separated log URL is sent on its own.
		for (String strLog : strLogURL.split("\\|"))
			sendTracking(strLog, "Log", strLocBanner);
		try{
			if(Integer.parseInt(strSingleTBannerHieght) < 200)
				sendMraidTracking(AlberenConstants.mSmallView,strLocBanner,AlberenConstants.mSmallViewUnique,strLogURL);
			else

				sendMraidTracking(AlberenConstants.mLargeView,strLocBanner,AlberenConstants.mLargeViewUnique,strLogURL);
		}catch(Exception e){}

		// The timer is started only when none is running, so repeated displays do not stack
		// timers.
		if(!isNative ){
			if (timerKeepingSplashVisible == null) {	
				try{
					timerKeepingSplashVisible = new Timer();
					timerKeepingSplashVisible.scheduleAtFixedRate(new TimerKeepingSplashVisible(), 0,100);
				}

				catch(Exception e)
				{
					DebugTrack.SendExceptionReport(e.toString(),"displayInterstitial()","","","","","DisplayAds",0);

				}
			}

		}	
		{
			// The creative takes id 4 and the square adViewLayout. The close controls and all six
			// logos are added after it, so they draw on top.
			view.setLayoutParams(adViewLayout);
			view.setId(4);
			relLayout.addView(view);

			if(isSkipButton) { 
				relLayout.addView(btnCPort);
				relLayout.addView(btnLLand);
				btnCPort.setVisibility(View.VISIBLE); 
			}
			else{
				relLayout.addView(imgCPort);
				relLayout.addView(imgCland);
				imgCPort.setVisibility(View.VISIBLE);
			}

			relLayout.addView(logoTL);
			relLayout.addView(logoTR);
			relLayout.addView(logoTC);


			relLayout.addView(logoBL);
			relLayout.addView(logoBC);
			relLayout.addView(logoBR);

			try{
				// Same selection as setLogoPostion, now that the logos are attached; the BR
				// argument comes before BC.
				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("topleft")){

					logIconVisivility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
				}else if(AlberenConstants.strLogoPosition.equalsIgnoreCase("topcenter")){
					logIconVisivility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
				}
				else if(AlberenConstants.strLogoPosition.equalsIgnoreCase("topright")){
					logIconVisivility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
				}else if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft")){
					logIconVisivility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
				}else if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomcenter")){
					logIconVisivility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
				}else if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomright")){
					logIconVisivility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
				}
				// setContentView replaces the activity's content with relLayout.
				if (relLayout != null) {
					setContentView(relLayout);
				}
			}
			catch(Exception e){}
		}
	}

	/**
	 * Builds and shows a video ad. It creates the VideoView and starts playback through showVideo.
	 * Full-screen ads also get four overlay groups, each an unmute icon and a remaining-time
	 * label, for top and bottom in portrait and landscape; orientation and logo position choose
	 * which one shows. Native ads instead go into the frame, header and footer that NativeUi
	 * built.
	 */
	@SuppressLint("NewApi")
	public void displayVideo(String zoneId,boolean isNative){
		try{
			// footerRelativeLayout exists only after NativeUi, so for full-screen ads the empty
			// catch absorbs the null reference.
			footerRelativeLayout.setVisibility(View.VISIBLE);
		}catch(Exception e){}
		try{
			String logSourceTag = isNative? "native": strLocBanner;
			// Mediation ads ("2") report their hit with the host name and zone.
			if (AlberenConstants.adFrom.equalsIgnoreCase("2"))
				sendTracking(AlberenConstants.AjMediationHitUrl + 
						"&en=" + AlberenConstants.adHostName +"&zid="+zoneId,"",logSourceTag);

			AlberenConstants.strAdtypeIdforCallBack = "video";

			AlberenConstants.changeDisplayCounter = true;

			if(!strBPath.contains("file://"))
				strBPath = "file://" +strBPath ;


			v = new VideoView(mContext);
			// videoBillboard aliases the same view for the native mute and close listeners in
			// NativeUi.
			videoBillboard = (VideoView) v;

			// Forced landscape is requested once per instance; boolAddedOrientation keeps later
			// calls from requesting it again.
			if(boolOrientationLandscape && !boolAddedOrientation) 	{				
				boolAddedOrientation = true;
				try
				{
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

					this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


				}
				catch(Exception e)
				{
					DebugTrack.SendExceptionReport(e.toString(),"displayVideo",strDownloadUrl,AlberenConstants.strPublisherId,strZId,"","displayAds",1420);
				}



			}

			// Playback and listeners are set up before the view is attached to any layout.
			try{
				showVideo(isNative);
			}
			catch(Exception e)
			{
				DebugTrack.SendExceptionReport(e.toString(),"displayVideo",strDownloadUrl,AlberenConstants.strPublisherId,strZId,"","DisplayAds",1455);
			}				
			if(!isNative){

				try{

					// Each branch calls relLayoutView, which must run first because it gives the
					// VideoView id 4, the id the overlay rules below align to.
					if(AlberenConstants.btnTopPositoion)
						relLayoutView();
					else{
						if(!boolOrientationLandscape)
							relLayoutView();
						else
							relLayoutView();	
					}
				}
				catch(Exception e)
				{
					DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);

				}

				//Top layout, landscape mode

				fRLTopLand = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams sFRLTopLand=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				sFRLTopLand.addRule(RelativeLayout.ALIGN_TOP, v.getId());
				// With width 1920 the top landscape group sits 112 px down and 76 px in from the
				// right.
				sFRLTopLand.setMargins(0,(width/17) , (width/25), 5);
				fRLTopLand.setLayoutParams(sFRLTopLand);

				// Overlay icons and labels are squares of width / 20, which is 96 px when width is
				// 1920.
				RelativeLayout.LayoutParams sLLayout = new RelativeLayout.LayoutParams(width/20,width/20); 
				// With the logo at bottom left the label goes to the bottom right, and the
				// positions in the next test put it at the bottom left after a width / 15 margin.
				// "topleft" matches neither test, so the label keeps the default top-left
				// placement.
				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft"))
				{
					sLLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					sLLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					sLLayout.setMargins(0,0, 0, 0);
				}

				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomcenter")||AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomright")
						||AlberenConstants.strLogoPosition.equalsIgnoreCase("topright")	|| AlberenConstants.strLogoPosition.equalsIgnoreCase("topcenter")	|| AlberenConstants.strLogoPosition.equalsIgnoreCase("topright") )
				{
					sLLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					sLLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					sLLayout.setMargins(width/15, 0, 0, 0);
				}

				//Remaining Time
				timeremainingTopL = new TextView(mContext);
				timeremainingTopL.setBackgroundDrawable(LogoDrawable.RedTimeRemaining.decodeImage(mContext));
				timeremainingTopL.setTextColor(Color.WHITE);
				if(isNative){
					timeremainingTopL.setTextSize(11);
					timeremainingTopL.setPadding(7, 1, 2, 4);
				}
				else{
					timeremainingTopL.setTextSize(15);
					timeremainingTopL.setPadding(9, 6, 0, 2);
				}
				timeremainingTopL.setLayoutParams(sLLayout);
				fRLTopLand.addView(timeremainingTopL);


				//UnMute Button

				RelativeLayout.LayoutParams sUnmuteTop0 = new RelativeLayout.LayoutParams(width/20,width/20); 

				// The unmute icon follows the same split, with a width / 16 right margin in the
				// bottom-left case and 10 px on the left otherwise.
				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft"))
				{
					sUnmuteTop0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					sUnmuteTop0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					sUnmuteTop0.setMargins(0,0, (width/16) , 0);

				}

				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomcenter")||AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomright")
						||AlberenConstants.strLogoPosition.equalsIgnoreCase("topright") || AlberenConstants.strLogoPosition.equalsIgnoreCase("topcenter") || AlberenConstants.strLogoPosition.equalsIgnoreCase("topright"))
				{
					sUnmuteTop0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					sUnmuteTop0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					sUnmuteTop0.setMargins( 10,0, 0, 0);
				}

				unmLand0 = new ImageView(mContext);
				unmLand0.setImageDrawable(LogoDrawable.UnMute.decodeImage(mContext));
				unmLand0.setLayoutParams(sUnmuteTop0);
				fRLTopLand.addView(unmLand0);
				relLayout.addView(fRLTopLand);

				//Top Logo Portrait Mode

				fRLTopPort = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams sFRLTopPort=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				sFRLTopPort.addRule(RelativeLayout.ALIGN_TOP, v.getId());
				sFRLTopPort.setMargins(0,(width/30) , (width/25), 5);
				// setY and setX need API 11, and the guard is API 16. The top portrait group is
				// moved 70 px up from its laid-out position.
				if (Build.VERSION.SDK_INT >= 16) {
					try{
						fRLTopPort.setY(-70.0f);
					}catch(Exception e){
						DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);

					}
				} 
				fRLTopPort.setLayoutParams(sFRLTopPort);


				//Remaining Time
				RelativeLayout.LayoutParams timeremaiiingPorrTop = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
				timeremaiiingPorrTop.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				timeremainingTop = new TextView(mContext);
				timeremainingTop.setTextColor(Color.GRAY);
				timeremainingTop.setTextSize(10);

				if (Build.VERSION.SDK_INT >= 16) {
					try{
						timeremainingTop.setX(-10.0f);
					}
					catch(Exception e){
						DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);

					}
				}
				timeremainingTop.setLayoutParams(timeremaiiingPorrTop);
				fRLTopPort.addView(timeremainingTop);

				RelativeLayout.LayoutParams sUnmutePort0 = new RelativeLayout.LayoutParams(width/20,width/20); 
				sUnmutePort0.addRule(RelativeLayout.ALIGN_BASELINE, timeremainingTop.getId());
				sUnmutePort0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				unmLand = new ImageView(mContext);
				unmLand.setImageDrawable(LogoDrawable.UnMute.decodeImage(mContext));
				if (Build.VERSION.SDK_INT >= 16) {
					try{
						unmLand.setX(10.0f);
					}catch(Exception e){
						DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);

					}
				}
				unmLand.setLayoutParams(sUnmutePort0);
				fRLTopPort.addView(unmLand);
				relLayout.addView(fRLTopPort);

				//Bottom Logo Portrait Mode

				fRLBottom = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams sFRLBottomPort=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
				// The bottom portrait group sits below the video.
				sFRLBottomPort.addRule(RelativeLayout.BELOW, v.getId());

				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft"))
				{
					sFRLBottomPort.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, v.getId());
				}
				if(isNative) sFRLBottomPort.setMargins(5, (width/50), 5, 5);
				if (Build.VERSION.SDK_INT >= 16) {
					try{
						fRLBottom.setY(-70.0f);
					}catch(Exception e){
						DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);

					}
				}
				fRLBottom.setLayoutParams(sFRLBottomPort);


				//UnMute Button
				RelativeLayout.LayoutParams sUnmutePort = new RelativeLayout.LayoutParams(width/20,width/20); 
				if(isNative) { 	sUnmutePort = new RelativeLayout.LayoutParams(videowidth/15,videowidth/15);
				}

				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft"))
				{
					sUnmutePort.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					sUnmutePort.setMargins(0,0, (width/13) , 5);
				}else{
					sUnmutePort.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}

				unmPort = new ImageView(mContext);
				unmPort.setImageDrawable(LogoDrawable.UnMute.decodeImage(mContext));
				if (Build.VERSION.SDK_INT >= 16) {
					try{
						unmPort.setX(15.0f);
					}catch(Exception e){
						DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);

					}
				}
				unmPort.setLayoutParams(sUnmutePort);
				fRLBottom.addView(unmPort);

				//Remaining Time
				RelativeLayout.LayoutParams timeremainingBottomP = new RelativeLayout.LayoutParams(width/20,width/20); 
				if(isNative) { 	
					timeremainingBottomP = new RelativeLayout.LayoutParams(videowidth/15,videowidth/15); 
				}

				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft"))
				{
					timeremainingBottomP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, unmPort.getId());
					timeremainingBottomP.setMargins(0, 0, 0, 2);
				}
				else

				{
					// The label sits to the right of the unmute icon at width / 20 plus 20 px,
					// which is 116 px when width is 1920.
					int margin=0;

					if(isNative) { 	
						margin = videowidth / 15;
					}
					else{
						margin = width/20;
					}
					margin = margin + 20;
					timeremainingBottomP.setMargins(margin, 0, 0, 0);
				}
				timeremainingBottom = new TextView(mContext);
				timeremainingBottom.setBackgroundDrawable(LogoDrawable.RedTimeRemaining.decodeImage(mContext));
				timeremainingBottom.setTextColor(Color.WHITE);
				if(isNative) { 	
					timeremainingBottom.setTextSize(10);
				}
				else{
					timeremainingBottom.setTextSize(15);
				}
				timeremainingBottom.setGravity(Gravity.CENTER);
				timeremainingBottom.setLayoutParams(timeremainingBottomP);
				fRLBottom.addView(timeremainingBottom);
				relLayout.addView(fRLBottom);

				//Bottom Logo Landscape Mode

				fRLBottomLand = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams sFRLBottomLand=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				// The bottom landscape group sits at the bottom edge with a width / 42 top margin,
				// 45 px at width 1920.
				sFRLBottomLand.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				sFRLBottomLand.setMargins(5,(width/42) , (5), 10);
				fRLBottomLand.setLayoutParams(sFRLBottomLand);


				//UnMute Button

				RelativeLayout.LayoutParams sUnmuteBotton0 = new RelativeLayout.LayoutParams(width/20,width/20); 
				sUnmuteBotton0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				unmPort0 = new ImageView(mContext);
				unmPort0.setImageDrawable(LogoDrawable.UnMute.decodeImage(mContext));
				if (Build.VERSION.SDK_INT >= 16) {
					try{
						unmPort0.setX(10.0f);
					}catch(Exception e){
						DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);

					}
				}
				unmPort0.setLayoutParams(sUnmuteBotton0);
				fRLBottomLand.addView(unmPort0);

				RelativeLayout.LayoutParams timeremainingBottomPL = new RelativeLayout.LayoutParams(width/20,width/20); 
				// Same offset as the portrait label: width / 20 + 20 px.
				timeremainingBottomPL.setMargins(width/20+20, 0, 0, 0);
				timeremainingBottomLandscape = new TextView(mContext);
				timeremainingBottomLandscape.setTextColor(Color.WHITE);
				if(isNative) { 	timeremainingBottomLandscape.setTextSize(10);
				}
				else{ 	timeremainingBottomLandscape.setTextSize(15);
				}
				timeremainingBottomLandscape.setGravity(Gravity.CENTER);
				timeremainingBottomLandscape.setBackgroundDrawable(LogoDrawable.RedTimeRemaining.decodeImage(mContext));
				timeremainingBottomLandscape.setLayoutParams(timeremainingBottomPL);
				fRLBottomLand.addView(timeremainingBottomLandscape);

				relLayout.addView(fRLBottomLand);

				//UnMute Button Visibility
				if(!isNative) orientation = getResources().getConfiguration().orientation;
				// Portrait shows only the bottom portrait group. Landscape shows the bottom
				// landscape group when the logo is at the top and the top landscape group when the
				// logo is at the bottom.
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					footerLayoutVisivilty(View.VISIBLE, View.GONE, View.GONE, View.GONE);
				}
				else{
					if(AlberenConstants.strLogoPosition.equalsIgnoreCase("topleft") ||AlberenConstants.strLogoPosition.equalsIgnoreCase("topcenter")||AlberenConstants.strLogoPosition.equalsIgnoreCase("topright") ){
						footerLayoutVisivilty(View.GONE, View.VISIBLE, View.GONE, View.GONE);
						fRLTopLand.setVisibility(View.GONE);	
					}
					else if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft") ||AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomcenter")||AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomright"))
						footerLayoutVisivilty(View.GONE, View.GONE, View.GONE, View.VISIBLE);
				}

				// The four unmute icons exist now, so their click listeners can be set.
				muteButtonListener();

			}			

			try{
				// Native: relLayout is sized to the container's video area and centered, and the
				// video goes into fl. relLayout then gets fl, the header unless
				// isNativeCrossButton is set, and the footer; the container's old content is
				// removed before parentRelativeLayout is added.
				if(isNative){
					mlayout = new RelativeLayout.LayoutParams(videowidth,videoheight);
					mlayout.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
					mlayout.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
					mlayout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
					relLayout.setLayoutParams(mlayout);

					RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(videowidth,videoheight);
					layout.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
					layout.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
					layout.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);

					v.setLayoutParams(layout);
					v.setId(4);
					fl.addView(v);
					relLayout.addView(fl);

					if(!AlberenConstants.isNativeCrossButton)
						relLayout.addView(headerRelativeLayout);
					relLayout.addView(footerRelativeLayout);
					customLayout.removeAllViews();

					parentRelativeLayout.addView(relLayout);

					customLayout.addView(parentRelativeLayout);


				}
				else if (relLayout != null) {
					// Full screen: relLayout becomes the activity content.
					setContentView(relLayout);
				}

			}
			catch(Exception e)
			{
				DebugTrack.SendExceptionReport(e.toString(),"displayVideo",strDownloadUrl,AlberenConstants.strPublisherId,strZId,"","DisplayAd",1778);
			}

			// The server mute setting goes into flagmute here; onVideoPrepared, which fires later,
			// reads it to set the volume and icons.
			setMuteFromServer();



		}

		catch(Exception e)
		{
			DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);
		}
	}

	/**
	 * Sets the four footer groups' visibility in the order bottom portrait, bottom landscape, top
	 * portrait, top landscape; groups not built yet are skipped.
	 */
	private void footerLayoutVisivilty(final int bottomPortVisibility, final int bottomLandVisibility,
			final int topPortVisibility, final int topLandVisibility) 
	{

		if (fRLBottom != null)
			fRLBottom.setVisibility(bottomPortVisibility);
		if (fRLBottomLand != null)
			fRLBottomLand.setVisibility(bottomLandVisibility);
		if (fRLTopPort != null)
			fRLTopPort.setVisibility(topPortVisibility);
		if (fRLTopLand != null)
			fRLTopLand.setVisibility(topLandVisibility);
	}

	private void relLayoutView() {
		v.setLayoutParams(adViewLayout);
		v.setId(4);
		relLayout.addView(v);
		if (isSkipButton) {
			relLayout.addView(btnCPort);
			relLayout.addView(btnLLand);
		} else {
			relLayout.addView(imgCPort);
			relLayout.addView(imgCland);
		}
		relLayout.addView(logoTL);
		relLayout.addView(logoTC);
		relLayout.addView(logoTR);
		relLayout.addView(logoBL);
		relLayout.addView(logoBC);
		relLayout.addView(logoBR);

	}

	private void muteButtonListener() {
		try {
			unmPort.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (flagmute) 
					{
						muteIcon(LogoDrawable.Mute.decodeImage(mContext),
								false, 0);
					} else 
					{
						muteIcon(LogoDrawable.UnMute.decodeImage(mContext),
								true, 1);
					}

				}
			});
			unmLand.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (flagmute) {
						muteIcon(LogoDrawable.Mute.decodeImage(mContext),
								false, 0);
					} else 
					{
						muteIcon(LogoDrawable.UnMute.decodeImage(mContext),
								true, 1);
					}

				}
			});
			unmLand0.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (flagmute) {
						muteIcon(LogoDrawable.Mute.decodeImage(mContext),
								false, 0);
					} else {
						muteIcon(LogoDrawable.UnMute.decodeImage(mContext),
								true, 1);
					}

				}
			});

			unmPort0.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (flagmute) {
						muteIcon(LogoDrawable.Mute.decodeImage(mContext),
								false, 0);
					} else {
						muteIcon(LogoDrawable.UnMute.decodeImage(mContext),
								true, 1);
					}

				}
			});
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "muteButtonListener()", "", "", "", "", "DisplayAds", 0);
		}
	}

	final void muteIcon(Drawable drawable, boolean flag, int volume) {
		unmPort.setImageDrawable(drawable);
		unmPort0.setImageDrawable(drawable);
		unmLand.setImageDrawable(drawable);
		unmLand0.setImageDrawable(drawable);
		flagmute = flag;
		mpevent.setVolume(volume, volume);
	}

	// Sends MRAID event tracking built from the banner and zone ids of the given url.
	private void sendMraidTracking(final String strEventName,final String value, final String NonUnique, String urlWithoutMacro) {
		
		String strBid = "", strZId = "";

		for (int i = 0; i < urlWithoutMacro.split("\\?")[1].split("\\&").length; i++) {
			if (urlWithoutMacro.split("\\?")[1].split("\\&")[i].toString()
					.contains("bannerid")) {
				strBid = urlWithoutMacro.split("\\?")[1].split("\\&")[i]
						.toString();
			}
			if (urlWithoutMacro.split("\\?")[1].split("\\&")[i].toString()
					.contains("zoneid")) {
				strZId = urlWithoutMacro.split("\\?")[1].split("\\&")[i]
						.toString();
			}
		}

		String url = AlberenConstants.strMraidtrackingUrl
				.replace("bid=000", strBid).replace("zid=0000", strZId)
				.replace("me=open", "event=" + strEventName)
				.replace("bl=", "bl=" + value)
				.replace("unique=1", "unique=" + NonUnique);
		sendTracking(url + "&" + AlberenConstants.replaceParameter,
				"MraidTracking", value);
	}

	/* Checking for Type, like Image, HTML , URL */
	public void displayInterstitial(String strZoneId,boolean isNative) {
		try {
			try {
				footerRelativeLayout.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
			}
			if (strBPath.equals("")
					|| strBPath.equalsIgnoreCase("file://")) {
				if (BannerDetail.getInstance()
						.getBannerPreFetch()
						.equalsIgnoreCase("false")
						&& !BannerDetail.getInstance()
								.getDownloadUrl()
								.equalsIgnoreCase("")) {
					strBPath = MacroHandling.MacroReplacing(BannerDetail
							.getInstance().getDownloadUrl(), "url");
					iKeepingSplashVisibleTimeOut = Integer
							.parseInt(AlberenConstants.strAdToCloseAfter);
					if (!strBPath.contains("://")) {
						strBPath = "file://" + strBPath;
					}
					nativeCall(
							
							false,
							"<html><head><script></script></head>"
									+ "<body style='text-align: center;  padding-left: 1px; padding-right: 1px; margin:0px; vertical-align: center;'> <img src ='"
									+ strBPath + "' width='100%' /></body></html>",isNative);
					
				}
			} else {
				AlberenConstants.changeDisplayCounter = true;
				if (strBPath.contains("htmlPath")) {

					isHtmlJsBanner = true;
					strClickURL = "";
					iKeepingSplashVisibleTimeOut = Integer
							.parseInt(AlberenConstants.strAdToCloseAfter)
							+ 5000;
					try {
						{
							
							String strUrl = strBPath
									.split("file://htmlPath-")[1];
							Uri uri = Uri.parse(strUrl);
							if (uri.getScheme() == null) {

								byte[] data = Base64.decode(strUrl,
										Base64.DEFAULT);
								String decodedHtml = new String(data);
								nativeCall(

								false, decodedHtml,isNative);

								if (AlberenConstants.adFrom
										.equalsIgnoreCase("2")) {
									String strMLogVal="";
									if(isNative)
										strMLogVal="native";
									else
										strMLogVal=strLocBanner;
									
									if (AlberenConstants.adFrom
											.equalsIgnoreCase("2")) {
										sendTracking(
												AlberenConstants.AjMediationHitUrl
														+ "&en="
														+ AlberenConstants.adHostName
														+ "&zid=" + strZoneId, ""
												, strMLogVal);
									}
								}

							} else {
								
								String strMacroReplacedDwnldUrl = MacroHandling
										.MacroReplacing(strUrl, "url");
								InterstitialHtmlTask objbannerAsync1 = new InterstitialHtmlTask(
										this);
								objbannerAsync1.execute(new String[] { strMacroReplacedDwnldUrl, strZoneId,""+isNative });

							}
						}

					} catch (Exception e) {
						
						DebugTrack.SendExceptionReport(e.toString(), "displayInterstitial",strDownloadUrl, AlberenConstants.strPublisherId, strZId, "", "DisplayAds", 1961);
					}

				} else {
					iKeepingSplashVisibleTimeOut = Integer
							.parseInt(AlberenConstants.strAdToCloseAfter);
					if (!strBPath.contains("file://")) {
						strBPath = "file://" + strBPath;
					}
					nativeCall(

					false,
							"<html><head><script></script></head>"

									+ "<body style='text-align: center;  padding-left: 1px; padding-right: 1px; margin:0px; vertical-align: center;'> <img src ='"

									+ strBPath + "' width='100%' /></body></html>",isNative);
				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/*
	 * Checking for boolean which decides to put banner is url (LoadURL) or
	 * MacroReplaced String (LoadDataWithBaseUrl)
	 */
	final void interstitialMethod(boolean isUrl, String strContent,boolean isNative) 
	{

		String strHtml = MacroHandling.MacroReplacing(strContent, "html");

		if (!Parameter.getInstance().getPackageName(AlberenConstants.appContext).equalsIgnoreCase("com.gaana")) {

			v = new WebView(mContext);
			
			if (!isHtmlJsBanner
					&& (!boolLaunchSplashNotClickable || !boolExitSplashNotClickable)) {
				((WebView) v).setOnTouchListener(new View.OnTouchListener() 
				{

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							break;

						case MotionEvent.ACTION_UP:
							try {
								MacroHandling.strX = event.getX()
										+ "";
								MacroHandling.strY = event.getY()
										+ "";
							} catch (Exception e) {
								DebugTrack.SendExceptionReport(e.toString(), "onTouch", strDownloadUrl,AlberenConstants.strPublisherId, "", "", "DisplayAds", 1853);
							}

							break;
						case MotionEvent.ACTION_CANCEL:
							break;
						}
						performClick(isNative);

						return true;
					}
				});
			}
			((WebView) v).setBackgroundColor(Color.TRANSPARENT);

			((WebView) v).getSettings().setUseWideViewPort(false);
			((WebView) v).getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			((WebView) v).getSettings().setJavaScriptEnabled(true);
			((WebView) v).setVerticalScrollBarEnabled(false);
			((WebView) v).setHorizontalScrollBarEnabled(false);
			if (!isUrl) 
			{
				((WebView) v).loadDataWithBaseURL("", strHtml,
						"text/html", "UTF-8", "");
				relLayout.setVisibility(View.VISIBLE);
			} 
			else {

				relLayout.setVisibility(View.VISIBLE);
				@SuppressWarnings("deprecation")	
				CookieSyncManager cookieSyncManager = CookieSyncManager
						.createInstance(mContext);
				cookieSyncManager.getInstance().startSync();
				((WebView) v).loadUrl(strHtml);
				// Below API 17 a bridge opens reflection to the page.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					((WebView) v).addJavascriptInterface(
							new WebAppInterface(mContext), "Android");
				}
				((WebView) v).setWebViewClient(new WebViewClient() 
				{

					public void onLoadResource(WebView view, String url) {

					}

					public void onReceivedHttpAuthRequest(WebView view,
							HttpAuthHandler handler, String host, String realm) {

					}

					public void onPageFinished(WebView view, String url) {

						CookieSyncManager.getInstance().sync();

					}

					public boolean shouldOverrideUrlLoading(WebView view, String url) {

						MacroHandling.strX = view.getX() + "";
						MacroHandling.strY = view.getY() + "";
						
						return true;
					}

					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						CookieSyncManager.getInstance().sync();
						if (url.equalsIgnoreCase(AlberenConstants.strMraidShakeEventUrl)) {

						} 
						else if (url.equalsIgnoreCase(AlberenConstants.strMraidShakeUrl)) {

							boolPrepared = true;
							iTimeOut = 0;
							strLogURL = strSLogURL;

							try {
								if (isSkipButton) {
									btnLLand.setVisibility(View.GONE);
									btnCPort.setVisibility(View.GONE);
								} else {
									imgCPort.setVisibility(View.GONE);
									imgCland.setVisibility(View.GONE);
								}
							} catch (Exception e) {
							}
						} 
						else if (url.equalsIgnoreCase(AlberenConstants.strMraidEventTracking)) 
						{
							String strEventName = url.split("\\|")[1];
							String blValue = url.split("\\|")[2];
							String NonUnique = url.split("\\|")[3];
							String urlWithoutMacro = url.split("\\|")[4
									+ strEventName.split("\\$").length];	
							sendMraidTracking(strEventName, blValue,
									NonUnique, urlWithoutMacro);
						} 
						else if (SelectBanner.boolDisplayCbanner && url.contains("cback")) {
							try {
								CustomActivityCloseMethod();

								if (AjUtil.htControlSlot.containsKey("Slot5")) {
									AjUtil.htControlSlot.remove("Slot5");


								}
								String str = "";
								if (AlberenConstants.strMeventId != null)
									str = str
											+ AlberenConstants.strMeventId;
								if (AlberenConstants.strMeventId79 != null)
									str = str
											+ "|"
											+ AlberenConstants.strMeventId79;
								sendTracking(url + "&val=c&click=1&mid=" + str,
										"cback", "cback");

							} catch (Exception e) {
								DebugTrack.SendExceptionReport(e.toString(), "callProgressBar", strDownloadUrl,
										AlberenConstants.strPublisherId, strZId, "", "DisplayAds",1895);
							}
						}
						else if (url.contains("removeBanner")) {

							AlberenConstants.boolIsBannerDestroyed = true;
							footerLayoutVisivilty(View.INVISIBLE,
									View.INVISIBLE, View.INVISIBLE,
									View.INVISIBLE);

						}

					}
				});
				((WebView) v).setWebChromeClient(new WebChromeClient() 
				{
					public boolean onJsAlert(WebView view, String url,
							String message, final android.webkit.JsResult result) 
					{
						new AlertDialog.Builder(mContext)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										result.confirm();
									}
								})
								.setCancelable(false)
								.create()
								.show();
								return true;
							}
							public boolean onJsPrompt(WebView view, String url, String message,
									String defaultValue, JsPromptResult result) 
							{
								return true;
							}
							public boolean onJsConfirm(WebView view, String url, String message,
									JsResult result) 
							{
								return true;
							}
				});

			}
		} 
		else {
			launchNextActivity(20,isNative);

		}

		if (!isNative) 
		{
			SessionManager.saveTimeInterval();
		}
		strLogURL = strSLogURL;

		if (AlberenConstants.adFrom.equalsIgnoreCase("2"))
			hitMediationBannerLog();
		else
			hitMediation79Impression();
		String strMLogVal="";		
		if(isNative)
			strMLogVal="native";
		else
			strMLogVal=strLocBanner;
		
		// The log URLs are stored joined with '|'; each is sent on its own, as for video.
		for (String strLog : strSLogURL.split("\\|"))
			sendTracking(strLog, "Log", strMLogVal);


		if (!isNative && timerKeepingSplashVisible == null) 
		{
			try {
				timerKeepingSplashVisible = new Timer();
				timerKeepingSplashVisible.scheduleAtFixedRate(
						new TimerKeepingSplashVisible(), 0, 100);
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(), "displayInterstitial()", "","", "", "", "DisplayAds", 0);
			}

		}
			
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (!isNative) 
		{
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			if (isSkipButton)
				layoutParams.addRule(RelativeLayout.BELOW, btnCPort.getId());
			else
				layoutParams.addRule(RelativeLayout.BELOW, imgCPort.getId());
			layoutParams.setMargins(1, width / 6, 1, 0);
		}
		try {
			relLayout.addView((WebView) v,layoutParams);	
			try {
				if(isNative)
				{
					if(!AlberenConstants.isNativeCrossButton)
						relLayout.addView(headerRelativeLayout);
					relLayout.addView(footerRelativeLayout);
					parentRelativeLayout.addView(relLayout);
					customLayout.removeAllViews();
					customLayout.addView(parentRelativeLayout);
				}
				else
				{
				if (isSkipButton) {
					relLayout.addView(btnCPort);
					relLayout.addView(btnLLand);
				} else {
					relLayout.addView(imgCPort);
					relLayout.addView(imgCland);
				}
				
			
				relLayout.addView(logoTL);
				relLayout.addView(logoTR);
				relLayout.addView(logoTC);

				relLayout.addView(logoBL);
				relLayout.addView(logoBC);
				relLayout.addView(logoBR);

				if (relLayout != null)
					setContentView(relLayout);
				}
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(), "displayInterstitial",strDownloadUrl, AlberenConstants.strPublisherId, strZId, "", "DisplayAds", 2170);
			}

			Delay_tvSkip(isNative);

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "displayInterstitial",strDownloadUrl, AlberenConstants.strPublisherId, strZId, "", "DisplayAds", 2178);
		}

	}

	private void hitMediationBannerLog() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (AlberenConstants.adFrom.equalsIgnoreCase("2")) {
					new ManageMediationAdapters(getApplicationContext())
							.hitAjMediationBannerLog(strSLogURL);

				} 
			}
		});
	}

	private void hitMediation79Impression() {
		t = new Thread(new Runnable() {
			public void run() {

				if (!AjConstants.AJ79HTML.equals("")){

					new ManageMediationAdapters(mContext).sendMediationImp(AlberenConstants.AjMediationHitUrl);
				}

			}
		});
		t.start();

	}

	public void showVideo(boolean isNative) {
		try {
			
			if (AlberenConstants.adFrom.equalsIgnoreCase("2"))
				hitMediationBannerLog();
			else
				hitMediation79Impression();

			boolRunning = true;
			boolStartQuartileStatusSend = false;
			boolSecondQuartileStatusSend = false;
			boolthirdQuartileStatusSend = false;
			boolFourthQuartileStatusSend = false;
			boolFifthQuartileStatusSend = false;

			if (BannerDetail.getInstance().getBannerPreFetch()
					.equalsIgnoreCase("false")) {
				Uri video = Uri.parse(BannerDetail.getInstance()
						.getDownloadUrl());
				((VideoView) v).setVideoURI(video);
			} else
				((VideoView) v).setVideoPath(strBPath);
			if ((VideoView) v != null) {
				startVideoDuration((VideoView) v,isNative);
				((VideoView) v).requestFocus();
				((VideoView) v).start();
				((VideoView) v).setZOrderMediaOverlay(true);
				((VideoView) v).setClickable(true);

				((VideoView) v)
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							public void onPrepared(MediaPlayer mp) {
								onVideoPrepared(mp,isNative);
							}

						});

				((VideoView) v)
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) 
					{
						if (isNative)
							onMediaCompletion(mp, true);
						else
							finish();
					}

				});

				((VideoView) v).setOnErrorListener(new MediaPlayer.OnErrorListener() {
					public boolean onError(MediaPlayer mp, int what, int extra) {
						onVideoError(mp, what, extra, isNative);
						return true;
					}
				});
				myScheduledExecutorService = Executors.newScheduledThreadPool(1);

				myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() 
				{
					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (boolRunning)
								{
									if (fRLTopPort != null) 
									{
										fRLTopPort
												.setVisibility(View.VISIBLE);
										fRLTopLand
												.setVisibility(View.VISIBLE);
									}
								}

							}
						});
						if (v != null && boolRunning) {
							sendVastTracking((((double) ((VideoView) v)
									.getCurrentPosition() / (double) ((VideoView) v)
									.getDuration()) * 100), false);

						}
					}
				}, 0, 1000, TimeUnit.MILLISECONDS);

				if (!boolLaunchSplashNotClickable
						|| !boolExitSplashNotClickable) {
					((VideoView) v).setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								break;

							case MotionEvent.ACTION_UP:

								performClick(isNative);

								try {
									if (fRLTopPort
											.getVisibility() == View.VISIBLE
											&& fRLTopLand.getVisibility() == View.VISIBLE)
									{
										fRLTopPort.setVisibility(View.INVISIBLE);
										fRLTopLand.setVisibility(View.INVISIBLE);
									}
								} catch (Exception e) {
								}

								break;
							case MotionEvent.ACTION_CANCEL:
								break;

							}
							return true;
						}
					});
				}
				if (!isNative) {
					new Handler().postDelayed(
							new Runnable() {
								public void run() {

									if (boolRunning) {
										if (fRLTopPort != null) {
											fRLTopPort
													.setVisibility(View.VISIBLE);
											fRLTopLand
													.setVisibility(View.VISIBLE);
										}
									}
								}
							}, 200);
				}

			}

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "showVideo",strDownloadUrl, AlberenConstants.strPublisherId, strZId, "", "DisplayAds", 2336);
		}
	}

	/* Getting all impression log url for vast video */
	public void hitImpressionForVideo(boolean isNative) {

		try {
			sendMultipleImpressionForVideo(strSLogURL,isNative);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "hitImpressionForVideo()",
					"", "", "", "", "DisplayAds", 0);
		}
	}

	/* Sending impression log url for vast video */
	void sendMultipleImpressionForVideo(String br,boolean isNative) {
		try {
			mtpleVdUrl = br;
			String url[] = mtpleVdUrl.split("\\|");
			for (int i = 0; i < url.length; i++) {
				try {
					String strMLogVal="";		
					if(isNative)
						strMLogVal="native";
					else
						strMLogVal=strLocBanner;
					sendTracking(url[i], "Impression", strMLogVal);
					
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),"sendMultipleImpressionForVideo", mtpleVdUrl,
							AlberenConstants.strPublisherId, strZId, "", "DisplayAds", 2375);
				}
			}

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "sendMultipleImpressionForVideo()",
							"", "", "", "", "DisplayAds", 0);
		}
	}

	/* Starting thread for time framed traking of vast video */
	public void startVideoDuration(final VideoView registeredView,boolean isNative) {
		threadSendVideoTraking = new Thread(new Runnable() {

			public void run() {

				int one = 1, five = 5;
				while (AlberenConstants.iMraidStartTime == one) {
					try {
						Thread.sleep(500);
						if (registeredView != null && registeredView.isPlaying()) {
							if (AlberenConstants.iMraidStartTime > five) {

								sendVastTracking(Double.parseDouble(AlberenConstants.iMraidStartTime
												+ "")* 1000, isNative);
							}
						}

						break;
					} catch (InterruptedException e) {
						DebugTrack.SendExceptionReport(e.toString(), "startVideoDuration()",
										"", "", "", "", "DisplayAds", 0);
					} catch (Exception e) {
						DebugTrack.SendExceptionReport(e.toString(), "startVideoDuration()",
										"", "", "", "", "DisplayAds", 0);
					}
				}

			}
		});
		threadSendVideoTraking.start();

	}

	/* Sends quartile tracking once the played percentage passes each threshold */
	void sendVastTracking(final Double x, boolean isNative) {
		try {
			if (!boolStartQuartileStatusSend
					&& x > AlberenConstants.iStartVideoValue) {
				boolStartQuartileStatusSend = true;
				try {
					runOnUiThread(new Runnable() {
						public void run() {

							if (!boolFifthQuartileStatusSend
									&& !((VideoView) v).isPlaying()) {
								((VideoView) v).setOnPreparedListener(null);
								sutdownRemaining();
								try {
									if (isSkipButton)
										btnLLand.setText("SKIP");

									else {
										imgCPort.setImageDrawable(LogoDrawable.Cross.decodeImage(mContext));
										imgCland.setImageDrawable(LogoDrawable.Cross.decodeImage(mContext));
									}
								} catch (Exception e1) {
								}

							}
						}
					});
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(), "sendVideoStatusOnRuntime()", 
							"", "", "", "", "DisplayAds", 0);
				}
				AlberenAdSDK.OnVideoChecked("vs");
				hitImpressionForVideo(isNative);
				sendVideoViewedSlotUrls(1,isNative);
				
			}
			if (!boolSecondQuartileStatusSend
					&& x > AlberenConstants.iFirstVideoValue) {

				boolSecondQuartileStatusSend = true;
				try {
					runOnUiThread(new Runnable() {
						public void run() {

							if (!boolFifthQuartileStatusSend
									&& !((VideoView) v).isPlaying()) {
								sutdownRemaining();
								try {
									if (isSkipButton)
										btnLLand.setText("SKIP");
									else {
										imgCPort.setImageDrawable(LogoDrawable.Cross.decodeImage(mContext));
										imgCland.setImageDrawable(LogoDrawable.Cross.decodeImage(mContext));
									}
								} catch (Exception e1) {
								}

							}
						}
					});
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),"sendVideoStatusOnRuntime()", 
							"", "", "", "", "DisplayAds", 0);
				}
				AlberenAdSDK.OnVideoChecked("v25");
				sendVideoViewedSlotUrls(2,isNative);
			}
			if (!boolthirdQuartileStatusSend
					&& x > AlberenConstants.iSecondVideoValue) {
				boolthirdQuartileStatusSend = true;
				try {
					runOnUiThread(new Runnable() {
						public void run() {

							if (!boolFifthQuartileStatusSend
									&& !((VideoView) v).isPlaying()) {
								sutdownRemaining();

								try {
									if (isSkipButton) 
										btnLLand.setText("SKIP");
									else {
										imgCPort.setImageDrawable(LogoDrawable.Cross.decodeImage(mContext));
										imgCland.setImageDrawable(LogoDrawable.Cross.decodeImage(mContext));
									}
								} catch (Exception e1) {
								}

							}
						}
					});
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),
							"sendVideoStatusOnRuntime()", "", "", "", "",
							"DisplayAds", 0);
				}
				AlberenAdSDK.OnVideoChecked("v50");
				sendVideoViewedSlotUrls(3,isNative);

			}
			if (!boolFourthQuartileStatusSend
					&& x > AlberenConstants.iThirdVideoValue) {
				boolFourthQuartileStatusSend = true;
				try {
					runOnUiThread(new Runnable() {

						public void run() {
							if (!boolFifthQuartileStatusSend
									&& !((VideoView) v).isPlaying()) {

								sutdownRemaining();
								try {
									if (isSkipButton)
										btnLLand.setText("SKIP");

									else {
										imgCPort.setImageDrawable(LogoDrawable.Cross.decodeImage(mContext));
										imgCland.setImageDrawable(LogoDrawable.Cross.decodeImage(mContext));
									}
								} catch (Exception e1) {
								}

							}
						}
					});
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),
							"sendVideoStatusOnRuntime()", "", "", "", "",
							"DisplayAds", 0);
				}
				AlberenAdSDK.OnVideoChecked("v75");
				sendVideoViewedSlotUrls(4,isNative);
			}
			if (!boolFifthQuartileStatusSend
					&& x > AlberenConstants.iFinalVideoValue) {
				boolFifthQuartileStatusSend = true;
				boolRunning = false;
				try {
					runOnUiThread(new Runnable() {
						public void run() {
							sutdownRemaining();

						}
					});
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(), "sendVideoStatusOnRuntime()", 
							"", "", "", "","DisplayAds", 0);
					sutdownRemaining();
				}
				initCBanner();
				AlberenAdSDK.OnVideoChecked("vc");
				sendVideoViewedSlotUrls(5,isNative);

			}
			
			if (twentyfive != null) {
				newNextActivity(new StringTokenizer(twentyfive, "|"));
			}
			if (fifty != null) {
				newNextActivity(new StringTokenizer(fifty, "|"));
			}
			if (seventyfive != null) {
				newNextActivity(new StringTokenizer(seventyfive, "|"));
			}
			if (hundred != null) {
				newNextActivity(new StringTokenizer(hundred, "|"));
			}

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"sendVideoStatusOnRuntime()", "", "", "", "","DisplayAds", 0);
		}

	}

	final void initCBanner() {
		campinlocalpath50 = "";
		campinlocalpath250 = "";
		contenttype50 = "";
		contenttype250 = "";
		campainName = "";

	}

	private void newNextActivity(StringTokenizer split) {

		String strBannerName = split.nextToken();
		String strcompbanner = strBannerName + "." + split.nextToken();

		launchComponent(strBannerName, strcompbanner);

	}

	/* This method will be called once media is prepared to play */
	public void onVideoPrepared(MediaPlayer mp,boolean isNative) {
		mpevent = mp;
		if(isNative)
		{
			mp_billboard = mp;
			try 
			{
				if (!flagmute) 
				{
					muteUnMute.setImageDrawable(LogoDrawable.Mute.decodeImage(mContext));
					flagmute = true;
					mpevent.setVolume(0, 0);
				} 
				else
				{
					muteUnMute.setImageDrawable(LogoDrawable.UnMute.decodeImage(mContext));
					flagmute = false;
					mpevent.setVolume(1, 1);
				}
				
				Handler clickHandler = new Handler();
				clickHandler.postDelayed(new Runnable() {
					public void run() {
						removeSplash();
					}
				}, Integer.parseInt(AlberenConstants.clickDelayTime)+2000);
			} 	
			catch (Exception e) 
				{

				}
		}
		else
		{
			try {
				if (!flagmute) 
				{
					muteIcon(LogoDrawable.Mute.decodeImage(mContext),false, 0);
				} 
				else {
					muteIcon(LogoDrawable.UnMute.decodeImage(mContext),true, 1);
				}
				boolPrepared = true;
				iTimeOut = 0;
				strLogURL = strSLogURL;
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(), "onPrepared",strDownloadUrl, AlberenConstants.strPublisherId, strZId, "", "DisplayAds", 2753);
				Delay_tvSkip(isNative);
				return;
			}
			try {
				if (isSkipButton) {
					btnLLand.setVisibility(View.GONE);
					btnCPort.setVisibility(View.GONE);
				} else {
					imgCPort.setVisibility(View.GONE);
					imgCland.setVisibility(View.GONE);
				}
	
			} catch (Exception e) {
			}
	
		}
		Delay_tvSkip(isNative);

	}

	private void setMuteFromServer() {
		try {
			if (AlberenConstants.strmute.equalsIgnoreCase("0"))
				flagmute = true;
			else
				flagmute = false;
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "setMuteFromServer()",
					"", "", "", "", "DisplayAds", 0);
		}
	}

	private void callToActionNextActivity(String path) {
		try {
			if (path.length() > 5) {
				Intent intent = new Intent();
				intent.setClassName(this, path);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "callToActionNextActivity()", "", "", "", "", "DisplayAds", 0);
		}
	}

	public boolean onVideoTouch(View callerView, boolean isNative, String creativeType, MotionEvent event) {
		try {
			String location = null;
			oldBannerName = "";
			if (click == false) {
				try {
					CustomView.isDisplayBanners = 10;
				} catch (NoClassDefFoundError ex) {

				}
				// to avoid multiple clicks getting fired on spot
				if (isClickDelay) {
					if (isNative) {
						strlocation = "native";
					} else {
						try {
							location = getIntent().getExtras().getString("adLocation");
						} catch (Exception ex) {

						}
						if (location != null) {
							strlocation = location;
						} else {
							strlocation = "mid";
						}
					}
					// multiple clicking is handled using the below flag
					isClickDelay = false;
					click = true;
					AlberenAdSDK.OnVideoChecked("onAdClick");
					sutdownRemaining();
					Context context = callerView.getContext();
					// Retrieve click URL
					if (strClickURL != null) {
						strCurrentClickURL = strClickURL;
					} else {
						strCurrentClickURL = "";
					}

					// FOR CLICKTRACKING URL
					if (strCTrackURL.length() > 5) {
						strCurrentClickTrackURL = strCTrackURL;
						String[] ctURLs = strCurrentClickTrackURL.split("\\|");

						for (int k = 0; k < ctURLs.length; k++) {
							String adht = "video";
							if (isNative) {
								adht = "native";
							} else {
								adht = strLocBanner;
							}
							sendTracking(ctURLs[k], "ClickTrackURL", adht);
						}
					} else {
						strCurrentClickTrackURL = "";
					}

					if (strCurrentClickURL.equalsIgnoreCase("")
							|| strCurrentClickURL
							.equalsIgnoreCase(" ")) {

					} else {
						if (timerKeepingSplashVisible != null) {
							timerKeepingSplashVisible.cancel();
							timerKeepingSplashVisible.purge();
							timerKeepingSplashVisible = null;
							iTimeOut = 0;
						}

						if (!strCurrentClickURL.contains("oadest=__vid")
								&& strCurrentClickURL.length() != 2) {
							int position = 0;
							if (strCurrentClickURL.contains("oadest")) {
								position = strCurrentClickURL.indexOf("oadest");
								String url = "";
								String temp = strCurrentClickURL.substring(position);
								String temp1 = strCurrentClickURL.substring(0, position);
								temp1 = temp1 + "" + temp;
								url = temp1;
								click = false;
								isClickDelay = true;
								callToAction(strCurrentClickURL, context, url, isNative, creativeType);
							} else {
								click = false;
								isClickDelay = true;
								openInAppBrowser(context, strCurrentClickURL, isNative, creativeType);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// never crash
			e.printStackTrace();
		}
		return true;
	}

	@SuppressLint("NewApi")
	private void callToAction(String clickurl, Context context, String path, boolean isNative, String format) {
		try {
			if (isNative) {
				AlberenConstants.strLogoPosition = AlberenConstants.strLogoPositionTempNative;
				AlberenConstants.strLogoPositionTempNative = "";
				if (format.equalsIgnoreCase("video")) {
					customLayout.removeAllViews();
				} else if (AlberenConstants.bannerClickToRemoveByDeveloper) {
					customLayout.removeAllViews();
				}
				callAction(context, path, "", isNative, format);
			} else {
				String activityPath = "";
				if (strLocBanner.equalsIgnoreCase("pre")) {
					activityPath = AlberenConstants.strFirstActivityPath;
				}
				if (strLocBanner.equalsIgnoreCase("mid")) {
					activityPath = AlberenConstants.strFirstActivityPath;
				}
				if (strLocBanner.equalsIgnoreCase("post")) {
					activityPath = "";
				}
				callAction(context, path, activityPath, isNative, format);
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "callToAction()", "", "", "", "", "DisplayAds", 0);
			launchNextActivity(23, isNative);
		}
	}

	@SuppressLint("NewApi")
	private void callAction(Context context, String path, String nextActivity, boolean isNative, String adht) {

		try {
			int index = strCurrentClickURL.indexOf("oadest=");
			String strAction = strCurrentClickURL.substring(index + 7);
			String destUrl = "";
			try {
				String temp = strAction.substring(0, (strAction.indexOf("__vid")));
				temp = URLDecoder.decode(temp, "UTF-8");
				destUrl = temp.split("://")[1];
			} catch (Exception e) {
				destUrl = "";
			}

			String[] baseRequestURL = destUrl.split("/");
			String task = baseRequestURL[0];
			if (task.equalsIgnoreCase("sms")) {
				callToActionNextActivity(nextActivity);
				try {
					if (baseRequestURL[1].length() > 2 && baseRequestURL[2].length() > 0) {
						String msg = URLDecoder.decode(baseRequestURL[2]);
						String num = baseRequestURL[1];
						Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(num)));
						i.putExtra("sms_body", msg);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						AlberenConstants.appContext.startActivity(i);
					}
				} catch (Exception ex) {
					DebugTrack.SendExceptionReport(ex.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
				}
			} else if (task.equalsIgnoreCase("call")) {
				callToActionNextActivity(nextActivity);
				try {
					if (baseRequestURL[1].length() > 0) {
						String num = "tel:" + baseRequestURL[1];
						Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(num));
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						AlberenConstants.appContext.startActivity(i);
					}
				} catch (Exception ex) {
					DebugTrack.SendExceptionReport(ex.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
					launchNextActivity(23, isNative);
				}
			} else if (task.equalsIgnoreCase("email")) {
				callToActionNextActivity(nextActivity);
				try {
					String emailAddress;
					String emailSubject;
					String emailMessage;

					if (baseRequestURL[1].length() > 0) {
						emailAddress = baseRequestURL[1];
						if (isValidEmail_id(emailAddress)) {
							emailSubject = baseRequestURL[2];
							emailMessage = baseRequestURL[3];
							emailSubject = URLDecoder.decode(emailSubject, "UTF-8");
							emailMessage = URLDecoder.decode(emailMessage, "UTF-8");
							if (emailAddress.length() > 0) {
								Intent i = new Intent(Intent.ACTION_SEND);
								i.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
								i.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
								i.putExtra(Intent.EXTRA_TEXT, emailMessage);
								i.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								AlberenConstants.appContext.startActivity(i);
							}
						}
					}
				} catch (Exception ex) {
					DebugTrack.SendExceptionReport(ex.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
					launchNextActivity(23, isNative);
				}
			} else if (task.equalsIgnoreCase("calender")) {
				// "calender/FROMTIME,TOTIME/TITLE"
				callToActionNextActivity(nextActivity);

				try {
					String eventLocation = URLDecoder.decode(baseRequestURL[2], "UTF-8");
					String[] timeStamp = baseRequestURL[1].split(",");
					String eventtFromTime = "";
					String eventToTime = "";
					try {

						if (timeStamp[0].length() > 0) {
							eventtFromTime = timeStamp[0];
						}
					} catch (Exception e) {
						DebugTrack.SendExceptionReport(e.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
					}
					try {

						if (timeStamp[1].length() > 0) {
							eventToTime = timeStamp[1];
						}
					} catch (Exception e) {
						DebugTrack.SendExceptionReport(e.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
					}
					Intent mEvent = new Intent(Intent.ACTION_EDIT);
					mEvent.setType("vnd.android.cursor.item/event");
					if (!eventtFromTime.equalsIgnoreCase("")) {
						mEvent.putExtra("beginTime", Long.parseLong(eventtFromTime));
					}
					if (!eventToTime.equalsIgnoreCase("")) {
						mEvent.putExtra("endTime", Long.parseLong(eventToTime));
					}

					mEvent.putExtra("rrule", "FREQ=YEARLY");
					mEvent.putExtra("title", eventLocation);
					mEvent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AlberenConstants.appContext.startActivity(mEvent);
				} catch (Exception ex) {
					DebugTrack.SendExceptionReport(ex.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
					launchNextActivity(23, isNative);
				}
			} else if (task.equalsIgnoreCase("image")) {
				callToActionNextActivity(nextActivity);
				try {
					if (baseRequestURL[1].length() > 0) {
						String url = URLDecoder.decode(baseRequestURL[1], "UTF-8");
						downloadImage(url);
					}

				} catch (Exception ex) {
					DebugTrack.SendExceptionReport(ex.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
					launchNextActivity(23, isNative);
				}
			} else if (task.equalsIgnoreCase("map")) {
				callToActionNextActivity(nextActivity);
				try {
					String location = baseRequestURL[1];
					Uri uriLocation = Uri.parse("geo:0,0?").buildUpon().appendQueryParameter("q", location).build();
					Intent mapIntent = new Intent(Intent.ACTION_VIEW);
					mapIntent.setData(uriLocation);
					// Check if app is available
					if (mapIntent.resolveActivity(AlberenConstants.appContext.getPackageManager()) != null) {
						mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						AlberenConstants.appContext.startActivity(mapIntent);
					}
				} catch (Exception ex) {
					DebugTrack.SendExceptionReport(ex.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
					launchNextActivity(23, isNative);
				}
			}

			else {
				openInAppBrowser(context, path, isNative, adht);
				finish();
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "callAction()", "", "", "", "", "DisplayAds", 0);
		}
	}

	private void downloadImage(String strImageDownloadURL) {
		try {
			File strDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			Uri strURI = Uri.parse(strImageDownloadURL);
			DownloadManager dm = (DownloadManager) AlberenConstants.appContext.getSystemService(Context.DOWNLOAD_SERVICE);

			DownloadManager.Request r = new DownloadManager.Request(strURI);
			r.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);// Setting for the Network Connections.
			r.setAllowedOverRoaming(false);// Setting for the Roaming.
			r.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Parameter.md5(strImageDownloadURL));
			dm.enqueue(r);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "downloadImage()", "", "", "", "", "DisplayAds", 0);
		}
	}

	private void openInAppBrowser(Context context, String strCurrentClickURL, boolean isNative, String format) {
		try {
			// replace all spaces with %20
			strCurrentClickURL = MacroHandling.MacroReplacing(strCurrentClickURL, "url");
			strCurrentClickURL = strCurrentClickURL.replaceAll(" ", "%20");
			if (AlberenConstants.strBrowser.equalsIgnoreCase("0")) { // In App Browser
				if (isNative) {
					AlberenConstants.strLogoPosition = AlberenConstants.strLogoPositionTempNative;
					AlberenConstants.strLogoPositionTempNative = "";
					InAppBrowser.open(context, strCurrentClickURL, false, "");
					if (format.equalsIgnoreCase("video")) {
						customLayout.removeAllViews();
					} else if (AlberenConstants.bannerClickToRemoveByDeveloper) {
						customLayout.removeAllViews();
					}
				} else {
					String activityName = "";
					boolean activityCurretnState = true;
					if (strLocBanner.equalsIgnoreCase("pre")) {
						activityCurretnState = false;
						activityName = AlberenConstants.strFirstActivityPath;
					}
					if (strLocBanner.equalsIgnoreCase("mid")) {
						activityCurretnState = false;
						activityName = AlberenConstants.strFirstActivityPath;
						AlberenConstants.strFirstActivityPath = "";
					}
					if (strLocBanner.equalsIgnoreCase("post")) {
						activityCurretnState = true;
						activityName = AlberenConstants.strFirstActivityPath;
					}
					InAppBrowser.open(context, strCurrentClickURL, activityCurretnState, activityName);
					finish();
				}
			} else { // Default Native Browser
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(strCurrentClickURL));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AlberenConstants.appContext.startActivity(i);
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "openInAppBrowser()", "", "", "", "", "DisplayAds", 0);
		}
	}

	public boolean onVideoError(MediaPlayer mp, int what, int extra,
                                boolean isNative) {
		boolean isError = false;
		// set once the error has been reported; a failure after that still counts as handled
		boolean errorReported = false;
		try {
			AlberenAdSDK.OnVideoChecked("error");
			boolRunning = false;
			String logID = "MediaPlayerError";
			String location = "DisplayAd_onerror";
			String errorcode = strDownloadUrl;
			String p1 = AlberenConstants.strPublisherId;
			String exceptionMessage = strZId;
			String p3 = "";
			String p5 = "DisplayAds";
			int line = 3371;
			DebugTrack.SendExceptionReport(logID, location, errorcode, p1,
					exceptionMessage, p3, p5, line);
			errorReported = true;
			if (boolMediaErrorHandledForSplashStart == false) {
				boolMediaErrorHandledForSplashStart = true;
				launchNextActivity(11, isNative);
				AlberenConstants.isCacheTimerRunning = false;
				finish();
				isError = true;
			}
			if (boolMediaErrorHandledForSplashEnd == false) {
				boolMediaErrorHandledForSplashEnd = true;
				AlberenConstants.isCacheTimerRunning = false;
				finish();
				isError = true;
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "onError()", "", "", "",
					"", "DisplayAds", 0);
			if (errorReported) {
				isError = true;
			}
		}
		return isError;
	}

	public void onMediaCompletion(MediaPlayer mp, boolean isNative) {
		try {
			VideoViewedPercentage = 100.00;
			sendVastTracking(VideoViewedPercentage, isNative);
			boolRunning = false;
			boolVideoRunCompleted = true;

			sutdownRemaining();

			if (boolSkipButtonClicked != true) {
				launchNextActivity(9, isNative);
				sutdownRemaining();
			}

			if (isNative) {
				try {
					AlberenConstants.strLogoPosition = AlberenConstants.strLogoPositionTempNative;
					AlberenConstants.strLogoPositionTempNative = "";
					customLayout.removeAllViews();
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(), "onCompletion()", "", "", "", "", "DisplayAds", 0);
				}
			}

		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "onCompletion()", "", "", "", "", "DisplayAds", 0);
		}
	}

	double RoundTo2Decimals(double val) {
		DecimalFormat df2 = new DecimalFormat("###.##");
		double dd2dec = Double.valueOf(df2.format(val));
		return dd2dec;
	}

	void sendVideoViewedSlotUrls(int pos, boolean isNative) {
		switch (pos) {
			case 1:
				try {
					sendMultipleVdTrackUrls(strVdSTURL, isNative);
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(), "sendVideoViewedSlotUrls()", "", "", "", "", "DisplayAds", 0);
				}
				break;
			case 2:
				try {
					sendMultipleVdTrackUrls(strVdFTURL, isNative);
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(), "sendVideoViewedSlotUrls()", "", "", "", "", "DisplayAds", 0);
				}
				break;
			case 3:
				try {
					sendMultipleVdTrackUrls(strVdSdTURL, isNative);
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(), "sendVideoViewedSlotUrls()", "", "", "", "", "DisplayAds", 0);
				}
				break;
			case 4:
				try {
					sendMultipleVdTrackUrls(strVdMTURL, isNative);
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(), "sendVideoViewedSlotUrls()", "", "", "", "", "DisplayAds", 0);
				}
				break;
			case 5:
				try {
					sendMultipleVdTrackUrls(strVdCTURL, isNative);
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(), "sendVideoViewedSlotUrls()", "", "", "", "", "DisplayAds", 0);
				}
				break;
			default:
				break;
		}
	}

	void sendMultipleVdTrackUrls(String mtpleVdUrl, boolean isNative) {
		try {
			AlberenConstants.isAudioAdStarted = false;
			if (!isNative) {
				SessionManager.saveTimeInterval();
			}
			this.mtpleVdUrl = mtpleVdUrl;
			String[] mulURLTrackCall = mtpleVdUrl.split("\\|");
			for (int i = 0; i < mulURLTrackCall.length; i++) {
				if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext)) {
					if (!mulURLTrackCall[i].equalsIgnoreCase("na") || !mulURLTrackCall[i].equalsIgnoreCase("") && mulURLTrackCall[i].length() > 10) {
						String adThtype = "VDTrack";
						String adht = "video";
						if (isNative) {
							adht = "native";
						} else {
							adht = strLocBanner;
						}
						sendTracking(mulURLTrackCall[i], adThtype, adht);
					}
				}
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "sendMultipleVdTrackUrls()", "", "", "", "", "DisplayAds", 0);

		}
	}

	public void onCloseClick(View callerView, boolean isNative) {
		try {
			if (callerView == imgCPort || callerView == btnCPort || callerView == imgCland || callerView == btnLLand || callerView == closeNative) {
				AlberenAdSDK.OnVideoChecked("adcl");
				sutdownRemaining();
				if (isNative) {
					AlberenConstants.strLogoPosition = AlberenConstants.strLogoPositionTempNative;
					AlberenConstants.strLogoPositionTempNative = "";
					initCBanner();
					customLayout.removeAllViews();
				} else {
					if (v instanceof WebView || v instanceof TextView || v == null) { // Splash Activity
						// skip button delay
						if (timerKeepingSplashVisible != null && iTimeOut < iKeepingSplashVisibleTimeOut) {
							iTimeOut = iKeepingSplashVisibleTimeOut + 100;
							boolSkipButtonClicked = true;
						}
					} else if (v instanceof VideoView) { // Video ad
						if (boolVideoRunCompleted != true) {
							boolSkipButtonClicked = true;
						}
					}
					if (boolSkipButtonClicked == true) {
						launchNextActivity(8, isNative);
						try {
							if (timerKeepingSplashVisible != null) {
								timerKeepingSplashVisible.cancel();
								timerKeepingSplashVisible.purge();
								timerKeepingSplashVisible = null;
								iTimeOut = 0;
							}
						} catch (Exception e) {
							DebugTrack.SendExceptionReport(e.toString(), "onClick()", "", "",
									"", "", "DisplayAds", 0);
						}
						sutdownRemaining();
						if (mraidView != null) {
							sendMraidTracking(AlberenConstants.mClose, strLocBanner, uniqueNumber, strSLogURL);
						}
					}
				}
			}
			if (v instanceof WebView) {
				((WebView) v).onPause();
				v = null;
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "onClick()", "", "", "", "", "DisplayAds", 0);
		}
	}

	public void launchNextActivity(int msg, boolean orientation) {
		try {
				try{
					CustomView.isDisplayBanners = 10;
				}catch(NoClassDefFoundError ex){}
				
				isNxtActivityLanch=false;
				runOnUiThread(new Runnable() {
	                
	                public void run() {
	                	try{
	                		closeNative.setVisibility(View.INVISIBLE);
	                		if (btnCPort!=null)
	        				{
	        					btnCPort.setVisibility(View.INVISIBLE);
	        				}
		        			if (btnLLand!=null)
		        			{
		        				btnLLand.setVisibility(View.INVISIBLE);
		        			}
		        			if (imgCland!=null)
		        				imgCland.setVisibility(View.INVISIBLE);
		        			if (imgCPort!=null)
		        				imgCPort.setVisibility(View.INVISIBLE);
	                	}catch (Exception e) {
					}
	                }
	                
	            });
				
				if(AlberenConstants.strMidInterstitial.equalsIgnoreCase("1"))
				{
					AlberenConstants.strMidInterstitial="0";
				}

				if (AlberenConstants.strFirstActivityPath.length() == 0) 
				{
					finish();
				} 
				else
				{
					try {

						if (strLocBanner.equalsIgnoreCase("pre")) {
							AlberenConstants.isPostCalled = false;
						} else if (strLocBanner.equalsIgnoreCase("post")) {
							AlberenConstants.isPostCalled = true;
						}
						runOnUiThread(new Runnable() {
			                
			                public void run() {
			                	try{
			                		closeNative.setVisibility(View.INVISIBLE);
			                		if (btnCPort!=null)
			        				{
			        					btnCPort.setVisibility(View.INVISIBLE);
			        				}
				        			if (btnLLand!=null)
				        			{
				        				btnLLand.setVisibility(View.INVISIBLE);
				        			}
				        			if (imgCland!=null)
				        				imgCland.setVisibility(View.INVISIBLE);
				        			if (imgCPort!=null)
				        				imgCPort.setVisibility(View.INVISIBLE);
			                	}catch (Exception e) {
							}
			                }
			                
			            });
						
						if(strLocBanner.equalsIgnoreCase("post"))
						{
							((Activity) mContext).finish();
						}
						else
						{
							if (orientation) 
							{
								AlberenConstants.strLogoPosition = AlberenConstants.strLogoPositionTempNative;
								AlberenConstants.strLogoPositionTempNative = "";
								this.customLayout.removeAllViews();
							} 
							else 
							{
								Intent intent = new Intent();				
								intent.setClassName(mContext,AlberenConstants.strFirstActivityPath);
								startActivity(intent);
								
								boolMovedToNextActivity=true;
								if (AlberenConstants.strZoneActiveStatus.contains("0")) {
									finish();
								}
							}
						}
						
					} catch (Exception e) 
					{
						DebugTrack.SendExceptionReport(e.toString(),"launchNextActivity()","","","","","DisplayAds",0);
					}

				}
				finish();
			
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"launchNextActivity()","","","","","DisplayAds",0);
		}		
	}

	private ImageView getButton(Drawable drawable) {
		ImageView button = new ImageView(mContext);
		
		try {
			LinearLayout.LayoutParams btnLParam = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			btnLParam.gravity = Gravity.CENTER_VERTICAL;
			button.setLayoutParams(btnLParam);
			button.setImageDrawable(drawable);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"getButton()","","","","","DisplayAds",0);
		}
		return button;
	}
	
	private ImageView closeButton(Drawable drawable) {
		ImageView button = new ImageView(mContext);
		try {
			LinearLayout.LayoutParams btnLParam = new LinearLayout.LayoutParams(
					60,60);
			button.setLayoutParams(btnLParam);
			button.setImageDrawable(drawable);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"closeButton()","","","","","DisplayAds",0);
		}
		return button;
	}

	private Button closeButton() {
		Button btn = new Button(mContext);
		btn.setText(AlberenConstants.strSkipTextLaunchSplash);
		try {
			
			LinearLayout.LayoutParams params = 
	        	    new LinearLayout.LayoutParams(100, 70);
	        btn.setLayoutParams(params);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"closeButton()","","","","","DisplayAds",0);
		}
		return btn;
	}

	// Updates the remaining-time labels while the video plays and clears the layout once it stops.
	@SuppressLint("HandlerLeak")
	final void mediaPlayerMonitor()
	{
		try{
			if(((VideoView)v)!=null && (mpevent.isPlaying()))
			{
				if(((VideoView)v).getDuration()==((VideoView)v).getCurrentPosition())
				{
				    	int leftplaying=(((VideoView)v).getDuration()-((VideoView)v).getCurrentPosition())/1000;
						if (leftplaying>1)
						{
							timeremainingTop.setText((leftplaying)+"");
							timeremainingTopL.setText((leftplaying)+"");
							timeremainingBottom.setText((leftplaying)+"");
							timeremainingBottomLandscape.setText((leftplaying)+"");
						}
						else if (leftplaying>0)
						{
							timeremainingTop.setText(" "+leftplaying);
							timeremainingTopL.setText(" "+leftplaying);
							timeremainingBottom.setText(" "+leftplaying);
							timeremainingBottomLandscape.setText(" "+leftplaying);
						}

						sutdownRemaining();
						
					
				}
				else
				{
					int leftplaying=(((VideoView)v).getDuration()-((VideoView)v).getCurrentPosition())/1000;
					if (leftplaying>1)
					{
						timeremainingTop.setText((leftplaying)+"");
						timeremainingTopL.setText((leftplaying)+"");
						timeremainingBottom.setText((leftplaying)+"");
						timeremainingBottomLandscape.setText((leftplaying)+"");
					}
					else if (leftplaying>0)
					{
						timeremainingTop.setText(" "+leftplaying);
						timeremainingTopL.setText(" "+leftplaying);
						timeremainingBottom.setText(" "+leftplaying);
						timeremainingBottomLandscape.setText(" "+leftplaying);
					}
									 
				}
				
			}
			else 
			{
				try{					
					sutdownRemaining();
					customLayout.removeAllViews();
					
				}catch(Exception es){}
				
				
			}
		}catch (Exception e) {
			
		}
	}
	
		
	private void launchComponent(String packageName,String className)
	{
		try
		{
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setComponent(new ComponentName(packageName,className));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			
			finish();
		}
		catch(Exception e)
		{
			DebugTrack.SendExceptionReport(e.toString(),"launchComponent()","","","","","DisplayAds",0);
		}
	}

	private void Delay_tvSkip(final boolean imageClick) {
		try{
			int Delay = 2000 + Integer.parseInt(AlberenConstants.clickDelayTime);
			Handler h2 = new Handler();
			h2.postDelayed(new Runnable() {
				public void run() {
					isClickDelay = true;					
				}
			}

			, Delay); 

			if (imageClick) {
				if (iDisplaySkipButtonOnVideoAfterPeriod != 0) {
					Handler h = new Handler();
					h.postDelayed(new Runnable() {

						@Override
						public void run() {
							try {
								closeNative.setVisibility(View.VISIBLE);
							} catch (Exception c) {
							}
						}

					}, iDisplaySkipButtonOnVideoAfterPeriod);
					return;
				}
				// No delay configured: the close button stays hidden
				try {
					if (closeNative != null) {
						closeNative.setVisibility(View.GONE);
					}
				} catch (Exception e) {
				}
			} else {
				orientation = getResources().getConfiguration().orientation;
				if (iDisplaySkipButtonOnVideoAfterPeriod != 0) {
					Handler h = new Handler();
					h.postDelayed(new Runnable() {

						@Override
						public void run() {
							try {
								// The skip text button, or in icon mode the close image.
								if (orientation == Configuration.ORIENTATION_PORTRAIT) {
									(isSkipButton ? btnCPort : imgCPort).setVisibility(View.VISIBLE);
								} else {
									(isSkipButton ? btnLLand : imgCland).setVisibility(View.VISIBLE);
								}
							} catch (Exception c) {
							}
						}

					}, iDisplaySkipButtonOnVideoAfterPeriod);
					return;
				}

				// No delay configured: the skip buttons stay hidden
				try {
					if (btnCPort != null) {
						btnCPort.setVisibility(View.GONE);
					}
					if (btnLLand != null) {
						btnLLand.setVisibility(View.GONE);
					}
					if (imgCland != null) {
						imgCland.setVisibility(View.GONE);
					}
					if (imgCPort != null) {
						imgCPort.setVisibility(View.GONE);
					}
				} catch (Exception e) {
				}
			}
		}catch(Exception e){
			DebugTrack.SendExceptionReport(e.toString(),"Delay_tvSkip()","","","","","DisplayAds",0);
		}
	}

	public static float dipToPixels(Context context, float dipValue) {
		  DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}
	
	/**
	 * Starts loading a banner or native ad into the given container on a background thread.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void customView(final Context context,final  ViewGroup container, final String eventType,final String zoneId) {
		try {
			isClickDelay = false;
			click = false;
			// Kept so that closeAd on this instance finds the ad shown in the container.
			customLayout = container;
			if (eventType.equalsIgnoreCase("banner")) {
				if (!(Parameter.getInstance().getPackageName(AlberenConstants.appContext).equalsIgnoreCase("com.gaana"))) {
					container.post(new Runnable() {
						public void run()
						{
							try
							{
								boolMovedToNextActivity=false;
								
								DisplayAds customViewAdView = new DisplayAds();
								customViewAdView.displayBannerAds(context, container, false, zoneId, false);
							}
							catch(Exception e)
							{
								DebugTrack.SendExceptionReport(e.toString(),"displayForBanner()","","","","","DisplayAds",0);
							}
						}
					});
				} else {
					launchNextActivity(20, true);
				}
			} else {
				container.post(new Runnable() {
					public void run() {
						DisplayAds customViewAdView = new DisplayAds();
						// The zone goes in the strAdId position of displayNativeAds, and the
						// banner type is empty.
						customViewAdView.displayNativeAds(context, container, zoneId, "", true);
					}
				});
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"customView()","","","","","DisplayAds",0);
		}
	}

	final void displayNativeAds(Context context, ViewGroup view,
			final String strAdId, String strBannerType, boolean strZoneActiveStatus) {
		if(timerKeepingSplashVisible!=null) {
			timerKeepingSplashVisible.cancel();
			timerKeepingSplashVisible.purge();
			timerKeepingSplashVisible=null;
			iTimeOut=0;
		}
		
		AlberenConstants.strFirstActivityPath = "";
		customViewCalls=true;
		mContext = context;
		customLayout = view;
		getScreenOrientation(context);
		ViewGroup.LayoutParams params = customLayout.getLayoutParams();
		videoheight = params.height;
		videowidth = params.width;
		widthStore = params.width;
		AlberenConstants.iCounterForSplashHit = iSetTimeOut;
		initConstants();
		APC.getInstance().initializingRuntimeVariables();
		initializelocalVariables();
		try {
			AlberenConstants.OS_version = android.os.Build.VERSION.RELEASE;
			AlberenConstants.brand = android.os.Build.MANUFACTURER;
			AlberenConstants.model = android.os.Build.MODEL;
		} catch (Exception rt) {
			DebugTrack.SendExceptionReport(rt.toString(),"customView()","","","","","DisplayAds",0);
		}
		
		AlberenConstants.isCacheTimerRunning=true;
		AlberenConstants.appContext = context;

		int bannerDetail;
		String strBannerType1 = "";
		try {

			if (strBannerType.equals("previewImage")) {
				bannerDetail = Database.getInstance().getBannerDetail("previewImage", strAdId,AlberenConstants.adFrom);
				if (bannerDetail == 0) {
					AlberenAdSDK.OnVideoChecked("error");
				}
			} else {
				bannerDetail = Database.getInstance().getBannerDetail("nativeAd", strAdId,AlberenConstants.adFrom);	
			}
			if(bannerDetail <= 0)
			{
				createView(mContext, true);
			}
			else
			{
				strBannerType1 = BannerDetail.getInstance().getBannerType();
				try {
					if (BannerDetail.getInstance().getBannerHeight().length() > 0) {
						Integer.parseInt(BannerDetail.getInstance().getBannerHeight());
					}
				} catch (Exception ex) {
				}
				
				
				
				try
				{
					if(strBannerType1.equalsIgnoreCase("video"))
					{
						bannerType = strBannerType1;
						if (videowidth == ViewGroup.LayoutParams.WRAP_CONTENT
								|| videowidth == ViewGroup.LayoutParams.MATCH_PARENT) {
							videowidth = (int) dipToPixels(mContext, 320);	// default width in dp
						}
						if (videoheight == ViewGroup.LayoutParams.WRAP_CONTENT
								|| videoheight == ViewGroup.LayoutParams.MATCH_PARENT) {
							videoheight = (int) dipToPixels(mContext, 240);	// default height in dp
						}
					}
					else
					{
						if (videowidth == ViewGroup.LayoutParams.WRAP_CONTENT
								|| videowidth == ViewGroup.LayoutParams.MATCH_PARENT)
						{
							videowidth = mContext.getResources().getDisplayMetrics().widthPixels;
						}
					}
					
					if(!strBannerType1.equalsIgnoreCase("audio"))
					{
						createView(mContext, true);
					}
				}
				catch (Exception e) 
				{

					DebugTrack.SendExceptionReport(e.toString(),"customView()","","","","","DisplayAds",0);
				}
				
			}
			
		}
		catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"customView()","","","","","DisplayAds",0);
		}
		finally{

			if(strBannerType1.equalsIgnoreCase("video"))
			{
				relLayout.setVisibility(View.VISIBLE);
			}
		}
		
		nativeCall(strAdId,strBannerType,strZoneActiveStatus);
	}
	
	public void playAudioAd(Context context,String strZoneId,String adUrl, String strClick,String strCtime, String strskiptime,boolean isNative) 
	{
		try
		{
			// Audio 
			strlocation = "audio";
			AlberenConstants.strAdtypeIdforCallBack = "audio";
			boolRunningAudio=true;
			// ask android for audio focus.
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			// default value for tracking...
			boolStartQuartileStatusSend = false; // video quartile tracking.
			boolSecondQuartileStatusSend = false; // video quartile tracking.
			boolthirdQuartileStatusSend = false; // video quartile tracking.
			boolFourthQuartileStatusSend = false; // video quartile tracking.
			boolFifthQuartileStatusSend = false; // video quartile tracking.
			try
			{
				mContext=context;
				AlberenConstants.appContext=context;
				AlberenConstants.iCounterForSplashHit=iSetTimeOut; 
				initConstants();
				APC.getInstance().initializingRuntimeVariables();// Refresh Values From APC.
				initializelocalVariables();// initialize local variables.
				if(Database.getInstance().getBannerDetail("audio",strZoneId,AlberenConstants.adFrom)<=0)
				{
					strLogURL=strSLogURL;
					strLocBanner = "Audio";
					String adType = isNative ?"native" : strLocBanner;
					String noDa="NoAdtoShow";
					String url=AlberenConstants.strOppurtunityUrl+"&rea="+noDa+"&zid="+strZoneId;
					sendTracking(url, "Opportunity", adType);
					return;
				}
				else
				{
					if(AlberenConstants.mp != null)
					{
						AlberenConstants.mp.release();
					}
					
					try 
					{
						SessionManager.saveUserDayCapping();// for CBanner.
						SessionManager.saveUserSessionCapping();// for CBanner.
						getBannerInfo();
						if(BannerDetail.getInstance().getBannerPreFetch().equalsIgnoreCase("false"))
						{
							AlberenConstants.mp = MediaPlayer.create(context,Uri.parse(BannerDetail.getInstance().getDownloadUrl()));
						}
						else
						{
							AlberenConstants.mp = MediaPlayer.create(context,Uri.parse(strBPath));
						}
						
						AlberenConstants.mp.start();
						AlberenConstants.isAudioAdStarted=true;
						boolRunningAudio=true;
						try 
						{
							AlberenConstants.audioAdDuration= (Double.valueOf(Double.parseDouble(AlberenConstants.mp.getDuration()+"")/1000)).toString(); //mp.getDuration() is in milliseconds.
						} 
						catch (Exception e1) 
						{
							DebugTrack.SendExceptionReport(e1.toString(),"playAudioAd()","","","","","DisplayAds",0);
						}
						try 
						{
							AlberenAdSDK.OnVideoChecked("vs");
						} catch (Exception e) 
						{
							DebugTrack.SendExceptionReport(e.toString(),"playAudioAd()","","","","","DisplayAds",0);
							AlberenAdSDK.OnVideoChecked("vs");
						}
						audioDelay_tvSkip();
						strLogURL=strSLogURL;
						hitImpressionForVideo(isNative);
						if(!playFromPrePost)
						{
							strLocBanner = "audio";
							sendOppurtunityStatus(strLocBanner,AlberenConstants.strPublisherId,strZoneId);
						}
						playFromPrePost=false;
						if(strBId.length()>1)
						{
							Database.getInstance().updateBannerCounter(strBId,strZoneId);
						}
						audioTracking();
						startAudioDuration(isNative);						
						if(AlberenConstants.strFirstActivityPath.length()> 5 && !AlberenConstants.adFromBackground)
						{
							if(!strLocBanner.equalsIgnoreCase("post")){
								launchNextActivity(2, isNative);
							}else{
								finish();
							}
						}else{
							finish();
						}
					} 
					catch (IllegalArgumentException e) 
					{
						DebugTrack.SendExceptionReport(e.toString(),"playAudioAd()","","","","","DisplayAds",0);
						Boolean.parseBoolean(AlberenConstants.strDebugMode);
					} 
					catch (SecurityException e) 
					{
						Boolean.parseBoolean(AlberenConstants.strDebugMode);
					} 
					catch (IllegalStateException e) 
					{
						Boolean.parseBoolean(AlberenConstants.strDebugMode);
					} 
				}
				AlberenConstants.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
				{
					
					public void onCompletion(MediaPlayer arg0) 
					{
						AlberenConstants.isAudioAdStarted=false;
					}
				});
				
				AlberenConstants.mp.setOnErrorListener(new MediaPlayer.OnErrorListener() 
				{
					
					public boolean onError(MediaPlayer arg0, int arg1, int arg2) 
					{
						return false;
					}
				});
			}
			catch (Exception e)
			{
				DebugTrack.SendExceptionReport(e.toString(),"playAudioAd()","","","","","DisplayAds",0);
			}
		}
		catch(Exception exe)
		{
			DebugTrack.SendExceptionReport(exe.toString(),"playAudioAd()","","","","","DisplayAds",0);
		}
		finally
		{
			try
			{
				if(!AlberenConstants.adFromBackground){
					Intent unityIntent = new Intent();
					unityIntent.setClass(context,AudioAdView.class);
					unityIntent.putExtra("adUrl",adUrl);
					unityIntent.putExtra("clickUrl",strClick);
					unityIntent.putExtra("xTime",strCtime);
					unityIntent.putExtra("clickTime",strskiptime);
					unityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(unityIntent);
				}
			}
			catch (Exception e)
			{
			}
		}
	}
	public void stopAd() 
	{
		try 
		{
			initCBanner();	
			boolRunningAudio=false;
			AlberenConstants.isAudioAdStarted=false;
			if(AlberenConstants.mp.isPlaying())
			{
				AlberenAdSDK.OnVideoChecked("adcl");
				AlberenConstants.mp.stop();
				sutdownRemaining();
			}
		} 
		catch (Exception e) 
		{
			DebugTrack.SendExceptionReport(e.toString(),"stopAd()","","","","","DisplayAds",0);
		}
	}
	public int getScreenOrientation(Context mContext)
    {
        try 
		{
			Display getOrient = ((Activity) mContext).getWindowManager().getDefaultDisplay();
			orientation = Configuration.ORIENTATION_UNDEFINED;
			if(getOrient.getWidth()==getOrient.getHeight())
			{
				orientation = Configuration.ORIENTATION_SQUARE;
			}
			else if(getOrient.getWidth()<getOrient.getHeight())
			{
				orientation = Configuration.ORIENTATION_PORTRAIT;
			} else 
			{ 
			    orientation = Configuration.ORIENTATION_LANDSCAPE;
			}
		} catch (Exception e) 
		{
			DebugTrack.SendExceptionReport(e.toString(),"getScreenOrientation()","","","","","DisplayAds",0);
		}
		return orientation;
    }
	// Post audio tracking 
	public void audioTracking() 
	{
		try 
		{
			if(strVdTURL.length()>5)
			{
				strCurrentVideoTrackURL=strVdTURL;
				String []tackURL=strCurrentVideoTrackURL.split("\\|");
				for(int iCountURl=0;iCountURl<tackURL.length;iCountURl++)
				{
					String stringVideoTrackURL=tackURL[iCountURl];
					sendTracking(stringVideoTrackURL, "VideoTrackURL", "audio");
				}	
			}
			else
			{
				strCurrentVideoTrackURL="";
			}
		} catch (Exception e) 
		{
			DebugTrack.SendExceptionReport(e.toString(),"audioTracking()","","","","","DisplayAds",0);
		}
		
	}
	// A released shared player counts as not playing.
	private static boolean isAudioPlaying()
	{
		try
		{
			return AlberenConstants.mp.isPlaying();
		} catch (IllegalStateException e)
		{
			return false;
		}
	}
	// Audio tracking start.
	private void startAudioDuration(boolean isNative) 
	{
		Runnable myrunnable = new Runnable() 
		{
			public void run() 
			{
				
				int inccount=0;
				while (isAudioPlaying())
				{
					try 
					{
							Thread.sleep(1000);
							int audioDuration=0;
							try 
							{
								audioDuration=AlberenConstants.mp.getDuration() / 1000; // seconds, as inccount
							} catch (Exception e) 
							{}
							double percentPlay = (double)inccount/(double)audioDuration*100;
							if((percentPlay>=10 && percentPlay<32) && !boolStartQuartileStatusSend) // start quartile.
							{
								boolStartQuartileStatusSend=true;								
								String strStartQuart="Start";
								String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strStartQuart+"&rea="+BannerDetail.getInstance().getBannerStartName();
								sendTracking(url, "StartQuartileStatus", "audio");
							}
							else if((percentPlay>=32 && percentPlay<52) && boolStartQuartileStatusSend && !boolSecondQuartileStatusSend) 	// second quartile.
							{
								boolSecondQuartileStatusSend=true;
								String strSecondQuart="1st";
								String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strSecondQuart+"&rea="+BannerDetail.getInstance().getBannerFirstQuartileName();
								sendTracking(url, "SecondQuartileStatus", "audio");
							}
							else if((percentPlay>=52 && percentPlay<78) && boolStartQuartileStatusSend && boolSecondQuartileStatusSend && !boolthirdQuartileStatusSend) 	// Third quartile.
							{
								boolthirdQuartileStatusSend=true;
								String strThirdQuart="2nd";
								String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strThirdQuart+"&rea="+BannerDetail.getInstance().getBannerSecondQuartileName();
								sendTracking(url, "ThirdQuartileStatus", "audio");
							}
							else if((percentPlay>=78 && percentPlay<92) && boolSecondQuartileStatusSend && !boolFourthQuartileStatusSend) 	// Fourth quartile.
							{								
								boolFourthQuartileStatusSend=true;
								String strFourthQuart="3rd";
								String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strFourthQuart+"&rea="+BannerDetail.getInstance().getBannerThirdQuartileName();
								sendTracking(url, "FourthQuartileStatus", "audio");
							}
							else if(percentPlay>=92 && boolFourthQuartileStatusSend && !boolFifthQuartileStatusSend) 	// fifth quartile.
							{	
								boolFifthQuartileStatusSend =true;								
								String strFifthQuart="End";								
								String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strFifthQuart+"&rea="+BannerDetail.getInstance().getBannerFourthQuartileName();
								sendTracking(url, "FifthQuartileStatus", "audio");
							}
							if(inccount>=audioDuration)
							{
								try 
								{
									AlberenAdSDK.OnVideoChecked("vc");
									sendAudioLinksToDownloadFiles(true, "","","");
									sutdownRemaining();
									if(threadSendAudioTraking!=null && threadSendAudioTraking.isAlive())
										threadSendAudioTraking.interrupt();// terminate this thread when ad playback has completed.																																						
								} catch (Exception e) 
								{
									DebugTrack.SendExceptionReport(e.toString(),"startAudioDuration()","","","","","DisplayAds",0);
								}
								
							}
							inccount++;
					} catch (Exception e) 
					{
						DebugTrack.SendExceptionReport(e.toString(),"startAudioDuration()","","","","","DisplayAds",0);
					}
				}
				
				if(isAudioPlaying())
				{
					if((Integer.parseInt("0")<AlberenConstants.mp.getDuration()) && (inccount<(AlberenConstants.mp.getDuration()-2)))
					{
						AlberenAdSDK.OnVideoChecked("adcl");
						AlberenConstants.mp.stop();
						sutdownRemaining();
						
					}
				}
			}
	    };
	        
		threadSendAudioTraking=new Thread(myrunnable);
		threadSendAudioTraking.start(); 
	}
	// calling ad skip মন্ত্র
	private void audioDelay_tvSkip() 
	{
		long delay=iDisplaySkipButtonOnVideoAfterPeriod;
		Handler  mHandler = new Handler();
		mHandler.postDelayed(new Runnable() 
		
		{
			
			public void run() 
			{
				try 
				{					
					if(!AlberenConstants.bannerStopped)
					{
						if(!AlberenConstants.isAudioTapped)
						{
							if(!AlberenConstants.isAudioAdReward){
								String strTdelay="Skip";
								String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strTdelay+"&rea="+BannerDetail.getInstance().getBannerSkipName()+"&lc="+AlberenConstants.iCurrentPlayDuration;
								sendTracking(url, "dd_tvSkipTrackingStatus", "audio");
							}
						}
						else
						{
							String strTdelay="Skip";
							String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strTdelay+"&rea="+BannerDetail.getInstance().getBannerSkipName()+"&lc="+AlberenConstants.iCurrentPlayDuration;
							sendTracking(url, "dd_tvSkipTrackingStatus", "audio");
						}
						String strTdelay="Skip";
						String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strTdelay+"&rea="+BannerDetail.getInstance().getBannerSkipName();
						sendTracking(url, "dd_tvSkipTrackingStatus", "audio");
						try 
						{
							
							if(AlberenConstants.mp.isPlaying()) 
							{
								AlberenAdSDK.OnVideoChecked("adcl");
								AlberenConstants.mp.stop();
								
							}
							sutdownRemaining();
						} catch (Exception e) 
						{
							DebugTrack.SendExceptionReport(e.toString(),"dd_tvSkipTrackingStatus()","","","","","DisplayAds",0);
						}						
					}
				} catch (Exception e) 
				{
					DebugTrack.SendExceptionReport(e.toString(),"audioDelay_tvSkip()","","","","","DisplayAds",0);
				}
			}
		
		}, delay);
		
	}
	
	// checkIsValidEmail
	private boolean isValidEmail_id(String strEmail)
	{
		Matcher emailMatcher=null;
	 	boolean result=false;
	 	try 
		{
	 		String emailPattren = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
			Pattern emailpattern=Pattern.compile(emailPattren);
			emailMatcher=emailpattern.matcher(strEmail);
		} catch (Exception e) 
		{
			DebugTrack.SendExceptionReport(e.toString(),"isValidEmail_id()","","","","","DisplayAds",0);
		}
		
		result= emailMatcher.matches();
		return result;
	}
	
	@Override
	public void onAudioFocusChange(int focusChange) 
	{
		try 
		{
			switch (focusChange) 
			{
		    	case AudioManager.AUDIOFOCUS_GAIN:
		    	break;          
		    case AudioManager.AUDIOFOCUS_LOSS:
		        // Lost focus for an unbounded amount of time: stop playback and release media player,
		        // unless the found banner is an audio one.
				if(!strBFound.equalsIgnoreCase("audio") && AlberenConstants.mp.isPlaying())
				{
					AlberenAdSDK.OnVideoChecked("adcl");
					AlberenConstants.mp.stop();
					AlberenConstants.mp.release();
					sutdownRemaining();
				}
		        break;  
		    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		        // Lost focus for a short time, but we have to stop playback.
		    	if (AlberenConstants.mp.isPlaying())
				{
		    		AlberenAdSDK.OnVideoChecked("adcl");
					AlberenConstants.mp.stop();
					AlberenConstants.mp.release();
					sutdownRemaining();
				}
		        break;
		    }
		} catch (Exception e) 
		{
			DebugTrack.SendExceptionReport(e.toString(),"onAudioFocusChange()","","","","","DisplayAds",0);
		}
		
	}
	/* Call to open Sms application from Sdk */
	public static boolean sendSms(final Context context,final String message, final String recipient) 
	{
		return sendSms(context, message, Collections.singletonList(recipient));
	}
	
	@SuppressLint("NewApi") 
	public static boolean sendSms(final Context context,final String message,final List<String> recipients)
	{
		try 
		{
			final String recipientStr = TextUtils.join(",", recipients);
			Uri uri = Uri.parse("sms:" + recipientStr);
			final Intent smsIntent = new Intent();
			smsIntent.setData(uri);
			smsIntent.putExtra(Intent.EXTRA_TEXT, message);
			smsIntent.putExtra("sms_body", message);
			smsIntent.putExtra("address", recipientStr);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
			{
				smsIntent.setAction(Intent.ACTION_SENDTO);
				smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
				if (defaultSmsPackageName != null && Build.VERSION.SDK_INT < 22)
				{
					smsIntent.setPackage(defaultSmsPackageName); 
				}
			} 
			else 
			{
				smsIntent.setAction(Intent.ACTION_VIEW);
				smsIntent.setType("vnd.android-dir/mms-sms");
			}
			
			try 
			{
				context.startActivity(smsIntent);
			} catch (ActivityNotFoundException e) 
			{
				DebugTrack.SendExceptionReport(e.toString(),"sendSms()","","","","","DisplayAds",0);
				return false;
			}
		} catch (Exception e) 
		{
			DebugTrack.SendExceptionReport(e.toString(),"sendSms()","","","","","DisplayAds",0);
		}
		return true;
	}
	public void finishActivity() 
	{
		try 
		{
			if(mraidView!=null)
			{
				mraidView.removeContent();
				mraidView.removeAllViews();
			}
			finish();
		} catch (Exception e) 
		{
		}
		
	}
	public void timerBannerTask(final Context context, final ViewGroup adLayout, final String BId,final String strLink)
	{
		try 
		{
			 bannerTimmer=new Timer();
			 if(Database.getInstance().getBannerDetail("banner",BId,strLink)>0)
			 {
				 scheduleBannerTime=Long.parseLong(AlberenConstants.strAutoRefreshRate);
			 }
			 bannerTimerTask= new TimerTask()
					
						{
							public void run() 
							{
								try 
								{
									((Activity) context).runOnUiThread(new Runnable() {
										public void run() {
											AlberenConstants.iCounterForSplashHit=0;
											if(Database.getInstance().getBannerDetail("banner",BId,strLink)>0) // check any banner for this BId if existing then only call init-cbanner..
											{
												initCBanner();
												strlocation="banner";
												// hit for refresh
												displayBannerAds(context, adLayout,true,BId,false);
											}
											else
											{
												String url="";
												String sAdType="";//Set the adType of Ads.
												try 
												{
													String strSpId=AlberenConstants.strPublisherId;
													if(strSpId.length()!=0 && AlberenConstants.isSdkReady)
													{
														sAdType="Banner";
														String noDa="NoAdtoShow";
														url=AlberenConstants.strOppurtunityUrl+"&rea="+noDa+"&zid="+BId;
														sendTracking(url, "Opportunity", sAdType);
													}
												} 
												catch (Exception e) 
												{
													DebugTrack.SendExceptionReport(e.toString(),"run()","","","","","DisplayAds",0);
													if(Boolean.parseBoolean(AlberenConstants.strDebugMode)== true)
													{
														Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
													}
												}
											
											}
										}
									});
								} catch (Exception e) 
								{
									DebugTrack.SendExceptionReport(e.toString(),"run()","","","","","DisplayAds",0);
									if(Boolean.parseBoolean(AlberenConstants.strDebugMode)== true)
									{
										Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
									}
								}
						       }
						 };
			 bannerTimmer.schedule(bannerTimerTask,0,scheduleBannerTime);							 
		} catch (Exception e) 
		{}
	}
	public void stopHeaderTask(String bannerID,ViewGroup adLayout) 
	{
		try 
		{
			if(bannerTimerTask!=null ||bannerTimmer!=null)
			 {
				 bannerTimerTask.cancel();
		    	 bannerTimmer.cancel();
		    	 bannerTimmer.purge();
		    	 bannerTimerTask=null;
				 bannerTimmer=null;
			 }
		} catch (Exception e) 
		{
		}
		
	}
	  static String convertStreamToString(InputStream is) 
	   {
		    Scanner s = new Scanner(is).useDelimiter("\\A");
		    return s.hasNext() ? s.next() : "";
	   }
	
	public void closeAd() 
	{
	    try 
	    {
		    if(customLayout!=null)
		    {
		    	if(timerKeepingSplashVisible!=null)
		      	{
		      		timerKeepingSplashVisible.cancel();
		        	timerKeepingSplashVisible.purge();
		            timerKeepingSplashVisible = null;
		            iTimeOut=0;
		      	}
	      		customLayout.post(new Runnable() 
	      		{
				    public void run() 
				    {
				    	try 
						{
				    		final ViewGroup vGroup=(ViewGroup) customLayout.findViewById(AlberenConstants.CLOSE_BUTTON_ID).getParent().getParent();
				    		if(vGroup!=null)
				    		{
				    			((ViewGroup)vGroup.getParent()).setVisibility(View.GONE);
				    			boolean boolDebugMode=Boolean.parseBoolean(AlberenConstants.strDebugMode);
				    			if(boolDebugMode)
				    			Toast.makeText(vGroup.getContext(), AlberenConstants.strDebugInfo, Toast.LENGTH_LONG).show();
				    		}
						}
						catch (Exception e)
						{
							DebugTrack.SendExceptionReport(e.toString(),"run()","","","","","DisplayAds",0);
						}
				    	
				    }
	      		});
		    }
		   
		} 
	    catch (Exception e)
		{
		}
	      
    }
	
	final void displayBannerAds(final Context context,
			final ViewGroup adLayout, boolean isNative, String bannerId, boolean isRefresh) {
		strlocation = "banner";
		mContext = context;
		customLayout = adLayout;
		ViewGroup.LayoutParams timeCalculator = customLayout.getLayoutParams();
		videoheight = timeCalculator.height;
		videowidth = timeCalculator.width;
		AlberenConstants.isCacheTimerRunning = true;
		AlberenConstants.appContext = context;

		try {
			sendOppurtunityStatus("banner",
					AlberenConstants.strPublisherId, bannerId);
			final int bannerCount = Database.getInstance().getBannerDetail(
					"banner", bannerId, AlberenConstants.adFrom);
			if (bannerCount > 0 && AlberenConstants.adShow) {
				relLayoutBanner = new RelativeLayout(
						AlberenConstants.appContext);
				relLayoutBanner.setId(79);

				if (AlberenConstants.strTheme.equalsIgnoreCase("white")) {
					relLayoutBanner.setBackgroundColor(Color.WHITE);
				}
				if (AlberenConstants.strTheme.equalsIgnoreCase("black")) {
					relLayoutBanner.setBackgroundColor(Color.BLACK);
				}

				fetchAllBanner(bannerCount, bannerId, isNative, isRefresh);

			} else {
				launchNextActivity(2, isRefresh);
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"displayBannerAds()","","","","","DisplayAds",0);
		}
	}


	public void fetchAllBanner(int tempBannerID, String tempZoneID, boolean loadUi, boolean isNative) {
		try {
			strClickURL = BannerDetail.getInstance().getClickUrl();
			strSLogURL_B = BannerDetail.getInstance().getLogUrl();
			strBPath_B = BannerDetail.getInstance().getBannerPath();
			strCTrackURL = BannerDetail.getInstance().getClickTrackUrl();
			strDownloadUrl_B = BannerDetail.getInstance().getDownloadUrl();
			strVdTURL_B = BannerDetail.getInstance().getVideoTackUrl();
			strVdSTURL_B = BannerDetail.getInstance().getVideoStartTackUrl();
			strVdFTURL_B = BannerDetail.getInstance().getVideoFirstTackUrl();
			strVdSdTURL_B = BannerDetail.getInstance().getVideoSecondTackUrl();
			strVdMTURL_B = BannerDetail.getInstance().getVideoMidTackUrl();
			strVdCTURL_B = BannerDetail.getInstance().getVideoCompleteTackUrl();
			strBId_B = BannerDetail.getInstance().getBannerId();
			strZId_B = BannerDetail.getInstance().getZoneId();
			strBFound_B = BannerDetail.getInstance().getBannerType();
			campinlocalpath50_B = BannerDetail.getInstance().getCanpainPath50();
			campinlocalpath250_B = BannerDetail.getInstance()
					.getCanpainPath250();
			contenttype50_B = BannerDetail.getInstance().getCanpainType50();
			contenttype250_B = BannerDetail.getInstance().getCanpainType250();
			campainName_B = BannerDetail.getInstance().getCanpainName();
			clickDelayTime_B = BannerDetail.getInstance().getBannerClickTime();
			if (strBFound_B.equalsIgnoreCase("interstitial")
					|| strBFound_B.equalsIgnoreCase("image")
					|| strBFound_B.equalsIgnoreCase("html")) {

				if (strBId_B.length() > 1)
					Database.getInstance().updateBannerCounter(strBId_B, tempZoneID);
				SessionManager.saveUserDayCapping();
				SessionManager.saveUserSessionCapping();

				if (!strBPath_B.equals("")
						&& !strBPath_B.equalsIgnoreCase("file://")) {
					if (strBPath_B.contains("htmlPath")) {
						try {
							isHtmlJsBanner = true;
							strClickURL = "";
							String strHtmlJsPath = strBPath_B.split("file://htmlPath-")[1];
							Uri uri = Uri.parse(strHtmlJsPath);
							String scheme = uri.getScheme();
							if (scheme == null) {
								// No scheme: the path carries the Base64-encoded markup itself
								html_B = new String(Base64.decode(strHtmlJsPath, Base64.DEFAULT));
								threadMsg(false, html_B, loadUi);
								if (AlberenConstants.adFrom
										.equalsIgnoreCase("2")) {
									String strTempBanLocation = "";
									if (isNative)
										strTempBanLocation = "native";
									else
										strTempBanLocation = strLocBanner;
									sendTracking(AlberenConstants.AjMediationHitUrl
											+ "&en="
											+ AlberenConstants.adHostName
											+ "&zid=" + tempZoneID
											+ "", "", strTempBanLocation);
								}
							} else {
								html_B = MacroHandling.MacroReplacing(strHtmlJsPath, "url");
								new BannerHtmlTask().execute(html_B, tempZoneID, isNative + "");
							}
						} catch (Exception e) {
							DebugTrack.SendExceptionReport(e.toString(),
									"displayInterstitial", strDownloadUrl,
									AlberenConstants.strPublisherId,
									strZId, "", "DisplayAds", 1961);
						}
					} else {

						if (!strBPath_B.contains("file://")) {
							strBPath_B = "file://" + strBPath_B;
						}

						html_B = String
								.format("<html><head><script></script></head><body style=\"text-align: center; padding: 0px; margin:0px; vertical-align: center;\"><img src = \"%s\" /></body></html>",
										strBPath_B);
						threadMsg(false, html_B, loadUi);
					}
				} else {
					if (BannerDetail.getInstance().getBannerPreFetch()
							.equalsIgnoreCase("false")
							&& !BannerDetail.getInstance().getDownloadUrl()
							.equalsIgnoreCase("")) {
						String strDownloadURL = MacroHandling.MacroReplacing(BannerDetail.getInstance().getDownloadUrl(), "url");
						if (!strBPath_B.contains("file://")) {
							strBPath_B = "file://" + strBPath_B;
						}
						html_B = String
								.format("<html><head><script></script></head><body style=\"text-align: center; padding: 0px; margin:0px; vertical-align: center;\"><img src = \"%s\" /></body></html>",
										strDownloadURL);
						threadMsg(false, html_B, loadUi);
					}
				}
			} else if (strBFound_B.equalsIgnoreCase("")) {
				try {
					if (AlberenConstants.isFailureTrackingActive) {
						DebugTrack.SendFailureReport();
					}
				} catch (Exception e) {

				}
				launchNextActivity(20, isNative);
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "fetchBanner()", "",
					"", "", "", "DisplayAds", 0);
		}
	}

	// Same message as threadMsg, but delivered to the native handler
	private void nativeCall(boolean isURL, String html, boolean loadUi) {
		if (!html.equals("")) {
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("html_B", html);
			b.putBoolean("isAdFRomURL", isURL);
			b.putBoolean("loadUi", loadUi);
			msg.setData(b);
			nativeHandler.sendMessage(msg);
		}
	}

	private void threadMsg(boolean isURL, String html, boolean loadUi) {
		if (!html.equals("")) {
			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("html_B", html);
			b.putBoolean("isAdFRomURL", isURL);
			b.putBoolean("loadUi", loadUi);
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	final void interstitialMethodBanner(boolean isAdFromURL, String html,
			boolean loadUi) {
		String strHTMLData = MacroHandling.MacroReplacing(html, "html");
		final WebView webViewBanner_video;
		webViewBanner_video = new WebView(AlberenConstants.appContext);
		if (!isHtmlJsBanner) {
			if (!(boolLaunchSplashNotClickable && boolExitSplashNotClickable)) {
				webViewBanner_video.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP) && !click) {
							if (!(AlberenConstants.adFrom).equalsIgnoreCase("2"))
								Database.getInstance().updateClickCounter(strBId_B, tempZoneID);
							click = true;
							if (isClickDelay)
								new DelayedClickTracker(strCTrackURL).start();
							else {
								try {
									if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext)) {
										TrackingProcessor t = new TrackingProcessor(strCTrackURL, strCTrackURL, "Click tracked");
										TrackingPool.getExecutorThread().execute(t);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							new Handler().postDelayed(new Runnable() {
								public void run() {
									try {
										openInAppBrowser(mContext, strClickURL, false, "");
										click = false;
										if (AlberenConstants.autoClose) {
											launchNextActivity(2, false);
											DisplayAds.this.finish();
										}
									} catch (Exception e) {

									}
								}
							}, 300);
						}
						return false;
					}
				});
			}
		}
		webViewBanner_video.setBackgroundColor(0);
		webViewBanner_video.getSettings().setUseWideViewPort(false);
		webViewBanner_video.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webViewBanner_video.getSettings().setJavaScriptEnabled(true);
		webViewBanner_video.setVerticalScrollBarEnabled(false);
		webViewBanner_video.setHorizontalScrollBarEnabled(false);

		if (!isAdFromURL) {
			webViewBanner_video.loadDataWithBaseURL("", strHTMLData,
					"text/html", "UTF-8", "");
			relLayoutBanner.setVisibility(View.VISIBLE);
		} else {
			relLayoutBanner.setVisibility(View.VISIBLE);
			CookieSyncManager.createInstance(mContext);
			CookieSyncManager.getInstance().startSync();
			webViewBanner_video.loadUrl(strHTMLData);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				webViewBanner_video.addJavascriptInterface(
						new WebAppInterface(mContext), "Android");
			}

			webViewBanner_video.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					if (url.contains("ClientPostData")) {
						try {
							if (!click) {
								if ((AlberenConstants.adFrom)
										.equalsIgnoreCase("2"))
									hitMediationBannerLog();
								else
									Database.getInstance()
											.updateClickCounter(strBId_B, tempZoneID);
							}
							click = i_clickCount = true;
							if (isClickDelay)
								new DelayedClickTracker(strCTrackURL).start();
							else {
								try {
									if (AlberenConstants
											.isNetworkAvailable(AlberenConstants.appContext)) {
										TrackingProcessor t = new TrackingProcessor(
												strCTrackURL, strCTrackURL,
												"Click tracked");
										TrackingPool.getExecutorThread()
												.execute(t);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							new Handler().postDelayed(new Runnable() {
								public void run() {
									try {
										if (AlberenConstants.HostName
												.equalsIgnoreCase("native")) {
											openInAppBrowser(mContext,
													strClickURL, false,
													"previewImage");
											if (AlberenConstants.autoClose)
												launchNextActivity(2, true);
										} else {
											if (AlberenConstants.adFrom
													.equalsIgnoreCase("2")) {
												if (!click) {
													hitMediationBannerLog();
												}
												click = true;
											} else {
												if (!click) {
													Database.getInstance()
															.updateClickCounter(
																	strBId_B, tempZoneID);
												}
												click = true;
											}
											openInAppBrowser(mContext,
													strClickURL, false, "");
											if (AlberenConstants.autoClose) {
												launchNextActivity(2, false);
												DisplayAds.this.finish();
											}
										}
									} catch (Exception e) {
									}
								}
							}, 300);
							return true;
						} catch (Exception e) {
						}
					} else {
						view.loadUrl(url);
					}
					return true;
				}

				public boolean shouldOverrideKeyEvent(WebView view,
						KeyEvent event) {
					if (event.getAction() == KeyEvent.KEYCODE_BACK)
						finish();
					return true;
				}
			});
			webViewBanner_video.setWebChromeClient(new WebChromeClient() {
				public void onConsoleMessage(String message,
						int lineNumber, String sourceID) {
				}
			});
		}

		if ((AlberenConstants.adFrom).equalsIgnoreCase("2"))
			hitMediationBannerLog();
		else
			hitMediation79Impression();

		if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext)) {
			// One hit for each of the '|'-joined log URLs.
			for (String strLog : strSLogURL_B.split("\\|")) {
				TrackingProcessor t = new TrackingProcessor(strLog, "Log", "banner");
				TrackingPool.getExecutorThread().execute(t);
			}
		}

		RelativeLayout.LayoutParams relParams_video = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		try {
			relLayoutBanner.addView(webViewBanner_video, relParams_video);
			if (!loadUi) {
				try {
					customLayout.removeAllViews();
					customLayout.addView(relLayoutBanner);
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),
							"displayInterstitial", strDownloadUrl,
							AlberenConstants.strPublisherId, strZId, "",
							"DisplayAds", 2170);
				}
			}
			new Handler().postDelayed(new Runnable() {
				public void run() {
					setMuteFromServer();
					isClose = true;
					if (AlberenConstants.isCloseButtonShow) {
						RelativeLayout.LayoutParams getP = (RelativeLayout.LayoutParams) closeNative.getLayoutParams();
						getP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						closeNative.setPadding(0, 0, 10, 10);
						closeNative.setVisibility(View.VISIBLE);
						closeNative.setLayoutParams(getP);
					}
				}
			}, Integer.parseInt(AlberenConstants.clickDelayTime) + 2000);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"displayInterstitial", strDownloadUrl,
					AlberenConstants.strPublisherId, strZId, "",
					"DisplayAds", 2178);
		}
	}

	public void nativeCall(String requestType, String id, boolean loadUi) {
		int toTALview = 0;
		try {

			if (AlberenConstants.adfromIsReady) {
				AlberenConstants.adfromIsReady = false;
				launchNextActivity(2, loadUi);
			}
			else {
				AlberenConstants.adShow = true;
			}
			toTALview = Database.getInstance().getBannerDetail(id.trim(), requestType, AlberenConstants.adFrom);
			String bannerType = "";
			if (toTALview > 0) {
				bannerType = BannerDetail.getInstance().getBannerType();
			}
			if (bannerType.equalsIgnoreCase("audio")) {
				if (AlberenConstants.mp != null)
					AlberenConstants.mp.release();
				playFromPrePost = true;
				sendOppurtunityStatus(id, AlberenConstants.strPublisherId, requestType);
				playAudioAd(AlberenConstants.appContext, requestType,
						BannerDetail.getInstance().getCanpainPath250(),
						BannerDetail.getInstance().getClickUrl(),
						BannerDetail.getInstance().getCrossTime(),
						BannerDetail.getInstance().getBannerClickTime(),
						loadUi);
			} else {
				try {
					if (!id.equals("previewImage"))
						sendOppurtunityStatus(id,
								AlberenConstants.strPublisherId, requestType);
					if (AlberenConstants.adShow && toTALview > 0)
						fetchBanner(toTALview, requestType, loadUi);
					else
						launchNextActivity(2, loadUi);
				} catch (Exception e) {
					DebugTrack.SendExceptionReport(e.toString(),
							"onStart", strDownloadUrl,
							AlberenConstants.strPublisherId, strZId, "",
							"DisplayAds", 0);
				}
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "onStart()",
					"", "", "", "", "DisplayAds", 0);
		}
	}

	final void sendTracking(String strPathURl, String strLogURLb,
			String localtion) {
		if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext)) {
			TrackingProcessor t = new TrackingProcessor(strPathURl.replace(
					"{bannerlocation}", localtion + ""), strLogURLb, localtion);
			TrackingPool.getExecutorThread().execute(t);
		}
	}

	@SuppressLint("NewApi")
	private void NativeUi(final Context context) {
		try {
			parentRelativeLayout = new RelativeLayout(context);
			parentRelativeLayout.setId(1);
			parentRelativeLayout.bringToFront();
			try {
				if (strBFound.equalsIgnoreCase("video")) {
					RelativeLayout.LayoutParams relParams;
					if (widthStore == -2) {
						relParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								videoheight);
					}
					if (widthStore == -1) {
						relParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								videoheight);
					} else {
						relParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								videoheight);
					}
					relParams.addRule(RelativeLayout.CENTER_IN_PARENT,
							RelativeLayout.TRUE);
					relParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
							RelativeLayout.TRUE);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL,
							RelativeLayout.TRUE);
					relLayout.setBackgroundColor(Color.BLACK);
					parentRelativeLayout.setLayoutParams(relParams);
				} else {
					RelativeLayout.LayoutParams relParams;
					if (videoheight == -2 || videoheight == -1) {
						relParams = new RelativeLayout.LayoutParams(videowidth,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
					} else {
						relParams = new RelativeLayout.LayoutParams(videowidth,
								videoheight);
					}
					relLayout.setBackgroundColor(Color.TRANSPARENT);
					parentRelativeLayout.setLayoutParams(relParams);
				}
			} catch (Exception e) {
			}
			RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
					videowidth,
					videoheight);
			frameParams.addRule(RelativeLayout.CENTER_IN_PARENT,
					RelativeLayout.TRUE);
			frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			frameParams.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			fl = new RelativeLayout(context);
			fl.setLayoutParams(frameParams);

			headerRelativeLayout = new RelativeLayout(context);
			headerRelativeLayout.setId(3);
			RelativeLayout.LayoutParams paramsTopLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(context,
							50));
			paramsTopLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			paramsTopLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					RelativeLayout.TRUE);

			headerRelativeLayout.setLayoutParams(paramsTopLayout);

			Drawable imgLogoIcon = LogoDrawable.Logo.decodeImage(context);
			ImageView ivLogo = getButton(imgLogoIcon);
			ivLogo.setId(14);
			RelativeLayout.LayoutParams paramsLogo;
			if (AlberenConstants.isSmallIconShow) {
				paramsLogo = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						dpToPx(context, 37));
			} else {
				paramsLogo = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						dpToPx(context, 24));
			}
			paramsLogo.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			ivLogo.setLayoutParams(paramsLogo);

			Drawable imgClose = LogoDrawable.Close.decodeImage(context);
			closeNative = getButton(imgClose);
			closeNative.setId(AlberenConstants.CLOSE_BUTTON_ID);
			RelativeLayout.LayoutParams paramsCloseNative = new RelativeLayout.LayoutParams(
					dpToPx(context, 40), dpToPx(context, 40));
			paramsCloseNative.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			paramsCloseNative.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			closeNative.setLayoutParams(paramsCloseNative);
			closeNative.setVisibility(View.GONE);

			footerRelativeLayout = new RelativeLayout(context);
			footerRelativeLayout.setId(6);
			RelativeLayout.LayoutParams paramsCTA = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(context,
							40));
			paramsCTA.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			footerRelativeLayout.setLayoutParams(paramsCTA);
			try {
				footerRelativeLayout.setY(-4);
			} catch (Exception e) {
			}

			Drawable imgMuteUnMute = LogoDrawable.UnMute.decodeImage(context);
			muteUnMute = getButton(imgMuteUnMute);
			muteUnMute.setId(7);
			RelativeLayout.LayoutParams paramsMuteUnmute = new RelativeLayout.LayoutParams(
					dpToPx(context, 30), dpToPx(context, 30));
			paramsMuteUnmute.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			paramsMuteUnmute.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			muteUnMute.setLayoutParams(paramsMuteUnmute);
			footerRelativeLayout.addView(muteUnMute);

			RelativeLayout layoutRemaining = new RelativeLayout(context);
			layoutRemaining.setId(8);
			RelativeLayout.LayoutParams paramsremainingLayout = new RelativeLayout.LayoutParams(
					dpToPx(context, 30), dpToPx(context, 30));
			paramsremainingLayout.addRule(RelativeLayout.RIGHT_OF, 7);
			paramsremainingLayout.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			paramsremainingLayout.setMargins(5, 0, 0, 0);
			layoutRemaining.setLayoutParams(paramsremainingLayout);

			Drawable imgTimeRemaining = LogoDrawable.RedTimeRemaining
					.decodeImage(context);
			ImageView timeRemainingField = getButton(imgTimeRemaining);
			timeRemainingField.setId(9);
			RelativeLayout.LayoutParams paramsTimeRemainingField = new RelativeLayout.LayoutParams(
					dpToPx(context, 30), dpToPx(context, 30));
			paramsTimeRemainingField.addRule(
					RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			paramsTimeRemainingField.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			timeRemainingField.setLayoutParams(paramsTimeRemainingField);

			timeremainingTop = new TextView(context);
			timeremainingTop.setId(10);
			timeremainingTop.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams paramTimeTopRemaining = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramTimeTopRemaining.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			paramTimeTopRemaining.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			timeremainingTop.setLayoutParams(paramTimeTopRemaining);

			layoutRemaining.addView(timeRemainingField);
			layoutRemaining.addView(timeremainingTop);

			headerRelativeLayout.addView(ivLogo);
			headerRelativeLayout.addView(closeNative);
			footerRelativeLayout.setVisibility(View.INVISIBLE);
			footerRelativeLayout.addView(layoutRemaining);
			setMuteFromServer();
			muteUnMute.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (videoBillboard.isPlaying()) {
						videoBillboard.pause();
						if (strBId_1.length() > 1)
							Database.getInstance().updatePauseCounter(strBId_1, tempZoneID);
					}
					VideoTrackingCall("Mute");
					isMute = true;
					try {
						AudioManager aManager = (AudioManager) context
								.getSystemService(Context.AUDIO_SERVICE);
						aManager.requestAudioFocus(DisplayAds.this,
								AudioManager.STREAM_MUSIC,
								AudioManager.AUDIOFOCUS_GAIN);
						SessionManager.saveMuteStatus("mute");
					} catch (Exception e) {
					}
					if (mp_billboard != null) {
						mp_billboard.setVolume(0, 0);
					} else {
						try {
							timer = new Timer();
							timer.scheduleAtFixedRate(new TimerTask() {
								public void run() {
									muteUnmuteChange();
								}

							}, 10, 2000);
						} catch (Exception e) {
						}
					}
				}

			});
			closeNative.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (videoBillboard != null)
						videoBillboard.pause();
					VideoTrackingCall("skip");
					SessionManager.saveSkipStatus("close");
					finish();
				}
			});
		} catch (Exception e) {
		}
	}

	private int dpToPx(Context cxt, int dp) {
		int px = dp;
		try {
			final float scale = cxt.getResources().getDisplayMetrics().density;
			px = (int) (dp * scale + 0.5f);
		} catch (Exception e) {
		}
		return px;
	}

	public void showRunningAd(Context mContext, ViewGroup customLayout, String tempZoneID) {
		isClickDelay = false;click = false;
		displayNativeAds(mContext, customLayout, tempZoneID,
				"previewImage", true);
	}

	public void onAdClick(final Context mContext, String campaignId) {
		String strNativeClickURL = Database.getInstance().getNativeClickUrl(campaignId);
		if (strNativeClickURL.length() > 1) {

			try {
				openInAppBrowser(mContext, strNativeClickURL, true, "video");
			} catch (Exception e) {
			}
		}
	}


	/** The native ad's zone, banner, video view and player, set as it loads. */
	String tempZoneID = "", strBId_1 = "";
	VideoView videoBillboard;
	MediaPlayer mp_billboard;
	Timer timer;
	boolean i_clickCount, isClose, isMute;

	/** Counts the time the ad has shown, every 100 ms; at the limit the ad closes. */
	class TimerKeepingSplashVisible extends TimerTask {
		@Override
		public void run() {
			iTimeOut += 100;
			if (iTimeOut >= iKeepingSplashVisibleTimeOut) {
				cancel();
				if (!boolSkipButtonClicked && isNxtActivityLanch && !click) {
					AlberenAdSDK.OnVideoChecked("adcl");
					launchNextActivity(20, customViewCalls);
				}
			}
		}
	}

	/** The JavaScript bridge named "Android" that creatives may call. */
	class WebAppInterface {
		Context mContext;

		WebAppInterface(Context context) {
			mContext = context;
		}
	}

	/** The banner's HTML ({url, zone id, isNative}) is fetched off the main thread and handed to the banner handler. */
	class BannerHtmlTask extends AsyncTask<String, Void, String> {
		boolean isNative;

		@Override
		protected String doInBackground(String... params) {
			isNative = Boolean.parseBoolean(params[2]);
			return AJ.getInstance().getstrWrapper(params[0]);
		}

		@Override
		protected void onPostExecute(String html) {
			threadMsg(false, html, isNative);
			sendMediationHit(isNative);
		}
	}

	/** The interstitial's HTML is fetched off the main thread and handed to the native handler. */
	static class InterstitialHtmlTask extends AsyncTask<String, Void, String> {
		final DisplayAds ads;
		boolean isNative;

		InterstitialHtmlTask(DisplayAds ads) {
			this.ads = ads;
		}

		@Override
		protected String doInBackground(String... params) {
			isNative = Boolean.parseBoolean(params[2]);
			return AJ.getInstance().getstrWrapper(params[0]);
		}

		@Override
		protected void onPostExecute(String html) {
			ads.nativeCall(false, html, isNative);
			ads.sendMediationHit(isNative);
		}
	}

	/** A mediation banner reports its hit, as the inline HTML paths do. */
	void sendMediationHit(boolean isNative) {
		if (AlberenConstants.adFrom.equalsIgnoreCase("2"))
			sendTracking(AlberenConstants.AjMediationHitUrl + "&en=" + AlberenConstants.adHostName + "&zid="
					+ (strZId_B.length() > 0 ? strZId_B : strZId), "", isNative ? "native" : strLocBanner);
	}

	/** Sends the click tracking after the banner's click delay. */
	class DelayedClickTracker extends Thread {
		final String clickTrackUrl;

		DelayedClickTracker(String clickTrackUrl) {
			this.clickTrackUrl = clickTrackUrl;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(Long.parseLong(AlberenConstants.clickDelayTime));
			} catch (Exception e) {
			}
			if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext))
				TrackingPool.getExecutorThread().execute(new TrackingProcessor(clickTrackUrl, clickTrackUrl, "Click tracked"));
		}
	}

	void performClick(boolean isNative) {
		onVideoTouch(v, isNative, strBFound, null);
	}

	void removeSplash() {
		if (m_progressBar != null)
			m_progressBar.dismiss();
	}

	/** The MRAID creative asked to close ("cback"). */
	void CustomActivityCloseMethod() {
		launchNextActivity(20, customViewCalls);
	}

	/** After an audio ad, the next creatives are cached. */
	void sendAudioLinksToDownloadFiles(boolean startCaching, String url, String zoneId, String contentType) {
		if (startCaching)
			new Thread(new CreativeCaching("web")).start();
	}

	/** Billboard status tracking ("Mute", "skip"). */
	void VideoTrackingCall(String event) {
		sendTracking(AlberenConstants.strStatusTrackingUrl + "&tps=" + event + "&rea=" + strBId_1, event, "native");
	}

	/** Applies the mute state once the billboard's player is there. */
	void muteUnmuteChange() {
		MediaPlayer player = mp_billboard != null ? mp_billboard : mpevent;
		if (player != null) {
			float volume = isMute ? 0 : 1;
			player.setVolume(volume, volume);
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}
}
