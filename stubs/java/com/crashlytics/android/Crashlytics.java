// Stand-in for Crashlytics: the Fabric kit the app starts. It reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

	/**
	 * Lacks the real kit's static log and user-identifier calls.
	 */
	public Crashlytics() {
	}
}
