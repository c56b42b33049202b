package com.alratia.alive.iar.qrcode;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * A basic Camera preview class
 */
@SuppressWarnings("deprecation")
class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
  private final String tag = "CameraPreview";
  SurfaceHolder holder;
  Camera camera;
  Camera.PreviewCallback previewCallback;
  Camera.AutoFocusCallback autoFocusCallback;
  Camera.Size previewSize;
  List<Camera.Size> supportedSizes;

  /**
   * Callbacks are stored now and attached to the camera only in surfaceChanged, so they take
   * effect once the preview starts.
   */
  CameraPreview(Context context, Camera.PreviewCallback previewCb, Camera.AutoFocusCallback autoFocusCb) {
    super(context);
    previewCallback = previewCb;
    autoFocusCallback = autoFocusCb;

    // Install a SurfaceHolder.Callback so we get notified when the
    // underlying surface is created and destroyed.
    holder = getHolder();
    holder.addCallback(this);
    holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
  }

  public void setCamera(Camera camera) {
    this.camera = camera;
    if (this.camera != null) {
      // The supported sizes are read once per camera; onMeasure picks a preview size from them
      // after this requestLayout.
      supportedSizes = this.camera.getParameters().getSupportedPreviewSizes();
      requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    setMeasuredDimension(width, height);

    // Until a camera is set there are no sizes, so previewSize stays unset.
    if (supportedSizes != null) {
      previewSize = getOptimalSize(supportedSizes, width, height);
    }
  }

  public void surfaceCreated(final SurfaceHolder holder) {
    // The Surface has been created, tell the camera where to draw.
    try {
      if (camera != null) {
        camera.setPreviewDisplay(holder);
      }
    } catch (IOException exception) {
      Log.e(tag, "IOException caused by setPreviewDisplay()", exception);
    }
  }

  /**
   * Releases the camera and nulls it, so later surface callbacks skip it; a new camera must be
   * passed to setCamera before the preview can restart.
   */
  public void surfaceDestroyed(final SurfaceHolder holder) {
    // Surface will be destroyed when we return, so stop the preview.
    try {
      if (camera != null) {
        camera.cancelAutoFocus();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Prefers the size whose aspect ratio is within 0.1 of w/h and whose height is closest to h; for
   * example, for 1080x1920, 0.5625 accepts 720x1280 but not 1920x1080. If none matches the ratio,
   * the closest height wins regardless of ratio. Returns null only for a null or empty list.
   */
  private Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
    final double aspectTolerance = 0.1;
    // With h of zero this gives infinity or NaN, so no size passes the ratio test and the fallback
    // loop decides.
    double targetRatio = (double) w / h;
    if (sizes == null) {
      return null;
    }

    Camera.Size optimalSize = null;
    double minDiff = Double.MAX_VALUE;

    int targetHeight = h;

    // Try to find an size match aspect ratio and size
    for (Camera.Size size : sizes) {
      final double ratio = (double) size.width / size.height;
      if (Math.abs(ratio - targetRatio) > aspectTolerance) {
        continue;
      }
      if (Math.abs(size.height - targetHeight) < minDiff) {
        optimalSize = size;
        minDiff = Math.abs(size.height - targetHeight);
      }
    }

    // Cannot find the one match the aspect ratio, ignore the requirement
    if (optimalSize == null) {
      minDiff = Double.MAX_VALUE;
      for (Camera.Size size : sizes) {
        if (Math.abs(size.height - targetHeight) < minDiff) {
          optimalSize = size;
          minDiff = Math.abs(size.height - targetHeight);
        }
      }
    }
    return optimalSize;
  }

  /**
   * Runs on each surface size change and restarts the preview with the stored callbacks; it does
   * nothing until both the surface and the camera exist.
   */
  public void surfaceChanged(final SurfaceHolder holder, int format, int w, int h) {
    if (holder.getSurface() == null || camera == null) {
      // Preview surface does not exist
      return;
    }

    // Now that the size is known, set up the camera parameters and begin
    // the preview.
    final Camera.Parameters parameters = camera.getParameters();

    requestLayout();

    camera.setParameters(parameters);

    // Important: Call startPreview() to start updating the preview
    // surface. Preview must be started before you can take a picture.
    camera.setDisplayOrientation(90);
    camera.setPreviewCallback(previewCallback);
    camera.startPreview();
    // Focus starts after startPreview, because autofocus needs a running preview.
    camera.autoFocus(autoFocusCallback);
  }

}
