/*
 * Wraps one private SharedPreferences file behind a lazily made singleton and a few static
 * members, using typed get/put helpers that commit every write at once. Many public names are
 * aliases that read or write the same key, and the KEY_ constants are the only place tying them
 * together. The server calls build a request from stored profile values and AliveApi fields, post
 * a JSON body through HttpRequest and report success as a boolean, turning every exception into
 * false. Every helper call also records the application Context that the Context-less members fall
 * back on.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The app's one preference store (one SharedPreferences file, "AlivePrefs"): login and profile,
 * wallet and mobile verification, rate prompt, overlays, counters for the ad rules, location and
 * history settings, plus the few server calls OpService makes for it (push registration, push
 * click, MIS hits, promo text, app update check).
 *
 * Most members take a Context. The members called without one (saveRegistrationId,
 * getLastPushId, get/setLastAppUpdateTime) use the application Context kept from the first call
 * that gave one, or else AliveApi.appContext (set by SplashActivity); with neither they keep the
 * value in memory only.
 *
 * Values written under one name and read under another share one key (see the KEY_ constants).
 * The mobile number has two keys: the number typed before OTP verification (pending) and the
 * number the server has verified; only the verified one counts as "verified".
 */
public class PreferenceStore {

	/**
	 * Every member uses this one file name; changing it would make every stored value read back as
	 * its default.
	 */
	static final String PREF_NAME = "AlivePrefs";

	// Server calls that AppConfig does not name. Same push-service host as AppConfig.registerUrl.
	static final String misUrl = "http://push-service.example/PushNotification/updatemis.aspx";
	static final String oneScanMisUrl = "http://push-service.example/PushNotification/onescanmis.aspx";
	static final String promoTextUrl = "http://push-service.example/PushNotification/promotext.aspx";
	static final String appUpdateUrl = "http://push-service.example/PushNotification/appupdate.aspx";

	// launch / ad rules (static members)
	static final String KEY_LAUNCH_COUNT = "launchCount";
	static final String KEY_SAVED_VERSION = "savedVersion";
	static final String KEY_RULE_ENABLED = "ruleEnabled";

	// screens and flags
	static final String KEY_WALKTHROUGH_SHOWN = "walkthroughShown";   // setWalkthroughSeen / isWalkthroughShown, isSetupComplete
	static final String KEY_SPLASH_DONE = "splashDone";
	static final String KEY_EXIT_PENDING = "exitPending";
	static final String KEY_UPDATE_AVAILABLE = "updateAvailable";     // setUpdateAvailable / isUpgradeRequired
	static final String KEY_UPDATE_CHECKED = "updateChecked";         // written by checkAppUpdate
	static final String KEY_LATEST_VERSION = "latestVersion";
	static final String KEY_LAST_APP_UPDATE_TIME = "lastAppUpdateTime";
	static final String KEY_CATALOGUE_OVERLAY = "catalogueOverlayShown"; // setCatalogueOverlayShown / isCatalogueOverlayShown
	static final String KEY_HISTORY_OVERLAY = "historyOverlayShown";  // setHistoryOverlayShown / isHistoryOverlayShown
	static final String KEY_COMPASS_OVERLAY = "compassOverlayShown";
	static final String KEY_OFFER_HINT = "offerHintShown";            // setOfferHintShown / hasShownOfferHint
	static final String KEY_PROMO_TEXT = "promoText";
	static final String KEY_REGISTRATION_ID = "registrationId";       // saveRegistrationId / getLastPushId

	// rate prompt
	static final String KEY_RATE_DIALOG_SHOWN = "rateDialogShown";   // setRatePromptShown / isRateDialogShown
	static final String KEY_LAST_RATE_TIME = "lastRateDialogTime";   // setLastRatePromptTime / getLastRateDialogTime
	static final String KEY_APP_RATED = "appRated";                  // setAppRated / isRateLater (= not rated)
	static final String KEY_RATE_US_DAYS = "rateUs";
	static final String KEY_RATE_LATER_DAYS = "rateMayBeLater";
	static final String KEY_RATE_PROMPTED = "ratePrompted";

	// login / profile
	static final String KEY_LOGGED_IN = "loggedIn";                  // setLoggedIn / isLoggedIn / isSessionActive
	static final String KEY_SIGNED_IN = "signedIn";
	static final String KEY_REGISTERED = "registered";
	static final String KEY_TICKER_ENABLED = "tickerEnabled";
	static final String KEY_LOGIN_SKIPPED = "loginSkipped";
	static final String KEY_SKIPPABLE = "skippable";
	static final String KEY_LOGIN_TYPE = "loginType";                // setLoginType / getLoginMode
	static final String KEY_USER_ID = "userId";                      // save/set/getUserId, getAppUser
	static final String KEY_USER_NAME = "userName";                  // save/set/getUserName, getProfileName
	static final String KEY_USER_EMAIL = "userEmail";                // save/set/getUserEmail, getProfileEmail
	static final String KEY_USER_BIRTHDAY = "userBirthday";          // save/setUserBirthday, getProfileBirthday
	static final String KEY_USER_GENDER = "userGender";              // save/set/getUserGender, getProfileGender
	static final String KEY_USER_PICTURE = "userPictureUrl";
	static final String KEY_SOCIAL_ID = "socialId";
	static final String KEY_ACCESS_TOKEN = "accessToken";            // saveAccessToken / saveToken / setFacebookToken
	static final String KEY_SESSION_ID = "sessionId";
	static final String KEY_NETWORK_USER = "networkUser";
	static final String KEY_MARKER_ID = "markerId";

