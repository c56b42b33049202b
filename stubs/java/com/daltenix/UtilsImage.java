// Stand-in for the DalteNix cloud-recognition SDK: turns a picture into the JPEG query image
// (longest side at most 640 pixels, quality 85).
package com.daltenix;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

class UtilsImage {

	static final int MAX_SIDE = 640;
	static final int JPEG_QUALITY = 85;

	static ByteArrayOutputStream processPicture(Bitmap picture) {
		if (picture == null) {
			throw new IllegalArgumentException("no picture");
		}
		Bitmap scaled = picture;
		int w = picture.getWidth();
		int h = picture.getHeight();
		int longest = Math.max(w, h);
		if (longest > MAX_SIDE) {
			float f = (float) MAX_SIDE / longest;
			scaled = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(w * f)),
					Math.max(1, Math.round(h * f)), true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		return out;
	}
}
