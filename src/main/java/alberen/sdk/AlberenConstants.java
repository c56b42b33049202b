/*
 * Holds the SDK's process-wide state as public static fields: tracking maps, runtime settings kept
 * mostly as decimal strings, parallel Vectors of ad attributes, MRAID event codes and endpoint
 * URLs. urlSet reads the three environment flags, plus any ChangeBaseUrl or ChangeRuntimeConfigURL
 * override, and builds every endpoint by appending the replaceParameter query template, so it must
 * run after those fields are set and before any code reads the URL fields, which stay empty until
 * then. isNetworkAvailable and isApplicationSentToBackground query Android system services, and
 * writeLog appends timestamped lines to a text file. Every failure is passed to
 * DebugTrack.SendExceptionReport instead of being thrown.
 */
package alberen.sdk;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import alberen.sdk.mraid.CustomView;

/**
 * Every member is static, so one copy of each value is shared by all threads and callers in the
 * process, and a write anywhere is seen everywhere.
 */
public class AlberenConstants 
{
	/**
	 * Starts null; the helpers below take their Context as a parameter and do not read this field.
	 */
	public static Context appContext;
	public static final String TAG = "Constants"; 
	
	/**
	 * These HashMaps are not synchronized, unlike the Vector fields further down, so callers on
	 * several threads must coordinate their own access.
	 */
	public static HashMap<String, String> adImpressionTrack = new HashMap<String, String>();
	public static HashMap<String, String> adOpportunityTrack = new HashMap<String, String>();
	public static HashMap<String, String> adCachingStart = new HashMap<String, String>();
	public static HashMap<String, String> adCachingCompleted= new HashMap<String, String>();
	public static HashMap<String, String> adAlreadyCached= new HashMap<String, String>();
	public static HashMap<String, String> adRequested= new HashMap<String, String>();
	public static HashMap<String, String> sdkInitialise = new HashMap<String, String>();
	
	public static int saveViewId;
	public static String strZoneIdforCallBack="";
	public static String strAdtypeIdforCallBack="";
	/**
	 * Numeric settings in this class are mostly kept as decimal strings, so each reader must parse
	 * them, and a value set at runtime must stay parseable.
	 */
	public static String clickDelayTime="2000";
	public static boolean isNumberFetch=true;
	public static boolean isSdkInitilize=false;
	public static boolean isSmallIconShow=false;
	/**
	 * Stays null until assigned, unlike most collections here, which are created when the class
	 * loads.
	 */
	public static ArrayList<Integer> listNeedFetching;
	public static String bannerAdType="";
	public static boolean showAdOnShake=false;
	public static String onSkakeAdZoneId="";
	public static String strTheme="";
	public static boolean isNativeAdDownload=false;
	public static boolean isLocationON=true;
	public static boolean isAppInForeground=false;
	public static String checkStatusForAd79Call="79";
	public static String checkStatusForAdTyrooCall="tyroo";
	public static String jsonForPriority="";
	public static String AppLanguage="en ";
	/**
	 * Each of these string values equals its own field name, but the fields are not final, so any
	 * code can reassign them and break equality checks against the literal.
	 */
	public static String CreativeType_INTERSTITIAL="CreativeType_INTERSTITIAL";
	public static String CreativeType_EXPANDABLE="CreativeType_EXPANDABLE";
	public static String CreativeType_AD_WALL="CreativeType_AD_WALL";
	public static String CreativeType_GRIDVIEW="CreativeType_GRIDVIEW";
	public static String CreativeType_BANNER="CreativeType_BANNER";
	public static String AdScaleType_ACTIVITY="AdScaleType_ACTIVITY";
	public static String AdScaleType_VIEW_STUB="AdScaleType_VIEW_STUB";
	public static String AdScaleType_DIALOG="AdScaleType_DIALOG";
	public static String EventType_SEARCH="EventType_SEARCH";
	public static String Layout_GRIDVIEW="Layout_GRIDVIEW";
	public static String Layout_GRIDVIEWBIG="Layout_GRIDVIEWBIG";
	public static String Layout_LISTVIEW="Layout_LISTVIEW";
	public static String Layout_LISTVIEWBANNER="Layout_LISTVIEWBANNER";
	public static String checkStatusForAdCall="";
	public static boolean isLocationFromGps=true;
	public static String strReasiontoShowAd="";
	public static String strPackagetoStopLacation="com.gaana";
	public static int notificationAdShowOrNot=0;
	public static boolean fromNotification=false;
	public static boolean isBrightControl=false;
	public static int screenBrightness=100;

