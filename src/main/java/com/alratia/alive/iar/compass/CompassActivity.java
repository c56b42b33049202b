/*
 * Shows an augmented-reality compass whose markers are either mall places from CustomLocationStore
 * or dealer locations from LocationStore. The "screen" string extra decides which, and "mall" in
 * any letter case selects malls. onCreate reads that extra, sets the header and, for dealers, may
 * show a one-time help overlay. Every location fix then rebuilds all markers and the
 * marker-to-item maps, and markerTouched reads those maps using the same mode test. A touch first
 * starts OpService with an "updatemis" request for the item, then opens the matching detail
 * screen.
 */
package com.alratia.alive.iar.compass;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.zenbetra.augmented_reality.activity.AugmentedReality;
import com.zenbetra.augmented_reality.data.ARData;
import com.zenbetra.augmented_reality.ui.IconMarker;
import com.zenbetra.augmented_reality.ui.Marker;
import com.alratia.alive.offers.AliveOneScanLiteApp;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.CustomLocationItem;
import com.alratia.alive.offers.CustomLocationStore;
import com.alratia.alive.offers.DealerItem;
import com.alratia.alive.offers.LocationStore;
import com.alratia.alive.offers.GenericTemplateActivity;
import com.alratia.alive.offers.LocationBasicTemplateActivity;
import com.alratia.alive.offers.LocationDealerDetailActivity;
import com.alratia.alive.offers.LocationMallDetailsActivity;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CompassActivity extends AugmentedReality {

    private static final String language = Locale.getDefault().getLanguage();
    
    private static final BlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(1);
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 20, TimeUnit.SECONDS, taskQueue);
    
/**
 * Intent extras whose "screen" value is tested again in onLocationChanged and markerTouched, so it
 * must stay present for the activity's whole life.
 */
Bundle extras;

DealerItem selectedDealer=null;

/**
 * Maps each dealer marker from the latest location fix to its DealerItem; it stays null until the
 * first fix in dealer mode.
 */
HashMap<Marker,DealerItem> dealerMarkers=null;

String title="";

/**
 * Maps each mall marker from the latest fix to its place and is rebuilt on every fix.
 */
HashMap<Marker,CustomLocationItem> mallMarkers=null;

/**
 * Holds each mall marker's position in the getMapPlaces list, which is passed on as the "id"
 * extra; it is created only in onCreate's mall branch.
 */
HashMap<Marker,Integer> markerIndexes=null;


	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		extras=this.getIntent().getExtras();

	// Replaces ARData's shared marker map with an empty one, so this screen does not start with
	// markers left by an earlier screen.
	ARData.markerList=new ConcurrentHashMap<>();
	LayoutInflater inflater=LayoutInflater.from(getBaseContext());
	
	
	final View  view=inflater.inflate(R.layout.compass, null);	
	// Mall mode uses a fixed title. Any other value uses the marker name of catalogue item (0, 0)
	// as the title and may show the overlay.
	if(extras.getString("screen").equalsIgnoreCase("mall")){
		((TextView) view.findViewById(R.id.titleText)).setText("ALIVE");
markerIndexes=new HashMap<Marker,Integer>();
	}else{
		// The help overlay is shown only until the user taps it once, because DismissClickListener
		// records that choice in PreferenceStore.
		if(!PreferenceStore.getInstance().isCompassOverlayShown(CompassActivity.this))
			showOverlay();
		final CatalogueItem item= CatalogueManager.getInstance().getItem(0, 0);		
String header=item.getMarkerName();
	((TextView) view.findViewById(R.id.titleText)).setText(header);
		title=item.getMarkerName();
	}
	// addContentView adds the header alongside any content already set instead of replacing it.
	this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	ARData.setRadius(PreferenceStore.getInstance().getRadius(getApplicationContext()));
	// Analytics failures are swallowed so they cannot stop the screen from opening.
	try{
		  FlurryAgent.onPageView();
		  FlurryAgent.logEvent("Compass Screen");
		  AliveApi.logApsalarEvent("Compass_Screen");
		  ((AliveOneScanLiteApp)getApplication()).sendScreenName(CompassActivity.class.getSimpleName());
		  ((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.arSection, "Compass_Screen", "Compass_Screen");
 } catch (Exception e) { 
 }
}

@Override
public void onStart() {
super.onStart();
}

/**
 * Each fix builds a fresh marker list and fresh lookup maps from the current store contents, then
 * hands the list to ARData.
 */
