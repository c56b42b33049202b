/*
 * Keeps the SDK's one Context in a static field and derives device facts from it for ad requests.
 * Colombia.initialize stores the context through setContext. getLocation reads that stored
 * context, while the density, network and orientation helpers take a context as an argument. Every
 * reader catches its own failures and turns them into null or false, so a missing permission or
 * service never escapes to the caller.
 */
package com.ixvevel.colombia.android.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Process-wide SDK context plus device facts read from it (density, network, location,
 * orientation) for the ad request.
 */
public class ColombiaSDKUtil {

	private static final String LOG_TAG = "[Colombia]-2.6.3ColombiaSDKUtil";

	/**
	 * Volatile, so a context stored on the main thread is visible to fetch threads that read it
	 * later. Only setContext writes it, and it never writes null.
	 */
	private static volatile Context context;

	private ColombiaSDKUtil() {
	}

	/**
	 * The context stored by setContext (the application context), or null before
	 * Colombia.initialize.
	 */
	public static Context getContext() {
		return context;
	}

	/**
	 * Stores the application context of the given one, so no Activity is kept alive; a context
	 * without an application context is stored as given. Null is ignored.
	 */
	public static void setContext(Context ctx) {
		if (ctx == null) {
			return;
		}
		// If the application context is null, ctx itself is stored, so a non-null argument never
		// leaves the field null.
		Context app = ctx.getApplicationContext();
		context = app != null ? app : ctx;
	}

	/**
	 * Density bucket of the screen: ldpi (<=120 dpi), mdpi (<=160), hdpi (<=240), xhdpi (<=320),
	 * xxhdpi (<=480), otherwise xxxhdpi; in-between densities (e.g. 213, 420) go to the next
	 * bucket up, the one Android takes resources from. Null for a null context or on failure.
	 */
	public static String getDensityName(Context ctx) {
		if (ctx == null) {
			return null;
		}
		try {
			// The buckets are checked from the lowest up, so the first limit the value does not
			// exceed wins: 160 gives mdpi, 161 gives hdpi and 640 gives xxxhdpi.
			int dpi = ctx.getResources().getDisplayMetrics().densityDpi;
			if (dpi <= DisplayMetrics.DENSITY_LOW) {
				return "ldpi";
			} else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
				return "mdpi";
			} else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
				return "hdpi";
			} else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
				return "xhdpi";
			} else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
				return "xxhdpi";
			}
			return "xxxhdpi";
		} catch (Exception e) {
			Log.internal(LOG_TAG, "Density not readable", e);
			return null;
		}
	}

	/**
	 * True when there is an active network and it is connected. False for a null context, a
	 * missing ACCESS_NETWORK_STATE permission or any other failure.
	 */
	@SuppressWarnings("deprecation")
	public static boolean checkNetworkAvailibility(Context ctx) {
		if (ctx == null) {
			return false;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			}
			// This gives null when there is no default network. A network that exists but is not
			// yet connected also counts as unavailable.
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info != null && info.isConnected();
		} catch (Exception e) {
			Log.internal(LOG_TAG, "Network state not readable", e);
			return false;
		}
	}

	/**
	 * Newest last known location over the enabled providers, or null when the SDK has no context,
	 * neither location permission is granted, no provider has a fix, or anything fails. Never
	 * throws.
	 */
	public static Location getLocation() {
		// Read once into a local, so a concurrent setContext cannot swap the context between the
		// permission check and the lookup.
		Context ctx = context;
		if (ctx == null || !hasLocationPermission(ctx)) {
			return null;
		}
		try {
			LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
			if (lm == null) {
				return null;
			}
			// Only enabled providers are asked, and each one only for its cached fix. No new fix
			// is requested, so the result can be old.
			List<String> providers = lm.getProviders(true);
			if (providers == null) {
				return null;
			}
			Location best = null;
			for (String provider : providers) {
				Location location;
				try {
					location = lm.getLastKnownLocation(provider);
				} catch (Exception e) {
					// e.g. SecurityException for gps when only coarse location is granted.
					Log.internal(LOG_TAG, "No last location from " + provider, e);
					continue;
				}
				// Only a strictly newer fix replaces the current best. For example, a network fix
				// at 1000 ms and a gps fix at 900 ms give the network fix, and with equal times
				// the earlier provider's fix is kept.
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
			return best;
		} catch (Exception e) {
			Log.internal(LOG_TAG, "Location not readable", e);
			return null;
		}
	}

	/**
	 * Checks the SDK's own process and uid against the granted permissions. Fine or coarse
	 * location alone is enough, and any failure counts as not granted.
	 */
	private static boolean hasLocationPermission(Context ctx) {
		try {
			int pid = Process.myPid();
			int uid = Process.myUid();
			return ctx.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
					|| ctx.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * "portrait" or "landscape" from the current configuration; null when the context is null,
	 * the orientation is undefined or it cannot be read (the parameter is then not sent).
	 */
	public static String getOrientation(Context ctx) {
		if (ctx == null) {
			return null;
		}
		try {
			int orientation = ctx.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				return "landscape";
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				return "portrait";
			}
			// Any other value, such as ORIENTATION_UNDEFINED, ends here.
			return null;
		} catch (Exception e) {
			Log.internal(LOG_TAG, "Orientation not readable", e);
			return null;
		}
	}
}
