/*
 * Selects the city in CustomLocationStore, builds the grouped list from the store's grouped map
 * and wires the list and search listeners to this activity. The store keeps the chosen city, so
 * search() and the map and compass screens all work on the places selected here; getItemsForCity
 * must run before getGroupedItems. search() switches between the expandable list and a scroll of
 * result rows. It clears old rows first, so each search shows only its own matches.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alratia.alive.iar.compass.CompassActivity;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Places of one mall city (extra "cityId"), grouped by priority, over the city background
 * (extra "bgUrl"). Typing in the search field and pressing Enter lists the places whose title
 * contains the text; a blank search shows the grouped list again. The map and compass buttons
 * show the city's places (CustomLocationStore.getMapPlaces) on MallMapActivity and on
 * CompassActivity with screen "mall".
 */
public class LocationMallCategoryActivity extends Activity
{
	ImageView bgImage;
	ImageView closeButton;
	EditText editSearch;
	LinearLayout linearSearch;
	LinearLayout linearClose;
	
	ExpandableListView categoryList;
	ScrollView searchScroll;
	LinearLayout searchLayout;
	
	Bundle extras;
	
	/**
	 * Grouped map taken from the store once in onCreate; the adapter and the child click listener
	 * share this map and the key list.
	 */
	TreeMap<String, ArrayList<CustomLocationItem>> groups = null;
	/**
	 * Keys copied into a list so that a group position maps to a key; the TreeMap's sorted key
	 * order becomes the group order.
	 */
	ArrayList<String> groupKeys = null;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.location_mall_category_layout);
		
		extras = getIntent().getExtras();
		
		bgImage = (ImageView) this.findViewById(R.id.categoryBgImage);
		closeButton = (ImageView) this.findViewById(R.id.categoryCloseBtn);
		editSearch = (EditText) this.findViewById(R.id.editSearch);
		linearSearch = (LinearLayout) this.findViewById(R.id.linearSearch);
		linearClose = (LinearLayout) this.findViewById(R.id.linearClose);
		categoryList = (ExpandableListView) this.findViewById(R.id.expandCategory);
		searchScroll = (ScrollView) this.findViewById(R.id.searchScroll);
		searchLayout = (LinearLayout) this.findViewById(R.id.linearSearchResults);
		
		// A missing "bgUrl" gives null, which TextUtils.isEmpty also treats as empty, so nothing
		// is loaded.
		String bgUrl = extras.getString("bgUrl");
		// An empty image url becomes null so Picasso is given no path to load.
		Picasso.with(this).load(!TextUtils.isEmpty(bgUrl) ? bgUrl : null).into(bgImage);
		bgImage.setScaleType(ScaleType.FIT_XY);
		
		// Selecting the city is what the grouped map, the search and the map places work on.
		CustomLocationStore.getInstance().getItemsForCity(extras.getString("cityId"));
		groups = CustomLocationStore.getInstance().getGroupedItems();
		// String keys sort as text, so for example keys "1", "10", "2" give groups in that order.
		groupKeys = new ArrayList<String>(groups.keySet());
		
		// The adapter and the child listener receive the same map and key list, so the child
		// positions they use match the rows shown.
		categoryList.setAdapter(new MallCategoryListAdapter(this, groups, groupKeys));
		categoryList.setOnGroupClickListener(new CategoryGroupClickListener(this));
		categoryList.setOnGroupExpandListener(new CategoryGroupExpandListener(this));
		categoryList.setOnGroupCollapseListener(new CategoryGroupCollapseListener(this));
		categoryList.setOnChildClickListener(new CategoryChildClickListener(this, groups, groupKeys));
		
		// The field takes no focus until it is touched (CategoryTouchListener).
		editSearch.setFocusable(false);
		editSearch.setOnTouchListener(new CategoryTouchListener(this));
		editSearch.setOnKeyListener(new CategoryKeyListener(this));
		linearClose.setOnClickListener(new CategorySearchClickListener(this));
		linearSearch.setOnClickListener(new CategoryNoOpClickListener(this));
		closeButton.setOnClickListener(new CategoryCloseListener(this));
		
		try
		{
			FlurryAgent.onPageView(); //To report number of screens to Flurry analytics
			FlurryAgent.logEvent("Location Mall Category page");
			
			AliveApi.logApsalarEvent("Location_Mall_Category_page");
			
			((AliveOneScanLiteApp)this.getApplication()).sendScreenName(LocationMallCategoryActivity.class.getSimpleName());
			
			((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection, "Location_Mall_Category_page", "Location_Mall_Category_page");
		}
		catch(Exception e){}
	}
	
	/**
	 * Passes no extras: the map relies on the city already selected in the store.
	 */
	public void onClick_Map(View view)
	{
		startActivity(new Intent(this, MallMapActivity.class));
	}
	
	public void onClick_Compass(View view)
	{
		Intent intent = new Intent(this, CompassActivity.class);
		intent.putExtra("screen", "mall");
		startActivity(intent);
	}
	
	/**
	 * Lists the city's places whose title contains the search text; a blank text shows the
	 * grouped list again.
	 */
	void search()
	{
		// The keyboard is hidden first, including when the search turns out blank.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
		
		// Trimmed, so a search of only spaces counts as blank and restores the grouped list.
		String text = editSearch.getText().toString().trim();
		if(text.length() == 0)
		{
			searchLayout.removeAllViews();
			searchScroll.setVisibility(View.GONE);
			categoryList.setVisibility(View.VISIBLE);
			return;
		}
		
		// Matching runs in the store over the selected city; an empty result still clears old rows
		// and shows an empty scroll in place of the list.
		ArrayList<CustomLocationItem> results = CustomLocationStore.getInstance().search(text);
		
		// Old rows are removed so that results of an earlier search do not remain above the new
		// ones.
		searchLayout.removeAllViews();
		View row;
		for(int i=0; i<results.size(); i++)
		{
			row = LayoutInflater.from(this).inflate(R.layout.list_item_places, null);
			MallCategoryListAdapter.bindPlace(this, row, results.get(i));
			// The row id is the index in the search results, which the click listener reads back.
			row.setId(i);
			// Every row's listener is given the same whole results list and picks its place from
			// it.
			row.setOnClickListener(new CategoryItemClickListener(this, results));
			searchLayout.addView(row);
		}
		
		categoryList.setVisibility(View.GONE);
		searchScroll.setVisibility(View.VISIBLE);
	}
}