	public static String age="";
	public static String dob="";
	public static String language="";
	public static String gender="";
	public static String email="";
	public static String complilationId="";
	public static String contentLanguage="";
	public static String customVaraible="";
	public static String audioAdDuration="";
	public static boolean isAudioAdStarted=false;
	public static boolean isSendAppList=false;
	public static boolean isGetEmailId=false;
	public static boolean isVideoResume=true;
	public static boolean isServiceRunning=false;
	public static HashMap<String, String> custom = new HashMap<String, String>();
	/**
	 * Null until assigned. Only one player is held, so storing a new one drops the reference to
	 * the previous one.
	 */
	public static MediaPlayer mp;
	public static boolean adFromBackground=false;
	public static boolean isNativeCrossButton=false;
	public static boolean isStartInterstitial=false;
	public static boolean isEndInterstitial=false;
	public static boolean isPostCalled=true;
	public static String strFirstActivityPath="";
	public static boolean adfromIsReady=false;
	
	public static String strMidInterstitial="0";
	/**
	 * Both timestamps start at 0, so a difference taken against the current time is large until
	 * the first real value is stored.
	 */
	public static long ajHitTime=0;
	public static long hitGeoTime=0;
	public static String mainThreadSleepTimeGapInForground="30000";
	public static String mainThreadSleepTimeInGapBackground="3600000";
	public static String mainThreadSleepTime="10000";
	public static String GeoFetchingSleepTime="3600000";
	public static String meditionTimmer="20000";
	
	
	/**
	 * Null until assigned, unlike the other buffers and collections here.
	 */
	public static StringBuffer strMD5forBanner;
	public static String strExportDatabaseName="";
	public static boolean adShow=false;
	public static String strLogoPosition="topcenter";
	
	public static String strLogoPositionTempNative="";
	
	/**
	 * Both coordinate strings start as "0.0" rather than empty, while latitude and longitude below
	 * start empty.
	 */
	public static String strlat="0.0";
	public static String strlon="0.0";
	public static String strAdId="";
	public static String strIp="";
	public static String strUa="";
	public static String strCountry="";
	public static String strCity="";
	public static String strStreet="";
	public static String strState="";
	public static String latitude="";
	public static String longitude="";
	public static String strAdIdSHA1="";
	public static String strAdFrom="";
	public static String strAdStatus="0";
	public static int hitCounter=0;
	public static boolean booldnt=false;
	
	public static String strStartZoneId="";
	public static String strEndZoneId="";
	public static String strDisplayVideoZoineId="";
	public static String strDisplayInterstitialZoineId="";
	public static String strDisplayImageZoineId="";
	public static String strDisplayAudioZoineId="";
	
	public static String strZoneActiveStatus="1";
	
	public static String strCacheDeleteTimeStamp="0";
	/**
	 * This template marks its slot with a square-bracket token, not the brace tokens used by
	 * replaceParameter, so brace substitution leaves it untouched.
	 */
	public static String strProfileUrl="https://p.adserver.example/www/delivery/p.php?ts=[timestamp]";
	
	public static String strprofileUpdateTimestamp="70000";
	public static String strProfileRetryInterval="3000";
	public static String strProfileRetrycount="3";
	public static String strmute="0";
	public static String strBrowser="0";
	public static String strAjTheme="0";
	
	public static String strAjBackgroundhitTime="18000000";
	public static String strAjForgroundhitTime="300000";
	/**
	 * Comma-separated lists: three ascending values here and five below, so a reader must split on
	 * commas and parse each part.
	 */
	public static String strAjRetryWhenfail="30000,60000,1800000";
	public static String strRetryForDownload="30000,60000,90000,120000,150000";
	public static int Counter=0;
	
	public static String strSessionFatcher="all";
	public static String strExcludedSession="";
	/**
	 * Starts empty and is kept apart from strExcludedSession, so changing one field does not
	 * update the other.
	 */
	public static ArrayList<String> excludedSessionArray=new ArrayList<String>();
	
	public static String sessionTimeBetweenTwoAd="0";
	public static String sessionDuretion="86400000";
	public static String sessionExpiryTime="86400000";
	public static String userDayCap="0";
	public static String userSessionCap="0";
	
	public static boolean isCrashTrackingActive=false;
	public static boolean isFailureTrackingActive=false;
	
	public static String strPArallelDownloadVideo="1";
	public static String strDownloadUrl="";
	public static String strZoneId="";
	public static String OS="Android";
	public static String OS_version="";
	public static String brand="";
	public static String model="";
	public static boolean btnTopPositoion=true;
	public static boolean isMraid=false;
	public static boolean isQueueAvailable=false;
	
