/*
 * Builds the settings screen from values kept in PreferenceStore: a seek bar for how many days
 * history is kept, a vibration toggle, a logout link and a back button. Logout goes through a
 * confirmation dialog whose onConfirm clears the stored profile and finishes the screen. Clearing
 * history requires a logged-in user and runs through an ActionTask with a callback object.
 * Analytics calls are wrapped so any failure is ignored.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class SettingsActivity extends Activity implements DialogCallback {

	Button vibratorButton = null;
	Vibrator vibrator = null;
	String statusText = "";
	private SeekBar historyDaysBar = null;
	int historyDays = 0;
	boolean historyCleared = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_layout);

		String keepFor = getString(R.string.settings_keep_history_for);
		String days = getString(R.string.days);

		historyDays = PreferenceStore.getInstance().getHistoryDays(
				SettingsActivity.this);

		historyDaysBar = (SeekBar) findViewById(R.id.volume_bar);
		// The seek bar's progress is the stored day count itself, so its position and the
		// preference use the same units.
		historyDaysBar.setProgress(historyDays);
		historyDaysBar
				.setOnSeekBarChangeListener(new SettingsSeekBarListener(this,
						keepFor, days));

		vibratorButton = (Button) findViewById(R.id.btnVibrator);

		// The button's selected state mirrors the stored vibration flag, and onClick_Vibrator
		// keeps the two in step afterwards.
		if (PreferenceStore.getInstance().isVibrationEnabled(
				SettingsActivity.this)) {
			vibratorButton.setSelected(true);
		} else {
			vibratorButton.setSelected(false);
		}

		TextView txtLogout = (TextView) findViewById(R.id.txtLogout);

		// The logout link is made visible only for a logged-in user; otherwise it keeps whatever
		// visibility the layout gives it.
		if (PreferenceStore.getInstance().isLoggedIn(this)) {
			txtLogout.setVisibility(View.VISIBLE);
		}

		txtLogout.setOnClickListener(new SettingsLogoutClickListener(this));

		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
		imageBack.setOnClickListener(new SettingsCloseListener(this));

		// Exceptions from the analytics and tracking calls are swallowed so they cannot stop the
		// screen from opening.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Settings page");
			AliveApi.logApsalarEvent("Settings_page");
			((AliveOneScanLiteApp) getApplication())
					.sendScreenName(SettingsActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(
					AliveApi.generalCategory, "Settings_page", "Settings_page");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void showMessageDialog(String title, boolean showLogo,
			int customIcon, String text, String btnText1, String btnText2) {

		// The dialog gets this activity as its DialogCallback, so confirming leads to onConfirm
		// and cancelling to onCancel.
		ConfirmDialogFragment messageDialog = new ConfirmDialogFragment(this,
				title, showLogo, customIcon, text, btnText1, btnText2, this);
	}

	@Override
	public void onConfirm() {
		// Logout empties every profile field, sets the user id and login type to "0" and the
		// logged-in flag to false, while the signed-in flag is set to true.
		PreferenceStore.getInstance().setUserName(
				SettingsActivity.this,
				"");
		PreferenceStore.getInstance().setUserEmail(
				SettingsActivity.this,
				"");
		PreferenceStore.getInstance()
				.setUserBirthday(SettingsActivity.this, "");
		PreferenceStore.getInstance().setUserGender(SettingsActivity.this,
				"");
		PreferenceStore.getInstance().setUserPictureUrl(
				SettingsActivity.this,
				"");
		PreferenceStore.getInstance().setUserId(SettingsActivity.this, "0");
		PreferenceStore.getInstance().setLoginType(SettingsActivity.this, "0");
		PreferenceStore.getInstance().setLoggedIn(SettingsActivity.this, false);
		PreferenceStore.getInstance().setSignedIn(SettingsActivity.this, true);

		FacebookManager.getInstance().setUserId("0");

		// After the profile is cleared, a "tickertext" operation with an empty messenger is sent
		// to OpService.
		Intent intent = new Intent(SettingsActivity.this, OpService.class);
		intent.putExtra("OP_OPCODE", "tickertext");
		intent.putExtra("messenger", "");
		startService(intent);

		finish();
		Toast.makeText(SettingsActivity.this,
				getString(R.string.you_have_successfully_logged_out),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {

	}

	/**
	 * Handles the vibration button from the layout. It flips the stored flag, then either cancels
	 * any vibration or gives a 500 ms test pulse, and sets the button's selected state to match.
	 */
	public void onClick_Vibrator(View v) {

		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		if (PreferenceStore.getInstance().isVibrationEnabled(
				SettingsActivity.this)) {
			PreferenceStore.getInstance().setVibrationEnabled(
					SettingsActivity.this, false);

			vibrator.cancel();
			vibratorButton.setSelected(false);
		} else {
			PreferenceStore.getInstance().setVibrationEnabled(
					SettingsActivity.this, true);

			vibrator.vibrate(500);
			vibratorButton.setSelected(true);
		}
	}

	public void onClick_ClearHistory(View v) {

		// Guests get a toast instead of a server call.
		if (!PreferenceStore.getInstance().isLoggedIn(SettingsActivity.this)) {

			Toast.makeText(SettingsActivity.this,
					getString(R.string.to_clear_your_history_you_need_to_login),
					Toast.LENGTH_SHORT).show();
		} else {

			ActionTask actionTask = new ActionTask(SettingsActivity.this,
					new SettingsClearHistoryCallback(SettingsActivity.this));
			actionTask.execute();
		}
	}
}
