/*
 * Shows one of three lists, chosen by the static AliveApi.historyMode: the user's history, their
 * favorites, or a catalogue with news, featured and popular tabs. Loading goes through an
 * ActionTask that is given this activity as its Action2 callback: runInBackground fetches data
 * into the shared managers and sets hasContent, and onFinish reads that flag to fill the list or
 * report an empty result. Tapping a row (onClick_ListItem) copies the tapped ContentListManager
 * entry into CatalogueManager or ShopCache, logs the view through OpService, and opens the
 * matching screen. The loginPending and locationPending flags carry intent between calls: the
 * first steers the confirm dialog's result, the second makes the next background run send a marker
 * recognition instead of reloading the list.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.iar.qrcode.ZBarScannerActivity;

import java.util.ArrayList;

import org.gmarz.googleplaces.models.PlacesResult;

public class HistoryActivity extends Activity implements DialogCallback, Action2{

	TextView titleText;
	ImageButton newsButton, featuredButton, popularButton;
	ImageView titleImage;
	LinearLayout tabLayout;
	ListView listView;
	ItemListAdapter adapter;
	CatalogueAdapter contentAdapter;
	/**
	 * hasContent is written only by runInBackground and read by onFinish. loginPending picks the
	 * login branch in onConfirm, and any other confirm is treated as the update prompt.
	 * locationPending takes priority over historyMode in both callbacks.
	 */
	boolean hasContent = false, loginPending = false, locationPending = false;
	LinearLayout errorLayout;
	Bundle extras;
	/**
	 * Set from the mode just before a tap is logged, and reused by runInBackground for a marker
	 * recognition; it stays empty until the first tapped row sets it.
	 */
	String serviceId = "";
	PlacesResult placesResult;
	LocationHelper locationHelper;
	/**
	 * isLoaded is not read or written by any code in this class.
	 */
	boolean isLoaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.saved_history_layout);

		// Kept for onKeyDown, which reads the "screen" extra when going back to the finder.
		extras = getIntent().getExtras();
		locationHelper = new LocationHelper(HistoryActivity.this);

		titleText = (TextView) findViewById(R.id.titleText);
		titleImage = (ImageView) findViewById(R.id.titleImage);
		tabLayout = (LinearLayout) findViewById(R.id.tabLinear);
		newsButton = (ImageButton) findViewById(R.id.newsBtn);
		popularButton = (ImageButton) findViewById(R.id.popularBtn);
		featuredButton = (ImageButton) findViewById(R.id.featuredBtn);
		
		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);

		listView = (ListView) findViewById(R.id.savedHistoryList);
		errorLayout = (LinearLayout) findViewById(R.id.errorLinear);

		// Created here but attached to the list only in onFinish, once a history or favorites load
		// returns rows.
		adapter = new ItemListAdapter(HistoryActivity.this, HistoryActivity.this);

		// The overlay is shown only until it has been shown once.
		boolean overlayShown = PreferenceStore.getInstance().isHistoryOverlayShown(HistoryActivity.this);
		if (overlayShown == false) {
			showOverlayDialog();
		}

		// Check if the current mode is History
		if(AliveApi.historyMode == AliveApi.modeHistory){

			titleText.setText(getString(R.string.history));
			titleImage.setImageResource(R.drawable.ic_navbar_history);

			// Hide Tabs
			tabLayout.setVisibility(View.GONE);

			// Analytics calls are wrapped so that any exception from them is swallowed and the
			// screen setup still continues.
			try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("History page");
				AliveApi.logApsalarEvent("History_page");
				
				((AliveOneScanLiteApp)HistoryActivity.this.getApplication()).sendScreenName(HistoryActivity.class.getSimpleName());
				((AliveOneScanLiteApp)HistoryActivity.this.getApplication()).sendEvent(AliveApi.arSection, "History_page", "History_page");
			} catch(Exception e){

			}

			// Without a login no load is started; loginPending makes the dialog's confirm button
			// open the login screen instead of the store.
			if(PreferenceStore.getInstance().isLoggedIn(HistoryActivity.this) == false){

				loginPending = true;
				showDialog("", false, 3, getString(R.string.to_view_history_you_need_to_login), getString(R.string.login), getString(R.string.cancel));
			} else {
				ActionTask actionTask = new ActionTask(HistoryActivity.this);
				actionTask.execute();	
			}
		} 
		// Check if the current mode is Favorites
		else if(AliveApi.historyMode == AliveApi.modeFavorites){

			titleText.setText(getString(R.string.favorites));
			titleImage.setImageResource(R.drawable.ic_navbar_fv);

			// Hide Tabs
			tabLayout.setVisibility(View.GONE);

			try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("Favourite page");
				AliveApi.logApsalarEvent("Favourite_page");
				
				((AliveOneScanLiteApp)HistoryActivity.this.getApplication()).sendScreenName(HistoryActivity.class.getSimpleName());
				((AliveOneScanLiteApp)HistoryActivity.this.getApplication()).sendEvent(AliveApi.arSection, "Favourite_page", "Favourite_page");
			} catch(Exception e){

			}

			if(PreferenceStore.getInstance().isLoggedIn(HistoryActivity.this) == false){

				loginPending = true;
				showDialog("", false, 3, getString(R.string.to_mark_and_view_any_video_in_favourite_you_need_to_login), getString(R.string.login), getString(R.string.cancel));
			} else {
				ActionTask actionTask = new ActionTask(HistoryActivity.this);
				actionTask.execute();	
			}

		} else if(AliveApi.historyMode == AliveApi.modeCatalogue){

			titleText.setText(getString(R.string.catalogue));
			titleImage.setImageResource(R.drawable.ic_catalogue);

			// Show Tabs
			tabLayout.setVisibility(View.VISIBLE);

			try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("Catalog page");
				AliveApi.logApsalarEvent("Catalog_page");
				
				((AliveOneScanLiteApp)HistoryActivity.this.getApplication()).sendScreenName(HistoryActivity.class.getSimpleName());
				((AliveOneScanLiteApp)HistoryActivity.this.getApplication()).sendEvent(AliveApi.arSection, "Catalog_page", "Catalog_page");
			} catch(Exception e){

			}

			// sessionState 0 is the news tab, matching the news button selected below; refreshList
			// and runInBackground both use this value as the tab index.
			AliveApi.sessionState = 0;

			// Set News Button Selected
			newsButton.setSelected(true);
			popularButton.setSelected(false);
			featuredButton.setSelected(false);

			// Built for tab 0, but the list only gets a catalogue adapter in onFinish or
			// refreshList.
			contentAdapter = new CatalogueAdapter(HistoryActivity.this, 0);

			// Emptying all three tab caches makes refreshList fetch each tab again the first time
			// it is chosen after this screen opens.
			CatalogueManager.getInstance().clearItems(0);
			CatalogueManager.getInstance().clearItems(1);
			CatalogueManager.getInstance().clearItems(2);

			ActionTask actionTask = new ActionTask(HistoryActivity.this);
			actionTask.execute();
		}

		imageBack.setOnClickListener(new HistoryButtonClickListener(HistoryActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Tab numbering is news 0, featured 1, popular 2, so the button order on screen does not match
	 * the index order.
	 */
	public void onClick_News(View view){

		AliveApi.sessionState = 0;

		// Set News Button Selected
		newsButton.setSelected(true);
		popularButton.setSelected(false);
		featuredButton.setSelected(false);

		refreshList();

	}

	public void onClick_Popular(View view){

		AliveApi.sessionState = 2;

		// Set Popular Button Selected
		newsButton.setSelected(false);
		popularButton.setSelected(true);
		featuredButton.setSelected(false);

		refreshList();
	}

	public void onClick_Featured(View view){

		AliveApi.sessionState = 1;

		// Set Featured Button Selected
		newsButton.setSelected(false);
		popularButton.setSelected(false);
		featuredButton.setSelected(true);

		refreshList();
	}

	/**
	 * Uses a tab's cached markers if there are any, otherwise starts a load for it. For example,
	 * the first tap on Popular sets sessionState 2, isEmpty(2) is true, the task calls loadMarkers
	 * for tab 2, and onFinish sets CatalogueAdapter(this, 2). A later tap on Popular finds the
	 * cache filled and sets the adapter at once with no network call.
	 */
	public void refreshList(){

		if(AliveApi.sessionState == 0){

			if(CatalogueManager.getInstance().isEmpty(0) == true){
				ActionTask actionTask = new ActionTask(HistoryActivity.this);
				actionTask.execute();
			} else {
				contentAdapter = new CatalogueAdapter(HistoryActivity.this, 0);
				listView.setAdapter(contentAdapter);
			}
		} else if(AliveApi.sessionState == 1){

			if(CatalogueManager.getInstance().isEmpty(1) == true){
				ActionTask actionTask = new ActionTask(HistoryActivity.this);
				actionTask.execute();
			} else {
				contentAdapter = new CatalogueAdapter(HistoryActivity.this, 1);
				listView.setAdapter(contentAdapter);
			}
		} else if(AliveApi.sessionState == 2){

			if(CatalogueManager.getInstance().isEmpty(2) == true){
				ActionTask actionTask = new ActionTask(HistoryActivity.this);
				actionTask.execute();
			} else {
				contentAdapter = new CatalogueAdapter(HistoryActivity.this, 2);
				listView.setAdapter(contentAdapter);
			}
		}
	}

	/**
	 * The tapped view's id is used as the key into ContentListManager, so the adapter must give
	 * each row the id of its item.
	 */
	public void onClick_ListItem(View view){

		// Default Tab News Page
		int mode = 0;

		if(AliveApi.sessionState == 0){
			mode = 0;
		} else if(AliveApi.sessionState == 1){
			mode = 1;
		} else if(AliveApi.sessionState == 2){
			mode = 2;
		}

		ContentItem item = ContentListManager.getInstance().getItem(view.getId());

		if(item != null){
			// These row types are replayed through CatalogueManager; the screen opened is chosen
			// further down from the item's content type, not from this row type.
			if(item.getType().equalsIgnoreCase("YOUTUBE") || item.getType().equalsIgnoreCase("SVIDEO") || item.getType().equalsIgnoreCase("TEMPLATE") 
					|| item.getType().equalsIgnoreCase("GENERICTEMPLATE") || item.getType().equalsIgnoreCase("LOCATION") 
					|| item.getType().equalsIgnoreCase("PIX") || item.getType().equalsIgnoreCase("LOCATIONFREE")){

				// Clearing the tab and adding a single copy puts the tapped item at index 0.
				// getItem(0, mode) reads it back from there, and that is the slot the contentId 0
				// passed to the next screen refers to.
				CatalogueManager.getInstance().clearItems(mode);

				CatalogueItem catalogueItem = new CatalogueItem();
				catalogueItem.setMarkerId(item.getMarkerId());
				catalogueItem.setMarkerName(item.getMarkerName());
				catalogueItem.setDescription(item.getDescription());
				catalogueItem.setContentLink(item.getContentLink());
				catalogueItem.setStartDate(item.getStartDate());
				catalogueItem.setEndDate(item.getEndDate());
				catalogueItem.setStatus(item.getStatus());
				catalogueItem.setIsMore(item.getIsMore());
				catalogueItem.setMoreLink(item.getMoreLink());
				catalogueItem.setIsCatalogue(item.getIsCatalogue());
				catalogueItem.setContentType(item.getContentType());
				catalogueItem.setCategory(item.getCategory());
				catalogueItem.setSource(item.getSource());
				catalogueItem.setThumbImage(item.getThumbImage());
				catalogueItem.setDeviceId(item.getDeviceId());
				catalogueItem.setVideoUrl(item.getVideoUrl());
				catalogueItem.setShareUrl(item.getShareUrl());

				CatalogueManager.getInstance().addItem(catalogueItem, mode);

				CatalogueItem mItem = CatalogueManager.getInstance().getItem(0, mode);

				if(mItem != null){

					// If historyMode matches none of the three modes, serviceId keeps the value
					// from an earlier tap, or empty on the first one.
					if(AliveApi.historyMode == AliveApi.modeHistory){
						serviceId = AliveApi.historyServiceId;
					} else if(AliveApi.historyMode == AliveApi.modeCatalogue){
						serviceId = AliveApi.catalogueServiceId;
					} else if(AliveApi.historyMode == AliveApi.modeFavorites){
						serviceId = AliveApi.favoritesServiceId;
					}

					// Logs the open of this marker with the service matching the current mode
					// before any screen is launched.
					Intent opIntent = new Intent(HistoryActivity.this, OpService.class);
					opIntent.putExtra("OP_OPCODE", "updatemis");
					opIntent.putExtra("targetId", mItem.getMarkerId());
					opIntent.putExtra("serviceId", serviceId);
					opIntent.putExtra("dealerId", "");
					startService(opIntent);

					// WAP, BROWSER and ERROR are not in the row-type list above, so they are
					// reached only when an item's content type differs from its row type.
					if(mItem.getContentType().equalsIgnoreCase("TEMPLATE")){

						Intent intent = new Intent(HistoryActivity.this, TemplateActivity.class);
						intent.putExtra("screenName", "Catalogue");
						intent.putExtra("contentId", 0);
						intent.putExtra("tabFlag", mode);
						intent.putExtra("type", "");
						intent.putExtra("tabScreen", "");
						startActivity(intent);

					} else if(mItem.getContentType().equalsIgnoreCase("YOUTUBE")){

						Intent intent = new Intent(HistoryActivity.this, YoutubePlayActivity.class);
						intent.putExtra("screenName", "History");
						intent.putExtra("contentId", 0);
						intent.putExtra("tabFlag", mode);
						intent.putExtra("type", "");
						intent.putExtra("tabScreen", "");
						startActivity(intent);

					} else if(mItem.getContentType().equalsIgnoreCase("SVIDEO")){

						Intent intent = new Intent(HistoryActivity.this, VideoPlayActivity.class);
						intent.putExtra("screenName", "History");
						intent.putExtra("contentId", 0);
						intent.putExtra("tabFlag", mode);
						intent.putExtra("type", "");
						intent.putExtra("tabScreen", "");
						startActivity(intent);

					} else if(mItem.getContentType().equalsIgnoreCase("PIX")){

						// Unlike the video screens, the picture player gets no tabFlag, type or
						// tabScreen extras.
						Intent intent = new Intent(HistoryActivity.this, VideoPlayerActivity.class);
						intent.putExtra("screenName", "Catalogue");
						intent.putExtra("contentId", 0);
						startActivity(intent);

					} else if(mItem.getContentType().equalsIgnoreCase("WAP")){

						Intent intent = new Intent(HistoryActivity.this, TemplateActivity.class);
						intent.putExtra("screenName", "Catalogue");
						intent.putExtra("contentId", 0);
						intent.putExtra("tabFlag", mode);
						intent.putExtra("type", "");
						intent.putExtra("tabScreen", "");
						startActivity(intent);

					} else if(mItem.getContentType().equalsIgnoreCase("LOCATION")){

						// Needs location turned on and a known position, where both coordinates at
						// 0.0 count as unknown. When the position is unknown, a fresh fix is
						// stored if the helper has one, but the toast is still shown and nothing
						// opens; the user has to tap again to go on.
						if(locationHelper.gpsEnabled == true) {
							if((AliveApi.latitude != 0.0) || (AliveApi.longitude != 0.0)){
								AliveApi.selectedMarkerId = mItem.getMarkerId();
								// This flag makes the next runInBackground, in any mode, send a marker
								// recognition instead of reloading the list. onFinish clears it again
								// and opens the map screen.
								locationPending = true;

								ActionTask actionTask = new ActionTask(HistoryActivity.this);
								actionTask.execute();
							} else {
								if(locationHelper.isLocationFound()){
									AliveApi.latitude = locationHelper.getLatitude();
									AliveApi.longitude = locationHelper.getLongitude();
									AliveApi.location = locationHelper.reverseGeocodeAddress();
									AliveApi.countryCode2 = locationHelper.reverseGeocodeCountryCode();
									AliveApi.pinCode = locationHelper.reverseGeocodePostalCode();
								}

								Toast.makeText(getApplicationContext(), getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy), Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location), Toast.LENGTH_LONG).show();
						}
					} else if(mItem.getContentType().equalsIgnoreCase("LOCATIONFREE")) {

						// This local helper hides the field of the same name, so the check uses a
						// new helper and not the one made in onCreate.
						LocationHelper locationHelper = new LocationHelper(HistoryActivity.this);

						if(locationHelper.gpsEnabled == true) {
							if((AliveApi.latitude != 0.0) || (AliveApi.longitude != 0.0)){
								// Looks up places for the item's content link; here the result is
								// handled by PlacesSearchTask2, not by this activity's onFinish.
								PlacesSearchTask2 actionTask = new PlacesSearchTask2(HistoryActivity.this, mItem.getContentLink());
								actionTask.execute();
							} else {
								// Unlike the LOCATION branch, only the coordinates and address are
								// stored here, not the country code or postal code.
								if(locationHelper.isLocationFound()){
									AliveApi.latitude = locationHelper.getLatitude();
									AliveApi.longitude = locationHelper.getLongitude();
									AliveApi.location = locationHelper.reverseGeocodeAddress();
								}

								Toast.makeText(getApplicationContext(), "Alive does not have access to your 'Location'. Please make sure to give location access by going to Settings, set Location ON and Mode to High Accuracy.", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(getApplicationContext(), "Turn On Location Services to allow 'Alive' to determine your location.", Toast.LENGTH_LONG).show();
						}

					} else if(mItem.getContentType().equalsIgnoreCase("GENERICTEMPLATE")){

						Intent intent = new Intent(HistoryActivity.this, GenericTemplateActivity.class);
						// Unlike the other branches, the screen name here is the numeric
						// historyMode turned into a string.
						intent.putExtra("screenName", "" + AliveApi.historyMode);
						intent.putExtra("contentId", 0);
						intent.putExtra("tabFlag", mode);
						intent.putExtra("type", "");
						intent.putExtra("tabScreen", "");
						startActivity(intent);

					} else if(mItem.getContentType().equalsIgnoreCase("BROWSER")){

						// The content link is handed to whichever installed app handles
						// ACTION_VIEW for that URI.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mItem.getContentLink()));
						startActivity(intent);

					} else if(mItem.getContentType().equalsIgnoreCase("ERROR")){

						Intent intent = new Intent(HistoryActivity.this, ErrorTemplateActivity.class);
						intent.putExtra("screenName", "Catalogue");
						intent.putExtra("contentId", 0);
						// Here tabFlag is the boolean true rather than the tab index, and this
						// screen is closed after the error screen starts.
						intent.putExtra("tabFlag", true);
						intent.putExtra("type", "");
						intent.putExtra("tabScreen", "");
						startActivity(intent);
						finish();

					} else {
						// loginPending is false on this path, so confirming this prompt runs the
						// store branch of onConfirm and cancelling it closes the screen.
						showDialog("", false, 3, getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now), getString(R.string.ok), getString(R.string.cancel));
					}

				}


			} else if(item.getType().equalsIgnoreCase("OneScan")){

				// OneScan rows log with the item's target id rather than a marker id, then replay
				// the scan through a ScanResultAction built from the item's token and title.
				if(AliveApi.historyMode == AliveApi.modeHistory){
					serviceId = AliveApi.historyServiceId;
				} else if(AliveApi.historyMode == AliveApi.modeCatalogue){
					serviceId = AliveApi.catalogueServiceId;
				} else if(AliveApi.historyMode == AliveApi.modeFavorites){
					serviceId = AliveApi.favoritesServiceId;
				}

				Intent opIntent = new Intent(HistoryActivity.this, OpService.class);
				opIntent.putExtra("OP_OPCODE", "updatemis");
				opIntent.putExtra("targetId", item.getTargetId());
				opIntent.putExtra("serviceId", serviceId);
				opIntent.putExtra("dealerId", "");
				startService(opIntent);

				ActionTask actionTask = new ActionTask(HistoryActivity.this, new ScanResultAction(HistoryActivity.this, item.getItemToken(), item.getItemTitle(), "Camfinder"));
				actionTask.execute();

			} else if(item.getType().equalsIgnoreCase("Shop") || item.getType().equalsIgnoreCase("Deals")){

				// Shop rows use cache key "A2" and Deals rows use "A3". Each key is emptied and
				// refilled with a one-product list, so scanList.get(0) below is always the tapped
				// product.
				ArrayList<ShopProduct> scanList = null;

				if(item.getType().equalsIgnoreCase("Shop")){

					ShopCache.getInstance().removeItems("A2");

					ArrayList<ShopProduct> sList = new ArrayList<ShopProduct>();
					ShopProduct sItem = new ShopProduct();
					sItem.setId(item.getProductId());
					sItem.setTitle(item.getProductTitle());
					sItem.setDescription(item.getProductDescription());
					sItem.setSource(item.getProductSource());
					sItem.setUrl(item.getProductUrl());
					sItem.setPrice(item.getProductPrice());
					sItem.setImageUrl(item.getProductImageUrl());
					sItem.setSellingPrice(item.getSellingPrice());
					sItem.setDiscount(item.getDiscount());
					sItem.setDiscountImage(item.getDiscountImage());
					sList.add(sItem);

					ShopCache.getInstance().putItems("A2", sList);

					scanList = (ArrayList) ShopCache.getInstance().getItems().get("A2");

				} else {

					ShopCache.getInstance().removeItems("A3");

					ArrayList<ShopProduct> sList = new ArrayList<ShopProduct>();
					ShopProduct sItem = new ShopProduct();
					sItem.setId(item.getProductId());
					sItem.setTitle(item.getProductTitle());
					sItem.setDescription(item.getProductDescription());
					sItem.setSource(item.getProductSource());
					sItem.setUrl(item.getProductUrl());
					sItem.setPrice(item.getProductPrice());
					sItem.setImageUrl(item.getProductImageUrl());
					sItem.setSellingPrice(item.getSellingPrice());
					sItem.setDiscount(item.getDiscount());
					sItem.setDiscountImage(item.getDiscountImage());
					sList.add(sItem);

					ShopCache.getInstance().putItems("A3", sList);

					scanList = (ArrayList) ShopCache.getInstance().getItems().get("A3");
				}

				if(AliveApi.historyMode == AliveApi.modeHistory){
					serviceId = AliveApi.historyServiceId;
				} else if(AliveApi.historyMode == AliveApi.modeCatalogue){
					serviceId = AliveApi.catalogueServiceId;
				} else if(AliveApi.historyMode == AliveApi.modeFavorites){
					serviceId = AliveApi.favoritesServiceId;
				}

				Intent opIntent = new Intent(HistoryActivity.this, OpService.class);
				opIntent.putExtra("OP_OPCODE", "updatemis");
				opIntent.putExtra("targetId", item.getTargetId());
				opIntent.putExtra("serviceId", serviceId);
				opIntent.putExtra("dealerId", "");
				startService(opIntent);

				Intent intent = new Intent(HistoryActivity.this, OneScanBrowserActivity.class);
				// NEW_TASK with CLEAR_TOP lets the browser screen replace an existing instance of
				// itself instead of stacking a second one.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("contentUrl", scanList.get(0).getUrl());
				intent.putExtra("title", scanList.get(0).getTitle());
				intent.putExtra("productid", scanList.get(0).getId());
				intent.putExtra("cpsource", scanList.get(0).getSource());
				intent.putExtra("misType", "");
				intent.putExtra("serviceId", "");
				startActivity(intent);

			}
		}
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void runInBackground() {

		hasContent = false;

		// A pending location tap overrides the mode, so in history, favorites or catalogue mode
		// this run asks for the selected marker and does not reload the list.
		if(locationPending == true){
			hasContent = AliveApi.sendMarkerRecognition(HistoryActivity.this, AliveApi.selectedMarkerId, serviceId, PreferenceStore.getInstance().getUserId(HistoryActivity.this), "" + PreferenceStore.getInstance().getDistanceUnit(HistoryActivity.this), "" + PreferenceStore.getInstance().getDistance(HistoryActivity.this), "", false, "");
		} else if(AliveApi.historyMode == AliveApi.modeHistory){
			hasContent = AliveApi.fetchHistory(HistoryActivity.this);
		} else if(AliveApi.historyMode == AliveApi.modeFavorites){
			hasContent = AliveApi.fetchFavorites(HistoryActivity.this);
		} else if(AliveApi.historyMode == AliveApi.modeCatalogue){

			// The tab index sent to loadMarkers equals sessionState. With any other sessionState
			// no load is made and hasContent stays false, so onFinish shows no toast.
			if(AliveApi.sessionState == 0){
				hasContent = CatalogueManager.getInstance().loadMarkers(HistoryActivity.this, 0, "0", AliveApi.catalogueServiceId, PreferenceStore.getInstance().getUserId(HistoryActivity.this), "" + PreferenceStore.getInstance().getDistanceUnit(HistoryActivity.this), "" + PreferenceStore.getInstance().getDistance(HistoryActivity.this), "", false, "");
			} else if(AliveApi.sessionState == 1){
				hasContent = CatalogueManager.getInstance().loadMarkers(HistoryActivity.this, 1, "0", AliveApi.catalogueServiceId, PreferenceStore.getInstance().getUserId(HistoryActivity.this), "" + PreferenceStore.getInstance().getDistanceUnit(HistoryActivity.this), "" + PreferenceStore.getInstance().getDistance(HistoryActivity.this), "", false, "");
			} else if(AliveApi.sessionState == 2){
				hasContent = CatalogueManager.getInstance().loadMarkers(HistoryActivity.this, 2,"0", AliveApi.catalogueServiceId, PreferenceStore.getInstance().getUserId(HistoryActivity.this), "" + PreferenceStore.getInstance().getDistanceUnit(HistoryActivity.this), "" + PreferenceStore.getInstance().getDistance(HistoryActivity.this), "", false, "");
			}
		}
	}

	@Override
	public void onFinish() {

		if(hasContent == true){

			if(AliveApi.historyMode == AliveApi.modeHistory || locationPending == true){

				if(locationPending == true){

					locationPending = false;

					Intent intent = new Intent(HistoryActivity.this, PlaceCompassMapActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("template", "");
					startActivity(intent);

					finish();

				} else {

					// An empty history only shows a toast and keeps the list, whereas empty
					// favorites below swap the list for the error layout.
					if(ContentListManager.getInstance().size() <= 0){
						Toast.makeText(HistoryActivity.this, getString(R.string.you_have_no_history_to_show_currently), Toast.LENGTH_SHORT).show();
					} else {

						if(listView.getAdapter() == null){
							listView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
					}
				}
			} else if(AliveApi.historyMode == AliveApi.modeFavorites){

				if(ContentListManager.getInstance().size() <= 0){
					errorLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					if(listView.getAdapter() == null){
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				}
			} else if(AliveApi.historyMode == AliveApi.modeCatalogue){
				contentAdapter = new CatalogueAdapter(HistoryActivity.this, AliveApi.sessionState);
				listView.setAdapter(contentAdapter);
			}

		} else {

			// Clearing the flag on failure makes the next load a normal list fetch again.
			locationPending = false;

			if(AliveApi.historyMode == AliveApi.modeHistory){
				Toast.makeText(HistoryActivity.this, getString(R.string.you_have_no_content_right_now), Toast.LENGTH_SHORT).show();
			} else if(AliveApi.historyMode == AliveApi.modeFavorites){
				Toast.makeText(HistoryActivity.this, getString(R.string.you_have_no_content_right_now), Toast.LENGTH_SHORT).show();
			} else if(AliveApi.historyMode == AliveApi.modeCatalogue){

				if(AliveApi.sessionState == 0){
					Toast.makeText(HistoryActivity.this, getString(R.string.no_content_is_available_right_now), Toast.LENGTH_SHORT).show();
				} else if(AliveApi.sessionState == 1){
					Toast.makeText(HistoryActivity.this, getString(R.string.no_content_is_available_right_now), Toast.LENGTH_SHORT).show();
				} else if(AliveApi.sessionState == 2){
					Toast.makeText(HistoryActivity.this, getString(R.string.no_content_is_available_right_now), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * The dialog gets this activity as its DialogCallback, so its two buttons end in onConfirm and
	 * onCancel below.
	 */
	public void showDialog(String header, boolean showHeader, int bodyType, String body, String positiveLabel, String negativeLabel){

		new ConfirmDialogFragment(HistoryActivity.this, header, showHeader, bodyType, body, positiveLabel, negativeLabel, HistoryActivity.this);
	}

	@Override
	public void onConfirm() {

		// The same confirm button serves two prompts. After a login prompt it opens the login
		// screen and keeps this screen. After the update prompt it opens this app's store page and
		// closes this screen.
		if(loginPending == true){

			loginPending = false;

			// The shared scroll position is set to 6 before login and reset to 0 on the store
			// path.
			AliveApi.scrollPosition = 6;

			Intent intent = new Intent(HistoryActivity.this, LoginActivity.class);
			intent.putExtra("type", "login");
			startActivity(intent);
		} else {

			AliveApi.scrollPosition = 0;

			final String packageName = getPackageName();

			Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			// On a device with no app that handles market links, the store intent fails silently
			// and the screen still closes.
			try {
				startActivity(playStoreIntent);
			} catch (ActivityNotFoundException e) {
				// No app-store app installed.
			}

			finish();
		}
	}

	@Override
	public void onCancel() {
		// Cancelling either prompt closes the screen, so an unlogged user never reaches an empty
		// history or favorites list.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if(AliveApi.historyBackTarget == AliveApi.backToQrScanner){
				Intent intent = new Intent(HistoryActivity.this, ZBarScannerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

				int[] formats = new int[1]; 
				// ZBar QR code symbol type
				formats[0] = 64;

				intent.putExtra("SCAN_MODES", formats);

				startActivity(intent);

				finish();

			} else if(AliveApi.historyBackTarget == AliveApi.backToFinder){

				// Coming from the shop, finishing returns to the screen below; otherwise the
				// finder is brought forward, reusing an existing instance because of CLEAR_TOP
				// with SINGLE_TOP.
				if(extras.getString("screen").equalsIgnoreCase("shop")){

					finish();

				} else {
					Intent intent = new Intent(HistoryActivity.this, FinderActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					finish();
				}
			}

			retValue = true;
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}    
		return retValue;
	}


	/**
	 * Shows the history overlay as a full-screen dialog with a transparent background; tapping the
	 * overlay layout dismisses it through DialogDismissClickListener.
	 */
	public void showOverlayDialog(){

		final Dialog dialog = new Dialog(HistoryActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.overlay_view_history);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.overlayLayout);
		layout.setOnClickListener(new DialogDismissClickListener(HistoryActivity.this, dialog));

		dialog.show();
	}
}
