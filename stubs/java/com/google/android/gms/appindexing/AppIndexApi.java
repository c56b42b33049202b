// Stand-in for Play services App Indexing: the calls that report the start and end of a user
// action. Nothing is sent anywhere.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {

	void start(GoogleApiClient client, Action action);

	void end(GoogleApiClient client, Action action);
}
