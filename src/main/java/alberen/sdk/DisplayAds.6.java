package alberen.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import java.util.Timer;

import alberen.sdk.mraid.CustomView;

// This file holds part of the DisplayAds activity: launching the next screen, showing
// native and custom ad views, and managing the skip button and the countdown text.
public class DisplayAds extends Activity implements AudioManager.OnAudioFocusChangeListener {
	public static String strLocBanner = "";
	Button btnCPort;
	Button btnLLand;
	ImageView closeNative;
	public ViewGroup customLayout;
	ImageView imgCPort;
	ImageView imgCland;
	Context mContext;
	MediaPlayer mpevent;
	RelativeLayout relLayout;
	Timer timerKeepingSplashVisible;
	TextView timeremainingBottom;
	TextView timeremainingBottomLandscape;
	TextView timeremainingTop;
	TextView timeremainingTopL;
	View v;
	int videoheight;
	int videowidth;
	int widthStore;
	boolean isNxtActivityLanch = true;
	boolean click = false;
	int iTimeOut;
	int iSetTimeOut;
	int iDisplaySkipButtonOnVideoAfterPeriod;
	boolean boolMovedToNextActivity;
	int orientation;
	boolean customViewCalls;
	String bannerType;
	boolean isClickDelay;

	/**
	 * Passing true clears customLayout in place and starts no activity; false starts the activity
	 * named by strFirstActivityPath. Every path ends in finish(), including the one where
	 * strFirstActivityPath is empty.
	 */
	public void launchNextActivity(int msg, boolean orientation) {
		try {
				try{
					// Guarded for NoClassDefFoundError so this still runs when CustomView cannot
					// be loaded at runtime.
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
				
				// A pending mid-interstitial flag is cleared here so it is consumed only once.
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

						// Records whether a pre or post placement ran. Any other value of
						// strLocBanner leaves isPostCalled unchanged.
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
						
						// Post placements only close the hosting activity. Pre placements continue
						// to the next screen.
						if(strLocBanner.equalsIgnoreCase("post"))
						{
							((Activity) mContext).finish();
						}
						else
						{
							if (orientation) 
							{
								// Restores the logo position saved for native ads, then empties
								// the saved copy so it is applied once.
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
								// Only closes at once when the zone status text contains a '0'.
								// The finish() below still runs afterwards.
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
				// Runs on every path, whether an activity was started or the layout was cleared.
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
			// Size is in raw pixels, not dp, so the button looks smaller on dense screens.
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
			// If v is not a VideoView, the cast throws and the outer catch swallows it. Nothing is
			// updated then.
			if(((VideoView)v)!=null && (mpevent.isPlaying()))
			{
				// When the position has reached the duration, leftplaying works out to 0. Neither
				// label branch runs, and only the countdown shutdown happens.
				if(((VideoView)v).getDuration()==((VideoView)v).getCurrentPosition())
				{
				    	// Integer division truncates. For example, 1500 ms left shows "1" and 999
				    	// ms left shows nothing new.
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
							// A single-digit value is prefixed with a space, so " 1" keeps the
							// label width steady.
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
					// Reached when playback has stopped. The countdown is shut down before the ad
					// views are removed.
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
			// NEW_TASK lets the launch start from any context. This activity finishes only if
			// startActivity did not throw.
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
			// The click guard opens 2000 ms after the configured delay. For example, "500" gives
			// 2500 ms. A non-numeric value throws before anything is scheduled, and the outer
			// catch reports it.
			int Delay = 2000 + Integer.parseInt(AlberenConstants.clickDelayTime);
			Handler h2 = new Handler();
			h2.postDelayed(new Runnable() {
				public void run() {
					isClickDelay = true;					
				}
			}

			, Delay); 

			// Image ads reveal only closeNative. Other ads reveal a skip button that depends on
			// orientation.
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
					// Returns so the hide-immediately branch below is not also applied.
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
				// Orientation is read when the delay is scheduled, not when it fires. A rotation
				// during the wait shows the button for the old orientation.
				orientation = getResources().getConfiguration().orientation;
				if (iDisplaySkipButtonOnVideoAfterPeriod != 0) {
					Handler h = new Handler();
					h.postDelayed(new Runnable() {

						@Override
						public void run() {
							try {
								if (orientation == Configuration.ORIENTATION_PORTRAIT) {
									btnCPort.setVisibility(View.VISIBLE);
									btnLLand.setVisibility(View.INVISIBLE);
									imgCland.setVisibility(View.INVISIBLE);
									imgCPort.setVisibility(View.INVISIBLE);
								} else {
									btnLLand.setVisibility(View.VISIBLE);
									btnCPort.setVisibility(View.INVISIBLE);
									imgCland.setVisibility(View.INVISIBLE);
									imgCPort.setVisibility(View.INVISIBLE);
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

	/**
	 * Converts using the current display density. For example, 320 dp at density 1.5 gives 480 px.
	 */
	public static float dipToPixels(Context context, float dipValue) {
		  DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}
	
	/**
	 * Starts loading a banner or native ad into the given container on a background thread.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void customView(final Context context,final  ViewGroup container, final String eventType,final String orientation) {
		try {
			// Both click flags are reset before every load. This keeps a click from an earlier ad
			// from carrying over.
			isClickDelay = false;
			click = false;
			if (eventType.equalsIgnoreCase("banner")) {
				// Banners for this one host package skip loading and go straight to
				// launchNextActivity with the in-place clear.
				if (!(Parameter.getInstance().getPackageName(AlberenConstants.appContext).equalsIgnoreCase("com.gaana"))) {
					new Thread(new Runnable() {
						public void run()
						{
							try
							{
								boolMovedToNextActivity=false;
								
								// Each load uses a fresh DisplayAds instance that is not started
								// as an activity. All of its state comes from the arguments passed
								// here.
								DisplayAds customViewAdView = new DisplayAds();
								customViewAdView.displayBannerAds(container, context,orientation);
							}
							catch(Exception e)
							{
								DebugTrack.SendExceptionReport(e.toString(),"displayForBanner()","","","","","DisplayAds",0);
							}
						}
					}).start();
				} else {
					launchNextActivity(20, true);
				}
			} else {
				new Thread(new Runnable() {
					public void run() {
						DisplayAds customViewAdView = new DisplayAds();
						// The orientation argument is passed in the strAdId position of
						// displayNativeAds, and the banner type is empty.
						customViewAdView.displayNativeAds(context, container, orientation, "", false);
					}
				}).start();
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),"customView()","","","","","DisplayAds",0);
		}
	}

	final void displayNativeAds(Context context, ViewGroup view,
			final String strAdId, String strBannerType, boolean strZoneActiveStatus) {
		// Stops any pending splash timeout so it cannot fire while the native ad is shown.
		if(timerKeepingSplashVisible!=null) {
			timerKeepingSplashVisible.cancel();
			timerKeepingSplashVisible.purge();
			timerKeepingSplashVisible=null;
			iTimeOut=0;
		}
		
		// Cleared so launchNextActivity takes its finish() path instead of starting another
		// screen.
		AlberenConstants.strFirstActivityPath = "";
		customViewCalls=true;
		mContext = context;
		customLayout = view;
		getScreenOrientation(context);
		ViewGroup.LayoutParams params = customLayout.getLayoutParams();
		// Height and width may be the negative WRAP_CONTENT or MATCH_PARENT constants until they
		// are resolved below.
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
				// A preview with no stored detail is reported as a video error. A view is still
				// created below.
				if (bannerDetail == 0) {
					AlberenAdSDK.OnVideoChecked("error");
				}
			} else {
				bannerDetail = Database.getInstance().getBannerDetail("nativeAd", strAdId,AlberenConstants.adFrom);	
			}
			// Zero or negative means no stored banner. A view is still created so the container is
			// not left empty.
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
							// Unresolved video sizes fall back to 320 x 240 dp. For example, at
							// density 2 this gives 640 x 480 px.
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
							// Non-video ads with an unresolved width use the full screen width in
							// pixels.
							videowidth = mContext.getResources().getDisplayMetrics().widthPixels;
						}
					}
					
					// Audio ads create no view.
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

			// Runs even if loading threw, so relLayout must already exist for video ads.
			if(strBannerType1.equalsIgnoreCase("video"))
			{
				relLayout.setVisibility(View.VISIBLE);
			}
		}
		
		// Runs after every outcome above, including reported exceptions.
		nativeCall(strAdId,strBannerType,strZoneActiveStatus);
	}
	
}
