/*
 * Action2 callback. In the background it asks AliveApi to load features for the host activity and
 * keeps the outcome on the owner. On finish, success queues an OpService "updatemis" request and
 * opens CategoryActivity with the owner's image path; failure shows a toast.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CategoryActivity;
import com.alratia.alive.offers.Action2;
import com.alratia.alive.offers.OpService;

class CategoryLaunchCallback implements Action2 {

	final CameraFragment owner;
	
	CategoryLaunchCallback(CameraFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStart2() {
	}

	@Override
	public void runInBackground() {
		// Reset first, so if loadFeatures throws the flag stays false and onFinish does not act on
		// a true left over from an earlier run.
		owner.featuresLoaded = false;
		owner.featuresLoaded = AliveApi.loadFeatures(owner.hostActivity);
		
	}

	@Override
	public void onFinish() {
		if (owner.featuresLoaded) {
			Intent intent2 = new Intent(owner.hostActivity, OpService.class);
			intent2.putExtra("OP_OPCODE", "updatemis");
			intent2.putExtra("targetId", String.valueOf(0));
			intent2.putExtra("serviceId", AliveApi.codeAd4000);
			intent2.putExtra("dealerId", "");
			owner.hostActivity.startService(intent2);
			
			Intent intent = new Intent(owner.hostActivity, CategoryActivity.class);
			// CLEAR_TOP removes any activities above an existing CategoryActivity, and NEW_TASK
			// lets the start run in a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("imageUrl", owner.imagePath);
			owner.hostActivity.startActivity(intent);
		} else {
			Toast.makeText(owner.hostActivity, "No result found. Please try again!", Toast.LENGTH_SHORT).show();
		}
	}

}
