/*
 * Lets the user pick an image from external media storage through a chooser. Before the chooser
 * opens, it reports the tap to OpService as an "updatemis" event with AliveApi.codeAd4033.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
	final FinderActivity activity;

	PickImageClickListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intentservice = new Intent(this.activity, OpService.class);
		intentservice.putExtra("OP_OPCODE", "updatemis");
		intentservice.putExtra("targetId", "0");
		intentservice.putExtra("serviceId", AliveApi.codeAd4033);
		intentservice.putExtra("dealerId", "");
		this.activity.startService(intentservice);
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pick.setType("image/*");
		// The picked image comes back to the finder activity's onActivityResult under request code
		// 102.
		this.activity.startActivityForResult(Intent.createChooser(pick, "Select File"), 102);
	}
}
