package alberen.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alberen.sdk.mraid.CustomView;

public class DisplayAds extends Activity implements AudioManager.OnAudioFocusChangeListener 
{
	private Timer bannerTimmer;
	private TimerTask bannerTimerTask;
	Context mContext;
	public ViewGroup customLayout;
	
	String strBFound="",strBId="",strBPath="",strVdTURL="";
	int iTimeOut,iSetTimeOut,iDisplaySkipButtonOnVideoAfterPeriod;
	Timer timerKeepingSplashVisible;
	CustomView mraidView;
	RelativeLayout relLayoutBanner;
	int videowidth,videoheight;
	String strSLogURL;
	public static String strLogURL="",strLocBanner="";
	public static String strlocation;
	
	Thread threadSendAudioTraking;
	String strCurrentVideoTrackURL;
	int orientation;
	boolean boolRunningAudio;
	boolean boolStartQuartileStatusSend; // video quartile tracking.
	boolean boolSecondQuartileStatusSend; // video quartile tracking.
	boolean boolthirdQuartileStatusSend; // video quartile tracking.
	boolean boolFourthQuartileStatusSend; // video quartile tracking.
	boolean boolFifthQuartileStatusSend; // video quartile tracking.
	boolean playFromPrePost; // set when the audio is played from the prepost banner; skips the opportunity status once.
	long scheduleBannerTime;
	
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
				// The splash hit counter is seeded from iSetTimeOut before the constants and
				// runtime values are refreshed.
				AlberenConstants.iCounterForSplashHit=iSetTimeOut; 
				initConstants();
				APC.getInstance().initializingRuntimeVariables();// Refresh Values From APC.
				initializelocalVariables();// initialize local variables.
				// A count of zero or less means no stored audio banner for this zone, so only a
				// "NoAdtoShow" opportunity is reported and playback is skipped.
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
					// Any earlier shared player is released before a new one replaces it in the
					// static field.
					if(AlberenConstants.mp != null)
					{
						AlberenConstants.mp.release();
					}
					
