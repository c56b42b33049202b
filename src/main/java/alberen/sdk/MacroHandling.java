/*
 * MacroReplacing scans text for {name} tokens and asks getValue for each name. getValue falls
 * through to getDeviceValue for names that need a Context. Either lookup returns null for a name
 * it does not handle, and the token is then kept unchanged. hash, androidId, deviceId, telephony
 * and activeNetwork are helpers shared by both lookups. strX and strY are static state that
 * callers write between calls, and AlberenConstants.appContext must be set before the
 * Context-based macros give anything but "".
 */
package alberen.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the {…} macros of tracking URLs (AlberenConstants.replaceParameter, userDetail, …) and of
 * creative HTML with device and ad values. Unknown macros, {bannerlocation} (filled by
 * TrackingProcessor) and {eventId} (no value source) are left as they are.
 */
public class MacroHandling {
	/**
	 * Position of the last touch on the ad, set by DisplayAds; fills {x} and {y}.
	 */
	public static String strX = "";
	/**
	 * This is read on every {y} replacement. An empty value gives an empty replacement, not the
	 * unchanged token.
	 */
	public static String strY = "";

	/**
	 * Only letters, digits and underscores between braces form a macro. {bannerlocation} matches,
	 * but "{ x }" or JSON such as {"a":1} is copied as it is.
	 */
	private static final Pattern MACRO = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");
	private static final Random random = new Random();

