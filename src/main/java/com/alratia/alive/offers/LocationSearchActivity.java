/*
 * Lets the user pick a city from a spinner and lists the places the server returns for it. The
 * spinner starts with a fixed "Select City" prompt, followed by one entry per ItemList item.
 * Choosing a later entry stores its text in selectedCity and starts an ActionTask. Its background
 * step sends the search request, and its finish step updates the result count and attaches
 * PlaceListAdapter to the list. Choosing the prompt clears SearchResultStore and detaches the list
 * adapter instead.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

/**
 * Searches places by city; the background search runs through ActionTask, which calls
 * runInBackground and then onFinish.
 */
public class LocationSearchActivity extends Activity implements AdapterView.OnItemSelectedListener, DialogCallback, Action2
{
	PlaceListAdapter placeAdapter;
	
	TextView titleText;
	
	ListView searchList;
	
	Spinner citySpinner;
	
	TextView resultText;
	/**
	 * HTML text for the result line, with the count shown in bold black; it is rebuilt each time
	 * the count changes.
	 */
	String searchResultText = "";
	/**
	 * Written by runInBackground and read by onFinish to choose between showing results and
	 * showing a toast.
	 */
	boolean resultFound = false;
	
	String selectedCity = "";
	
	/**
	 * Index 0 is always the prompt; index i + 1 holds the text of ItemList item i.
	 */
	private String[] cityNames = null;
	
	/**
	 * Set when LocationStore is empty at start. Spinner reports its initial position 0 through
	 * onItemSelected, and this flag keeps that call from adding a "please select city" toast on
	 * top of the alert.
	 */
	boolean noPlaceNearby = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.location_search_layout);
		
		if(ItemList.getInstance().size() > 0)
       	{
       		// The array holds the item count plus one slot for the prompt. For example, 3 cities
       		// give an array of 4, with the cities at positions 1 to 3.
       		cityNames = new String[ItemList.getInstance().size() + 1];
       		cityNames[0] = "Select City";
       		
       		ListItem item;
       		
       		for(int i=0; i<cityNames.length-1; i++)
       		{
       			item = ItemList.getInstance().getItem(i);
       			cityNames[i + 1] = item.getText();
       		}
       	}
       	else
       	{
       		cityNames = new String[1];
       		cityNames[0] = "Select City";
       	}
		
		// The title is built from the marker name of the catalogue item at (0, 0).
		CatalogueItem catalogueItem = CatalogueManager.getInstance().getItem(0, 0);
	
		citySpinner = (Spinner) this.findViewById(R.id.spinnerCity);			
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cityNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(adapter);
		
		citySpinner.setOnItemSelectedListener(this);
		
		titleText = (TextView) this.findViewById(R.id.titleText);
		resultText = (TextView) this.findViewById(R.id.resultText);
		
		titleText.setText("Search " + catalogueItem.getMarkerName());
		searchResultText = "Total <b><font color=\"#000000\">(" + "0" + ")</font></b> search result found";
		resultText.setText(Html.fromHtml(searchResultText));
		
		searchList = (ListView) this.findViewById(R.id.searchList);
		// The adapter is created here but attached to the list only after the first successful
		// search, in onFinish.
		placeAdapter = new PlaceListAdapter(this, true);
		
		try
	    {
	 		FlurryAgent.onPageView(); //To report number of screens to Flurry analytics
	 		FlurryAgent.logEvent("Location Search page");
	 		
	 		AliveApi.logApsalarEvent("Location_Search_page");
	 		
		    ((AliveOneScanLiteApp)this.getApplication()).sendScreenName(LocationSearchActivity.class.getSimpleName());
		    
		    ((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection, "Location_Search_page", "Location_Search_page");
	    }
	    catch(Exception e){}
		
		// An empty LocationStore opens an alert asking the user to change the distance in
		// settings.
		if(LocationStore.getInstance().size() <= 0)
		{
			noPlaceNearby = true;
			this.showAlert("", false, 3, getString(R.string.there_is_no_place_near_your_current_location_please_change_the_distance_by_clicking_on_settings), getString(R.string.ok), "");
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		// Position 0 is the prompt, so only positions above it start a search.
		if(pos > 0)
		{
			citySpinner.setSelection(pos);
			
			selectedCity = (String) citySpinner.getSelectedItem();
			
			// selectedCity is set before the task starts, because runInBackground passes it to
			// sendMarkerRecognition.
			new ActionTask(this).execute(new Void[0]);
		}
		else
		{
			// The count shown below is read back from the store after it has been cleared.
			SearchResultStore.getInstance().clear();
			searchList.setAdapter(null);
			
			searchResultText = "Total <b><font color=\"#000000\">(" + SearchResultStore.getInstance().getCount() + ")</font></b> search result found";
			resultText.setText(Html.fromHtml(searchResultText));
			
			if(!noPlaceNearby)
			{
				Toast.makeText(this, getString(R.string.please_select_city), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		
	}

	/**
	 * The dialog is built with this activity as its callback; onConfirm and onCancel here do
	 * nothing.
	 */
	public void showAlert(String iconfile,boolean showmsg, int btncount, String msg, String confirm, String cancel) 
	{
		new ConfirmDialogFragment(this, iconfile, showmsg, btncount, msg, confirm, cancel, this);
	}
	
	@Override
	public void onConfirm() 
	{
	}

	@Override
	public void onCancel() 
	{
	}

	@Override
	public void onStart2() 
	{
		
	}

	@Override
	public void runInBackground() 
	{
		resultFound = false;
		// Sends the distance unit and distance from PreferenceStore as strings, together with
		// selectedCity. The boolean result decides what onFinish shows.
		resultFound = AliveApi.sendMarkerRecognition(this, AliveApi.scannedMarkerId, AliveApi.codeScanOk402, PreferenceStore.getInstance().getUserId(this), "" + PreferenceStore.getInstance().getDistanceUnit(this), "" + PreferenceStore.getInstance().getDistance(this), selectedCity, true, "");
	}

	@Override
	public void onFinish() 
	{
		if(resultFound)
		{
			searchResultText = "Total <b><font color=\"#000000\">(" + SearchResultStore.getInstance().getCount() + ")</font></b> search result found";
			resultText.setText(Html.fromHtml(searchResultText));
			
			// The first success attaches placeAdapter; later successes reuse the attached adapter
			// and only notify it of the change.
			if(searchList.getAdapter() == null)
			{
				searchList.setAdapter(placeAdapter);
			}
			else
			{
				placeAdapter.notifyDataSetChanged();
			}
			
			searchList.setOnItemClickListener(new SearchItemClickListener(this));
		}
		else
		{
			Toast.makeText(this, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
		}
	}
}
