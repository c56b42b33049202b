/*
 * A lazily created singleton serves getPackageName. md5 is a static helper that MacroHandling.hash
 * reuses for MD5.
 */
package alberen.sdk;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Small device/app helpers used by the SDK.
 */
public class Parameter {
	private static Parameter instance;

	private Parameter() {
	}

	/**
	 * This is synchronized so that threads calling at the same time receive the same instance.
	 */
	public static synchronized Parameter getInstance() {
		if (instance == null)
			instance = new Parameter();
		return instance;
	}

	/**
	 * Lower-case hex MD5 (32 characters) of the UTF-8 bytes of text. null is hashed as "". Returns
	 * "" if MD5 is unavailable.
	 */
	public static String md5(String text) {
		try {
			if (text == null)
				text = "";
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] hash = digest.digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (int i = 0; i < hash.length; i++) {
				// Byte 0x0a gives "a" and is padded to "0a", which keeps the result at 32
				// characters for the 16 digest bytes.
				String h = Integer.toHexString(hash[i] & 0xff);
				if (h.length() == 1)
					hex.append('0');
				hex.append(h);
			}
			return hex.toString();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "md5()", "", "", "", "", "Parameter", 0);
			return "";
		}
	}

	/**
	 * Package name of the host app. Falls back to AlberenConstants.appContext when context is
	 * null, and returns "" when neither is available.
	 */
	public String getPackageName(Context context) {
		try {
			if (context == null)
				context = AlberenConstants.appContext;
			if (context != null)
				return context.getPackageName();
		} catch (Exception e) {
			// A failure is reported and falls through to the "" return.
			DebugTrack.SendExceptionReport(e.toString(), "getPackageName()", "", "", "", "", "Parameter", 0);
		}
		return "";
	}
}