	public static boolean url=true;
	public static Vector<View> vViews=new Vector<View>();
	public static Vector<String> vTypes=new Vector<String>();
	public static Vector<View> vViews2=new Vector<View>();
	public static Vector<String> vTypes2=new Vector<String>();
	public static Vector<String> vHeaderZoneIds=new Vector<String>();
	public static Vector<String> vFooterZoneIds=new Vector<String>();
	
	public static String strSingleTClickURL="";
	public static String strSingleTLogURL="";
	public static String strSingleTImagePath="";
	public static String strImageClick="";
	public static String strSingleTImageUrl="";
	public static boolean changeDisplayCounter=false;
	public static String strSingleTClickTrackURL="";
	/**
	 * Five ascending thresholds from 0 to 95, kept as doubles so fractional values can be
	 * compared.
	 */
	public static double iStartVideoValue=0;
	public static double iFirstVideoValue=25;
	public static double iSecondVideoValue=50;
	public static double iThirdVideoValue=75;
	public static double iFinalVideoValue=95;
	/**
	 * Min and max counts come in pairs for each type: video 3 and 4, interstitial 3 and 6, image 3
	 * and 6, text 1 and 2. Each default min is at or below its max.
	 */
	public static int iminVideoBanners=3;
	public static int iminInterstitialBanners=3;
	public static int iminImageBanners=3;
	public static int iminTextBanners=1;
	public static int imaxVideoBanners=4;
	public static int imaxInterstitialBanners=6;
	public static int imaxImageBanners=6;
	public static int imaxTextBanners=2;
	public static int iCheck=0;
	public static String strPublisherId="";
	public static long sessionTimeout=1800000;
	public static String strHeaderFooterPlacement="OHF";
	/**
	 * These five lists have package access only, so code outside alberen.sdk cannot reach them.
	 */
	static ArrayList<Long>arrListTimeVideo=new ArrayList<Long>();
	static ArrayList<Long>arrListTimeInter=new ArrayList<Long>();
	static ArrayList<Long>arrListTimeImage=new ArrayList<Long>();
	static ArrayList<Long>arrListTimeImpressions=new ArrayList<Long>();
	static ArrayList<Long>arrListTimeVidTrack=new ArrayList<Long>();
	public static String pre="true";
	public static String buffer="true";
	public static String end="true";
	public static String timeGap="10000";
	public static String totalAd="10";
	public static String initialDownload="20";
	/**
	 * The values are open file handles. Removing or replacing an entry only drops the reference
	 * and does not close the file.
	 */
	public static Map<String, RandomAccessFile> map = new HashMap<String, RandomAccessFile>();
	public static Vector<String> list=new Vector<String>();

	public static String MY_PREFS_NAME = "md5_length";
		public static String developerPre="";
		public static String developerBuffer="";
		public static String developerEnd="";
		/**
		 * These three start at "-1" while the developer strings above start empty, so a test for
		 * an untouched value must compare against the right default.
		 */
		public static String developerTimeGap="-1";
		public static String developerTotalAd="-1";
		public static String developerInitialDownload="-1";

