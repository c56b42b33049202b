/*
 * Shows the catalogue as three tabs: a ViewPager fed by CatalogPagerAdapter, with a
 * TabPageIndicator bound to it. On create it empties the three CatalogueManager item lists, shows
 * a full-screen help overlay while the stored flag says it has not been shown, and logs the
 * screen. The hardware back key chooses its target from the "tabScreen" extra: the QR scanner when
 * the screen was opened from "tabQRCode", otherwise FinderActivity. In both cases the activities
 * above the target are cleared and this one finishes.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.iar.qrcode.ZBarScannerActivity;
import com.viewpagerindicator.TabPageIndicator;

public class CatalougeActivity extends FragmentActivity{
	
	Bundle extras;
	/**
	 * Static, so every instance shares one array, and each onCreate replaces it with freshly
	 * loaded strings.
	 */
	static String tabTitles[] = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.catalog_layout);
        extras = getIntent().getExtras();
        
        // Three titles for tabs 0 to 2, matching the three clearItems calls below.
        tabTitles  = new String[]{getString(R.string.catalogue_news), getString(R.string.catalogue_popular), getString(R.string.catalogue_featured)};
        
        // The overlay is shown on every create for as long as the stored flag stays false.
        if (!PreferenceStore.getInstance().isCatalogueOverlayShown(this)) {
			showOverlay();
		}
        
        // The lists are emptied before the adapter is built, so the pager starts from empty lists
        // for tabs 0, 1 and 2.
        CatalogueManager.getInstance().clearItems(0);
        CatalogueManager.getInstance().clearItems(1);
        CatalogueManager.getInstance().clearItems(2);
        CatalogPagerAdapter adapter = new CatalogPagerAdapter(this, getSupportFragmentManager());

        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);
        
        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        
        // header back button
        ImageView backButton = (ImageView) findViewById(R.id.imageBack);
        // The header back image uses ScanButtonListener, while the hardware back key is handled
        // separately in onKeyDown.
        backButton.setOnClickListener(new ScanButtonListener(this));
  
        // sending page to flurry and Google analytics
        try {
        	FlurryAgent.onPageView();
		FlurryAgent.logEvent("Catalouge Screen");
		AliveApi.logApsalarEvent("Catalouge_Screen");
		((AliveOneScanLiteApp) getApplication()).sendScreenName(CatalougeActivity.class.getSimpleName());
		((AliveOneScanLiteApp) getApplication()).sendEvent(AliveApi.arSection, "Catalogue_Screen", "Catalogue_Screen");
		} catch (Exception e) {}
        

	}
	
	public void showOverlay(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.overlay_view_catalogue);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    // Fill-parent in both directions, with the transparent background set above, lets the
	    // overlay cover the whole screen.
	    dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	   
	    LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.overlayLayout);
	    // A tap anywhere on the overlay layout closes the dialog through DialogCloseListener.
	    dialogLayout.setOnClickListener(new DialogCloseListener(this, dialog));
	    
	    dialog.show();

	    
	    
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The comparison ignores case, so "tabqrcode" in the extra also routes back to the
		// scanner.
		if (keyCode == KeyEvent.KEYCODE_BACK && 
				extras.getString("tabScreen").equalsIgnoreCase("tabQRCode")) {
				Intent qrCodeIntent = new Intent(this, ZBarScannerActivity.class);
				// With CLEAR_TOP and SINGLE_TOP, a scanner already in the task is brought to the
				// front, the activities above it are removed, and it receives the new intent
				// instead of being recreated.
				qrCodeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				int ars[] = new int[1];
				ars[0] = 64;
				// The scanner receives its scan modes as a one-element int array.
				qrCodeIntent.putExtra("SCAN_MODES", ars);
				startActivity(qrCodeIntent);
				finish();
				// Returning true consumes the key, so the default back handling does not also run
				// after finish().
				return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, FinderActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        startActivity(intent);
	        finish();
	        return true;
	    }
		// Keys other than back keep their default behaviour.
		return super.onKeyDown(keyCode, event);
	}

}
