package com.alberen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import alberen.sdk.Database;
import alberen.sdk.DebugTrack;
import alberen.sdk.Parameter;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenConstants;

public class ReceiverScreen extends BroadcastReceiver {

	@Override
	public void onReceive(final Context appContext, Intent action) {
		try {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
			String pID = preferences.getString("pID", "");
			if (pID.length() > 0) {
				AlberenConstants.strPublisherId = pID;
			}
		} catch (Exception e) {
			try {
				DebugTrack.SendExceptionReport(e.toString(), "onReceive()", "",
						"", "", "", "ReceiverScreen", 0);
			} catch (Exception ex) {
				DebugTrack.SendExceptionReport(ex.toString(), "onReceive()", "",
						"", "", "", "ReceiverScreen", 0);
				return;
			}
		}
		try {
			if (AlberenConstants.strPublisherId.length() < 1) {
				AlberenConstants.strPublisherId = readPublisherId(appContext);
			}
			AlberenConstants.appContext = appContext;
			if (AlberenConstants.isServiceRunning) {
				AlberenConstants.urlSet();
				final AlberenAdSDK sdk = new AlberenAdSDK();
				Handler handle = new Handler();
				handle.postDelayed(new Thread() {
					@Override
					public void run() {
						sdk.StartAdSDK(appContext);
					}
				}, 100);
			}
			if (action.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)) {
				String strAppName = action.getData().toString();
				strAppName = strAppName.replace("package:", "");
				long currentTime = System.currentTimeMillis();
				Database.getInstance().InsertInAppListProfileTable(appContext,
						strAppName, currentTime + "||" + "ADD", "true");
			} else if (action.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				String strAppName = action.getData().toString();
				strAppName = strAppName.replace("package:", "");
				long currentTime = System.currentTimeMillis();
				Database.getInstance().InsertInAppListProfileTable(appContext,
						strAppName, currentTime + "||" + "Removed", "true");
			} else if (action.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				String strAppName = action.getData().toString();
				strAppName = strAppName.replace("package:", "");
				long currentTime = System.currentTimeMillis();
				Database.getInstance().InsertInAppListProfileTable(appContext,
						strAppName, currentTime + "||" + "ADD", "true");
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "onReceive()", "", "",
					"", "", "ReceiverScreen", 0);
		}
	}

	private String readPublisherId(Context appContext) {
		String strPublisherId = "";
		try {

			File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			File file = new File(folder, Parameter.md5(appContext.getPackageName()) + ".txt");
			if (!file.exists()) {
				return strPublisherId;
			}
			StringBuilder text = new StringBuilder();
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				String line;

				while ((line = br.readLine()) != null) {
					text.append(line);
					text.append('\n');
				}
				br.close();
				strPublisherId = text.toString();
			} catch (IOException e) {
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(),
					"readPublisherId()", "", "", "", "", "ReceiverScreen", 0);
		}
		return strPublisherId.trim();
	}
}
