/*
 * Shutter callback that does nothing when the shutter fires; the stored activity is never used.
 */
package com.alratia.alive.offers;

import android.hardware.Camera;

class ShutterCallback implements Camera.ShutterCallback
{
   final GenericTemplateActivity activity;
   
   ShutterCallback(GenericTemplateActivity a)
   {
      activity = a;
   }
   @Override
   public void onShutter() {
      
   }
}
