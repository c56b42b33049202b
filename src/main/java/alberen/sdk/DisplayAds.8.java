package alberen.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class DisplayAds extends Activity implements
		AudioManager.OnAudioFocusChangeListener {
	Context mContext;
	RelativeLayout relLayout, headerRelativeLayout, fl, parentRelativeLayout, footerRelativeLayout;
	public ViewGroup customLayout;
	String strBFound = "", strDownloadUrl = "";
	ImageView closeNative, muteUnMute;
	int videowidth, videoheight, widthStore;
	TextView timeremainingTop;
	boolean boolLaunchSplashNotClickable, boolExitSplashNotClickable,
			isClickDelay;

	String strClickURL, strSLogURL_B, strBPath_B, strCTrackURL, strDownloadUrl_B, strVdTURL_B, strVdSTURL_B, strVdFTURL_B,
			strVdSdTURL_B, strVdMTURL_B, strVdCTURL_B, strBId_B, strZId_B, strBFound_B, campinlocalpath50_B, campinlocalpath250_B,
			contenttype50_B, contenttype250_B, campainName_B, clickDelayTime_B, html_B;
	private final Handler handler;
	private final Handler nativeHandler;
	public static String strLocBanner = "";
	RelativeLayout relLayoutBanner;
	boolean isHtmlJsBanner, playFromPrePost, click = false;
	String strZId;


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
								new bannerAsync().execute(html_B, tempZoneID, isNative + "");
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
								new isClickDelay(strCTrackURL).start();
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
			webViewBanner_video.addJavascriptInterface(
					new WebAppInterface1(mContext), "Android");

			webViewBanner_video.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					if (url.contains("ClientPostData")) {
						try {
							if (!click) {
								if ((AlberenConstants.adFrom)
										.equalsIgnoreCase("2"))
									hitMeditionAndRemoveBanner();
								else
									Database.getInstance()
											.updateClickCounter(strBId_B, tempZoneID);
							}
							click = i_clickCount = true;
							if (isClickDelay)
								new isClickDelay(strCTrackURL).start();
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
													hitMeditionAndRemoveBanner();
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
			hitMeditionAndRemoveBanner();
		else
			hit79MeditionAndRemoveBanner();

		if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext)) {
			TrackingProcessor t = new TrackingProcessor(strSLogURL_B, "Log", "banner");
			TrackingPool.getExecutorThread().execute(t);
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
						RelativeLayout.LayoutParams getP = (RelativeLayout.LayoutParams) imgClose.getLayoutParams();
						getP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						imgClose.setPadding(0, 0, 10, 10);
						imgClose.setVisibility(View.VISIBLE);
						imgClose.setLayoutParams(getP);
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
					RelativeLayout.LayoutParams.MATCH_PARENT, pxtodp(context,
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
						pxtodp(context, 37));
			} else {
				paramsLogo = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						pxtodp(context, 24));
			}
			paramsLogo.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			ivLogo.setLayoutParams(paramsLogo);

			Drawable imgClose = LogoDrawable.Close.decodeImage(context);
			closeNative = getButton(imgClose);
			closeNative.setId(5);
			RelativeLayout.LayoutParams paramsCloseNative = new RelativeLayout.LayoutParams(
					pxtodp(context, 40), pxtodp(context, 40));
			paramsCloseNative.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			paramsCloseNative.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			closeNative.setLayoutParams(paramsCloseNative);
			closeNative.setVisibility(View.GONE);

			footerRelativeLayout = new RelativeLayout(context);
			footerRelativeLayout.setId(6);
			RelativeLayout.LayoutParams paramsCTA = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, pxtodp(context,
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
					pxtodp(context, 30), pxtodp(context, 30));
			paramsMuteUnmute.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			paramsMuteUnmute.addRule(RelativeLayout.CENTER_VERTICAL,
					RelativeLayout.TRUE);
			muteUnMute.setLayoutParams(paramsMuteUnmute);
			footerRelativeLayout.addView(muteUnMute);

			RelativeLayout layoutRemaining = new RelativeLayout(context);
			layoutRemaining.setId(8);
			RelativeLayout.LayoutParams paramsremainingLayout = new RelativeLayout.LayoutParams(
					pxtodp(context, 30), pxtodp(context, 30));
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
					pxtodp(context, 30), pxtodp(context, 30));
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
						SessionManager.setMuteFromSharedPreference("mute");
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
					videoBillboard.pause();
					VideoTrackingCall("skip");
					SessionManager.storeSkipFromSharedPreference("close");
					finish();
				}
			});
		} catch (Exception e) {
		}
	}

	private int pxtodp(Context cxt, int px) {
		int dp = px;
		try {
			final float scale = cxt.getResources().getDisplayMetrics().density;
			dp = (int) (px * scale + 0.5f);
		} catch (Exception e) {
		}
		return dp;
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

}
