// Stand-in for the DalteNix cloud-recognition SDK: the activity base class an app screen extends.
// onCreate calls the app's onPostCreate() at once (the app sets its layout there and looks views
// up right after super.onCreate); pause and resume are passed on to the SDK's cloud recognition.
package com.daltenix;

import android.app.Activity;
import android.os.Bundle;

public abstract class DalteNixActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onPostCreate();
	}

	/** Called from onCreate, after the activity itself is created. */
	public abstract void onPostCreate();

	@Override
	protected void onResume() {
		super.onResume();
		CraftARSDK.activityResumed();
	}

	@Override
	protected void onPause() {
		CraftARSDK.activityPaused();
		super.onPause();
	}
}