		/**
		 * urlSet tests these three flags in this order and takes only the first that is true. With
		 * these defaults only the live flag is set, so the live branch runs. If all three are
		 * false, no URL is assigned.
		 */
		public static boolean urlDevelopementFalg=false;
		public static boolean urlStgFlag=false;
		public static boolean urlLiveFlag=true;
	    /**
	     * All four log-level flags start false.
	     */
	    public static boolean flagdebug=false;
		public static boolean flagerror=false;
		public static boolean flagwarning=false;
		public static boolean flaginfo=false;
		
//Version		
	public static String ajv="1.5.13";
	public static String v="2.08";
	
		
/**
 * Built once when the class loads, from the ajv value at that moment and one Math.random() double,
 * so the cb value stays fixed for the process, and later changes to ajv do not reach this string.
 */
public static String extraAppendUrl="&bl=launch&&ajv="+ajv+"&cb="+Math.random();
		
public static String Crash_url="";
public static String Failure_url="";
public static String strMraidtrackingUrl="";

public static String ChangeBaseUrl="";	
public static String strOppurtunityUrl="";	
public static String BaseUrl="";	
public static String ChangeRuntimeConfigURL="";
public static String RuntimeConfigURL="";
public static String InitTrakUrl="";
public static String AjMediationHitUrl="";
public static String AjMediationMisUrl="";
public static String eventTrackUrl="";
public static boolean userinfo=false;
/**
 * A query template with brace tokens; nothing in this class fills them in.
 */
public static String userDetail="&age={u_age}&gender={u_gender}&lang={u_lang}&dob={u_dob}&email={u_email}&compilationid={u_cid}&contentlanguage={u_clang}&cus={custom}";


/**
 * The shared query template that urlSet appends to each endpoint. Each brace token is left for
 * substitution, and the trailing run of tab characters becomes part of every URL built from it.
 */
static String replaceParameter="id={publisher_id}&date={date}&adid={adid}&adidmd5={adidmd5}&adidsha1={adidsha1}&screenHeight={screenHeight}&screenWidth={screenWidth}&store_url={appurl}&cb={random}&time={time}&timestamp={timestamp}&proid={profile_id}&did={device_id}&didmd5={device_id_md5}&didsha1={device_id_sha1}&andid={android_id}&andidmd5={android_id_md5}&andidsha1={android_id_sha1}&ip={ip}&demail={default_account_number}&wmid={wifi_mac_id}&platform={platform}&osv={osv}&bnd={device_brand}&mdl={device_model}&mf={device_manufacture}&apn={app_name}&ajv={ajv}&v={v}&apv={apv}&apvc={apvc}&gcr={carrier}&gcrc={telco_code}&gcrmnc={telco_mnc}&gcrmcc={telco_mcc}&imsi={imsi}&contype={contype}&speed={speed}&ua={ua}&gcn={country}&gct={city}&street={street}&pn={pkg_name}&glt={lat}&gln={lan}&pid={profile_id}";											
public static ArrayList<String> tyNameList=new ArrayList<String>();
public static ArrayList<String> tyUrlList=new ArrayList<String>();
	
public static String strSkipText="Skip";
public static String strPreFetch="false";
public static String strClickTime="2000";
public static String strRatio="1";
public static String strCondition="";
public static String strSkipToAppearAfter="4000";
public static String strAdToCloseAfter="10000";
public static String strAdToCloseByDeveloper="0";
public static String strSkipButtonByDeveloper="-1";
public static String strSkipTextLaunchSplash="X";
public static String strSkipTextExitSplash="X";
public static boolean bannerClickToRemoveByDeveloper=false;

public static String strLaunchSplashNotClick="false";
public static String strExitSplashNotClick="false";
public static String strAdPlacementLaunchSplash="Video else Interstitial";
public static String strAdPlacementExitSplash="Video else Interstitial";
public static String strVideoLandMode="false";

/**
 * Expiry settings as decimal strings; the creative value is larger than the banner value.
 */
public static String strBannerExpTime="172800000";
public static String strCreativeExpTime="604800000";
public static boolean isRunn=true;
public static String strAdText="Ad by Adnetwork";
public static String strAdTextDelay="1000";
public static String strAdFetchTimeout="6000";
public static String strAjRetryLimit="1";
public static String strAutoRefreshRate="30000";
public static String strIsStartZoneActive="1";
public static String strIsEndZoneActive="1";
public static String strIsTopZoneActive="0";
public static String strIsBottomZoneActive="0";
public static String strAppTheme="#000000";
public static long footerTime=1000;
public static long headerTime=1000;
public static String strDebugMode="false";
public static String strMaxMemoryUsed="6291456";
public static String strOkCounter="3";
public static String strErrorCounter="1";
public static String strOkSleep="60000";
public static String strErrorSleep="30000";
public static String strAdPlacementAtHeader="";
public static String strAdPlacementAtFooter="";
public static String strImgeZoneId="";
public static String strInterZoneId="";
public static String strTextZoneId="";
public static String strVideoZoneId="";
/**
 * Copied from BaseUrl when the class loads, while BaseUrl is still empty, and urlSet does not
 * update it, so it keeps that first value unless assigned elsewhere.
 */
public static String strRuntimeBaseURL=BaseUrl;
public static boolean isCacheTimerRunning=true;
public static int cacheDeletionTimer=10000;
public static int youtubeDelayTimer=10000;

/**
 * With these defaults the minimum count 1 is below the maximum 2, and the fetch threshold equals
 * the minimum.
 */
public static int mediation_fetch_if_meta_less_than_or_equal_to=1;
public static int mediation_minimum_count=1;
public static int mediation_maximum_count=2;
public static int mediationRetryCount=0;

/**
 * Mediation settings are kept as separate lists. Nothing here ties their sizes together, so any
 * code that reads them by a shared index must keep them the same length.
 */
public static ArrayList<String>urlMeditaion=new ArrayList<String>();
public static ArrayList<String>mediation_type=new ArrayList<String>();
public static ArrayList<String>mediation_content_type=new ArrayList<String>();
public static ArrayList<String>meta_expiry_time=new ArrayList<String>();
public static ArrayList<String>creative_expiry_time=new ArrayList<String>();
public static ArrayList<Integer>weight=new ArrayList<Integer>();
public static ArrayList<Integer>day_capping=new ArrayList<Integer>();
public static ArrayList<Integer>session_capping=new ArrayList<Integer>();
public static ArrayList<Integer>banner_id=new ArrayList<Integer>();
public static ArrayList<String>skipTime=new ArrayList<String>();
public static ArrayList<String>Multiple_zone_id=new ArrayList<String>();
public static ArrayList<Integer>Ratio=new ArrayList<Integer>();
public static ArrayList<String>skipText=new ArrayList<String>();
public static ArrayList<String>preFetching=new ArrayList<String>();
public static ArrayList<String>clickTime=new ArrayList<String>();
public static ArrayList<String>rating=new ArrayList<String>();
public static ArrayList<String>local_targeting=new ArrayList<String>();
public static ArrayList<String>cross_time=new ArrayList<String>();

/**
 * Raw ArrayLists with no element type, so values come out as Object and each reader must cast
 * them.
 */
public static ArrayList allAdapter=new ArrayList();
public static ArrayList allAdapterTyroo=new ArrayList();
public static String adFrom="1";
public static String adHostName="";
public static String RunTime79Type="79json";
public static String strCountryName="";
public static ArrayList<String>source_type=new ArrayList<String>();
public static ArrayList<String>zone_id_To_Order=new ArrayList<String>();
public static ArrayList<String>zone_Order_Format=new ArrayList<String>();
public static String strDefaultValue="v";

public static boolean isWrapper=false;
public static String strWrapperUrl="";

/**
 * Each ad attribute has its own Vector. Vector methods synchronize one call at a time, so a read
 * across several Vectors can still see a mix of old and new entries.
 */
public static Vector<String> vHashTag=new Vector<String>();
public static Vector<String> vStatus=new Vector<String>();
public static Vector<String> vSize=new Vector<String>();
public static Vector<String> vFrom=new Vector<String>();
public static Vector<String> vClickURL=new Vector<String>();
public static Vector<String> vLogURL=new Vector<String>();
public static Vector<String> vClickTrackURL=new Vector<String>();
public static Vector<String> vBannerURL=new Vector<String>();
public static Vector<String> vZoneId=new Vector<String>();
public static Vector<String> vBannerId=new Vector<String>();
public static Vector<String> vType=new Vector<String>();
public static Vector<String> vDisplayType=new Vector<String>();
public static Vector<String> vExpiryTime=new Vector<String>();
public static Vector<String> vCreativeExpiryTime=new Vector<String>();
public static Vector<String> vContentType=new Vector<String>();
public static Vector<String> vWidth=new Vector<String>();
public static Vector<String> vHeight=new Vector<String>();
public static Vector<String> vVidTrack=new Vector<String>();
public static Vector<Integer> vSessionCap=new Vector<Integer>();
public static Vector<Integer> vDayCap=new Vector<Integer>();
public static Vector<Integer> vWeight=new Vector<Integer>();
public static Vector<String> vSkipTime=new Vector<String>();
public static Vector<String> vSkipCrossTime=new Vector<String>();
public static Vector<String> vSourceType=new Vector<String>();
public static Vector<String> vCampainBanner=new Vector<String>();
public static Vector<String> vCampainBanner50=new Vector<String>();
public static Vector<String> vCampainBanner250=new Vector<String>();
public static Vector<String> vCampainBannerContentType50=new Vector<String>();
public static Vector<String> vCampainBannerContentType250=new Vector<String>();
public static Vector<String> vNativeTitle=new Vector<String>();
public static Vector<String> vNativeSubTitle=new Vector<String>();
public static Vector<String> vNativeRating=new Vector<String>();
public static Vector<String> vNativeBottomText=new Vector<String>();
public static Vector<String> vNativePkgName=new Vector<String>();
public static Vector<String> vNativeEarnValue=new Vector<String>();
public static Vector<String> vNativeDescription=new Vector<String>();
public static Vector<String> vNativeTC=new Vector<String>();
public static ArrayList<String> InstalledAppList=new ArrayList<String>();
public static ArrayList<String> NativeAppList=new ArrayList<String>();

/**
 * Tracking URL lists, one Vector for each playback stage, from start to complete.
 */
public static Vector<String> vdTrackStartURLs=new Vector<String>();
public static Vector<String> vdTrackFirstQUrls=new Vector<String>();
public static Vector<String> vdTrackSecondQUrls=new Vector<String>();
public static Vector<String> vdTrackMidPointUrls=new Vector<String>();
public static Vector<String> vdTrackCompleteUrls=new Vector<String>();
public static Vector<String> md5Vector=new Vector<String>();

public static Vector<String> vSkipText=new Vector<String>();
public static Vector<String> vPreFetching=new Vector<String>();
public static Vector<String> vClickTime=new Vector<String>();
public static Vector<String> vLocal_targeting=new Vector<String>();

public static Vector<Integer> vRatio=new Vector<Integer>();
public static Vector<String> vPreview_Name=new Vector<String>();
public static Vector<String> vPreview_Desc=new Vector<String>();
public static Vector<String> vPreview_Image=new Vector<String>();
public static Vector<String> vPreview_Price=new Vector<String>();


/**
 * These banner, header and footer flags start false except boolKeepRunning and
 * boolKeepRunningForUpdatingUI, which start true.
 */
public static boolean boolHeaderServed = false;
public static boolean boolKeepRunning=true;
public static boolean boolStarted=false;
public static boolean boolOpputunitySendForHeader=false;
public static boolean boolOpputunitySendForFooter=false;

public static int iCounterForSplashHit=0;
public static int iCounterForSplashHitTemp=0;
public static boolean boolTimeover=false;
public static boolean boolHeaderSaved=false;
public static boolean boolCallUpdateUIMethod=false;
public static boolean boolKeepRunningForUpdatingUI=true;
public static boolean boolNew=false;

public static boolean boolBannerServed = false;
public static String strBannerTypes="";

/**
 * Holds view objects, so entries keep those views reachable until they are removed.
 */
public static Vector<CustomView> vHandleLayoutsMraid = new Vector<CustomView>();
	
