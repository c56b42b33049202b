/*
 * Marks the capture as coming from the camera and passes the bytes to the activity. It then calls
 * the page's JavaScript function named by jsCallbackName with 'captured'.
 */
package com.alratia.alive.offers;

import android.hardware.Camera;

class PhotoCaptureCallback implements Camera.PictureCallback
{
   final GenericTemplateActivity activity;
   
   PhotoCaptureCallback(GenericTemplateActivity a)
   {
      activity = a;
   }
   @Override
   public void onPictureTaken(byte[] data, Camera camera) 
   {
      activity.isCameraCapture = true;
      activity.processCapturedImage(data);
      activity.webView.loadUrl("javascript:" + activity.jsCallbackName + "('captured');");
   }

}
