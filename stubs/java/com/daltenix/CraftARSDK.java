// Stand-in for the DalteNix cloud-recognition SDK: the entry point that hands out the one camera
// and the one cloud recognition object of the app. Nothing starts any hardware; the cloud
// recognition is the SDK's own ImplDalteNixCloudRecognition, whose CRSConnect posts to the
// recognition URL for real.
package com.daltenix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CraftARSDK {

	private static Context appContext;
	private static DalteNixActivity activity;
	private static DalteNixCamera camera;
	private static ImplDalteNixCloudRecognition cloudRecognition;

	private CraftARSDK() {
	}

	/** Binds the SDK to the app and the activity that shows the camera. */
	public static synchronized void init(Context context, DalteNixActivity hostActivity) {
		appContext = context == null ? null : context.getApplicationContext();
		activity = hostActivity;
		getCamera();
		getCloudRecognition();
	}

	public static synchronized DalteNixCamera getCamera() {
		if (camera == null) {
			camera = new DalteNixCamera();
		}
		return camera;
	}

	public static synchronized DalteNixCloudRecognition getCloudRecognition() {
		if (cloudRecognition == null) {
			// Results are turned into items by a factory (auto update of items on).
			cloudRecognition = new ImplDalteNixCloudRecognition(new Handler(Looper.getMainLooper()), true);
		}
		return cloudRecognition;
	}

	static synchronized void activityPaused() {
		if (cloudRecognition != null) {
			cloudRecognition.onAppPause();
		}
	}

	static synchronized void activityResumed() {
		if (cloudRecognition != null) {
			cloudRecognition.onAppResume();
		}
	}
}