	/**
	 * Each MRAID event has a short code and a companion "Unique" value, all starting as "1".
	 * mOpenUnique has no code field beside it.
	 */
	public static String mExpand="ex";
	public static String mExpandUnique="1";
	public static String mPlayVideo="pv";
	public static String mPlayVideoUnique="1";
	public static String mStorepicture="sp";
	public static String mStorepictureUnique="1";
	public static String mCreateCalender="cc";
	public static String mCreateCalenderUnique="1";
	public static String mSmallView="sv";
	public static String mSmallViewUnique="1";
	public static String mLargeView="lv";
	public static String mLargeViewUnique="1";
	public static String mClose="cls";
	public static String mCloseUnique="1";
	public static String mOpenUnique="1";
	public static String mcall="opn_tel";
	public static String mcallUnique="1";
	public static String mSms="opn_sms";
	public static String mSmsUnique="1";
	public static String mEmail="opn_eml";
	public static String mEmailUnique="1";
	public static String mCamera="opn_cam";
	public static String mCameraUnique="1";
	public static String mContact="opn_con";
	public static String mContactUnique="1";
	
	public static String mOther="oth";
	
	public static boolean isSNRichMedia=false;
	
	/**
	 * Path of the bundled MRAID script.
	 */
	public static String strJsfilepath="/assets/mraid.js";
	public static boolean isSNRichMediaBrowserOpen=false;
	/**
	 * Packs the event names and their codes into one query-style string. It is a separate literal,
	 * so editing the code fields above does not change it.
	 */
	public static String strSNRichMediaEvent="mExpand=ex&mPlayVideo=pv&mStorepicture=sp&mCreateCalender=cc&mSmallView=sv&mLargeView=lv&mClose=cls&mSkip=skp&mOpen=opn&mCall=opn_tel&mSms=open_sms&mEmail=opn_eml&mcamera=opn_cam&mContact=opn_con&mOther=oth";

	
/**
 * DisplayAds' own state: the close control's view id (closeNative), the host that asks for the
 * ad ("native" for in-feed ads), the wait and launch code used after an ad, the screen size, the
 * audio ad's state, and the MRAID event URLs and ids.
 */
public static final int CLOSE_BUTTON_ID = 5;
public static String HostName = "";
/**
 * These all start false because they are uninitialized static booleans.
 */
public static boolean autoClose, bannerStopped, boolIsBannerDestroyed, isAudioAdReward, isAudioTapped,
		isCloseButtonShow, isSdkReady;
/**
 * These start at 0, as do screenWidth and screenHeight, until a caller stores real values.
 */
public static int iCurrentPlayDuration, iMraidStartTime;
public static long intNextActAdDisplay = 0;
public static int intNextActSkipNormall = 2;
public static int screenWidth, screenHeight;
public static String strDebugInfo = "", strMeventId = "", strMeventId79 = "", strMraidEventTracking = "",
		strMraidShakeEventUrl = "", strMraidShakeUrl = "", strStatusTrackingUrl = "";

