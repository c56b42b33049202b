// Stand-in for the Alberen ad SDK's optional Tyroo mediation-adapter jar: only the adapter index
// that the SDK resets (APC) and saves. It serves no ads (no fill).
package com.alberen.sdkadapter;

public class TyrooAdAdapter {

	public static int indexSdkAdapterTyroo = 0;

	private static int savedIndex = 0;

	public static void saveSDKIndexTyroo() {
		savedIndex = indexSdkAdapterTyroo;
	}
}
