/*
 * A click handler that opens a scanner screen and finishes the current catalogue activity. The
 * tabScreen extra decides which scanner opens: the value tabQRCode opens the QR code scanner
 * limited to one symbology, and any other value opens FinderActivity.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.iar.qrcode.ZBarScannerActivity;

class ScanButtonListener implements View.OnClickListener {
	
	final CatalougeActivity activity;
	
	ScanButtonListener(CatalougeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//Start Scanner Activity
		String val = activity.extras.getString("tabScreen");

		// The activity's extras must hold a tabScreen string, because equalsIgnoreCase is called
		// on it directly; the match ignores case.
		if(val.equalsIgnoreCase("tabQRCode")) {
			//Start Internal QR Code Scanner Activity			
				Intent openCameraIntent = new Intent(activity,ZBarScannerActivity.class);
				// With these flags, an instance of the scanner already on the back stack is
				// brought forward and reused rather than stacked again.
				openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// 64 is the QR code symbology
				openCameraIntent.putExtra("SCAN_MODES", new int[]{64});
				activity.startActivity(openCameraIntent);
				// Finishing right after the start takes the catalogue screen off the back stack,
				// so Back from the scanner does not return to it.
				activity.finish();
		
		} else {
			
			Intent openCameraIntent = new Intent(activity,FinderActivity.class);
			openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(openCameraIntent);
			activity.finish();			
		}
	}
}