	/**
	 * Chooses one environment by flag priority and fills the crash, failure, MRAID tracking,
	 * opportunity, base, runtime config, init and mediation URLs by appending replaceParameter to
	 * fixed hosts. Only the live branch keeps a caller's ChangeBaseUrl or ChangeRuntimeConfigURL
	 * and sets eventTrackUrl and strStatusTrackingUrl, so in the other branches those two keep
	 * their earlier values. Calling it again rebuilds every URL from the current fields.
	 */
	public static void urlSet()
	{
	try
	{
	if (urlDevelopementFalg==true)
	{
			
		// In this branch ChangeBaseUrl is overwritten without a check, so an override set before
		// the call is lost, and RuntimeConfigURL ignores ChangeRuntimeConfigURL.
		Crash_url="https://ca.adserver.example/aj_analytics.php";
		Failure_url="https://ca.adserver.example/aj_missed_opp.php";
		strMraidtrackingUrl="https://admin.adserver.example/www/delivery/79mt.php?bid=000&zid=0000&me=open&uniq=1";

		ChangeBaseUrl="http://admin.adserver.example/www/delivery/aj.php";	
		// The opportunity URL adds a bannerlocation token after the shared template.
		strOppurtunityUrl="https://m.adserver.example/www/delivery/79lgo.php?"+replaceParameter+"&bl={bannerlocation}";
		
		// BaseUrl depends on ChangeBaseUrl, so ChangeBaseUrl has to be assigned first.
		BaseUrl=ChangeBaseUrl+"?secretkey=YOUR_SECRET_KEY&out=json&sourceType=apk_aj&"+replaceParameter+"&rea={reason}";	
		RuntimeConfigURL="https://admin.adserver.example/www/delivery/79apc.php?out=json&"+replaceParameter;
		InitTrakUrl="https://m.adserver.example/www/delivery/t.php?e=58&"+replaceParameter;
		AjMediationHitUrl="https://m.adserver.example/www/delivery/t.php?e=59&"+replaceParameter;
		AjMediationMisUrl="https://m.adserver.example/www/delivery/t.php?e=60&"+replaceParameter;
				
			
	}
//Staging ENIVORMENT 
	else if(urlStgFlag==true)
	{
		// The staging branch runs only when the development flag is false. Like development, it
		// overwrites ChangeBaseUrl, and it builds RuntimeConfigURL from a fixed address.
		Crash_url="https://ca.adserver.example/aj_analytics.php";
		Failure_url="https://ca.adserver.example/aj_missed_opp.php";
		strMraidtrackingUrl="http://adminstg.adserver.example/www/delivery/79mt.php?bid=000&zid=0000&me=open&uniq=1";

		ChangeBaseUrl="http://adminstg.adserver.example/www/delivery/aj.php";	
		
		strOppurtunityUrl="http://adminstg.adserver.example/www/delivery/79lgo.php?"+replaceParameter+"&bl={bannerlocation}";
		
		
		BaseUrl=ChangeBaseUrl+"?secretkey=YOUR_SECRET_KEY&out=json&sourceType=apk_aj&"+replaceParameter+"&rea={reason}";	
		RuntimeConfigURL="https://admin.adserver.example/www/delivery/79apc.php?out=json&"+replaceParameter;
		InitTrakUrl="http://adminstg.adserver.example/www/delivery/t.php?e=58&"+replaceParameter;
		AjMediationHitUrl="http://adminstg.adserver.example/www/delivery/t.php?e=59&"+replaceParameter;
		AjMediationMisUrl="http://adminstg.adserver.example/www/delivery/t.php?e=60&"+replaceParameter;
		
		
	}

//LIVE ENIVORMENT 
	else if(urlLiveFlag==true)
	{
		
		// The live branch runs only when both flags above are false.
		Crash_url="https://ca.adserver.example/aj_analytics.php";
		Failure_url="https://ca.adserver.example/aj_missed_opp.php";
		strMraidtrackingUrl="https://r.adserver.example/www/delivery/79mt.php?bid=000&zid=0000&me=open&uniq=1";
		
		// A value shorter than 5 characters, including the initial one, is replaced by the default
		// endpoint. A longer override set before the call is kept and used for BaseUrl.
		if (ChangeBaseUrl.length()<5)
		{
			ChangeBaseUrl="https://r.adserver.example/www/delivery/aj.php";	
			
		}
		strOppurtunityUrl="https://m.adserver.example/www/delivery/79lgo.php?"+replaceParameter+"&bl={bannerlocation}";
		
		// The reason token is appended only to BaseUrl, after the shared template.
		BaseUrl=ChangeBaseUrl+"?secretkey=YOUR_SECRET_KEY&out=json&sourceType=apk_aj&"+replaceParameter+"&rea={reason}";	
		
		
		// Same length check as above: a runtime config override of at least 5 characters survives,
		// and a shorter one gets the default.
		if (ChangeRuntimeConfigURL.length()<5)
		{
			ChangeRuntimeConfigURL="https://r.adserver.example/www/delivery/79apc.php";	
			
		}
		
		RuntimeConfigURL=ChangeRuntimeConfigURL+"?out=json&"+replaceParameter;
		InitTrakUrl="https://m.adserver.example/www/delivery/t.php?e=58&"+replaceParameter;
		AjMediationHitUrl="https://m.adserver.example/www/delivery/t.php?e=59&"+replaceParameter;
		AjMediationMisUrl="https://m.adserver.example/www/delivery/t.php?e=60&"+replaceParameter;
		// The eventId token lets one template serve every event number, unlike the fixed e=58, 59
		// and 60 URLs above.
		eventTrackUrl="https://m.adserver.example/www/delivery/t.php?e={eventId}&"+replaceParameter;
		// Audio status tracking adds the status (tps) and its reason (rea) to the tracking URL.
		strStatusTrackingUrl="https://m.adserver.example/www/delivery/t.php?"+replaceParameter;
		
		
	}
	}
	catch(Exception e)
	{
		// Any exception stops the remaining assignments in the branch, so some URLs may keep
		// earlier values. The report names this method and this class.
		DebugTrack.SendExceptionReport(e.toString(),"urlSet()","","","","","AlberenConstants",0);
	}
	}

	
	/**
	 * Returns true only when a connectivity service exists, reports an active network, and that
	 * network is connected. A null context or any thrown exception is reported and gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean isInternet=false;
	 try
	 {
		ConnectivityManager connectivityManager = 
		(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo can return null when no network is active, so the null check below
		// must come before isConnected().
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if(activeNetworkInfo != null && activeNetworkInfo.isConnected())
		{
			isInternet=true;
		}
     }
   catch(Exception e)
   {
	  DebugTrack.SendExceptionReport(e.toString(),"isNetworkAvailable()","","","","","AlberenConstants",0);
   }
	return isInternet;
 }

	
/**
 * Returns false only when the running process list holds an entry with IMPORTANCE_FOREGROUND whose
 * process name exactly matches the package name. In every other case, including a thrown
 * exception, it returns true.
 */
public static boolean isApplicationSentToBackground(final Context context) 
{  
// Defaults to true, so an empty process list counts as background.
boolean isApplicationSentToBackground=true;
	try
	{
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // If this list is null, the for-each loop below throws, and the catch returns true.
    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
    final String packageName = context.getPackageName();
    for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses)
     {
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
         {
             // The match is exact: a process named with a suffix such as ":remote" after the
             // package name does not count as foreground.
             if (appProcess.processName.equals(packageName))
             {
                    isApplicationSentToBackground = false;
             }
          }
     }
	}
	catch(Exception e)
	{
		// Explicitly true in the error path, even if a foreground match was found before the
		// exception.
		isApplicationSentToBackground=true;
		DebugTrack.SendExceptionReport(e.toString(),"isApplicationSentToBackground()","","","","","AlberenConstants",0);
	}
     return isApplicationSentToBackground;
 }

