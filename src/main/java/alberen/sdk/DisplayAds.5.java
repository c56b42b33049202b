package alberen.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Timer;

import alberen.sdk.mraid.CustomView;

/**
 * This class used for displaying other activities like Video,Image,Map,Calendar,Call,Sms and also used by Native ads.
 */
public class DisplayAds extends Activity implements AudioManager.OnAudioFocusChangeListener {
	String strClickURL;
	String strCTrackURL;
	String strCurrentClickURL;
	String strCurrentClickTrackURL;
	String strZId;
	String strSLogURL;
	boolean click = false;
	public static String strLocBanner = "";
	public static String strlocation;
	ImageView imgCPort, imgCland;
	Button btnCPort, btnLLand;
	View v;
	ImageView closeNative;
	Timer timerKeepingSplashVisible;
	CustomView mraidView;
	String strDownloadUrl = "";
	private String uniqueNumber;
	boolean isClickDelay;

	// Video tracking
	String mtpleVdUrl = "";
	String strVdSTURL = "", strVdFTURL = "", strVdSdTURL = "", strVdMTURL = "", strVdCTURL = "";
	int iTimeOut, iKeepingSplashVisibleTimeOut;
	public double VideoViewedPercentage;
	public ViewGroup customLayout;
	boolean boolSkipButtonClicked;
	boolean boolVideoRunCompleted;
	boolean boolMediaErrorHandledForSplashStart;
	boolean boolMediaErrorHandledForSplashEnd;
	boolean boolRunning;

