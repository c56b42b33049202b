package com.alberen;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;
import alberen.sdk.AlberenConstants;

@SuppressWarnings("deprecation")
public class AlberenShakeService extends Service implements SensorEventListener,
		AlberenCallbackListener {
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private float mAccel;
	private float mAccelCurrent;
	private float mAccelLast;
	boolean isShakeArmed = true;
	AlberenAdSDK alberenAdSDK;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, mAccelerometer,
				SensorManager.SENSOR_DELAY_UI, new Handler());
		return START_STICKY;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		mAccelLast = mAccelCurrent;
		mAccelCurrent = (float) Math.sqrt((double) (x * x + y * y + z * z));
		float delta = mAccelCurrent - mAccelLast;
		mAccel = mAccel * 0.9f + delta; // perform low-cut filter

		alberenAdSDK = new AlberenAdSDK();
		alberenAdSDK.setCallbackListener(this);

		if (mAccel > 11 && isShakeArmed) {
			if (!AlberenConstants.isApplicationSentToBackground(AlberenConstants.appContext)) {
				isShakeArmed = false;
				Handler handler = new Handler();
				handler.postDelayed(new Thread() {
					public void run() {
						if (alberenAdSDK.isAdReady(AlberenConstants.onSkakeAdZoneId,
								AlberenConstants.appContext, "","mid")) {
							AlberenConstants.strFirstActivityPath = "";
							Intent adDisplay = new Intent();
							adDisplay.setClass(AlberenConstants.appContext,
									DisplayAds.class);
							adDisplay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(adDisplay);
						} else {
							isShakeArmed = true;
						}
					}
				}, 100);
			}
		}
	}

	@Override
	public void onAdStarted() {
	}

	@Override
	public void onVideoView25() {
	}

	@Override
	public void onVideoView50() {
	}

	@Override
	public void onVideoView75() {

	}

	@Override
	public void onAdFinished() {
		isShakeArmed = true;
	}

	@Override
	public void onClose() {
		isShakeArmed = true;
	}

	@Override
	public void onAdClick() {
		isShakeArmed = true;
	}

	@Override
	public void onSkipEnable() {
	}

	@Override
	public void onErrorReceived() {
		isShakeArmed = true;
	}

}
