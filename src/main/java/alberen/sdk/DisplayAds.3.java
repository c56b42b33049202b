package alberen.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.Timer;

import alberen.sdk.mraid.CustomView;

public class DisplayAds extends Activity implements AudioManager.OnAudioFocusChangeListener

{
	Context 			mContext;

	public ViewGroup 	customLayout;
	RelativeLayout 		relLayout;
	RelativeLayout		headerRelativeLayout;
	RelativeLayout		footerRelativeLayout;
	RelativeLayout		fl;
	String				strSLogURL;
	TextView 			timeremainingBottom,timeremainingBottomLandscape,timeremainingTop,timeremainingTopL;
	ImageView 			unmPort,unmLand,unmPort0,unmLand0;
	RelativeLayout 		fRLTopLand,fRLTopPort,fRLBottom,fRLBottomLand;




	static boolean 	isSkipButton =  false;
	ImageView 			logoTL,logoTR,logoTC;
	ImageView 			logoBL,logoBC,logoBR;
	ImageView 			imgCPort,imgCland;
	Button 				btnCPort,btnLLand;

	public static String strLogURL = "";
	public static String strLocBanner = "";

	RelativeLayout.LayoutParams mlayout;
	int videowidth,videoheight;

	public static boolean onBackPress = false;
	public static boolean  isExpanded=false;

	public static String strSingleTBannerHieght="";

	View v;

	String strBFound = "";
	String strBId = "";
	String strBPath = "";
	String strBannerType = "";
	String strZId;
	String strDownloadUrl = "";

	CustomView mraidView;
	int iTimeOut;

	boolean boolOrientationLandscape;
	boolean boolAddedOrientation;
	boolean boolLookingForSplash;
	boolean boolMovedToNextActivity;
	RelativeLayout.LayoutParams adViewLayout;
	RelativeLayout parentRelativeLayout;
	Timer timerKeepingSplashVisible;
	int iKeepingSplashVisibleTimeOut;
	int orientation;
	int width;

