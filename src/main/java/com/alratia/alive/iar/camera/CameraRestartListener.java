/*
 * Click handler that, on first use, fetches the SDK camera and registers the owner fragment as its
 * image handler; every click turns on touch autofocus and hides the focus layout.
 */
package com.alratia.alive.iar.camera;

import android.view.View;

import com.daltenix.CraftARSDK;

class CameraRestartListener implements View.OnClickListener {

	final CameraFragment owner;
	
	CameraRestartListener(CameraFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// The camera is fetched lazily, so the handler is registered once and later clicks reuse
		// the same instance.
		if (owner.camera == null) {
			owner.camera = CraftARSDK.getCamera();
			owner.camera.setImageHandler(owner);
		    owner.camera.setAutoFocusOnTouch(true);
		    owner.focusLayout.setVisibility(View.GONE);	
		} else {
			owner.focusLayout.setVisibility(View.GONE);	
			owner.camera.setAutoFocusOnTouch(true);
		}
	}

}
