package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MallImageClickListener implements View.OnClickListener {
	final LocationMallDetailsActivity activity;
	
	MallImageClickListener(final LocationMallDetailsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Opens the clicked gallery image in an image viewer.
	 * @param v - view that is clicked; its id is the image index.
	 */
	@Override
	public void onClick(View v) {
		// The gallery image is chosen by the clicked view's id within the selected mall item's
		// image list; an id out of range throws.
		Uri uri = Uri.parse(activity.places.get(activity.placeIndex).getImageUrls().get(v.getId()).toString());
		// Any installed viewer for images can take the link.
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*");
		activity.startActivity(intent);
	}
}
