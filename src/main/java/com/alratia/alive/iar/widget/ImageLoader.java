/*
 * Shrinks image files and bitmaps to fit a target box in two steps. decodeBitmap reads only the
 * file's size first, picks a power-of-two step through sampleSize and decodes at that reduced
 * size. scaleBitmap then resizes to the exact fitting size, keeping the aspect ratio. All methods
 * are static and keep no state.
 */
package com.alratia.alive.iar.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes and scales bitmaps to a target box (screen width, half screen height and the like).
 */
public class ImageLoader {

	/**
	 * Decodes the image file at path, subsampled by a power of two so that it is no smaller than
	 * needed to fit the box. The result can still be larger than the box; callers scale it again
	 * with scaleBitmap in that case.
	 */
	public static Bitmap decodeBitmap(String path, int dstWidth, int dstHeight,
			ScaleMode scaleMode) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight and allocates no pixels. The flag must
		// be cleared before the second decode, or that decode would return no bitmap either.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight,
				dstWidth, dstHeight, scaleMode);
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Returns a new bitmap scaled so that it fits inside dstWidth x dstHeight, keeping the aspect
	 * ratio (e.g. 2000x1000 into 1080x960 gives 1080x540).
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight,
			ScaleMode scaleMode) {
		float srcAspect = (float) bitmap.getWidth() / (float) bitmap.getHeight();
		float dstAspect = (float) dstWidth / (float) dstHeight;
		int width;
		int height;
		// A source wider than the box is limited by width, otherwise by height. E.g. 500x1000 into
		// 1080x960: 0.5 < 1.125, so the result is 480x960.
		if (srcAspect > dstAspect) {
			width = dstWidth;
			height = (int) (dstWidth / srcAspect);
		} else {
			width = (int) (dstHeight * srcAspect);
			height = dstHeight;
		}
		// Math.max(1, …) keeps a very thin image from rounding to a zero side, which
		// createScaledBitmap rejects.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, width),
				Math.max(1, height), true);
	}

	private static int sampleSize(int srcWidth, int srcHeight, int dstWidth,
			int dstHeight, ScaleMode scaleMode) {
		int sampleSize = 1;
		// A zero or negative size, from an unreadable file or an empty box, keeps the step at 1.
		if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
			return sampleSize;
		}
		// Doubles the step while the subsampled image still covers the box in both directions.
		while (srcWidth / (sampleSize * 2) >= dstWidth
				&& srcHeight / (sampleSize * 2) >= dstHeight) {
			// E.g. 4000x3000 into 1080x960: 2000x1500 still covers the box, so the step becomes 2;
			// 1000 < 1080 stops the loop, giving 2.
			sampleSize *= 2;
		}
		return sampleSize;
	}
}