	private void callToActionNextActivity(String path) {
		try {
			// Paths of five characters or fewer are treated as no activity; in both cases this
			// activity finishes.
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

	String oldBannerName;

	public boolean onVideoTouch(View callerView, boolean isNative, String creativeType, MotionEvent event) {
		try {
			String location = null;
			oldBannerName = "";
			// click stays true for the rest of the handling and is reset only on the paths that
			// open a URL below, so a second touch while it is set does nothing.
			if (click == false) {
				try {
					// NoClassDefFoundError is caught so the click still goes through when
					// CustomView cannot be loaded at runtime.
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
						// The location comes from the launching intent; when it is missing or the
						// extras are null, the click is reported as "mid".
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
						// Several click tracking URLs can be packed into one string separated by
						// '|', for example "a|b|c" yields three separate sendTracking calls.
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

					// An empty URL or a single space means the ad has no click destination, so the
					// touch is consumed with nothing opened.
					if (strCurrentClickURL.equalsIgnoreCase("")
							|| strCurrentClickURL
							.equalsIgnoreCase(" ")) {

					} else {
						// Stopping the splash timer here keeps it from advancing to the next
						// screen while the click destination opens.
						if (timerKeepingSplashVisible != null) {
							timerKeepingSplashVisible.cancel();
							timerKeepingSplashVisible.purge();
							timerKeepingSplashVisible = null;
							iTimeOut = 0;
						}

						// URLs carrying "oadest=__vid" and two-character URLs open nothing, and
						// click is not reset on this path.
						if (!strCurrentClickURL.contains("oadest=__vid")
								&& strCurrentClickURL.length() != 2) {
							int position = 0;
							// A URL containing "oadest" is passed to callToAction, which parses an
							// action such as sms, call or map from it; any other URL opens in a
							// browser.
							if (strCurrentClickURL.contains("oadest")) {
								position = strCurrentClickURL.indexOf("oadest");
								String url = "";
								String temp = strCurrentClickURL.substring(position);
								String temp1 = strCurrentClickURL.substring(0, position);
								temp1 = temp1 + "" + temp;
								url = temp1;
								// click and isClickDelay are reset before navigating so a later
								// touch can fire again.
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
		// Always returns true so the touch is treated as consumed, even when an exception was
		// caught.
		return true;
	}

	@SuppressLint("NewApi")
	private void callToAction(String clickurl, Context context, String path, boolean isNative, String format) {
		try {
			if (isNative) {
				AlberenConstants.strLogoPosition = AlberenConstants.strLogoPositionTempNative;
				AlberenConstants.strLogoPositionTempNative = "";
				// For native ads a video creative is always cleared from the host layout, and
				// other formats only when the developer asked for removal on click.
				if (format.equalsIgnoreCase("video")) {
					customLayout.removeAllViews();
				} else if (AlberenConstants.bannerClickToRemoveByDeveloper) {
					customLayout.removeAllViews();
				}
				callAction(context, path, "", isNative, format);
			} else {
				String activityPath = "";
				// For "pre" and "mid" placements the app's first activity is shown after the
				// action; for "post" no follow-up activity is started.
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
					// The number must be longer than two characters and the message non-empty;
					// otherwise the SMS composer is not opened.
					if (baseRequestURL[1].length() > 2 && baseRequestURL[2].length() > 0) {
						String msg = URLDecoder.decode(baseRequestURL[2]);
						String num = baseRequestURL[1];
						Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(num)));
						i.putExtra("sms_body", msg);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The application context is used with FLAG_ACTIVITY_NEW_TASK because this
						// activity may already be finishing from callToActionNextActivity.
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
						// A missing subject or body segment throws an index exception, which is
						// caught; the next activity is then launched with code 23.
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
								// The intent is pinned to the Gmail compose activity, so it fails
								// and is caught when Gmail is not installed.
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
					// The times are a comma-separated pair parsed as longs and passed as the
					// event's begin and end times; either one may be absent.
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
						// A value that is not numeric throws NumberFormatException, which is
						// caught by the outer handler and leads to launchNextActivity(23).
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
					// The location is added as the "q" query of a geo URI, so the Uri builder
					// takes care of its encoding.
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
				// Tasks that are not recognised are opened as ordinary links using the full URL
				// from callToAction.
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
			// Downloads may use Wi-Fi or mobile data but not roaming.
			r.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);// Setting for the Network Connections.
			r.setAllowedOverRoaming(false);// Setting for the Roaming.
			// The file is saved under the MD5 of its URL, so downloading the same image again
			// targets the same name.
			r.setDestinationInExternalPublicDir(strDirectory.getAbsolutePath(), Parameter.md5(strImageDownloadURL));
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
			// strBrowser "0" selects the in-app browser; any other value hands the URL to the
			// system's default browser.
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
						// For "mid" the first activity path is cleared after being read, so it is
						// handed on only once.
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
			// Each of the two flags lets its branch run only once per activity, so repeated errors
			// do not launch or finish the activity again.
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
			// Completion always reports 100 percent viewed, whatever earlier progress was
			// recorded.
			VideoViewedPercentage = 100.00;
			sendVastTracking(VideoViewedPercentage, isNative);
			boolRunning = false;
			boolVideoRunCompleted = true;

			sutdownRemaining();

			// When skip was already pressed, onCloseClick has already launched the next activity,
			// so it is not launched a second time here.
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
		// Rounds to at most two decimals, for example 12.3456 gives 12.35. Double.valueOf can fail
		// in locales that use a comma as the decimal separator.
		DecimalFormat df2 = new DecimalFormat("###.##");
		double dd2dec = Double.valueOf(df2.format(val));
		return dd2dec;
	}

	/**
	 * pos 1 to 5 selects one of the video progress tracking URL sets; any other value sends
	 * nothing.
	 */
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
			// The tracking string may hold several URLs separated by '|'; each one is sent only
			// while the network is available.
			String[] mulURLTrackCall = mtpleVdUrl.split("\\|");
			for (int i = 0; i < mulURLTrackCall.length; i++) {
				if (AlberenConstants.isNetworkAvailable(AlberenConstants.appContext)) {
					// The precedence here is !na OR (non-empty AND longer than ten characters), so
					// every entry other than "na" is sent.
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
						// Closing a video after it has finished is not counted as a skip, since
						// onMediaCompletion has already moved on.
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
			// A WebView creative is paused and released on every close call, whichever view was
			// tapped.
			if (v instanceof WebView) {
				((WebView) v).onPause();
				v = null;
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "onClick()", "", "", "", "", "DisplayAds", 0);
		}
	}

}