@Override
public void onLocationChanged(final Location location) {
	
	super.onLocationChanged(location);	
	List<Marker> markers=new ArrayList<Marker>();
	
	// One pin bitmap is decoded per fix and shared by every marker built in it.
	final Bitmap marker_normal=BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_generic);
	 if(extras.getString("screen").equalsIgnoreCase("mall")){
			mallMarkers=new HashMap<Marker,CustomLocationItem>();
		 Marker favMarker=null;
new ArrayList<CustomLocationItem>();
		final ArrayList<CustomLocationItem> mallArrayList=CustomLocationStore.getInstance().getMapPlaces(); 
		for(int i=0;i<mallArrayList.size();i++){ 
			final CustomLocationItem mallItem=mallArrayList.get(i);
			Bitmap favIcon=BitmapFactory.decodeResource(getResources(), R.drawable.alive_logo);
			 // Latitude and longitude are stored as strings and parsed here. A value that is not a
			 // number throws NumberFormatException, which ends the rebuild for this fix before
			 // ARData gets any markers.
			 favMarker=new IconMarker(
					mallItem.getTitle().trim()+"", 
					mallItem.getDescription().trim(),
					Double.parseDouble(mallItem.getLatitude()), Double.parseDouble(mallItem.getLongitude()),0,
					Color.WHITE,marker_normal,favIcon);
			
			
			if(favMarker!=null){
				markers.add(favMarker);	
			}
			// Records list position i, so the third place gets 2, which markerTouched sends as
			// "id" to the mall detail screen.
			markerIndexes.put(favMarker, i);
			mallMarkers.put(favMarker, mallItem);	
	}
	}else{
		dealerMarkers=new HashMap<Marker,DealerItem>();

		Marker dealerMarker=null;
	// Walks the dealer store by index.
	for(int i=0;i<LocationStore.getInstance().size();i++){	
		final DealerItem item=LocationStore.getInstance().getItem(i);
		
	Bitmap favIcon=BitmapFactory.decodeResource(getResources(), R.drawable.alive_logo);
	 dealerMarker=new IconMarker(
	item.getTitle().trim()+"",
	item.getDescription().trim(),
	Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()),0,
	Color.WHITE,marker_normal,favIcon);
	
	if(dealerMarker!=null){
		markers.add(dealerMarker);	
	}
	dealerMarkers.put(dealerMarker, item);
	}
	}
	ARData.addMarkers(markers);
}



/**
 * Resolves the touched marker through the maps from the latest fix, reports the open to OpService,
 * then opens a detail screen.
 */
@Override
protected void markerTouched(Marker marker) {	
 if(extras.getString("screen").equalsIgnoreCase("mall")){
	 final CustomLocationItem item=mallMarkers.get(marker);
	 final int index=markerIndexes.get(marker);

item.getTitle();
item.getId();
	// The mall request carries the mall place service id and an empty dealerId.
	Intent opservice=new Intent(CompassActivity.this, OpService.class);
   	 opservice.putExtra("OP_OPCODE","updatemis");
   	 opservice.putExtra("targetId",item.getTargetId());
   	 opservice.putExtra("serviceId",AliveApi.mallPlaceOpenServiceId);
   	 opservice.putExtra("dealerId","");
   	 startService(opservice);
	
Intent details=new Intent(this,LocationMallDetailsActivity.class);
// CLEAR_TOP with SINGLE_TOP brings back an existing detail screen on the stack instead of stacking
// a new one.
details.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
details.putExtra("id", index);
	details.putExtra("key", "");
details.putExtra("type", "map");
startActivity(details);	
 }
 else{
	
	DealerItem item=dealerMarkers.get(marker);
		String targetId=item.getTargetId();
		String dealerId=item.getDealerId();
		
			Intent opservice=new Intent(CompassActivity.this, OpService.class);
   	 opservice.putExtra("OP_OPCODE","updatemis");
   	 opservice.putExtra("targetId",targetId);
   	 opservice.putExtra("serviceId",AliveApi.placeOpenServiceId);
   	 opservice.putExtra("dealerId",dealerId);
   	 startService(opservice);


// Type "0" opens the dealer detail and "2" the basic template. Every other value, such as "1",
// opens the generic catalogue template keyed by contentId.
if(item.getType().equalsIgnoreCase("0")){
	Intent details=new Intent(this,LocationDealerDetailActivity.class);	
	details.putExtra("index", item.getIndex());
	details.putExtra("type","");
	startActivity(details);
	
}else if(item.getType().equalsIgnoreCase("2")) {
	Intent details=new Intent(this,LocationBasicTemplateActivity.class);	
	details.putExtra("index", item.getIndex());
	details.putExtra("type","");
	startActivity(details);
}else {
	Intent details=new Intent(this,GenericTemplateActivity.class);	
	details.putExtra("screenName","Catalogue");
		details.putExtra("contentId", item.getContentId());
		details.putExtra("tabFlag",0);
		details.putExtra("type", "location");
		details.putExtra("tabScreen", "");
		startActivity(details);
}
} }		

/**
 * Shows a full-screen, untitled dialog with a transparent background. Tapping its overlayLayout
 * both dismisses it and records the overlay as shown.
 */
public void showOverlay()
{
	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.overlay_view_compass);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    LinearLayout layout=(LinearLayout)dialog.findViewById(R.id.overlayLayout);
    layout.setOnClickListener(new DismissClickListener(this,dialog));		
	dialog.show();
}
}
