// Stand-in for Play services: thrown when Play services are missing on the device (always, here).
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {

	public final int errorCode;

	public GooglePlayServicesNotAvailableException(int errorCode) {
		super("Google Play services not available, code " + errorCode);
		this.errorCode = errorCode;
	}
}