	/**
	 * @param text URL or HTML with macros; null gives ""
	 * @param kind "url": values are URL-encoded (UTF-8); "html": values are inserted as they are
	 */
	public static String MacroReplacing(String text, String kind) {
		if (text == null)
			return "";
		// Text without '{' cannot hold a macro, so it is returned unchanged with no regex work.
		if (text.indexOf('{') < 0)
			return text;
		boolean isUrl = "url".equalsIgnoreCase(kind);
		Context context = AlberenConstants.appContext;
		Matcher m = MACRO.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// The replacement starts as the whole token, for example "{foo}", so an unknown macro
			// or a failed lookup writes the token back.
			String replacement = m.group(0);
			try {
				String value = getValue(m.group(1), context);
				// URL mode encodes the value, so "a b&c" becomes "a+b%26c". HTML mode inserts the
				// value raw.
				if (value != null)
					replacement = isUrl ? URLEncoder.encode(value, "UTF-8") : value;
			} catch (Exception e) {
				DebugTrack.SendExceptionReport(e.toString(), "MacroReplacing()", "", "", "", m.group(0), "MacroHandling", 0);
			}
			// quoteReplacement is needed because appendReplacement treats $ and \ as group
			// references. Without it, a value such as "$5" would throw or be altered.
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		// appendTail copies the text after the last macro. Without it, that trailing part would be
		// lost.
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Value of one macro; null when the macro is not handled here.
	 */
	private static String getValue(String name, Context context) {
		switch (name) {
		case "publisher_id":
			return AlberenConstants.strPublisherId;
		case "date":
			// A new formatter is made per call, using the device's default time zone and locale.
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		case "time":
			return new SimpleDateFormat("HH:mm:ss").format(new Date());
		case "timestamp":
			return String.valueOf(System.currentTimeMillis());
		case "random":
			return String.valueOf(Math.abs(random.nextLong()));
		case "adid":
			return AlberenConstants.strAdId;
		case "adidmd5":
			return hash(AlberenConstants.strAdId, "MD5");
		case "adidsha1":
			return hash(AlberenConstants.strAdId, "SHA-1");
		case "ip":
			return AlberenConstants.strIp;
		case "ua":
			// An empty strUa falls back to the http.agent system property, and to "" if that
			// property is unset.
			return AlberenConstants.strUa.length() > 0 ? AlberenConstants.strUa : nonNull(System.getProperty("http.agent"));
		case "lat":
			return AlberenConstants.strlat;
		case "lan":
			return AlberenConstants.strlon;
		case "country":
			return AlberenConstants.strCountry;
		case "city":
			return AlberenConstants.strCity;
		case "street":
			return AlberenConstants.strStreet;
		case "platform":
			return AlberenConstants.OS;
		case "osv":
			return nonNull(Build.VERSION.RELEASE);
		case "device_brand":
			return nonNull(Build.BRAND);
		case "device_model":
			return nonNull(Build.MODEL);
		case "device_manufacture":
			return nonNull(Build.MANUFACTURER);
		case "ajv":
			return AlberenConstants.ajv;
		case "v":
			return AlberenConstants.v;
		case "u_age":
			return AlberenConstants.age;
		case "u_gender":
			return AlberenConstants.gender;
		case "u_lang":
			return AlberenConstants.language;
		case "u_dob":
			return AlberenConstants.dob;
		case "u_email":
			return AlberenConstants.email;
		case "u_cid":
			return AlberenConstants.complilationId;
		case "u_clang":
			return AlberenConstants.contentLanguage;
		case "custom":
			return AlberenConstants.customVaraible;
		case "reason":
			return AlberenConstants.strReasiontoShowAd;
		case "x":
			return strX;
		case "y":
			return strY;
		default:
			// Names not listed here go to getDeviceValue, which also returns null for names it
			// does not know.
			return getDeviceValue(name, context);
		}
	}

	/**
	 * Macros read through the Context; null when the macro is not handled here. A value that
	 * cannot be read (no context, missing permission) gives "".
	 */
	@SuppressWarnings({ "deprecation", "MissingPermission", "HardwareIds" })
	private static String getDeviceValue(String name, Context context) {
		try {
			switch (name) {
			case "screenWidth":
				return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
			case "screenHeight":
				return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
			case "pkg_name":
				return context.getPackageName();
			case "appurl":
				return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
			case "app_name":
				return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
			case "apv":
				// This reads the package info of the app's own package. A null versionName gives
				// "".
				return nonNull(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			case "apvc":
				return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
			case "profile_id":
				// Same store CleanupThread reads the profile id from.
				return context.getSharedPreferences("Profile_id", Context.MODE_PRIVATE).getString("pid", "");
			case "android_id":
				return androidId(context);
			case "android_id_md5":
				return hash(androidId(context), "MD5");
			case "android_id_sha1":
				return hash(androidId(context), "SHA-1");
			case "device_id":
				return deviceId(context);
			case "device_id_md5":
				return hash(deviceId(context), "MD5");
			case "device_id_sha1":
				return hash(deviceId(context), "SHA-1");
			case "default_account_number":
				if (!AlberenConstants.isGetEmailId)
					return "";
				// Account lookup runs only when isGetEmailId is set. The first account of type
				// com.google is used, and no account gives "".
				Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
				return accounts.length > 0 ? accounts[0].name : "";
			case "wifi_mac_id":
				WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				return nonNull(wifi.getConnectionInfo().getMacAddress());
			case "contype":
				return nonNull(activeNetwork(context).getTypeName());
			case "speed":
				return nonNull(activeNetwork(context).getSubtypeName());
			case "carrier":
				return nonNull(telephony(context).getNetworkOperatorName());
			case "imsi":
				return nonNull(telephony(context).getSubscriberId());
			case "telco_code":
				return nonNull(telephony(context).getNetworkOperator());
			case "telco_mcc":
				// getNetworkOperator() is the MCC (3 digits) followed by the MNC.
				String mcc = nonNull(telephony(context).getNetworkOperator());
				return mcc.length() >= 3 ? mcc.substring(0, 3) : "";
			case "telco_mnc":
				String mnc = nonNull(telephony(context).getNetworkOperator());
				// For example, "310260" gives "310" for {telco_mcc} and "260" here. A string of
				// exactly three digits gives an empty MNC.
				return mnc.length() > 3 ? mnc.substring(3) : "";
			default:
				// This returns null, not "", so MacroReplacing keeps an unknown token as it is.
				return null;
			}
		} catch (Exception e) {
			// No context, no active network, or a SecurityException for a missing permission.
			return "";
		}
	}

	@SuppressWarnings("HardwareIds")
	private static String androidId(Context context) {
		return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	@SuppressWarnings({ "deprecation", "MissingPermission", "HardwareIds" })
	private static String deviceId(Context context) {
		try {
			// deviceId has its own try, so a refused getDeviceId gives "". The md5 and sha1
			// variants then hash nothing, and hash also returns "".
			return nonNull(telephony(context).getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	/**
	 * Lower-case hex digest of value; "" for an empty value, so no hash of nothing is sent.
	 */
	private static String hash(String value, String algorithm) {
		if (value == null || value.length() == 0)
			return "";
		// MD5 goes through Parameter.md5, so these digests match the ones that method makes
		// elsewhere. Other algorithms are hex-encoded here the same way.
		if (algorithm.equals("MD5"))
			return Parameter.md5(value);
		try {
			byte[] digest = MessageDigest.getInstance(algorithm).digest(value.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				// & 0xff turns the signed byte into 0..255. Byte -1 gives "ff", and 10 gives "a",
				// which is padded to "0a" below so every byte takes two hex digits.
				String h = Integer.toHexString(digest[i] & 0xff);
				if (h.length() == 1)
					hex.append('0');
				hex.append(h);
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure, such as an unknown algorithm, gives "", the same result as empty input.
			return "";
		}
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
