/*
 * Lets the user type a product query and choose the shop to search it in. Each suggestion is the
 * typed text followed by " in All" or by a shop title from ShopStoreInfo, listed through a
 * SearchResultAdapter. The listeners set in onCreate drive showSuggestions, clearSuggestions and
 * performSearch. performSearch saves the chosen shop and marks it selected; for non-blank text it
 * runs a SearchViewScanTask with an all or international scope, then reports to OpService. The
 * query searched is searchText, which is set only while suggestions are built, so suggestions must
 * be built before a search.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alratia.alive.iar.model.TextState;
import com.alratia.alive.iar.util.SearchResultAdapter;

import java.util.ArrayList;

public class SearchViewActivity extends Activity {

	EditText searchEdit;
	ListView listView;
	ImageView backArrow;

	ArrayList<String> suggestions;
	SearchResultAdapter suggestionAdapter;
	/**
	 * Read once in onCreate; if reading fails it stays null, and building suggestions will then
	 * fail.
	 */
	ArrayList<TextState> shopStores;
	/**
	 * The shop for the next search; performSearch writes it to the shared filter label and to the
	 * SEARCH preferences.
	 */
	String shopName;
	String searchText;
	int selectedIndex;

	boolean searchSucceeded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_view);

		searchEdit = (EditText) findViewById(R.id.searchView1);
		listView = (ListView) findViewById(R.id.listView1);
		backArrow = (ImageView) findViewById(R.id.backArrow);

		try
		{
		shopStores = ShopStoreInfo.getInstance().getItems();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		backArrow.setOnClickListener(new SearchViewCloseListener(this));
		searchEdit.setCompoundDrawablePadding(dpToPx(8));
		searchEdit.setOnEditorActionListener(new SearchViewEditorActionListener(this));
		searchEdit.setOnTouchListener(new SearchViewTouchListener(this));
		searchEdit.addTextChangedListener(new SearchViewTextWatcher(this));
		searchEdit.setOnFocusChangeListener(new SearchViewFocusListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Puts focus back in the query field each time the screen returns to the front.
		searchEdit.requestFocus();
	}

	final void showSuggestions(String normalizedQuery) {
			// Rebuilds both the list and the adapter on each call, so new text replaces the old
			// suggestions instead of adding to them.
			suggestions = buildSuggestions(normalizedQuery);
			suggestionAdapter = new SearchResultAdapter(this, R.layout.search_view_list_adapter, suggestions);
		listView.setOnItemClickListener(new SearchViewItemClickListener(this));
		listView.setAdapter(suggestionAdapter);
	}

	final void clearSuggestions() {
		// Needs showSuggestions to have run first, because both the list and the adapter are
		// created there.
		suggestions.clear();
		suggestionAdapter.notifyDataSetChanged();
	}

	private ArrayList<String> buildSuggestions(String str) {
		
		try
		{
		searchText = str;
			
		Log.e("ProductNameCreateList",str);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		ArrayList<String> suggestions = new ArrayList<String>();
		
		// For the query "shoes" and shops Mall and Market, this yields "shoes in All", "shoes in
		// Mall" and "shoes in Market".
		suggestions.add(str  + " in "+"All");
		
		for(int i=0; i<shopStores.size(); i++)
		{
			 suggestions.add(str + " in "+ shopStores.get(i).getTitle());
		}		 
			
		Log.e("ProductName",searchText);
		return suggestions;
	}

	final void performSearch() {
		String s = null;
		
		try {
			// The shop name goes to the shared filter label and to the KEY entry of the SEARCH
			// preferences, written synchronously by commit.
			AliveApi.filterAllLabel=  shopName;
			 final SharedPreferences prefs = getSharedPreferences(
					 "SEARCH", 0);
			 prefs.edit().putString("KEY", shopName).commit();
			  s = normalizeQuery(searchText);
			  searchEdit.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stored before the blank check, so a blank query also replaces the text
		// SearchResultActivity shows in its header.
		AliveApi.lastSearchText = s;
		if (s != null && !s.trim().equalsIgnoreCase("")) {
			// The IN and IND country codes search with scope "all"; every other code uses
			// "international".
			String country = (AliveApi.countryCode.equalsIgnoreCase("IN")
					|| AliveApi.countryCode.equalsIgnoreCase("IND")) ? "all"
					: "international";
			
			Log.e("ScanMy", " searcText="+s+" shopName="+shopName);
			selectShop(AliveApi.filterAllLabel);
			 new SearchViewScanTask(this, s, country, shopName).execute();
		}
		
		// The report is sent whether or not a search was started.
		Intent intent = new Intent(this, OpService.class);
		intent.putExtra("OP_OPCODE", "updatemis");
		intent.putExtra("targetId", "0");
		intent.putExtra("serviceId", AliveApi.codeAd4031);
		intent.putExtra("dealerId", "");
		startService(intent);
	}

	private void resetSearch() {
	}

	

	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Uses the horizontal physical dpi rather than the density bucket; at an xdpi of 320
		// against the 160 baseline, 8 dp gives 16 px.
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));       
		return px;
	}

	public void selectShop(String text) {

		// Marks only the first shop whose title matches exactly, and leaves every other shop's
		// selected flag as it is.
		for (int index = 0; index < ShopStoreInfo.getInstance().getItems()
				.size(); index++) {
			if (ShopStoreInfo.getInstance().getItems().get(index).getTitle().equals(text)) {

				ShopStoreInfo.getInstance().getItems().get(index).setSelected(true);
				break;
			}
		}
		
	}
	/**
	 * Returns the text unchanged, and null for null.
	 */
	public String normalizeQuery(String text) {
		String result = null;
		
		if (text != null) {
			result = text;
		}
		
		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				Toast.makeText(this, "finder" + event.toString(), Toast.LENGTH_LONG).show();
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				Toast.makeText(this, "finderSearch" + event.toString(), Toast.LENGTH_LONG).show();
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				if (searchEdit.getText().toString().length() > 0) {
					performSearch();
				}
				resetSearch();
			}
		}
		// Every key event still goes on to the default dispatch after these checks.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
			resetSearch();
		} else {
			resetSearch();
		}
	}
}
