/*
 * Posted to the UI thread by SearchTask2 once its search completes. On success it records the
 * query as AliveApi's last search text. If the first catalogue item reports OK, it saves that
 * item's marker id and name in ScanStatus, queues an "addhistory" OpService request when history
 * is enabled, and opens SearchResultActivity headed with the marker name. Every path then queues
 * an "updatemis" request with the codeAd4032 service id.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.ScanStatus;
import com.alratia.alive.offers.PreferenceStore;
import com.alratia.alive.offers.SearchResultActivity;

class SearchResultRunnable2 implements Runnable {

	final SearchTask2 task;
	
	SearchResultRunnable2(SearchTask2 task) {
		this.task = task;
	}
	
	@Override
	public void run() {
	    // searchSucceeded is written on the worker thread in SearchTask2.searchInBackground and
	    // read here afterwards; it stays false if the search threw.
	    if (task.owner.searchSucceeded) {
	    	AliveApi.lastSearchText = task.query;
	        //load result
	        CatalogueItem oneScanItem = CatalogueManager.getInstance().getItem(0, 0);
	        // The status comparison is case-insensitive, so "ok" also counts as a hit.
	        if(oneScanItem.getStatus().equalsIgnoreCase("OK")) {
	        		//store it in preferences for search history
	        		ScanStatus.getInstance().setMarkerId(oneScanItem.getMarkerId());
	        		ScanStatus.getInstance().setMarkerName(oneScanItem.getMarkerName());
	        		
	        		// History is sent only when it is enabled in preferences. hisId and hisTitle
	        		// both carry the marker id set just above, and hisToken comes from ScanStatus.
	        		if(PreferenceStore.getInstance().isHistoryEnabled(task.owner.hostActivity)) {
	                  Intent intent = new Intent(task.owner.hostActivity, OpService.class);
	                  intent.putExtra("OP_OPCODE", "addhistory");
	                  intent.putExtra("hisId", oneScanItem.getMarkerId());
	                  intent.putExtra("hisType", "ONESCAN");
	                  intent.putExtra("hisKey", "");
	                  intent.putExtra("hisTitle", ScanStatus.getInstance().getMarkerId());
	                  intent.putExtra("hisToken", ScanStatus.getInstance().getToken());
	                  
	                  task.owner.hostActivity.startService(intent);
	            }
	        	String headerName = oneScanItem.getMarkerName();
	        		
	        	Intent intent = new Intent(task.owner.hostActivity, SearchResultActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("headerName", headerName);
				task.owner.startActivity(intent);
				
	        } else {
          		Toast.makeText(task.owner.hostActivity, "Sorry, no results were found. "
          				+ "Try re-wording your search text.", Toast.LENGTH_SHORT).show();
	        }
	     } else {
     		Toast.makeText(task.owner.hostActivity, "Oops, something went wrong. Please try later!", Toast.LENGTH_SHORT).show();
	    }
	    
	    // Runs after both success and failure, so the usage update is sent for every completed
	    // search.
	    Intent intent = new Intent(task.owner.hostActivity, OpService.class);
		intent.putExtra("OP_OPCODE", "updatemis");
		intent.putExtra("targetId", String.valueOf(0));
		intent.putExtra("serviceId", AliveApi.codeAd4032);
		intent.putExtra("dealerId", "");
		task.owner.hostActivity.startService(intent);
	}

}
