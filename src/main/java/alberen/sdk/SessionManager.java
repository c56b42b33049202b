/*
 * checktoAdShow first rolls the day and session over through updateSession. It then tests session
 * parity, excluded sessions, the day cap, the session cap and the time gap in that order, stopping
 * at the first test that refuses. After an ad is shown, the save methods raise the counters and
 * the last-ad time that later checks read. All public methods are synchronized on the class and
 * commit synchronously, so a check and a count from different threads do not interleave. Without
 * AlberenConstants.appContext every check allows the ad and every save does nothing.
 */
package alberen.sdk;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * User-level frequency caps for full-screen ads, kept in the default SharedPreferences next to
 * the keys CleanupThread resets ("day_time", "user_day_capping").
 *
 * A session lasts at most sessionDuretion ms and ends early after sessionExpiryTime ms without a
 * check; each new session gets the next session number and a fresh session counter. A cap value
 * of "0", "" or a non-number means no cap.
 */
public class SessionManager {
	/** Why the last checktoAdShow() refused an ad; "" when it allowed one. Sent as "rea". */
	public static String strAdNotShowReasion = "";

	// Shared with CleanupThread, which resets the day counter when "day_time" is an earlier day.
	private static final String KEY_DAY_TIME = "day_time";
	private static final String KEY_DAY_COUNT = "user_day_capping";
	private static final String DAY_FORMAT = "dd-MM-yyyy";

	/**
	 * These keys are owned by this class. The session count goes back to 0 whenever updateSession
	 * starts a new session.
	 */
	private static final String KEY_SESSION_COUNT = "user_session_capping";
	private static final String KEY_SESSION_NUMBER = "session_number";
	private static final String KEY_SESSION_START = "session_start_time";
	private static final String KEY_SESSION_LAST = "session_last_time";
	private static final String KEY_LAST_AD_TIME = "last_ad_time";
	private static final String KEY_MUTE = "ad_mute_status";
	private static final String KEY_SKIP = "ad_skip_status";

	/**
	 * True when an ad may be shown now. Otherwise false, with strAdNotShowReasion set to
	 * "SessionFetcher", "ExcludedSession", "DayCap", "SessionCap" or "TimeInterval".
	 */
	public static synchronized boolean checktoAdShow() {
		// The reason is cleared first so that a reason from an earlier refusal is not reported for
		// an allowed ad.
		strAdNotShowReasion = "";
		try {
			SharedPreferences prefs = getPrefs();
			// With no context there are no stored counts, so the ad is allowed rather than
			// blocked.
			if (prefs == null)
				return true;
			long now = System.currentTimeMillis();
			// The roll-over happens before any cap is read, so a session that has just expired is
			// judged with a fresh session count.
			int session = updateSession(prefs, now);

			String fetcher = AlberenConstants.strSessionFatcher;
			// With fetcher "even", session 3 is refused and session 4 passes. Any other fetcher
			// value skips this test.
			if ((fetcher.equalsIgnoreCase("even") && session % 2 != 0)
					|| (fetcher.equalsIgnoreCase("odd") && session % 2 == 0)) {
				strAdNotShowReasion = "SessionFetcher";
				return false;
			}
			for (int i = 0; i < AlberenConstants.excludedSessionArray.size(); i++) {
				// Entries are compared as trimmed strings, so " 2" excludes session 2 but "02"
				// does not.
				if (AlberenConstants.excludedSessionArray.get(i).trim().equals(String.valueOf(session))) {
					strAdNotShowReasion = "ExcludedSession";
					return false;
				}
			}

			long dayCap = toLong(AlberenConstants.userDayCap);
			// updateDay has already reset the count on a new day. With a cap of 3 and 3 ads today,
			// the ad is refused.
			if (dayCap > 0 && prefs.getInt(KEY_DAY_COUNT, 0) >= dayCap) {
				strAdNotShowReasion = "DayCap";
				return false;
			}
			long sessionCap = toLong(AlberenConstants.userSessionCap);
			if (sessionCap > 0 && prefs.getInt(KEY_SESSION_COUNT, 0) >= sessionCap) {
				strAdNotShowReasion = "SessionCap";
				return false;
			}
			long gap = toLong(AlberenConstants.sessionTimeBetweenTwoAd);
			long lastAd = prefs.getLong(KEY_LAST_AD_TIME, 0);
			// With a gap of 60000 and a last ad 20 s ago, the ad is refused. The now - lastAd >= 0
			// test lets an ad through when the stored time lies in the future, such as after the
			// clock is set back.
			if (gap > 0 && lastAd > 0 && now - lastAd >= 0 && now - lastAd < gap) {
				strAdNotShowReasion = "TimeInterval";
				return false;
			}
		} catch (Exception e) {
			// Any failure falls through to allowing the ad, with the reason left as "".
			DebugTrack.SendExceptionReport(e.toString(), "checktoAdShow()", "", "", "", "", "SessionManager", 0);
		}
		return true;
	}

