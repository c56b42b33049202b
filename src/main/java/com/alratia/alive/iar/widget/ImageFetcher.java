package com.alratia.alive.iar.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * ImageFetcher class used for downloading images. 
 * Fetching the passed url link and load the images to the bitmap.
 */
public class ImageFetcher {
	static Bitmap cachedBitmap = null;
	
	/**
	 * downloadBitmap method which is used for download the images.
	 * @param url, url link of the corresponding images.
	 * @return bitmap, the downloaded images in bitmap format. 
	 */
	public static Bitmap downloadBitmap(String url) {
		// A new client is created per call and closed in the outer finally, so every return path
		// releases it.
		final AndroidHttpClient client = AndroidHttpClient
				.newInstance("Android");
		final HttpGet getRequest = new HttpGet(url);

		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 yields null rather than an attempt to decode an error
			// body.
			if (statusCode != HttpStatus.SC_OK) {
				return null;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					
					// The wrapper makes skip calls reach their full count, which the decoder
					// relies on when jumping over image data.
					final Bitmap bitmap = BitmapFactory
							.decodeStream(new FullySkippingInputStream(
									inputStream));
					return bitmap;
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (Exception e) {
			// Any failure, including a decode or close error, aborts the request and falls through
			// to return null.
			getRequest.abort();
		} finally {
			if (client != null) {
				client.close();
			}
		}
		return null;
	}
}
