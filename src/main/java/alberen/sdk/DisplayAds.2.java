package alberen.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;

@SuppressWarnings("deprecation")
public class DisplayAds extends Activity implements AudioManager.OnAudioFocusChangeListener {

	/**
	 * Data Member Declaration
	 */
	static boolean isSkipButton = false;
	RelativeLayout relLayout;
	RelativeLayout.LayoutParams xBtnPart;
	RelativeLayout.LayoutParams xBtnLand;
	Button btnCPort;
	Button btnLLand;
	boolean isNxtActivityLanch = true;
	boolean click=false;
	String strClickURL;
	String strSLogURL;
	String strBPath = "";
	String strCTrackURL;
	String strBFound = "";
	String strBId="";
	String strZId;
	int videoCurrentPostion=0;
	RelativeLayout fRLTopPort, fRLBottom, fRLTopLand, fRLBottomLand;
	ImageView logoTL, logoTC, logoTR, logoBL, logoBC, logoBR, imgCland, imgCPort; 

	ProgressDialog m_progressBar;
	String strBannerType = "";
	String strDownloadUrl = "";
	String strVdTURL = "";
	String strVdSTURL = "";
	String strVdFTURL = "";
	String strVdSdTURL = "";
	String strVdMTURL = "";
	String strVdCTURL = "";
	String strImageContentType="";
	Context mContext;
	Display mDisplay;
	int iTimeOut, iKeepingSplashVisibleTimeOut, iDisplaySkipButtonOnVideoAfterPeriod;
	Timer timerKeepingSplashVisible;
	ScheduledExecutorService myScheduledExecutorService;
	public static String campinlocalpath50="";
	public static String campinlocalpath250="";
	public static String contenttype50="";
	public static String contenttype250="";
	public static String campainName="";
	public static String hashTag = "";
	
	public double VideoViewedPercentage;
	boolean boolSkipButtonClicked, boolVideoRunCompleted, boolRunning,boolRunningAudio;
	Thread threadSendVideoTraking,threadSendAudioTraking;
	Handler mHandler;
	public static String strlocation;
	boolean Skipvalue = false;
	public static String strLocBanner = "";
	boolean backPress=false;
	public static boolean onBackPress = false;
	boolean playFromPrePost = false;
	/**
	 * View
	 */
	View v;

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
		// The skip button sizes to its text. The image close button takes the given width and
		// height.
		if (!isSkipButton)
			xBtnPart = new RelativeLayout.LayoutParams(width, height);
		else
			xBtnPart = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

		// A top-right logo moves the close button to the left so they do not overlap. Ads with
		// isVst true keep the button on the right.
		if ((AlberenConstants.strLogoPosition.equalsIgnoreCase("topright"))&&!isVst)
			xBtnPart.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		else
			xBtnPart.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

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

		// Portrait wires the image close views, otherwise the text buttons. Both image views share
		// the portrait params.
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

					// When no next activity is expected the ad closes itself. Otherwise the skip
					// flag is left for the launch logic.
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