	// wallet / mobile verification
	static final String KEY_WALLET_AMOUNT = "walletAmount";          // set/saveWalletAmount, getWalletAmount/Balance
	static final String KEY_WALLET_EMAIL = "walletEmail";
	static final String KEY_REFER_PAGE_URL = "referPageUrl";
	static final String KEY_SHOP_STORES = "shopStores";
	static final String KEY_PENDING_MOBILE = "pendingMobile";        // saveMobileNumber / getPendingMobile
	static final String KEY_VERIFIED_MOBILE = "verifiedMobile";      // setVerifiedMobile / getMobileNumber and the "verified" readers
	static final String KEY_OTP_PENDING = "otpPending";              // setOtpSent / setOtpActive / set/isOtpPending
	static final String KEY_OTP_RETRY = "otpRetryRequired";          // setResendAllowed / set/isOtpRetryRequired
	static final String KEY_OTP_REQUEST_TIME = "otpRequestTime";     // saveOtpRequestTime / getOtpRequestTime
	static final String KEY_OTP_VERIFIED = "otpVerified";

	// settings / location / search
	static final String KEY_DISTANCE_UNIT = "distanceUnit";          // locunit sent with marker requests
	static final String KEY_DISTANCE = "distance";                   // locradius sent with marker requests
	static final String KEY_DEVICE_WIDTH = "deviceWidth";            // setDeviceSize / getDeviceWidth / getScreenWidth
	static final String KEY_DEVICE_HEIGHT = "deviceHeight";          // setDeviceSize / getDeviceHeight / getScreenHeight
	/**
	 * The key string stays "volumeLevel"; renaming it would drop every saved history setting back
	 * to DEFAULT_HISTORY_DAYS.
	 */
	static final String KEY_HISTORY_DAYS = "volumeLevel";            // set/getHistoryDays (seek bar "keep history for N days")
	static final String KEY_VIBRATION = "vibration";                 // is/setVibrationEnabled, isVibrateEnabled
	static final String KEY_SEARCH_KEY = "searchKey";
	static final String KEY_SEARCH_TYPE = "searchType";
	static final String KEY_CATEGORY = "category";

	// counters for the ad rules
	static final String KEY_CLICK_COUNT = "clickCount";
	static final String KEY_OFFER_CLICK_COUNT = "offerClickCount";
	static final String KEY_OFFER_OPEN_COUNT = "offerOpenCount";
	static final String KEY_OPEN_COUNT = "openCount";
	static final String KEY_AD_COUNT = "adCount";
	static final String KEY_AD_CLICK_COUNT = "adClickCount";
	static final String KEY_SHOWN_COUNT = "shownCount";
	static final String KEY_COACH_MARK_COUNT = "coachMarkCount";
	static final String KEY_COUNT = "count";

	static final String DEFAULT_DISTANCE_UNIT = "Kms";
	static final int DEFAULT_DISTANCE = 50;
	static final int DEFAULT_HISTORY_DAYS = 30;

	/**
	 * Created on the first getInstance; it holds only the two in-memory fallbacks, since every
	 * other value lives in the preferences file.
	 */
	private static PreferenceStore instance = null;

	/** Application Context kept from the first call that passed a Context. */
	private static Context appContext = null;

	// In-memory copies for the members called without a Context.
	private String registrationId = "";
	/**
	 * Updated by every setLastAppUpdateTime and used as the default in getLastAppUpdateTime, so a
	 * time set before any Context was known is still returned later, until the file holds its own
	 * value.
	 */
	private long lastAppUpdateTime = 0;

	private PreferenceStore() {
	}

	public static synchronized PreferenceStore getInstance() {
		if (instance == null) {
			instance = new PreferenceStore();
		}
		return instance;
	}

	// ------------------------------------------------------------------ helpers

	private static void remember(Context context) {
		// Only the first non-null Context is kept, turned into its application Context so no
		// Activity stays referenced; a null application Context falls back to the one given.
		if (appContext == null && context != null) {
			Context app = context.getApplicationContext();
			appContext = (app != null) ? app : context;
		}
	}

	/** The kept application Context, else AliveApi.appContext, else null. */
	private static Context storedContext() {
		if (appContext != null) {
			return appContext;
		}
		return AliveApi.appContext;
	}