/**
 * Appends one line, formatted as the current time, " :: " and then msg, to a file in the public
 * Downloads directory. Each call opens, appends and closes the file, so lines from earlier runs
 * are kept. IO failures are reported and not thrown.
 */
@SuppressLint("SimpleDateFormat")
public static void writeLog(String msg)
{
	 try
	 {
		//Date format
			SimpleDateFormat s = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
			// Formatted with the device's default locale and time zone, with a numeric zone offset
			// at the end.
			String format = s.format(new Date());
			String strMsg=format+" :: "+msg;
			String ex_storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
			File f=new File(ex_storage+"/79log.txt");
			// If createNewFile fails, the failure is reported and execution still continues to the
			// FileWriter below, which tries to open the file again.
			if (!f.exists())
			{
				try {
					f.createNewFile();
				} catch (IOException e) {
					DebugTrack.SendExceptionReport(e.toString(),"writeLog()","","","","","AlberenConstants",0);
				}
			}
			BufferedWriter writer;
			try {
				// The second argument true opens the file in append mode, so existing content is
				// never truncated.
				writer = new BufferedWriter(new FileWriter(f, true));
			
				writer.append(strMsg);
				writer.newLine();
				// Closing flushes the BufferedWriter; without it the appended line could stay in
				// the buffer.
				writer.close();
			} catch (IOException e) {
				DebugTrack.SendExceptionReport(e.toString(),"writeLog()","","","","","AlberenConstants",0);
			}
		
	 }
catch(Exception e)
{
	// Catches failures outside the two inner handlers, such as in date formatting or resolving the
	// storage directory.
	DebugTrack.SendExceptionReport(e.toString(),"writeLog()","","","","","AlberenConstants",0);
}
}	

	}
