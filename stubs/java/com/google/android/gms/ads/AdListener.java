// Stand-in for the Google Mobile Ads SDK (Play services ads): the listener of a banner or
// interstitial. Every callback does nothing unless a subclass overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
