// Stand-in for the DalteNix cloud-recognition SDK: its log helper (android.util.Log, tag "DalteNix").
package com.daltenix;

import android.util.Log;

class CLog {

	private static final String TAG = "DalteNix";

	static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
