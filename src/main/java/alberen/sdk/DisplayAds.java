package alberen.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

public class DisplayAds extends Activity
		implements AudioManager.OnAudioFocusChangeListener {
	public static String campinlocalpath50 = "";
	public static String campinlocalpath250 = "";
	public static String contenttype50 = "";
	public static String contenttype250 = "";
	public static String campainName = "";
	public static String hashTag = "";
	static boolean isSkipButton = false;
	public static String strLogURL = "";
	public static String strlocation;
	public static String strLocBanner = "";
	static boolean exception_report = true;
	public static boolean onBackPress = false;
	public static boolean isExpanded = false;
	public static String strSingleTBannerHieght = "";

	int ldH = 20;
	public static String strBannerTypeStart;
	public static String strBannerTypeEnd;

	View v;
	String bannerAdFrom;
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
	int width;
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
	Timer timerKeepingSplashVisible;
	int videoHight;
	int iTimeStart;

	RelativeLayout.LayoutParams lpLogoBottomR, lpLogoBottomC, lpLogoBottomL, xBtnLand, xBtnPart, adViewLayout;

	int ldW = 5;
	TextView timeremainingTop, timeremainingBottom, timeremainingTopL, timeremainingBottomLandscape;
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
	boolean boolRunning = true;
	boolean boolRunningAudio = true;
	boolean boolMovedToNextActivity;
	boolean boolLaunchSplashNotClickable = true;
	boolean boolExitSplashNotClickable;
	boolean boolRuntimeParamsSet;
	boolean boolStartQuartileStatusSend;
	boolean boolSecondQuartileStatusSend;
	boolean boolthirdQuartileStatusSend;
	boolean boolFourthQuartileStatusSend;
	boolean boolFifthQuartileStatusSend;
	boolean creativePresent = true;
	boolean isVideoPlaying;
	boolean isClickDelay = false;
	String strBFound_B = "", strBId_B = "", strZId_B = "", strDownloadUrl_B = "", strBPath_B = "",
			strVdSdTURL_B = "", strVdFTURL_B = "", strVdTURL_B = "", strVdSTURL_B = "", strVdMTURL_B = "",
			strVdCTURL_B = "", strSLogURL_B = "";
	int startideoWaitingTime = 1000;
	VideoView m_movieView = null;
	boolean flagmute = true, Skipvalue = false;
	String twentyfive = null, fifty = null, seventyfive = null, hundred = null;
	InputStream inps;
	boolean isHtmlJsBanner = false;
	int orientation = 1;
	boolean customViewCalls = false;
	boolean backPress = false;
	int hight = 0;
	public ViewGroup customLayout;
	boolean playFromPrePost = false;
	private String uniqueNumber = "1";
	String bannerType = "";
	Handler handlerAfterFetchXml;
	boolean loadUiCheck = true;
	ProgressDialog m_progressBar;


	int videoheight;
	int videoframeheight;
	int videoframewidth;
	int videowidth;
	String campainName_B = "", campinlocalpath250_B = "", campinlocalpath50_B = "", clickDelayTime_B = "",
			contenttype250_B = "", contenttype50_B = "", html_B = "";
	String oldBannerName = "";
	long time3;
	Handler mHandler;
	long scheduleBannerTime = 5000L;
	final Handler bannerhandler = new Handler();

	public DisplayAds() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String zoneId = null;
		super.onCreate(savedInstanceState);
		String adLocation = null;
		try {
			try {
				adLocation = getIntent().getExtras().getString("adLocation");
			} catch (Exception e) {

			}
			try {
				zoneId = getIntent().getExtras().getString("zoneId");
			} catch (Exception e) {

			}
			try {

				// A missing or unreadable extra falls back to "mid", so strlocation is never null
				// after this block.
				if (adLocation != null)
					strlocation = adLocation;
				else
					strlocation = "mid";
				if (zoneId != null)
					AlberenConstants.strDisplayVideoZoineId = zoneId;
				else
					AlberenConstants.strDisplayVideoZoineId = "";
			} catch (Exception e) {

			}
			mContext = DisplayAds.this;
			// Get the application context
			mContext = AlberenConstants.appContext;

			orientation = getResources().getConfiguration().orientation;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Portrait keeps the status bar visible; any other orientation hides it.
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			} else {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			// The quartile strings stay null when the intent has no extras, and each one is null
			// when its key is absent.
			Bundle webViewBundle = getIntent().getExtras();
			if (webViewBundle != null) {
				twentyfive = webViewBundle.getString("25");
				fifty = webViewBundle.getString("50");
				seventyfive = webViewBundle.getString("75");
				hundred = webViewBundle.getString("100");
			}

			AlberenConstants.isCacheTimerRunning = true;
			// The shared context is replaced only after mContext has already taken the old value,
			// so createView uses the context stored before this launch.
			AlberenConstants.appContext = this.getApplicationContext();
			APC.getInstance().initializingRuntimeVariables();
			try {
				// A non-empty zone id limits the lookup to that zone; an absent extra leaves it as
				// an empty string rather than null.
				int bannerCount = Database.getInstance().getBannerDetail("", AlberenConstants.strDisplayVideoZoineId,
						AlberenConstants.adFrom);
				if (bannerCount > 0) {
					// With a stored banner of type audio no view is created at all; any other
					// type, or no stored banner, builds the display view.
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
			initConstants();
			// iSetTimeOut is still 0 here unless set elsewhere, so the splash hit counter starts
			// at zero.
			AlberenConstants.iCounterForSplashHit = iSetTimeOut;
			APC.getInstance().initializingRuntimeVariables();
			// Runs after initConstants so the values just written to the shared constants are read
			// straight back; the two methods must stay in this order or stale shared values win.
			initializelocalVariables();

			// Only the exact value "1", ignoring case, enables a zone; any other value leaves the
			// flag false from above.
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
			// Stored as the text "true" or "false" so initializelocalVariables can parse it back
			// with Boolean.parseBoolean.
			AlberenConstants.strVideoLandMode = "" + boolOrientationLandscape;
			// An empty local skip text leaves the shared text unchanged rather than clearing it.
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
			// Any text other than "true", ignoring case, including null, parses to false.
			boolOrientationLandscape = Boolean.parseBoolean(AlberenConstants.strVideoLandMode);
			strButtonSkipText = AlberenConstants.strSkipTextLaunchSplash;
			strButtonSkipSplashEndText = AlberenConstants.strSkipTextExitSplash;
			boolLaunchSplashNotClickable = Boolean.parseBoolean(AlberenConstants.strLaunchSplashNotClick);
			boolExitSplashNotClickable = Boolean.parseBoolean(AlberenConstants.strExitSplashNotClick);
			try {
				// The text "X" means an icon close button; any other text means a text skip
				// button. A null text throws here and is reported, leaving isSkipButton unchanged.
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

	int iTimeOut = 0;
	int iSetTimeOut = 0;
	ImageView closeNative, muteUnMute;
	private Timer bannerTimmer;
	private TimerTask bannerTimerTask;
	boolean isNxtActivityLanch = true;
	boolean click = false;
	int iKeepingSplashVisibleTimeOut = 0, iDisplaySkipButtonOnVideoAfterPeriod = 0;
	private final Handler nativeHandler = new Handler() {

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
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};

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

			// userinfo is set only when at least one profile field is non-empty; it is never reset
			// to false here, so a value from an earlier call persists.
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

	private void createView(Context cntx, boolean isNative) {
		try {

			DisplayMetrics dmetrics = cntx.getResources().getDisplayMetrics();
			if (cntx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// In portrait the larger screen dimension is the height, so width ends up holding
				// the long side in both orientations. Example: a 1080x1920 portrait screen gives
				// width = 1920, the same as landscape.
				width = dmetrics.heightPixels;
			} else {
				width = dmetrics.widthPixels;
			}

			// Must run before setViewTheme and addPostionRule, because isSkipButton and the
			// landscape flag it reads decide which close button is built and sized.
			initializelocalVariables();
			setViewTheme(cntx);

			if (!isNative) {
				addPostionRule(isNative);// Add postion Rule
				// to all the view
				relLayout.setLayoutParams(mlayout);
				setLogoPostion(isNative);
			}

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
			// Smaller icons use larger divisors. Example: with width 1920, logos go from 384x96
			// (ldW 5, ldH 20) to 274x76 (ldW 7, ldH 25).
			if (AlberenConstants.isSmallIconShow) {
				ldW = 7;
				ldH = 25;

			}

			if (isNative) {
				if (isSkipButton) {
					crossButtonView(100, 70, false, isNative);
				} else {
					// Native sizes follow the video width; a videowidth of 0 gives zero-sized
					// views instead of an exception.
					crossButtonView((videowidth / 10), (videowidth / 10),
							true, isNative);
				}

				// Logo top center positioning
				lpLogoTopC = new RelativeLayout.LayoutParams(videowidth / 4,

						videowidth / 20);
				lpLogoTopC.addRule(10);// Top
				logoTC.setLayoutParams(lpLogoTopC);

				mlayout = new RelativeLayout.LayoutParams(videowidth, videoheight);
				mlayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

				adViewLayout = new RelativeLayout.LayoutParams(
						videowidth, videoheight);
				// This rule is added after lpLogoTopC was attached to logoTC, so it only takes
				// effect once the layout is next requested.
				lpLogoTopC.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adViewLayout.addRule(RelativeLayout.BELOW, logoTC.getId());
				adViewLayout.setMargins(0, 0, 0, 0);
				adViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT);

				relLayout.setBackgroundColor(Color.TRANSPARENT);
				relLayout.setVisibility(View.GONE);

			} else {

				if (isSkipButton) {
					// A text skip button gets a fixed 100x70 size; the icon button scales with the
					// screen. Example: width 1920 gives a 128x128 icon with offsets 106 and 56.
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

				// -2 is WRAP_CONTENT in both dimensions.
				mlayout = new RelativeLayout.LayoutParams(-2, -2);
				mlayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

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

	private void setLogoPostion(boolean isNative) {

		// Repeats the size check from addPostionRule so bottom logos match the top ones even when
		// this is called on its own.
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
			// Only one close control stays: text buttons are hidden for the icon style, icon
			// images for the text style.
			if (isSkipButton) {
				btnLLand.setVisibility(View.GONE);
				btnCPort.setVisibility(View.GONE);
			} else {
				imgCPort.setVisibility(View.GONE);
				imgCland.setVisibility(View.GONE);
			}

			// Native ads always show the logo at top center; the previous position is saved so it
			// can be restored later.
			if (isNative) {
				AlberenConstants.strLogoPositionTempNative = AlberenConstants.strLogoPosition;
				AlberenConstants.strLogoPosition = "topcenter";
			}

			// below are different logo position in banner ad
			if (AlberenConstants.strLogoPosition
					.equalsIgnoreCase("topleft")) {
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
				// Arguments five and six are in right, center order, so bottomcenter makes the
				// last one visible and bottomright the fifth.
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

}