					try 
					{
						SessionManager.saveUserDayCapping();// for CBanner.
						SessionManager.saveUserSessionCapping();// for CBanner.
						getBannerInfo();
						// A prefetch flag of "false" streams from the download URL; any other
						// value plays the local file at strBPath.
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
							// getDuration() is in milliseconds, so dividing by 1000 stores seconds
							// as text; for example 30500 ms becomes "30.5".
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
						// playFromPrePost suppresses the opportunity report once and is cleared
						// right after, so the next play reports again.
						if(!playFromPrePost)
						{
							strLocBanner = "audio";
							sendOppurtunityStatus(strLocBanner,AlberenConstants.strPublisherId,strZoneId);
						}
						playFromPrePost=false;
						// The play counter is updated only when the banner id is longer than one
						// character.
						if(strBId.length()>1)
						{
							Database.getInstance().updateBannerCounter(strBId,strZoneId);
						}
						audioTracking();
						startAudioDuration(isNative);						
						// The next activity is launched only when a first-activity path longer
						// than 5 characters is set and the ad is not from the background; "post"
						// placements finish instead.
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
				// The listeners are attached only after the player was created and started; the
				// no-ad branch returns before reaching here.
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
						// Returning false lets MediaPlayer also call the completion listener after
						// an error.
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
			// This block runs even after the early return on the no-ad path, so AudioAdView is
			// started whenever the ad is not from the background.
			try
			{
				if(!AlberenConstants.adFromBackground){
					Intent unityIntent = new Intent();
					unityIntent.setClass(context,AudioAdView.class);
					unityIntent.putExtra("adUrl",adUrl);
					unityIntent.putExtra("clickUrl",strClick);
					unityIntent.putExtra("xTime",strCtime);
					unityIntent.putExtra("clickTime",strskiptime);
					// NEW_TASK is needed because the passed context may not be an Activity.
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
			// The close callback and cleanup run only when the player is still playing; otherwise
			// only the flags are reset.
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
			// The context must be an Activity; if not, the exception is reported and the last
			// stored orientation is returned.
			Display getOrient = ((Activity) mContext).getWindowManager().getDefaultDisplay();
			orientation = Configuration.ORIENTATION_UNDEFINED;
			// Equal width and height count as square, narrower-than-tall as portrait, everything
			// else as landscape.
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
			// Track URLs of 5 characters or fewer are treated as absent.
			if(strVdTURL.length()>5)
			{
				strCurrentVideoTrackURL=strVdTURL;
				// The URLs are pipe separated; the pipe is escaped because split takes a regular
				// expression.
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
	// Audio tracking start.
	private void startAudioDuration(boolean isNative) 
	{
		// This runs on its own thread and polls the shared player once a second until it stops
		// playing.
		Runnable myrunnable = new Runnable() 
		{
			public void run() 
			{
				
				int inccount=0;
				while (AlberenConstants.mp.isPlaying())
				{
					try 
					{
							Thread.sleep(1000);
							int audioDuration=0;
							try 
							{
								audioDuration=(int) AlberenConstants.mp.getDuration();
							} catch (Exception e) 
							{}
							// The progress percentage is inccount over the player's duration times
							// 100; for example inccount 20 with a duration of 200 gives 10.
							double percentPlay = (double)inccount/(double)audioDuration*100;
							// Each band sends its status once, guarded by its flag, and the middle
							// bands also require the earlier flags, so statuses go out in order.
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
							else if(percentPlay>=92 && boolFifthQuartileStatusSend && !boolFifthQuartileStatusSend) 	// fifth quartile.
							{	
								boolFifthQuartileStatusSend =true;								
								String strFifthQuart="End";								
								String url=AlberenConstants.strStatusTrackingUrl+"&tps="+strFifthQuart+"&rea="+BannerDetail.getInstance().getBannerFourthQuartileName();
								sendTracking(url, "FifthQuartileStatus", "audio");
							}
							// Once the counter reaches the duration, completion is reported, files
							// are handed on and the tracking thread is interrupted.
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
							// The counter grows by one per loop pass, that is per second of
							// sleeping.
							inccount++;
					} catch (Exception e) 
					{
						DebugTrack.SendExceptionReport(e.toString(),"startAudioDuration()","","","","","DisplayAds",0);
					}
				}
				
				// After the loop the player is stopped only if it is still playing and the counter
				// is short of the duration by more than 2.
				if(AlberenConstants.mp.isPlaying())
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
		// The delay is the skip period field, used as milliseconds by postDelayed.
		long delay=iDisplaySkipButtonOnVideoAfterPeriod;
		// The Handler binds to the calling thread's looper, so this must be called from a thread
		// that has one.
		Handler  mHandler = new Handler();
		mHandler.postDelayed(new Runnable() 
		
		{
			
			public void run() 
			{
				try 
				{					
					// Nothing is sent or stopped once the banner has been stopped.
					if(!AlberenConstants.bannerStopped)
					{
						// An untapped audio ad sends the skip with the play duration only when it
						// is not a reward ad; a tapped one always sends it.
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
						// This second skip status, without the play duration, is sent in every
						// case where the banner is not stopped.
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
							// Cleanup runs whether or not the player was still playing.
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
	 		// The address needs a local part, an "@", a domain, and a final label of at least two
	 		// letters.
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
		// A single recipient is wrapped in a one-element list.
		return sendSms(context, message, Collections.singletonList(recipient));
	}
	
	@SuppressLint("NewApi") 
	public static boolean sendSms(final Context context,final String message,final List<String> recipients)
	{
		try 
		{
			// The recipients are joined with commas into the sms: URI and the "address" extra.
			final String recipientStr = TextUtils.join(",", recipients);
			Uri uri = Uri.parse("sms:" + recipientStr);
			final Intent smsIntent = new Intent();
			smsIntent.setData(uri);
			smsIntent.putExtra(Intent.EXTRA_TEXT, message);
			// The text is put under both the standard extra and "sms_body", since SMS apps read
			// one or the other.
			smsIntent.putExtra("sms_body", message);
			smsIntent.putExtra("address", recipientStr);
			// From KitKat on, SENDTO is used; older versions use VIEW with the mms-sms type.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
			{
				smsIntent.setAction(Intent.ACTION_SENDTO);
				smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
				// The default SMS package is pinned only below API 22.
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
				// False is returned only when no activity can handle the intent; other exceptions
				// still fall through to true.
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
				// The MRAID content is removed before the activity finishes.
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
				 // The refresh rate is used as the timer period in milliseconds only when a banner
				 // exists for this id; otherwise the field keeps its previous value.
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
											// The splash hit counter is reset on every refresh
											// tick.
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
													// A missing ad is reported only when a publisher id
													// is set and the SDK is ready.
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
			 // The first run happens at once, then repeats every scheduleBannerTime; Timer
			 // requires a positive period, and any failure here is dropped without a report.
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
				 // Both the task and the timer are cancelled, purged and cleared so that a later
				 // call can schedule anew.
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
		    // The "\\A" delimiter makes the scanner return the whole stream as one token; an empty
		    // stream gives "".
		    Scanner s = new Scanner(is).useDelimiter("\\A");
		    return s.hasNext() ? s.next() : "";
	   }
	
	public void closeAd() 
	{
	    try 
	    {
		    if(customLayout!=null)
		    {
		    	// Cancelling the splash timer also resets iTimeOut to zero.
		    	if(timerKeepingSplashVisible!=null)
		      	{
		      		timerKeepingSplashVisible.cancel();
		        	timerKeepingSplashVisible.purge();
		            timerKeepingSplashVisible = null;
		            iTimeOut=0;
		      	}
	      		this.runOnUiThread(new Runnable() 
	      		{
				    public void run() 
				    {
				    	try 
						{
				    		// The close button's grandparent is looked up, and that view's parent
				    		// is hidden.
				    		final ViewGroup vGroup=(ViewGroup) findViewById(AlberenConstants.CLOSE_BUTTON_ID).getParent().getParent();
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
		// The layout must already have layout params; their height and width are stored as the
		// video size.
		ViewGroup.LayoutParams timeCalculator = customLayout.getLayoutParams();
		videoheight = timeCalculator.height;
		videowidth = timeCalculator.width;
		AlberenConstants.isCacheTimerRunning = true;
		AlberenConstants.appContext = context;

		try {
			// An opportunity is reported for every banner call, before it is known whether a
			// banner exists.
			sendOppurtunityStatus("banner",
					AlberenConstants.strPublisherId, bannerId);
			final int bannerCount = Database.getInstance().getBannerDetail(
					"banner", bannerId, AlberenConstants.adFrom);
			// A banner is shown only when at least one is stored and adShow is set; otherwise the
			// next activity is launched.
			if (bannerCount > 0 && AlberenConstants.adShow) {
				relLayoutBanner = new RelativeLayout(
						AlberenConstants.appContext);
				// The banner container uses the fixed id 79.
				relLayoutBanner.setId(79);

				// Only the "white" and "black" themes set a background color; other values leave
				// the default.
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
}
