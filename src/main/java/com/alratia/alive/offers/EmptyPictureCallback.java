/*
 * Picture callback that does nothing with the captured data; the stored activity is never read.
 */
package com.alratia.alive.offers;

import android.hardware.Camera;

class EmptyPictureCallback implements Camera.PictureCallback
{
   final GenericTemplateActivity activity;
   
   EmptyPictureCallback(GenericTemplateActivity a)
   {
      activity = a;
   }
   
   @Override
   public void onPictureTaken(byte[] data, Camera camera) {
      
   }

}
