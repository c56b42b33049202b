// Stand-in for the Google Mobile Ads SDK (Play services ads): an ad request. The stand-in ad
// server never fills, so a load always ends with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	AdRequest() {
	}

	public static final class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
