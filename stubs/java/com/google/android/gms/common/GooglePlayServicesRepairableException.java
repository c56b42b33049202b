// Stand-in for Play services: the "Play services can be repaired" failure. The stand-ins never
// throw it; callers only catch it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

	public GooglePlayServicesRepairableException(String message) {
		super(message);
	}
}