	@SuppressLint("HandlerLeak")
	@Override
	public void onDestroy() {
		onBackPress = false;
		super.onDestroy();
		try{

			AlberenConstants.isCacheTimerRunning = false;


			if(timerKeepingSplashVisible != null){
				// Pushing iTimeOut 10 past the splash timeout before cancelling means a
				// TimerKeepingSplashVisible tick already in flight sees the timeout as reached.
				iTimeOut = iKeepingSplashVisibleTimeOut + 10;
				timerKeepingSplashVisible.cancel();
				timerKeepingSplashVisible.purge();
				timerKeepingSplashVisible = null;

			}


			// Session state and the database are torn down only when this activity ends without
			// handing off to a next activity. If it did hand off, that activity still needs them
			// open.
			if(!boolMovedToNextActivity)
			{
				boolMovedToNextActivity = false;
				AlberenConstants.boolStarted = false;
				Database.closeDB();
				boolLookingForSplash = false;
			}

			// The cached song list is cleared on every destroy, including after a hand-off.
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

	public void displayBanner(final String zoneId,final boolean isNative){

		try{

			isExpanded = false;

			// A zip creative is treated as MRAID unless it was already flagged as video, so the
			// mraid branch below picks it up.
			if (strBannerType.contains(".zip") && !strBFound.contains("video")) {
				strBFound = "mraid";
			}

			// The counter is updated only for ids longer than one character, so an empty or
			// single-character id skips it. Day and session capping are saved either way.
			if(strBFound.equalsIgnoreCase("video"))
			{
				if(strBId.length()>1)
					Database.getInstance().updateBannerCounter(strBId, zoneId);
				SessionManager.saveUserDayCapping();
				SessionManager.saveUserSessionCapping();

				// The video view hierarchy is built on the UI thread, because displayBanner may be
				// called from a background thread.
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


				// For this one package name, the interstitial is skipped and the flow goes
				// straight to the next activity. Capping has already been saved by then.
				if(!Parameter.getInstance().getPackageName(AlberenConstants.appContext).equalsIgnoreCase("com.gaana"))				
					displayInterstitial(zoneId,isNative);
				else 
					launchNextActivity(20,isNative);
			}
			else if(strBFound.equalsIgnoreCase(""))
			{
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


		// This check sits outside the try above, so an MRAID banner is still handled if the
		// earlier branches threw. It applies only to non-native display.
		if(strBFound.equalsIgnoreCase("mraid") && isNative != true)
		{
			// isDisplayBanners works as a guard: 1 means an MRAID banner is already being shown. A
			// second call while it is set hands off with the value 10 instead of stacking a second
			// view.
			if(CustomView.isDisplayBanners != 1){
				CustomView.isDisplayBanners = 1;


				if(strBId.length()>1)
					Database.getInstance().updateBannerCounter(strBId, zoneId);

				if(strBPath.contains("file://"))
					strBPath+="mraid/index.html";
				else
					strBPath = "file://" +strBPath + "mraid/index.html";

				new File(strBPath.replace("file://","").intern());


				// Any previous MRAID view is emptied before it is replaced, so its children are
				// not left attached.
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

	private void displayMraid(View view,boolean isNative){

		// The ad closes after strAdToCloseAfter milliseconds, and the splash timer gets 5000 ms
		// more on top. For example, "10000" gives 15000. A non-numeric value throws here, before
		// any tracking or layout runs.
		iKeepingSplashVisibleTimeOut = Integer.parseInt(AlberenConstants.strAdToCloseAfter)+5000;

		strLogURL = strSLogURL;

		sendTracking(strLogURL, "Log", strLocBanner);
		try{
			// A banner height under 200 is reported as a small view, otherwise as a large view. A
			// non-numeric height skips view tracking without any error.
			if(Integer.parseInt(strSingleTBannerHieght) < 200)
				sendMraidTracking(AlberenConstants.mSmallView,strLocBanner,AlberenConstants.mSmallViewUnique,strLogURL);
			else

				sendMraidTracking(AlberenConstants.mLargeView,strLocBanner,AlberenConstants.mLargeViewUnique,strLogURL);
		}catch(Exception e){}

		if(!isNative ){
			// The timer is only created if none exists, so calling this twice does not start a
			// second 100 ms ticker.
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
			// Id 4 is the same id given to the video view, so sibling rules that refer to the ad
			// view resolve to it in either mode.
			view.setLayoutParams(adViewLayout);
			view.setId(4);
			relLayout.addView(view);

			// Only the portrait close control is made visible here. The landscape one is added but
			// left at its current visibility.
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
				// An unrecognised logo position leaves all six logos at their current visibility.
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
				// The content view is set inside the logo try block, so an exception while
				// choosing the logo also skips setContentView.
				if (relLayout != null) {
					setContentView(relLayout);
				}
			}
			catch(Exception e){}
		}
	}

	@SuppressLint("NewApi")
	public void displayVideo(String zoneId,boolean isNative){
		try{
			footerRelativeLayout.setVisibility(View.VISIBLE);
		}catch(Exception e){}
		try{
			String logSourceTag = isNative? "native": strLocBanner;
			if (AlberenConstants.adFrom.equalsIgnoreCase("2"))
				sendTracking(AlberenConstants.AjMediationHitUrl + 
						"&en=" + AlberenConstants.adHostName +"&zid="+zoneId,"",logSourceTag);

			AlberenConstants.strAdtypeIdforCallBack = "video";

			AlberenConstants.changeDisplayCounter = true;

			// Unlike the MRAID path, no file name is appended: strBPath is expected to already
			// name the video file.
			if(!strBPath.contains("file://"))
				strBPath = "file://" +strBPath ;


			v = new VideoView(mContext);

			// boolAddedOrientation makes sure the forced landscape and fullscreen flags are
			// applied only once, even if displayVideo runs again.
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

			try{
				showVideo(isNative);
			}
			catch(Exception e)
			{
				DebugTrack.SendExceptionReport(e.toString(),"displayVideo",strDownloadUrl,AlberenConstants.strPublisherId,strZId,"","DisplayAds",1455);
			}				
			if(!isNative){

				try{

					// Every branch here calls relLayoutView(), so neither the button position nor
					// the orientation changes the result.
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
				// v has no id yet at this point, so rules that refer to v.getId() use View.NO_ID
				// until setId(4) is called later in the native path.
				RelativeLayout.LayoutParams sFRLTopLand=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				sFRLTopLand.addRule(RelativeLayout.ALIGN_TOP, v.getId());
				// Margins scale with the screen width. For example, width 1080 gives a top margin
				// of 63 and a right margin of 43.
				sFRLTopLand.setMargins(0,(width/17) , (width/25), 5);
				fRLTopLand.setLayoutParams(sFRLTopLand);

				// Controls are squares of width/20, which is 54 px when width is 1080.
				RelativeLayout.LayoutParams sLLayout = new RelativeLayout.LayoutParams(width/20,width/20); 
				if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft"))
				{
					sLLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					sLLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					sLLayout.setMargins(0,0, 0, 0);
				}

				// "topright" is tested twice here, and "topleft" is not included, so topleft gets
				// neither rule set.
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
				// setX and setY exist only from API 16 onward, hence the version checks. Each
				// fixed pixel shift is applied on top of the layout rules.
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
				// In native mode the control is sized from the video width rather than the screen
				// width. For example, videowidth 600 gives 40.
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
					// The countdown sits just to the right of the unmute icon: the icon size plus
					// 20 px. For example, width 1080 gives 54 + 20 = 74.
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
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					footerLayoutVisivilty(View.VISIBLE, View.GONE, View.GONE, View.GONE);
				}
				else{
					// In landscape, the top landscape strip is hidden for top positions. An
					// unknown position leaves footer visibility unchanged.
					if(AlberenConstants.strLogoPosition.equalsIgnoreCase("topleft") ||AlberenConstants.strLogoPosition.equalsIgnoreCase("topcenter")||AlberenConstants.strLogoPosition.equalsIgnoreCase("topright") ){
						footerLayoutVisivilty(View.GONE, View.VISIBLE, View.GONE, View.GONE);
						fRLTopLand.setVisibility(View.GONE);	
					}
					else if(AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomleft") ||AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomcenter")||AlberenConstants.strLogoPosition.equalsIgnoreCase("bottomright"))
						footerLayoutVisivilty(View.GONE, View.GONE, View.GONE, View.VISIBLE);
				}

				muteButtonListener();

			}			

			try{
				// Native mode embeds the video in the host's customLayout, sized to videowidth by
				// videoheight, instead of replacing this activity's content.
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
					// The host container is cleared first so repeated native displays do not pile
					// up views. parentRelativeLayout must not already have a parent.
					customLayout.removeAllViews();

					parentRelativeLayout.addView(relLayout);

					customLayout.addView(parentRelativeLayout);


				}
				else if (relLayout != null) {
					setContentView(relLayout);
				}

			}
			catch(Exception e)
			{
				DebugTrack.SendExceptionReport(e.toString(),"displayVideo",strDownloadUrl,AlberenConstants.strPublisherId,strZId,"","DisplayAd",1778);
			}

			// The server-provided mute setting is applied last, after every mute icon it may
			// toggle has been created.
			setMuteFromServer();



		}

		catch(Exception e)
		{
			DebugTrack.SendExceptionReport(e.toString(),"displayVideo()","","","","","DisplayAds",0);
		}
	}

}
