package alberen.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DisplayAds extends Activity implements AudioManager.OnAudioFocusChangeListener {

	boolean boolPrepared;
	int width;

	public static String campinlocalpath50 = "";
	public static String campinlocalpath250 = "";
	public static String contenttype50 = "";
	public static String contenttype250 = "";
	public static String campainName = "";

	String strZId, strDownloadUrl = "", strBPath = "", mtpleVdUrl = "",
			strClickURL, strSLogURL;
	int iTimeOut, iKeepingSplashVisibleTimeOut;
	static boolean isSkipButton = false;
	boolean boolLaunchSplashNotClickable, boolExitSplashNotClickable;
	boolean boolRunning;
	public static String strLocBanner = "", strLogURL = "";

	public ViewGroup customLayout;
	RelativeLayout parentRelativeLayout;
	RelativeLayout relLayout;
	View v;
	RelativeLayout.LayoutParams adViewLayout;
	RelativeLayout headerRelativeLayout;
	RelativeLayout footerRelativeLayout;

	RelativeLayout fRLBottom;
	RelativeLayout fRLBottomLand;
	RelativeLayout fRLTopPort;
	RelativeLayout fRLTopLand;

	ImageView imgCPort;
	ImageView imgCland;
	Button btnCPort;
	Button btnLLand;

	ImageView logoTL, logoTC, logoTR, logoBL, logoBC, logoBR;
	ScheduledExecutorService myScheduledExecutorService;
	boolean boolStartQuartileStatusSend = false,
			boolSecondQuartileStatusSend = false,
			boolthirdQuartileStatusSend = false,
			boolFourthQuartileStatusSend = false,
			boolFifthQuartileStatusSend = false;
	Context mContext;
	Thread t;
	ImageView unmPort, unmLand, unmPort0, unmLand0;
	ImageView muteUnMute;
	boolean flagmute;
	MediaPlayer mpevent;
	Thread threadSendVideoTraking;
	String twentyfive, fifty, seventyfive, hundred;
	boolean isHtmlJsBanner;
	Timer timerKeepingSplashVisible;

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
					&& strBPath.equalsIgnoreCase("file://")) {
				if (BannerDetail.getInstance()
						.getBannerPreFetch()
						.equalsIgnoreCase("false")
						&& !BannerDetail.getInstance()
								.getDownloadUrl()
								.equalsIgnoreCase("")) {
					MacroHandling.MacroReplacing(BannerDetail
							.getInstance().getDownloadUrl(), "url");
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
								bannerAsync1 objbannerAsync1 = new bannerAsync1(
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
				((WebView) v).addJavascriptInterface(
						new WebAppInterface1(mContext), "Android");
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
			hitMeditionAndRemoveBanner();
		else
			hit79MeditionAndRemoveBanner();
		String strMLogVal="";		
		if(isNative)
			strMLogVal="native";
		else
			strMLogVal=strLocBanner;
		
		sendTracking(strSLogURL, "Log", strMLogVal);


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

	private void hitMeditionAndRemoveBanner() {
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

	private void hit79MeditionAndRemoveBanner() {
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
				hitMeditionAndRemoveBanner();
			else
				hit79MeditionAndRemoveBanner();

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
							removeSplash();
						else
							finish();
					}

				});

				((VideoView) v).setOnErrorListener(new MediaPlayer.OnErrorListener() {
					public boolean onError(MediaPlayer mp, int what, int extra) {
						removeSplash();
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
				while (AlberenConstants.iMiraidsrartTime == one) {
					try {
						Thread.sleep(500);
						if (registeredView != null && registeredView.isPlaying()) {
							if (AlberenConstants.iMiraidsrartTime > five) {

								sendVastTracking(Double.parseDouble(AlberenConstants.iMiraidsrartTime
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
					AlberenAdSDK.OnVideoChecked("vs");
					sendVideoViewedSlotUrls(1,isNative);
				}
				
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
					AlberenAdSDK.OnVideoChecked("v25");
					sendVideoViewedSlotUrls(2,isNative);
				}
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
					AlberenAdSDK.OnVideoChecked("v50");
					sendVideoViewedSlotUrls(3,isNative);
				}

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
					AlberenAdSDK.OnVideoChecked("v75");
					sendVideoViewedSlotUrls(4,isNative);
				}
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
					initCBanner();
					AlberenAdSDK.OnVideoChecked("vc");
					sendVideoViewedSlotUrls(5,isNative);
					sutdownRemaining();
				}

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


}
