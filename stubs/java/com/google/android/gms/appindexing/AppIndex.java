// Stand-in for Play services App Indexing: the API name for GoogleApiClient.Builder.addApi and
// an AppIndexApi that does nothing (no indexing service here).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

	public static final Api API = new Api("AppIndex.API");

	public static final AppIndexApi AppIndexApi = new AppIndexApi() {
		// Reports nothing here, unlike the real App Indexing API.
		@Override
		public void start(GoogleApiClient client, Action action) {
		}

		@Override
		public void end(GoogleApiClient client, Action action) {
		}
	};

	private AppIndex() {
	}
}
