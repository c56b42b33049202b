// Stand-in for the Alberen ad SDK's optional mediation-adapter jar: only the adapter index that
// the SDK resets (APC) and saves. It serves no ads (no fill).
package com.alberen.sdkadapter;

public class AlberenSdkAdapter {

	public static int indexSdkAdapter = 0;

	private static int savedIndex = 0;

	public static void saveSDKIndex() {
		savedIndex = indexSdkAdapter;
	}
}
