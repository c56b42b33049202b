/*
 * Each icon constant is mapped to a drawable resource name, which is resolved at call time through
 * getIdentifier in the context's package. The drawables must therefore exist in the app that uses
 * the SDK.
 */
package alberen.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The SDK's own icons: close, cross, logo, mute, unmute and the time-remaining background.
 * Each constant names a drawable of the host app (src/main/res/drawable/alberen_*.png); the SDK
 * has no R class of its own, so the image is looked up by name in the app's package.
 */
public enum LogoDrawable {
	Close("alberen_close"),
	Cross("alberen_cross"),
	Logo("alberen_logo"),
	Mute("alberen_mute"),
	RedTimeRemaining("alberen_red_time_remaining"),
	UnMute("alberen_unmute");

	private final String resourceName;

	LogoDrawable(String resourceName) {
		this.resourceName = resourceName;
	}

	/**
	 * Loads this icon from the app's drawables. Returns null when the context is null or the
	 * drawable is not found, which the callers' setImageDrawable/setBackgroundDrawable accept.
	 */
	@SuppressWarnings("deprecation")
	public Drawable decodeImage(Context context) {
		if (context == null)
			return null;
		try {
			Resources res = context.getResources();
			// getIdentifier returns 0 for an unknown name, for example when alberen_mute.png is
			// missing from the app. That case is treated the same as a missing context.
			int id = res.getIdentifier(resourceName, "drawable", context.getPackageName());
			if (id == 0)
				return null;
			return res.getDrawable(id);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "decodeImage()", "", "", "", "", "LogoDrawable", 0);
			return null;
		}
	}
}