	@SuppressWarnings("unused")
	private void crossButtonView(int width, int height,boolean isPort,boolean isVst) {
		// This overload differs from the one above only in margins: none for portrait and zero for
		// landscape.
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
			// This handler only stops the ad. Unlike the others it neither finishes nor sets the
			// skip flag.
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
		try {
			relLayout = new RelativeLayout(AlberenConstants.appContext);
			relLayout.setId(79);
			// strTheme "white" or "black" overrides strAjTheme. Any other value keeps the existing
			// strAjTheme, where "1" means dark.
			if (AlberenConstants.strTheme.equalsIgnoreCase("white"))
				AlberenConstants.strAjTheme = "0";

			if (AlberenConstants.strTheme.equalsIgnoreCase("black"))
				AlberenConstants.strAjTheme = "1";

			if (AlberenConstants.strAjTheme.equalsIgnoreCase("1")) {
				// Dark Theme Color
				logoDrawable(AlberenConstants.appContext);

				relLayout.setBackgroundColor(Color.BLACK);
				try {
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

		// Only the close views for the current mode are created. The other pair stays null, so
		// callers must check isSkipButton before touching them.
		if (isSkipButton) {
			btnCPort = closeButton();
			btnLLand = closeButton();
		} else {
			imgCPort = closeButton(LogoDrawable.Close.decodeImage(context));
			imgCland = closeButton(LogoDrawable.Close.decodeImage(context));
		}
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
		try {

			// The current brightness (default 100) is saved before it is forced to 125, so it can
			// be restored later.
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
			mDisplay = getWindowManager().getDefaultDisplay();
			// The screen size is read 200 ms later, after the display reports its new dimensions.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					AlberenConstants.screenWidth = mDisplay.getWidth();
					AlberenConstants.screenHeight = mDisplay.getHeight();
				}
			}, 200);
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// After a skip, only the close control for the new orientation is shown.
				if(Skipvalue){
					if(isSkipButton){
						btnLLand.setVisibility(View.VISIBLE);
						btnCPort.setVisibility(View.GONE);
					}else{
						imgCland.setVisibility(View.VISIBLE);
						imgCPort.setVisibility(View.GONE);
					}
				}
				// In landscape, a top logo shows the top footer and a bottom logo shows the bottom
				// footer. Other positions leave the footers as they are.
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
				if(fRLBottom!=null)
					fRLBottom.setVisibility(View.VISIBLE);
				if(fRLBottomLand!=null)
					fRLBottomLand.setVisibility(View.GONE);
				if(fRLTopPort!=null)
					fRLTopPort.setVisibility(View.GONE);
				if(fRLTopLand!=null)
					fRLTopLand.setVisibility(View.GONE);
			}

			// Message 0 lets the handler relayout for the new orientation.
			if(mHandler!=null)
				mHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"onConfigurationChanged()", "", "", "", "",
					"DisplayAds", 0);
		}
	}

	@Override
	protected void onResume() {
		try {
			click=false;
			// Click and skip state is reset on each return. The video restarts unless the back
			// button caused the pause.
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



	@Override
	public void onPause() {
		super.onPause();
		try {
			// Without video resume the ad is torn down here and the close event "adcl" is
			// reported. With it, playback is only paused.
			if(!AlberenConstants.isVideoResume){
				sutdownRemaining();
				AlberenAdSDK.OnVideoChecked("adcl");
				boolRunning = false;
				if (v instanceof WebView || v instanceof TextView) {

					if (timerKeepingSplashVisible != null) {
						// When the splash timer has not run out, iTimeOut is pushed past the limit
						// by 100 so the timer treats the ad as done. The skip flag records that
						// the ad was left early.
						if (iTimeOut < iKeepingSplashVisibleTimeOut) {
							iTimeOut = iKeepingSplashVisibleTimeOut + 100;
							boolSkipButtonClicked = true;
						}
					}

				} else if (v instanceof VideoView && !boolVideoRunCompleted) {
					boolSkipButtonClicked = true;
				}

				// The next activity is launched from onPause only when launching is enabled, the
				// user did not press back and no click is being handled. This keeps a back press
				// or click from launching twice.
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


				if(v instanceof WebView)
				{
					((WebView)v).onPause();
					// Clearing v after pausing a WebView makes later onStart and onResume calls
					// skip the resume branches for it.
					v=null;
				}
			}else{
				// While a video is meant to resume, the playback position is saved so onStart can
				// seek back to it.
				if (v instanceof VideoView){
					((VideoView) v).pause();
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
		try {
			// The video tracking thread is stopped only when a scheduler exists. The audio thread
			// is stopped either way.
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

	@Override
	public void onStart(){
		try {
			super.onStart();
			if(m_progressBar!=null)
				m_progressBar.dismiss();
			strLocBanner = strlocation;
			boolRunning = true;
			// An ad already flagged ready skips the database lookup and moves straight to the next
			// activity. The flag is cleared first so this happens once.
			if(AlberenConstants.adfromIsReady ){
				AlberenConstants.adfromIsReady = false;
				launchNextActivity(2 , false);
			}else{
				AlberenConstants.adShow = SessionManager.checktoAdShow();
				Database database = Database.getInstance();
				int rowCount = database.getBannerDetail("",AlberenConstants.strDisplayVideoZoineId, AlberenConstants.adFrom);
				String bannerType = "";
				// bannerType stays "" when no row matches, so the non-audio branch runs.
				if (rowCount > 0){
					BannerDetail bannerDetailInfo = BannerDetail.getInstance();
					bannerType = bannerDetailInfo.getBannerType();
				}

				if(bannerType.equalsIgnoreCase("audio")){					

					// Any earlier MediaPlayer is released before another ad starts, so two players
					// never run at once.
					if(AlberenConstants.mp!=null)
						AlberenConstants.mp.release();

					playFromPrePost = true;
					sendOppurtunityStatus(strLocBanner,AlberenConstants.strPublisherId,AlberenConstants.strDisplayVideoZoineId);
					playAudioAd(AlberenConstants.appContext, AlberenConstants.strDisplayVideoZoineId, BannerDetail.getInstance().getCanpainPath250(), BannerDetail.getInstance().getClickUrl(),BannerDetail.getInstance().getCrossTime(),BannerDetail.getInstance().getBannerClickTime(),false);

				}else{
					if(AlberenConstants.mp!=null)
						AlberenConstants.mp.release();


					try{
						if((v instanceof VideoView) || (v instanceof WebView)){
							// The cast assumes a VideoView. When v is a WebView the cast throws,
							// and the exception is reported by the catch below.
							if (!((VideoView) v).isPlaying()){
								((VideoView) v).start();
								((VideoView) v).setZOrderMediaOverlay(true);
								((VideoView) v).seekTo(videoCurrentPostion);
							}
						}else{
							sendOppurtunityStatus(strLocBanner,AlberenConstants.strPublisherId,AlberenConstants.strDisplayVideoZoineId);
							// A banner is shown only when the session allows ads and at least one
							// matching row exists. Otherwise the next activity is launched at
							// once.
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

	void sendOppurtunityStatus(String strBanner,String strPublisher,String strZone){

		try{

			// "nativeAd" is sent as "native" in tracking.
			if(strBanner.equalsIgnoreCase("nativeAd"))
				strBanner="native";
			// The not-shown reason and the zone id are appended to the opportunity URL as the
			// query parameters rea and zid.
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

	public void fetchBanner(int rowCount , String zone , boolean isNative){
		try{
			getBannerInfo();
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

			// A developer override other than "0" wins over the banner's skip time. It is reset to
			// "0" afterwards, so it applies to one banner only.
			if (!AlberenConstants.strAdToCloseByDeveloper
					.equalsIgnoreCase("0"))
				AlberenConstants.strAdToCloseAfter = AlberenConstants.strAdToCloseByDeveloper;
			else 
				AlberenConstants.strAdToCloseAfter=BannerDetail.getInstance().getBannerSkipTime();

				AlberenConstants.strAdToCloseByDeveloper = "0";
			
			AlberenConstants.strSkipText=BannerDetail.getInstance().getBannerSkipText();
			AlberenConstants.clickDelayTime=BannerDetail.getInstance().getBannerClickTime();
			strBannerType = strDownloadUrl;

			// The developer skip delay ("-1" means none) wins over the banner cross time. An empty
			// cross time falls back to the default. A non-numeric value throws, and the empty
			// catch below drops the rest of the setup, including initializelocalVariables().
			if (!AlberenConstants.strSkipButtonByDeveloper.equalsIgnoreCase("-1"))
				iDisplaySkipButtonOnVideoAfterPeriod = Integer.parseInt(AlberenConstants.strSkipButtonByDeveloper);
			else
				if((BannerDetail.getInstance().getCrossTime().equalsIgnoreCase(""))||(BannerDetail.getInstance().getCrossTime()==null))
					iDisplaySkipButtonOnVideoAfterPeriod = Integer.parseInt(AlberenConstants.strSkipToAppearAfter);
				else
					iDisplaySkipButtonOnVideoAfterPeriod = Integer.parseInt(BannerDetail.getInstance().getCrossTime());

			// The override is reset so it applies to one banner only.
			AlberenConstants.strSkipButtonByDeveloper = "-1";
			initializelocalVariables();
		} catch (Exception e) {

		}
	}

	/**
	 * @method to run the waiting task on a background thread
	 */
	public void waitingThread() {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					// The wait only happens when an ad is shown. Otherwise the close event fires
					// at once.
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

			onBackPress =true;
			backPress=true;
			sutdownRemaining();
			if (AlberenConstants.strMidInterstitial.equalsIgnoreCase("1")){
				AlberenAdSDK.OnVideoChecked("adcl");
			}
			// Rounds the watched share down to the last full quarter before reporting, e.g. 63.0
			// gives (int)(63/25)=2, so 50.0 is sent; 24.9 gives 0.0. Nothing is sent when the
			// percentage is zero or negative.
			if(VideoViewedPercentage>0)
				sendVastTracking((double)(((int)(VideoViewedPercentage / 25)) * 25), false);
			// The first activity is restarted only when a mid interstitial is open and the stored
			// class path is longer than five characters. The flag is reset to "0" first so a
			// second back press takes the other branch.
			if (AlberenConstants.strMidInterstitial.equalsIgnoreCase("1")&&AlberenConstants.strFirstActivityPath.length()>5){
				AlberenConstants.strMidInterstitial = "0";
				// The static back-press flag is cleared here, so the next onResume of a DisplayAds
				// instance restarts its video again.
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
				// A post ad is marked as called only when no mid interstitial is open and a first
				// activity path was set.
				AlberenConstants.isPostCalled = true;
			}
			// finish() runs on every path that reaches it, including after starting the first
			// activity. super.onBackPressed() below still runs even when the try block throws.
			finish();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"onBackPressed()", "", "", "", "", "DisplayAds", 0);
		}
		super.onBackPressed();
	}

}
