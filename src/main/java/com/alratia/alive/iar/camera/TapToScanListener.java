/*
 * Click handler that starts a scan. It shows a non-cancelable wait dialog stored on the owner,
 * points cloud recognition at the search endpoint, hides the scan layouts, takes a picture with
 * the SDK camera and sets the ticker text. It then logs analytics events and queues an "updatemis"
 * OpService request with the codeOrder200 service id.
 */
package com.alratia.alive.iar.camera;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.daltenix.CraftARSDK;
import com.flurry.android.FlurryAgent;
import com.alratia.alive.offers.AliveOneScanLiteApp;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.R;

class TapToScanListener implements View.OnClickListener {

	final CameraFragment owner;
	
	TapToScanListener(CameraFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// A new dialog replaces the owner's progressDialog on every tap; ScanResultCallback and
		// GooglePlacesSearchTask later dismiss this same field.
		owner.progressDialog = new ProgressDialog(owner.hostActivity);
		try {
		    owner.progressDialog.setMessage(owner.getString(R.string.please_wait));
		    owner.progressDialog.setCancelable(false);
		    owner.progressDialog.show();
		    
		} catch (Exception e) {
			e.printStackTrace();
		}
			     
		// Search and connect are both set to the same endpoint.
		owner.cloudRecognition.setSearchUrl("http://ir.arsearch.example/v1/search");
		owner.cloudRecognition.setConnectUrl("http://ir.arsearch.example/v1/search");
		
		owner.startScanLayout.setVisibility(View.GONE);
		owner.closeScanLayout.setVisibility(View.GONE);
		owner.topMessage.setVisibility(View.GONE);
		owner.demoLayout.setVisibility(View.GONE);
		owner.tickerLayout.setVisibility(View.GONE);
		// The camera is fetched again on each tap, and the owner is registered as its image
		// handler before takePicture, so the owner is the handler when the picture is taken.
		owner.camera = CraftARSDK.getCamera();
		//resume camera
		owner.camera.setImageHandler(owner);
		owner.camera.setAutoFocusOnTouch(true);
		owner.camera.takePicture();
						
		owner.tickerText.setText(AliveApi.languageCode);
		owner.tickerTextSecond.setText(AliveApi.timeZone);
		owner.scanTimer.cancel(); // stop ticker event
		
		// Analytics failures, including a cast error if the application is of another class, are
		// printed and do not stop the usage request below.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Tap to Scan");
			AliveApi.logApsalarEvent("Tap_to_Scan");
			
			((AliveOneScanLiteApp) owner.getActivity().getApplication())
					.sendEvent(AliveApi.arSection, "Tap_to_Scan", "Tap_to_Scan");
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }
		
		Intent intent = new Intent(owner.hostActivity, OpService.class);
		intent.putExtra("OP_OPCODE", "updatemis");
		intent.putExtra("targetId", String.valueOf(0));
		intent.putExtra("serviceId", AliveApi.codeOrder200);
		intent.putExtra("dealerId", "");
		owner.hostActivity.startService(intent);
	}

}
