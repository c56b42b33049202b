// Stand-in for Play services: names an API a GoogleApiClient is built with (only AppIndex.API here).
package com.google.android.gms.common.api;

public final class Api {

	private final String name;

	public Api(String name) {
		this.name = name;
	}
}
