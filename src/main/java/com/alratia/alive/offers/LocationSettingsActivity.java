/*
 * Edits the saved distance unit and search distance, then reruns the location request with them.
 * onCreate loads both from PreferenceStore into the radio buttons, the range labels and the seek
 * bar, and gives UnitCheckedChangeListener and DistanceSeekBarListener this activity. The unit and
 * volume fields hold the values that onClick_Done saves before starting an ActionTask. On a
 * successful request, and also on Back, the user is sent to PlaceCompassMapActivity and this
 * screen finishes.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class LocationSettingsActivity extends Activity implements Action2
{
	RadioGroup unitGroup;
    RadioButton kmsButton;
    RadioButton milesButton;
	
	TextView unit0Text;
	TextView unit50Text;
	TextView unit100Text;
	
	private SeekBar volumeBar = null;

	/**
	 * The distance being edited; it is also the seek bar's progress.
	 */
	int volume = 1;
	String unit = "";
	
	boolean dataFound = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.location_settings_layout);
		
		unit0Text = (TextView) this.findViewById(R.id.unitText0);
		unit50Text = (TextView) this.findViewById(R.id.unitText50);
		unit100Text = (TextView) this.findViewById(R.id.unitText100);
		
		unitGroup = (RadioGroup) this.findViewById(R.id.radioUnit);
	    kmsButton = (RadioButton) this.findViewById(R.id.radioKms);
	    milesButton = (RadioButton) this.findViewById(R.id.radioMiles);
		
		unit = PreferenceStore.getInstance().getDistanceUnit(this);
		
		// Only "Kms" and "Miles" are recognised, in any case. Any other stored unit leaves the
		// first label and both radio buttons as the layout sets them.
		if(unit.equalsIgnoreCase("Kms"))
		{
			unit0Text.setText("1 Km");
		}
		else if(unit.equalsIgnoreCase("Miles"))
		{
			unit0Text.setText("1 Mile");
		}
		
		// The 50 and 100 labels use the stored unit string as is, for example "50 Kms" or "100
		// Miles".
		unit50Text.setText("50 " + unit);
		unit100Text.setText("100 " + unit);
		
		if(unit.equalsIgnoreCase("Kms"))
		{
			kmsButton.setChecked(true);
			milesButton.setChecked(false);
		}
		else if(unit.equalsIgnoreCase("Miles"))
		{
			kmsButton.setChecked(false);
			milesButton.setChecked(true);
		}
		
		unitGroup.setOnCheckedChangeListener(new UnitCheckedChangeListener(this));
		
		volume = PreferenceStore.getInstance().getDistance(this);
		volumeBar = (SeekBar) findViewById(R.id.volume_bar);
		// SeekBar clamps the progress to its own range, so a stored distance outside it shows at
		// the nearest end.
		volumeBar.setProgress(volume);
		volumeBar.setOnSeekBarChangeListener(new DistanceSeekBarListener(this));
		
		try
	    {
	 		FlurryAgent.onPageView(); //To report number of screens to Flurry analytics
	 		FlurryAgent.logEvent("Location Settings page");
	 		
	 		AliveApi.logApsalarEvent("Location_Settings_page");
	 		
		    ((AliveOneScanLiteApp)this.getApplication()).sendScreenName(LocationSettingsActivity.class.getSimpleName());
		    
		    ((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection, "Location_Settings_page", "Location_Settings_page");
	    }
	    catch(Exception e){}
	}
	
	public void onClick_Done(View view)
	{
		// The preferences are saved before the task starts, because runInBackground reads the unit
		// and distance back from PreferenceStore.
		PreferenceStore.getInstance().setDistanceUnit(this, unit);
		PreferenceStore.getInstance().setDistance(this, volume);
		PreferenceStore.getInstance().setDistance(this, volume);
		
		new ActionTask(this).execute(new Void[0]);
	}

	@Override
	public void onStart2() 
	{
		
	}

	@Override
	public void runInBackground() 
	{
		dataFound = false;
		// Uses the unit and distance just saved by onClick_Done, with an empty city and a false
		// flag.
		dataFound = AliveApi.sendMarkerRecognition(this, AliveApi.scannedMarkerId, AliveApi.codeScan401, PreferenceStore.getInstance().getUserId(this), "" + PreferenceStore.getInstance().getDistanceUnit(this), "" + PreferenceStore.getInstance().getDistance(this), "", false, "");
	}

	@Override
	public void onFinish() 
	{
		if(dataFound)
		{
			Intent intent = new Intent(this, PlaceCompassMapActivity.class);
			// CLEAR_TOP with SINGLE_TOP: if PlaceCompassMapActivity is already in the task, the
			// screens above it are removed and that instance receives the intent through
			// onNewIntent instead of being recreated.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("template", "");
			startActivity(intent);
			finish();   
		}
		else
		{
			Toast.makeText(this, "Data not found. Please try again later!", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back leads to the map screen, the same way a successful save does. true is returned for
		// every key code, so no key reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(this, PlaceCompassMapActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("template", "");
			startActivity(intent);
			finish();   
		}
		return true;
	}
}
