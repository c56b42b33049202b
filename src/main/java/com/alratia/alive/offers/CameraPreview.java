package com.alratia.alive.offers;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Surface that shows the camera preview, opening the camera if none is given and releasing it when
 * the surface is destroyed.
 */
public class CameraPreview extends SurfaceView implements
		SurfaceHolder.Callback {

	SurfaceHolder surfaceHolder;
	Camera camera;

	CameraPreview(Context context, Camera camera) {
		super(context);
		this.camera = camera;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// A camera passed to the constructor is used as is; only a null one is opened here.
			if (camera == null) {
				camera = Camera.open();
			}

			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}

		} catch (IOException e) {
			// The camera is released and cleared when the preview display cannot be attached.
			camera.release();
			camera = null;
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is dropped with the surface, so a recreated surface opens a new one.
		if (camera != null) {
			camera.release();
		}
		camera = null;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		// The preview is rotated 90 degrees, so the surface size is given in the sensor's orientation.
		Camera.Size cameraSize = chooseOptimalSize(
				parameters.getSupportedPreviewSizes(), h, w);
		parameters.setPreviewSize(cameraSize.width, cameraSize.height);
		camera.setParameters(parameters);
		// Rotates the preview 90 degrees so a landscape sensor image fills a portrait screen.
		camera.setDisplayOrientation(90);
		camera.startPreview();
	}

	/**
	 * Among the {@code choices} of sizes supported by the camera, picks the
	 * one whose aspect ratio is within 0.05 of the requested one and whose
	 * height is closest to the requested height. If none matches the aspect
	 * ratio, the size with the closest height is taken.
	 * 
	 * @param choices
	 *            The list of sizes that the camera supports
	 * @param width
	 *            The requested width
	 * @param height
	 *            The requested height
	 * @return The chosen {@code Size}, or null if {@code choices} is null
	 */
	private Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width,
			int height) {
		double minDifferenceRatio = Double.MAX_VALUE;
		if (choices == null) {
			return null;
		}
		Camera.Size optimalSize = null;
		// The requested size is in the sensor's orientation; for a 1080x1920 portrait surface it
		// is 1920x1080, at 1.78, within the 0.05 tolerance of a 1920x1080 size.
		double requestedAspectRatio = (double) width / height;
		for (Camera.Size size : choices) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - requestedAspectRatio) > 0.05)
				continue;
			if (Math.abs(size.height - height) < minDifferenceRatio) {
				optimalSize = size;
				minDifferenceRatio = Math.abs(size.height - height);
			}
		}
		if (optimalSize == null) {
			// Second pass, ignoring the aspect ratio, so any size list that is not empty still
			// yields a result.
			minDifferenceRatio = Double.MAX_VALUE;

			for (Camera.Size size : choices) {

				if (Math.abs(size.height - height) < minDifferenceRatio) {

					optimalSize = size;

					minDifferenceRatio = Math.abs(size.height - height);

				}

			}

		}
		return optimalSize;
	}
}
