// Stand-in for Play services' API client: plain, reaches no service. connect/disconnect only
// flip its connected state.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	private final Context context;
	private final List<Api> apis;
	private boolean connected;

	GoogleApiClient(Context context, List<Api> apis) {
		this.context = context;
		this.apis = apis;
	}

	public void connect() {
		// Only sets the flag; no service is reached and no connection callbacks run.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public static final class Builder {
		private final Context context;
		private final List<Api> apis = new ArrayList<Api>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, new ArrayList<Api>(apis));
		}
	}
}
