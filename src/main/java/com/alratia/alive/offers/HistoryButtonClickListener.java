/*
 * Back-button handler for the history screen that picks a destination from the static
 * AliveApi.historyBackTarget. That destination is either the QR scanner or the finder flow. Any
 * other target value makes the click do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.iar.qrcode.ZBarScannerActivity;

class HistoryButtonClickListener implements View.OnClickListener
{
   final HistoryActivity activity;
   
   HistoryButtonClickListener(HistoryActivity a)
   {
      activity = a;
   }
   
   @Override
   public void onClick(View v) {
      if(AliveApi.historyBackTarget == AliveApi.backToQrScanner)
      {
         final Intent scannerIntent = new Intent(activity, ZBarScannerActivity.class);
         scannerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
         // The scanner gets a single scan mode, passed as an int array.
         scannerIntent.putExtra("SCAN_MODES", new int[] { 64 });
         activity.startActivity(scannerIntent);
         activity.finish();
      } else if(AliveApi.historyBackTarget == AliveApi.backToFinder) {
        
    	  // The screen extra must be present or this call throws. The value shop only finishes
    	  // this activity; any other value opens FinderActivity with clear-top flags and then
    	  // finishes.
    	  if(activity.extras.getString("screen").equalsIgnoreCase("shop"))
    	  {
    		  activity.finish();
    	  }
    	  else
    	  {
	  		  Intent it = new Intent(activity, FinderActivity.class);
	  		  it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	  		  activity.startActivity(it);
	  		  activity.finish();
    	  }
      }
   }
}
