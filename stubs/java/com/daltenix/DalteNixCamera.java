// Stand-in for the DalteNix cloud-recognition SDK: the camera. A device, so it starts no
// hardware and sends no preview frames. takePicture() hands the picture the camera has been
// given (setPicture, e.g. by a test) to the image handler as a JPEG DalteNixImage, on the main
// thread; with no picture given, the handler's requestImageError is called instead.
package com.daltenix;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class DalteNixCamera {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private DalteNixImageHandler imageHandler;
	private boolean autoFocusOnTouch;
	private boolean previewRunning = true;
	private Bitmap picture;

	DalteNixCamera() {
	}

	public void setImageHandler(DalteNixImageHandler handler) {
		this.imageHandler = handler;
	}

	public void setAutoFocusOnTouch(boolean autoFocusOnTouch) {
		this.autoFocusOnTouch = autoFocusOnTouch;
	}

	/** What the camera looks at: the next captures hand this picture. Null = nothing in view. */
	public void setPicture(Bitmap picture) {
		this.picture = picture;
	}

	public void takePicture() {
		final Bitmap shot = picture;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				DalteNixImageHandler handler = imageHandler;
				if (handler == null) {
					return;
				}
				if (shot == null) {
					handler.requestImageError("The camera gave no picture");
					return;
				}
				DalteNixImage image = new DalteNixImage();
				try {
					image.setByteArrayOutputStream(UtilsImage.processPicture(shot));
				} catch (RuntimeException e) {
					handler.requestImageError("Could not encode the picture: " + e.getMessage());
					return;
				}
				handler.requestImageReceived(image);
			}
		});
	}

	public void restartCameraPreview() {
		previewRunning = true;
	}
}