	private static SharedPreferences prefs(Context context) {
		// Every read and write passes through here, so any Context-taking member also sets the
		// fallback used by the Context-less ones. A null Context throws a NullPointerException at
		// getSharedPreferences.
		remember(context);
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	private static String getString(Context context, String key, String def) {
		return prefs(context).getString(key, def);
	}

	private static void putString(Context context, String key, String value) {
		// commit writes to disk before returning and blocks the calling thread until it has; its
		// boolean result is ignored here.
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * A missing key gives the default; a key stored with another type makes the getter throw
	 * ClassCastException, so each key must always be written with the same type.
	 */
	private static boolean getBoolean(Context context, String key, boolean def) {
		return prefs(context).getBoolean(key, def);
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	private static int getInt(Context context, String key, int def) {
		return prefs(context).getInt(key, def);
	}

	private static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	private static boolean isEmpty(String value) {
		// Also treats the text "null" as empty, so such a stored value reads as missing and
		// getWalletAmount, for example, returns "0".
		return value == null || value.equals("") || value.equals("null");
	}

	private static String enc(String value) {
		// Null is turned into "" first, so AppConfig.urlEncode is never handed null.
		return AppConfig.urlEncode(value == null ? "" : value);
	}

	// ------------------------------------------------------------------ launch count / ad rules (static)

	public static int getLaunchCount(Context context) {
		return getInt(context, KEY_LAUNCH_COUNT, 0);
	}

	public static void setLaunchCount(Context context, int count) {
		putInt(context, KEY_LAUNCH_COUNT, count);
	}

	/** The app version the launch count belongs to ("" before the first markVersionSeen). */
	public static String getSavedVersion(Context context) {
		return getString(context, KEY_SAVED_VERSION, "");
	}

	/**
	 * Reads the build constant, not the file, so it cannot change while one build is installed.
	 */
	public static String getCurrentVersion() {
		return AppConfig.appVersion;
	}

	public static void markVersionSeen(Context context) {
		// After this, getSavedVersion equals getCurrentVersion until the app version changes.
		putString(context, KEY_SAVED_VERSION, getCurrentVersion());
	}

	/** Whether the launch ad follows the rule's parity instead of its interval. */
	public static boolean isRuleEnabled(Context context) {
		return getBoolean(context, KEY_RULE_ENABLED, false);
	}

	// ------------------------------------------------------------------ walkthrough, splash, update

	public void setWalkthroughSeen(Context context, boolean seen) {
		putBoolean(context, KEY_WALKTHROUGH_SHOWN, seen);
	}

	public boolean isWalkthroughShown(Context context) {
		return getBoolean(context, KEY_WALKTHROUGH_SHOWN, false);
	}

	/**
	 * Reads the same walkthrough flag as isWalkthroughShown; there is no separate setup flag, so
	 * setWalkthroughSeen(true) also makes setup count as complete.
	 */
	public boolean isSetupComplete(Context context) {
		return getBoolean(context, KEY_WALKTHROUGH_SHOWN, false);
	}

	public void setSplashDone(Context context, boolean done) {
		putBoolean(context, KEY_SPLASH_DONE, done);
	}

	public void setExitPending(Context context, boolean pending) {
		putBoolean(context, KEY_EXIT_PENDING, pending);
	}

	public void setUpdateAvailable(Context context, boolean available) {
		putBoolean(context, KEY_UPDATE_AVAILABLE, available);
	}

	/**
	 * Reflects only the last setUpdateAvailable; checkAppUpdate does not write this key, so its
	 * result has to be passed to setUpdateAvailable for this to change.
	 */
	public boolean isUpgradeRequired(Context context) {
		return getBoolean(context, KEY_UPDATE_AVAILABLE, false);
	}

	/** True once checkAppUpdate has had an answer from the server. */
	public boolean isUpdateChecked(Context context) {
		return getBoolean(context, KEY_UPDATE_CHECKED, false);
	}

	public long getLastAppUpdateTime() {
		// With a Context known, the stored long wins and the in-memory copy is only the default;
		// without one, only the copy set in this process is seen, 0 after a restart.
		Context context = storedContext();
		if (context != null) {
			return prefs(context).getLong(KEY_LAST_APP_UPDATE_TIME, lastAppUpdateTime);
		}
		return lastAppUpdateTime;
	}

	public void setLastAppUpdateTime(long time) {
		// The in-memory copy is set first, so the value survives for this process even when no
		// Context is known and nothing reaches the file.
		lastAppUpdateTime = time;
		Context context = storedContext();
		if (context != null) {
			prefs(context).edit().putLong(KEY_LAST_APP_UPDATE_TIME, time).commit();
		}
	}

	// ------------------------------------------------------------------ overlays and hints

	public void setCatalogueOverlayShown(Context context, boolean closed) {
		// All overlay and hint flags default to false, so on a fresh install each counts as not
		// yet shown.
		putBoolean(context, KEY_CATALOGUE_OVERLAY, closed);
	}

	public boolean isCatalogueOverlayShown(Context context) {
		return getBoolean(context, KEY_CATALOGUE_OVERLAY, false);
	}

	public void setHistoryOverlayShown(Context context, boolean dontShow) {
		putBoolean(context, KEY_HISTORY_OVERLAY, dontShow);
	}

	public boolean isHistoryOverlayShown(Context context) {
		return getBoolean(context, KEY_HISTORY_OVERLAY, false);
	}

	public void setCompassOverlayShown(Context context, boolean shown) {
		putBoolean(context, KEY_COMPASS_OVERLAY, shown);
	}

	public boolean isCompassOverlayShown(Context context) {
		return getBoolean(context, KEY_COMPASS_OVERLAY, false);
	}

	public void setOfferHintShown(Context context, boolean shown) {
		putBoolean(context, KEY_OFFER_HINT, shown);
	}

	public boolean hasShownOfferHint(Context context) {
		return getBoolean(context, KEY_OFFER_HINT, false);
	}

	// ------------------------------------------------------------------ rate prompt

	public void setRatePromptShown(Context context, boolean shown) {
		putBoolean(context, KEY_RATE_DIALOG_SHOWN, shown);
	}

	public boolean isRateDialogShown(Context context) {
		return getBoolean(context, KEY_RATE_DIALOG_SHOWN, false);
	}

	/** Time (ms, as text) the rate dialog was last answered. */
	public void setLastRatePromptTime(Context context, String time) {
		putString(context, KEY_LAST_RATE_TIME, time);
	}

	public String getLastRateDialogTime(Context context) {
		// Missing, empty or "null" values all come back as "0", so the result always holds text
		// for a user never prompted.
		String time = getString(context, KEY_LAST_RATE_TIME, "0");
		return isEmpty(time) ? "0" : time;
	}

	public void setAppRated(Context context, boolean rated) {
		putBoolean(context, KEY_APP_RATED, rated);
	}

	/** The user answered "maybe later", i.e. has not rated the app. */
	public boolean isRateLater(Context context) {
		// A fresh install has not rated, so it counts as "maybe later" until setAppRated(true).
		return !getBoolean(context, KEY_APP_RATED, false);
	}

	/** Days between rate prompts after "rate now" (server value "rateUs"). */
	public void setRateUs(Context context, String days) {
		putString(context, KEY_RATE_US_DAYS, days);
	}

	/** Days between rate prompts after "maybe later" (server value "rateMayBeLater"). */
	public void setRateLater(Context context, String days) {
		putString(context, KEY_RATE_LATER_DAYS, days);
	}

	/** The server's interval for the user's last answer: "maybe later" or "rate now". */
	public String getRateDialogDays(Context context) {
		// Example: before setAppRated(true) the "maybe later" days are read; stored as " 7 " they
		// return "7", and never stored they return "0".
		String days = isRateLater(context)
				? getString(context, KEY_RATE_LATER_DAYS, "0")
				: getString(context, KEY_RATE_US_DAYS, "0");
		return isEmpty(days) ? "0" : days.trim();
	}

	public void setRatePrompted(Context context, boolean prompted) {
		putBoolean(context, KEY_RATE_PROMPTED, prompted);
	}

	// ------------------------------------------------------------------ login state

	public void setLoggedIn(Context context, boolean loggedIn) {
		putBoolean(context, KEY_LOGGED_IN, loggedIn);
	}

	public boolean isLoggedIn(Context context) {
		return getBoolean(context, KEY_LOGGED_IN, false);
	}

	public boolean isSessionActive(Context context) {
		return isLoggedIn(context);
	}

	public void setSignedIn(Context context, boolean signedIn) {
		putBoolean(context, KEY_SIGNED_IN, signedIn);
	}

	public void setRegistered(Context context, boolean registered) {
		putBoolean(context, KEY_REGISTERED, registered);
	}

	public void setTickerEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_TICKER_ENABLED, enabled);
	}

	public void setLoginSkipped(Context context, boolean skipped) {
		putBoolean(context, KEY_LOGIN_SKIPPED, skipped);
	}

	/** Whether the sign-in screen offers "skip". */
	public boolean isSkippable(Context context) {
		// Defaults to true, so the skip option is offered until the key is written false.
		return getBoolean(context, KEY_SKIPPABLE, true);
	}

	public void setLoginType(Context context, String type) {
		putString(context, KEY_LOGIN_TYPE, type);
	}

	/** The login type as a number; 0 = not logged in (logout stores "0"). */
	public int getLoginMode(Context context) {
		// A stored value that is not a whole number, such as "" or "abc", falls back to 0 and so
		// reads as not logged in.
		try {
			return Integer.parseInt(getString(context, KEY_LOGIN_TYPE, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ------------------------------------------------------------------ user / profile

	public void saveUserId(Context context, String userId) {
		putString(context, KEY_USER_ID, userId);
	}

	public void setUserId(Context context, String userId) {
		putString(context, KEY_USER_ID, userId);
	}

	/** The user id, "0" when nobody is logged in. */
	public String getUserId(Context context) {
		// Unlike the wallet getter, an empty or "null" text is returned as is, not mapped to "0".
		String userId = getString(context, KEY_USER_ID, "0");
		return userId == null ? "0" : userId;
	}

	/** Sent as "appuser"; the same value callers pass as appUser, the user id. */
	public String getAppUser(Context context) {
		return getUserId(context);
	}

	public String getSessionId(Context context) {
		return getString(context, KEY_SESSION_ID, "");
	}

	public void saveUserName(Context context, String name) {
		putString(context, KEY_USER_NAME, name);
	}

	public void setUserName(Context context, String name) {
		putString(context, KEY_USER_NAME, name);
	}

	public String getUserName(Context context) {
		return getString(context, KEY_USER_NAME, "");
	}

	public String getProfileName(Context context) {
		return getUserName(context);
	}

	/** First word of the stored name (sign-in stores "first last"). */
	public String getFirstName(Context context) {
		// Example: " Aa Bb Cc " trims to "Aa Bb Cc" and gives "Aa"; a name without a space comes
		// back whole, and an unset name gives "".
		String name = getUserName(context).trim();
		int space = name.indexOf(' ');
		return space < 0 ? name : name.substring(0, space);
	}

	/** The stored name after its first word. */
	public String getLastName(Context context) {
		String name = getUserName(context).trim();
		int space = name.indexOf(' ');
		// Example: "Aa Bb Cc" gives "Bb Cc", everything after the first space trimmed, and a
		// one-word name gives "".
		return space < 0 ? "" : name.substring(space + 1).trim();
	}

	public void saveUserEmail(Context context, String email) {
		putString(context, KEY_USER_EMAIL, email);
	}

	public void setUserEmail(Context context, String email) {
		putString(context, KEY_USER_EMAIL, email);
	}

	public String getUserEmail(Context context) {
		return getString(context, KEY_USER_EMAIL, "");
	}

	public String getProfileEmail(Context context) {
		return getUserEmail(context);
	}

	public void saveUserBirthday(Context context, String birthday) {
		putString(context, KEY_USER_BIRTHDAY, birthday);
	}

	public void setUserBirthday(Context context, String birthday) {
		putString(context, KEY_USER_BIRTHDAY, birthday);
	}

	public String getProfileBirthday(Context context) {
		return getString(context, KEY_USER_BIRTHDAY, "");
	}

	public void saveUserGender(Context context, String gender) {
		putString(context, KEY_USER_GENDER, gender);
	}

	public void setUserGender(Context context, String gender) {
		putString(context, KEY_USER_GENDER, gender);
	}

	public String getUserGender(Context context) {
		return getString(context, KEY_USER_GENDER, "");
	}

	public String getProfileGender(Context context) {
		return getUserGender(context);
	}

	public void saveUserPictureUrl(Context context, String url) {
		putString(context, KEY_USER_PICTURE, url);
	}

	public void setUserPictureUrl(Context context, String url) {
		putString(context, KEY_USER_PICTURE, url);
	}

	public String getUserPictureUrl(Context context) {
		return getString(context, KEY_USER_PICTURE, "");
	}

	public String getSocialId(Context context) {
		return getString(context, KEY_SOCIAL_ID, "");
	}

	/**
	 * All three token setters overwrite the one access token, so the last writer wins whichever
	 * name it used.
	 */
	public void saveAccessToken(Context context, String token) {
		putString(context, KEY_ACCESS_TOKEN, token);
	}

	public void saveToken(Context context, String token) {
		putString(context, KEY_ACCESS_TOKEN, token);
	}

	public void setFacebookToken(Context context, String token) {
		putString(context, KEY_ACCESS_TOKEN, token);
	}

	public String getAccessToken(Context context) {
		return getString(context, KEY_ACCESS_TOKEN, "");
	}

	public String getNetworkUser(Context context) {
		return getString(context, KEY_NETWORK_USER, "");
	}

	public String getMarkerId(Context context) {
		return getString(context, KEY_MARKER_ID, "");
	}

	// ------------------------------------------------------------------ wallet

	public void setWalletAmount(Context context, String amount) {
		putString(context, KEY_WALLET_AMOUNT, amount);
	}

	public void saveWalletAmount(Context context, String amount) {
		putString(context, KEY_WALLET_AMOUNT, amount);
	}

	/** The wallet balance as text; "0" until the server has sent one. */
	public String getWalletAmount(Context context) {
		String amount = getString(context, KEY_WALLET_AMOUNT, "0");
		return isEmpty(amount) ? "0" : amount;
	}

	public String getWalletBalance(Context context) {
		return getWalletAmount(context);
	}

	/** The e-mail the wallet server has for this device. */
	public void setEmail(Context context, String email) {
		// Stored apart from the profile e-mail (KEY_USER_EMAIL), so this does not change what
		// getUserEmail returns or what updateRegId sends.
		putString(context, KEY_WALLET_EMAIL, email);
	}

	public void setReferPageUrl(Context context, String url) {
		putString(context, KEY_REFER_PAGE_URL, url);
	}

	public void setShopStores(Context context, String stores) {
		putString(context, KEY_SHOP_STORES, stores);
	}

	// ------------------------------------------------------------------ mobile number and OTP

	/** The number typed for verification, before any OTP check (pending, not verified). */
	public void saveMobileNumber(Context context, String mobile) {
		// Writing a pending number leaves the verified one alone; setVerifiedMobile replaces it,
		// while setOtpVerified copies the pending number over only when no verified number is
		// stored.
		putString(context, KEY_PENDING_MOBILE, mobile);
	}

	/** The pending number, sent with the OTP to be verified. */
	public String getPendingMobile(Context context) {
		return getString(context, KEY_PENDING_MOBILE, "");
	}

	/** The number the server reports as verified (wallet info, OTP verified). */
	public void setVerifiedMobile(Context context, String mobile) {
		putString(context, KEY_VERIFIED_MOBILE, mobile);
	}

	/** The verified number; "" while none is verified. */
	public String getMobileNumber(Context context) {
		String mobile = getString(context, KEY_VERIFIED_MOBILE, "");
		return mobile == null ? "" : mobile;
	}

	/**
	 * getVerifiedMobile, getVerifiedAccount, getWalletId, getUserMsisdn and getPhoneNumber all
	 * return this same verified number.
	 */
	public String getVerifiedMobile(Context context) {
		return getMobileNumber(context);
	}

	public String getVerifiedAccount(Context context) {
		return getMobileNumber(context);
	}

	public String getWalletId(Context context) {
		return getMobileNumber(context);
	}

	public String getUserMsisdn(Context context) {
		return getMobileNumber(context);
	}

	public String getPhoneNumber(Context context) {
		return getMobileNumber(context);
	}

	/**
	 * Records the OTP result. On success the pending number becomes the verified one (unless the
	 * server already gave a verified number) and the OTP wait ends.
	 */
	public void setOtpVerified(Context context, boolean verified) {
		putBoolean(context, KEY_OTP_VERIFIED, verified);
		// Example: pending "9000" and no verified number, so setOtpVerified(true) stores "9000" as
		// verified and clears the OTP-pending flag. An already verified number is kept, and false
		// only records the flag, leaving both numbers and the pending flag as they were.
		if (verified) {
			String pending = getPendingMobile(context);
			if (!isEmpty(pending) && isEmpty(getMobileNumber(context))) {
				setVerifiedMobile(context, pending);
			}
			putBoolean(context, KEY_OTP_PENDING, false);
		}
	}

	public void setOtpSent(Context context, boolean sent) {
		// setOtpSent, setOtpActive and setOtpPending write the same flag, so any one of them can
		// undo another.
		putBoolean(context, KEY_OTP_PENDING, sent);
	}

	public void setOtpActive(Context context, boolean active) {
		putBoolean(context, KEY_OTP_PENDING, active);
	}

	public void setOtpPending(Context context, boolean pending) {
		putBoolean(context, KEY_OTP_PENDING, pending);
	}

	public boolean isOtpPending(Context context) {
		return getBoolean(context, KEY_OTP_PENDING, false);
	}

	public void setResendAllowed(Context context, boolean allowed) {
		// setResendAllowed and setOtpRetryRequired share KEY_OTP_RETRY, so allowing a resend and
		// requiring a retry are one stored flag.
		putBoolean(context, KEY_OTP_RETRY, allowed);
	}

	public void setOtpRetryRequired(Context context, boolean required) {
		putBoolean(context, KEY_OTP_RETRY, required);
	}

	public boolean isOtpRetryRequired(Context context) {
		return getBoolean(context, KEY_OTP_RETRY, false);
	}

	/** Time (ms, as text) the OTP was last requested. */
	public void saveOtpRequestTime(Context context, String time) {
		putString(context, KEY_OTP_REQUEST_TIME, time);
	}

	public String getOtpRequestTime(Context context) {
		String time = getString(context, KEY_OTP_REQUEST_TIME, "0");
		// Same "0" fallback as getLastRateDialogTime.
		return isEmpty(time) ? "0" : time;
	}

	// ------------------------------------------------------------------ location and settings

	public void setDistanceUnit(Context context, String unit) {
		putString(context, KEY_DISTANCE_UNIT, unit);
	}

	/**
	 * Until the user sets them, the unit reads "Kms" and the distance 50.
	 */
	public String getDistanceUnit(Context context) {
		return getString(context, KEY_DISTANCE_UNIT, DEFAULT_DISTANCE_UNIT);
	}

	public void setDistance(Context context, int distance) {
		putInt(context, KEY_DISTANCE, distance);
	}

	public int getDistance(Context context) {
		return getInt(context, KEY_DISTANCE, DEFAULT_DISTANCE);
	}

	/** Screen size in pixels (AliveApi.updateDisplayMetrics). */
	public void setDeviceSize(Context context, int width, int height) {
		// Both sizes go into one edit and one commit, so the file never holds a width from one
		// call with a height from another.
		prefs(context).edit().putInt(KEY_DEVICE_WIDTH, width).putInt(KEY_DEVICE_HEIGHT, height).commit();
	}

	/** Stored screen width, else the context's display width. */
	public int getDeviceWidth(Context context) {
		// The fallback comes from the given Context each time, following its current metrics until
		// setDeviceSize stores a value; after that the stored size always wins.
		return getInt(context, KEY_DEVICE_WIDTH, context.getResources().getDisplayMetrics().widthPixels);
	}

	/** Stored screen height, else the context's display height. */
	public int getDeviceHeight(Context context) {
		return getInt(context, KEY_DEVICE_HEIGHT, context.getResources().getDisplayMetrics().heightPixels);
	}

	public int getScreenWidth(Context context) {
		return getDeviceWidth(context);
	}

	public int getScreenHeight(Context context) {
		return getDeviceHeight(context);
	}

	/** The search radius (same setting as the distance), for the compass view. */
	public float getRadius(Context context) {
		// Widens the int distance to float: 50 becomes 50.0f.
		return getDistance(context);
	}

	/** The app's last known position (AliveApi.latitude / longitude). */
	public double getLatitude(Context context) {
		// Nothing is read from the file; the Context only sets the fallback Context.
		remember(context);
		return AliveApi.latitude;
	}

	public double getLongitude(Context context) {
		remember(context);
		return AliveApi.longitude;
	}

	public double getLastLatitude(Context context) {
		return getLatitude(context);
	}

	public double getLastLongitude(Context context) {
		return getLongitude(context);
	}

	/** Settings seek bar "keep history for N days". */
	public void setHistoryDays(Context context, int level) {
		// The value is stored unchecked; here only isHistoryEnabled gives it meaning, by whether
		// it is above 0.
		putInt(context, KEY_HISTORY_DAYS, level);
	}

	public int getHistoryDays(Context context) {
		return getInt(context, KEY_HISTORY_DAYS, DEFAULT_HISTORY_DAYS);
	}

	/** History is kept unless the days setting is 0. */
	public boolean isHistoryEnabled(Context context) {
		// Example: the default 30 gives true, 0 gives false, and a negative stored value also
		// gives false.
		return getHistoryDays(context) > 0;
	}

	public void setVibrationEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_VIBRATION, enabled);
	}

	public boolean isVibrationEnabled(Context context) {
		// Defaults to true, so vibration is on until it is turned off.
		return getBoolean(context, KEY_VIBRATION, true);
	}

	public boolean isVibrateEnabled(Context context) {
		return isVibrationEnabled(context);
	}

	public void saveSearchKey(Context context, String key) {
		putString(context, KEY_SEARCH_KEY, key);
	}

	public void saveSearchType(Context context, String type) {
		putString(context, KEY_SEARCH_TYPE, type);
	}

	public void saveCategory(Context context, String category) {
		putString(context, KEY_CATEGORY, category);
	}

	// ------------------------------------------------------------------ counters (ad rules)

	public int getClickCount(Context context) {
		// Each counter is a plain get/set pair defaulting to 0 with no increment member, so
		// callers read the value, add to it and write it back themselves.
		return getInt(context, KEY_CLICK_COUNT, 0);
	}

	public void setClickCount(Context context, int count) {
		putInt(context, KEY_CLICK_COUNT, count);
	}

	public int getOfferClickCount(Context context) {
		return getInt(context, KEY_OFFER_CLICK_COUNT, 0);
	}

	public void setOfferClickCount(Context context, int count) {
		putInt(context, KEY_OFFER_CLICK_COUNT, count);
	}

	public int getOfferOpenCount(Context context) {
		return getInt(context, KEY_OFFER_OPEN_COUNT, 0);
	}

	public void setOfferOpenCount(Context context, int count) {
		putInt(context, KEY_OFFER_OPEN_COUNT, count);
	}

	public int getOpenCount(Context context) {
		return getInt(context, KEY_OPEN_COUNT, 0);
	}

	public void setOpenCount(Context context, int count) {
		putInt(context, KEY_OPEN_COUNT, count);
	}

	public int getAdCount(Context context) {
		return getInt(context, KEY_AD_COUNT, 0);
	}

	public void setAdCount(Context context, int count) {
		putInt(context, KEY_AD_COUNT, count);
	}

	public int getAdClickCount(Context context) {
		return getInt(context, KEY_AD_CLICK_COUNT, 0);
	}

	public void setAdClickCount(Context context, int count) {
		putInt(context, KEY_AD_CLICK_COUNT, count);
	}

	public int getShownCount(Context context) {
		return getInt(context, KEY_SHOWN_COUNT, 0);
	}

	public void setShownCount(Context context, int count) {
		putInt(context, KEY_SHOWN_COUNT, count);
	}

	public int getCoachMarkCount(Context context) {
		return getInt(context, KEY_COACH_MARK_COUNT, 0);
	}

	public void setCoachMarkCount(Context context, int count) {
		putInt(context, KEY_COACH_MARK_COUNT, count);
	}

	public void setCount(Context context, int count) {
		putInt(context, KEY_COUNT, count);
	}

	// ------------------------------------------------------------------ push registration

	/** Keeps the GCM registration id (the id push clicks are reported with). */
	public void saveRegistrationId(String regId) {
		// Null becomes "", and the id is copied into AppConfig.lastPushId before any file write,
		// so that field is set even when no Context is known and the id lives only in memory.
		registrationId = (regId == null) ? "" : regId;
		AppConfig.lastPushId = registrationId;
		Context context = storedContext();
		if (context != null) {
			putString(context, KEY_REGISTRATION_ID, registrationId);
		}
	}

	/** The saved registration id, "" if none. */
	public String getLastPushId() {
		Context context = storedContext();
		if (context != null) {
			// A stored id wins; an empty or "null" stored value falls back to this process's
			// in-memory id, which is "" if saveRegistrationId has not run since start.
			String saved = prefs(context).getString(KEY_REGISTRATION_ID, "");
			if (!isEmpty(saved)) {
				return saved;
			}
		}
		return registrationId;
	}

	/**
	 * Registers (isActive 1) or unregisters (0) the device's push id with the push server
	 * (AppConfig.registerUrl). Returns true when the server answered.
	 */
	public boolean updateRegId(Context context, String devId, String regId, int isActive) {
		// isActive is sent as its decimal text, "1" or "0" for the two uses described above.
		remember(context);
		String email = getUserEmail(context);
		String dob = getProfileBirthday(context);
		String name = getUserName(context);
		String socialId = getSocialId(context);

		// The placeholders of AppConfig.registerUrl are filled in this order: device id,
		// registration id, isActive, social id, e-mail, birthday, name and language; every text is
		// URL-encoded except isActive and the fixed "en".
		String url = String.format(AppConfig.registerUrl, enc(devId), enc(regId), String.valueOf(isActive),
				enc(socialId), enc(email), enc(dob), enc(name), "en");

		// The same values go into the body unencoded, read from the file at call time; the body
		// key "msisdn" carries devId, not the stored mobile number.
		JSONObject body = new JSONObject();
		try {
			body.put("msisdn", devId);
			body.put("regid", regId);
			body.put("isactive", String.valueOf(isActive));
			body.put("facebookid", socialId);
			body.put("email", email);
			body.put("dob", dob);
			body.put("name", name);
			body.put("language", "en");
		} catch (Exception e) {
		}

		// isSuccess decides the result; any exception from building or posting the request gives
		// false instead of propagating.
		try {
			HttpRequest request = new HttpRequest(url);
			request.post(body);
			return request.isSuccess();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Reports a tapped notification to the push server (AppConfig.pushClickUrl): device, the
	 * registration id (lastPushId), the notification id (pushId) and the pushed item
	 * (pushItemId). Returns true when the server answered.
	 */
	public boolean updatePushStatus(Context context, String devId, String lastPushId, String pushId, String pushItemId) {
		remember(context);
		// Here the language "en" is the fourth format argument and the pushed item id the fifth,
		// so AppConfig.pushClickUrl's placeholders are filled in that order.
		String url = String.format(AppConfig.pushClickUrl, enc(devId), enc(lastPushId), enc(pushId), "en",
				enc(pushItemId));

		JSONObject body = new JSONObject();
		try {
			body.put("msisdn", devId);
			// The body repeats the URL values unencoded, with the registration id under "regid"
			// and the item id under "notiid".
			body.put("regid", lastPushId);
			body.put("pushid", pushId);
			body.put("language", "en");
			body.put("notiid", pushItemId);
		} catch (Exception e) {
		}

		try {
			HttpRequest request = new HttpRequest(url);
			request.post(body);
			return request.isSuccess();
		} catch (Exception e) {
			return false;
		}
	}

	// ------------------------------------------------------------------ MIS hits

	/** Common device fields sent with the MIS / promo / update calls. */
	private JSONObject deviceBody(Context context) throws Exception {
		// A new object on every call, so the MIS, promo and update calls can add their own fields
		// without affecting each other; appuser is the stored user id, "0" when none is stored.
		JSONObject body = new JSONObject();
		body.put("servicename", "alivelite");
		body.put("mode", "AND");
		body.put("version", AppConfig.appVersion);
		body.put("deviceid", AliveApi.getDeviceId(context));
		body.put("appuser", getUserId(context));
		body.put("language", "en");
		return body;
	}

	/**
	 * Same success rule as the push calls: true only when HttpRequest reports success, false on
	 * any exception.
	 */
	private static boolean post(String url, JSONObject body) {
		try {
			HttpRequest request = new HttpRequest(url);
			request.post(body);
			return request.isSuccess();
		} catch (Exception e) {
			return false;
		}
	}

	/** Logs one visit of a section / service (targetId, serviceId, dealerId) to the MIS server. */
	public boolean updateMis(Context context, String targetId, String serviceId, String networkUser,
			String accountId, String ssoId, String mobileNo, String dealerId) {
		remember(context);
		JSONObject body;
		try {
			// If building the body throws, for example because JSONObject rejects a NaN latitude,
			// nothing is sent and false is returned.
			body = deviceBody(context);
			body.put("targetid", targetId);
			body.put("serviceid", serviceId);
			body.put("networkuser", networkUser);
			body.put("accountid", accountId);
			body.put("ssoid", ssoId);
			body.put("mobileno", mobileNo);
			body.put("dealerid", dealerId);
			// The position is read from AliveApi at send time and put as numbers, not text.
			body.put("latitude", AliveApi.latitude);
			body.put("longitude", AliveApi.longitude);
		} catch (Exception e) {
			return false;
		}
		return post(misUrl, body);
	}

	/** Logs an opened OneScan product (id, name, coupon / cp source) to the MIS server. */
	public boolean updateOneScanMis(Context context, String productId, String productName, String couponCode) {
		remember(context);
		JSONObject body;
		try {
			body = deviceBody(context);
			body.put("productid", productId);
			body.put("productname", productName);
			// The couponCode argument is sent under the key "cpsource".
			body.put("cpsource", couponCode);
		} catch (Exception e) {
			return false;
		}
		return post(oneScanMisUrl, body);
	}

	// ------------------------------------------------------------------ promo text / app update

	/**
	 * Fetches the promo text and stores it (key "promoText"). The answer is either JSON with
	 * "promotext" (or "text") or the text itself. Returns true when a text was stored.
	 */
	public boolean fetchPromoText(Context context) {
		remember(context);
		try {
			HttpRequest request = new HttpRequest(promoTextUrl);
			// Only the shared device fields are posted; the promo request has no fields of its
			// own.
			request.post(deviceBody(context));
			if (!request.isSuccess()) {
				return false;
			}
			// Example: a reply {"text":"Sale"} has no "promotext", so "Sale" is stored; {} stores
			// "" and still returns true; a plain reply " Sale " is stored trimmed as "Sale".
			String response = request.getResponse().trim();
			String text = response;
			// Only a reply starting with "{" is parsed as JSON; any other text, a JSON array
			// included, is stored as received.
			if (response.startsWith("{")) {
				JSONObject json = new JSONObject(response);
				text = json.optString("promotext", json.optString("text", ""));
			}
			putString(context, KEY_PROMO_TEXT, text);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Asks the update server for the newest app version and returns true when it is newer than
	 * AppConfig.appVersion. The answer is JSON with "version" or the version text itself. A server
	 * answer marks the update as checked.
	 */
	public boolean checkAppUpdate(Context context) {
		remember(context);
		try {
			HttpRequest request = new HttpRequest(appUpdateUrl);
			request.post(deviceBody(context));
			if (!request.isSuccess()) {
				return false;
			}
			String response = request.getResponse().trim();
			String latest = response;
			if (response.startsWith("{")) {
				// The latest version is kept exactly as received: the trimmed reply or its
				// "version" field.
				latest = new JSONObject(response).optString("version", "");
			}
			// The checked flag and the latest version are written before comparing, so they are
			// stored even when the app is already current; a failed request leaves both unchanged.
			putBoolean(context, KEY_UPDATE_CHECKED, true);
			putString(context, KEY_LATEST_VERSION, latest);
			// Example: server "4.10" against app "4.9" gives 1, so true; "4.9" against "4.9" gives
			// 0, so false; a JSON reply without "version" stores "", which compares as 0 and is
			// never newer.
			return compareVersions(latest, AppConfig.appVersion) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	/** Compares dotted versions number by number ("4.10" > "4.9"); a missing part counts as 0. */
	static int compareVersions(String a, String b) {
		// Example: "4.9" against "4.9.1" compares 4 with 4, 9 with 9, then 0 with 1 and returns
		// -1; a trailing dot as in "4.9." adds no part.
		String[] pa = a.trim().split("\\.");
		String[] pb = b.trim().split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			// Parts are compared as numbers, so "4.09" equals "4.9".
			int x = i < pa.length ? leadingNumber(pa[i]) : 0;
			int y = i < pb.length ? leadingNumber(pb[i]) : 0;
			if (x != y) {
				// The first differing part decides; parts equal all the way give 0.
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static int leadingNumber(String part) {
		int value = 0;
		// Reads digits only up to the first non-digit: "10b" gives 10, "rc1" gives 0 and "" gives
		// 0; a digit run beyond the int range wraps around, since no overflow check is made.
		for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
			value = value * 10 + (part.charAt(i) - '0');
		}
		return value;
	}
}
