/*
 * Handles an opened push item: when a non-empty pushItemId extra is present it tags AliveApi for
 * notification traffic and asks OpService to record the push. It then runs ActionTask with itself
 * as the Action2. runInBackground syncs content from the contentUrl extra and stores the outcome
 * in contentLoaded. onFinish reads that flag to route either to SearchResultActivity for the first
 * catalogue item or to FinderActivity.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

public class TempOneScanActivity extends Activity implements Action2 {
	boolean contentLoaded = false;
	Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.temp_onescan_layout);
		extras = getIntent().getExtras();
		// Precondition: the launching intent carries extras with a pushItemId string. An empty
		// string skips the push bookkeeping, but the sync below still runs.
		if (!extras.getString("pushItemId").equalsIgnoreCase("")) {
			AliveApi.appIdentifier = "app-AND-alivelite-notification";
			AliveApi.defaultBalance = extras.getString("pushItemId");
			Intent startService = new Intent(TempOneScanActivity.this,
					OpService.class);
			startService.putExtra("OP_OPCODE", "updatepush");
			startService.putExtra("pushId", "108");
			startService.putExtra("pushItemId",
					extras.getString("pushItemId"));
			startService(startService);
		}
		new ActionTask(this).execute();
	}

	@Override
	public void onStart2() {
	}
	
	@Override
	public void runInBackground() {
		// Cleared first so that if syncAll throws, the assignment below never happens and onFinish
		// sees false, falling back to FinderActivity.
		contentLoaded = false;
		contentLoaded = AliveApi
				.syncAll(TempOneScanActivity.this, extras.getString("contentUrl"));
	}

	@Override
	public void onFinish() {

		if (contentLoaded) {
			// Only the item at index 0 of tab 0 is checked. It must have status OK and type
			// ONESCAN, both compared case-insensitively, to open search results; any other loaded
			// item goes to FinderActivity. A null item starts nothing and leaves this screen open.
			CatalogueItem cItem = CatalogueManager.getInstance().getItem(0, 0);
			if (cItem != null) {
				if (cItem.getStatus().equalsIgnoreCase("OK")
						&& cItem.getContentType().equalsIgnoreCase("ONESCAN")) {
					AliveApi.lastSearchText = "";
					ScanStatus.getInstance().setMarkerId(cItem.getMarkerId());
					ScanStatus.getInstance().setMarkerName(cItem.getMarkerName());
					Intent nextAct = new Intent(TempOneScanActivity.this,
							SearchResultActivity.class);
					nextAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					nextAct.putExtra("screenName", "push");
					nextAct.putExtra("headerName", cItem.getMarkerName());
					// finish() right after startActivity removes this transient screen, so Back
					// does not return to it.
					startActivity(nextAct);
					finish();
				} else{
					Intent nextAct=new Intent(TempOneScanActivity.this, FinderActivity.class);
					nextAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(nextAct);
					finish();	
				}
			}
		}else{
			Intent nextAct=new Intent(TempOneScanActivity.this, FinderActivity.class);
			nextAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextAct);
			finish();
		}
	}
}