	/** Counts one ad shown today. */
	public static synchronized void saveUserDayCapping() {
		try {
			SharedPreferences prefs = getPrefs();
			if (prefs == null)
				return;
			// updateDay runs first, so the first ad of a new day counts as 1 rather than adding to
			// yesterday's total.
			updateDay(prefs);
			prefs.edit().putInt(KEY_DAY_COUNT, prefs.getInt(KEY_DAY_COUNT, 0) + 1).commit();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "saveUserDayCapping()", "", "", "", "", "SessionManager", 0);
		}
	}

	/** Counts one ad shown in the current session. */
	public static synchronized void saveUserSessionCapping() {
		try {
			SharedPreferences prefs = getPrefs();
			if (prefs == null)
				return;
			// The session roll-over runs first, so an ad shown after the session expired counts as
			// the first of the new session.
			updateSession(prefs, System.currentTimeMillis());
			prefs.edit().putInt(KEY_SESSION_COUNT, prefs.getInt(KEY_SESSION_COUNT, 0) + 1).commit();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "saveUserSessionCapping()", "", "", "", "", "SessionManager", 0);
		}
	}

	/** Stores now as the time of the last ad shown, checked against sessionTimeBetweenTwoAd. */
	public static synchronized void saveTimeInterval() {
		try {
			SharedPreferences prefs = getPrefs();
			if (prefs != null)
				prefs.edit().putLong(KEY_LAST_AD_TIME, System.currentTimeMillis()).commit();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "saveTimeInterval()", "", "", "", "", "SessionManager", 0);
		}
	}

	/** Remembers the user's last mute choice on an ad ("mute"). */
	public static synchronized void saveMuteStatus(String status) {
		putString(KEY_MUTE, status, "setMuteFromSharedPreference()");
	}

	/** Remembers how the user left the last ad ("close" when skipped). */
	public static synchronized void saveSkipStatus(String status) {
		putString(KEY_SKIP, status, "storeSkipFromSharedPreference()");
	}

	private static void putString(String key, String value, String method) {
		try {
			SharedPreferences prefs = getPrefs();
			if (prefs != null)
				prefs.edit().putString(key, value).commit();
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), method, "", "", "", "", "SessionManager", 0);
		}
	}

	private static SharedPreferences getPrefs() {
		if (AlberenConstants.appContext == null)
			return null;
		return PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext);
	}

	/**
	 * Starts a new day count when "day_time" is not today, in the same way and format as
	 * CleanupThread, so the day cap also resets when CleanupThread does not run.
	 */
	private static void updateDay(SharedPreferences prefs) {
		String today = new SimpleDateFormat(DAY_FORMAT).format(new Date());
		// dd-MM-yyyy must match the format CleanupThread writes. Otherwise each side would read
		// the other's date as a new day and reset the count.
		if (!today.equals(prefs.getString(KEY_DAY_TIME, "")))
			prefs.edit().putString(KEY_DAY_TIME, today).putInt(KEY_DAY_COUNT, 0).commit();
	}

	/**
	 * Rolls over to a new session when needed and returns the current session number (1, 2, …).
	 * Also applies the day roll-over.
	 */
	private static int updateSession(SharedPreferences prefs, long now) {
		updateDay(prefs);
		int number = prefs.getInt(KEY_SESSION_NUMBER, 0);
		long start = prefs.getLong(KEY_SESSION_START, 0);
		long last = prefs.getLong(KEY_SESSION_LAST, 0);
		long duration = toLong(AlberenConstants.sessionDuretion);
		long expiry = toLong(AlberenConstants.sessionExpiryTime);
		SharedPreferences.Editor editor = prefs.edit();
		// A new session starts on first use, on a missing start time, on a clock set back before
		// the start, when the duration is used up, or when the idle expiry has passed. With a
		// duration of 1800000 and a start 31 minutes ago, session number+1 begins. The number is
		// never reset by the day.
		if (number == 0 || start == 0 || now < start
				|| (duration > 0 && now - start >= duration)
				|| (expiry > 0 && now - last >= expiry)) {
			number++;
			editor.putInt(KEY_SESSION_NUMBER, number);
			editor.putLong(KEY_SESSION_START, now);
			editor.putInt(KEY_SESSION_COUNT, 0);
		}
		// last is updated on every call, including from saveUserSessionCapping, so both checks and
		// counted ads keep the session alive.
		editor.putLong(KEY_SESSION_LAST, now);
		editor.commit();
		return number;
	}

	/**
	 * trim() on null throws and is caught, so a null setting also gives 0. A negative number is
	 * returned as it is and, like 0, disables the check that uses it.
	 */
	private static long toLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
