/*
 * Collects first and last name, email, password, birthday and gender, validates them, then
 * registers the account through an ActionTask built from this activity. runInBackground makes the
 * server call and onFinish handles its outcome. onCreateDialog builds a date picker for id 999
 * that reports to dateListener, and the gender radio group starts at "Male". On success the typed
 * details are saved to PreferenceStore and AliveApi.scrollPosition picks the next screen, while
 * Back always returns to LoginActivity.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.Calendar;

public class SignUpActivity extends Activity implements Action2 {

	EditText firstNameField;
	EditText lastNameField;
	EditText emailField;
	EditText passwordField;
	String firstName;
	String lastName;
	String email;
	String password;
	String birthday;
	RadioGroup genderGroup;
	TextView birthdayView;
	int birthYear;
	int birthMonth;
	int birthDay;
	boolean registered = false;
	String gender = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.signup_layout);

		firstNameField = (EditText) findViewById(R.id.txtFName);
		lastNameField = (EditText) findViewById(R.id.txtLName);
		emailField = (EditText) findViewById(R.id.txtemail);
		passwordField = (EditText) findViewById(R.id.txtpassword);
		birthdayView = (TextView) findViewById(R.id.txtBDay);

		// The picker starts at today's date, read once when the screen is created.
		final Calendar calendar = Calendar.getInstance();
		birthYear = calendar.get(Calendar.YEAR);
		birthMonth = calendar.get(Calendar.MONTH);
		birthDay = calendar.get(Calendar.DAY_OF_MONTH);

		birthdayView.setOnClickListener(new DateDialogOpenListener(this));

		genderGroup = (RadioGroup) findViewById(R.id.radioGender);
		// Gender is non-empty from the start, so the gender check in onClick_Done passes without
		// any radio choice.
		gender = "Male";
		genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));

		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Sign up Screen");
			AliveApi.logApsalarEvent("Signup__Screen");
			((AliveOneScanLiteApp) getApplication())
					.sendScreenName(SignUpActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(
					AliveApi.generalCategory, "Signup__Screen",
					"Signup__Screen");
		} catch (Exception e) {
		}
	}

	/**
	 * The function executed when the user clicks the done button.
	 */
	public void onClick_Done(View v) {

		firstName = firstNameField.getText().toString().trim();
		lastName = lastNameField.getText().toString().trim();
		email = emailField.getText().toString().trim();
		password = passwordField.getText().toString().trim();
		birthday = birthdayView.getText().toString().trim();

		// Validation stops at the first failing rule, in this order. The first name must not be
		// empty, contain digits, be shorter than 2 characters or contain non-letters; then last
		// name, email and password must be non-empty, with a valid email and a password of at
		// least 4 characters. Birthday and gender come last. For example, "J" fails on length. The
		// three first-name content checks also move focus to that field.
		if (firstName.equals("")) {

			DialogHelper.showToast(this,
					getString(R.string.please_enter_first_name),
					Toast.LENGTH_SHORT);
		} else if (!firstName.equals("")
				&& AliveApi.containsDigit(firstName)) {

			DialogHelper
					.showToast(
							this,
							getString(R.string.first_name_cannot_contain_digits_please_enter_correct_first_name),
							Toast.LENGTH_SHORT);
			firstNameField.requestFocus();
		} else if (!firstName.equals("")
				&& firstName.length() < 2) {

			DialogHelper
					.showToast(
							this,
							getString(R.string.please_enter_minimum_2_characters_in_first_name_to_recognize_you_better),
							Toast.LENGTH_SHORT);
			firstNameField.requestFocus();
		} else if (!firstName.equals("")
				&& AliveApi.containsNonLetters(firstName)) {

			DialogHelper
					.showToast(
							this,
							getString(R.string.first_name_cannot_contain_special_characters_please_enter_correct_first_name),
							Toast.LENGTH_SHORT);
			firstNameField.requestFocus();
		} else if (lastName.equals("")) {

			DialogHelper.showToast(this,
					getString(R.string.please_enter_last_name),
					Toast.LENGTH_SHORT);
		} else if (email.equals("")) {

			DialogHelper.showToast(this,
					getString(R.string.please_enter_email_address),
					Toast.LENGTH_SHORT);
		} else if (!email.equals("")
				&& !AliveApi.isValidEmail(email)) {

			DialogHelper.showToast(this,
					getString(R.string.please_enter_valid_email_address),
					Toast.LENGTH_SHORT);
		} else if (password.equals("")) {

			DialogHelper.showToast(this,
					getString(R.string.please_choose_a_password),
					Toast.LENGTH_SHORT);
		} else if (password.length() < 4) {

			DialogHelper
					.showToast(
							this,
							getString(R.string.please_choose_a_valid_password_with_minimum_4_characters),
							Toast.LENGTH_SHORT);
		} else if (birthday.equals("")
				|| birthday.equals("Birthday")) {

			DialogHelper.showToast(this,
					getString(R.string.please_select_date_of_birth),
					Toast.LENGTH_SHORT);
		} else if (gender.equals("") || gender == null) {

			DialogHelper.showToast(this, getString(R.string.please_select_gender),
					Toast.LENGTH_SHORT);
		} else if (firstName.equals("")
				&& email.equals("")
				&& password.equals("")
				&& gender.equals("")) {

			DialogHelper
					.showToast(
							this,
							getString(R.string.please_enter_first_name_last_name_email_date_of_birth_password_and_gender_to_proceed),
							Toast.LENGTH_SHORT);
		} else {

			// The signed-in flag is set before the request runs, so it stays true even if
			// registration fails.
			PreferenceStore.getInstance().setSignedIn(SignUpActivity.this, true);

			ActionTask actionTask = new ActionTask(SignUpActivity.this);
			actionTask.execute();
		}


	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 999: {

			DatePickerDialog dpd = new DatePickerDialog(this, dateListener,
					birthYear, birthMonth, birthDay);
			// The picker cannot select a date after the current moment.
			dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
			return dpd;
		}
		}

		// Any id other than 999 gets no dialog from this method.
		return null;
	}

	/**
	 * This initializer runs during construction, before onCreate, so the listener exists when the
	 * dialog is built.
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DateSetListener(this);

	@Override
	public void onStart2() {

	}

	@Override
	public void runInBackground() {

		registered = false;

		String apiUrl = String.format("http://www.service.example/linkredirect/adduser.aspx");

		// Sends type "EMAIL", an empty id, the device id, the trimmed names and the other fields
		// as they were checked in onClick_Done.
		registered = AliveApi.registerUser(SignUpActivity.this, apiUrl,
				"EMAIL", "",
				AliveApi.getDeviceId(SignUpActivity.this), firstName.trim(),
				lastName.trim(), email, password, gender, birthday,
				"AND");
	}

	@Override
	public void onFinish() {

		if (registered) {

			// registered only reports that the request worked. Status "1" means the account was
			// created, and any other status shows ApiClient's text.
			if (ApiClient.getInstance()
					.getStatus()
					.equals("1")) {

				// The profile is saved from the form values, not from ApiClient's reply.
				PreferenceStore.getInstance().setLoggedIn(SignUpActivity.this, true);

				PreferenceStore.getInstance().setUserName(
						SignUpActivity.this,
						firstName.trim() + " " + lastName.trim());
				PreferenceStore.getInstance().setUserEmail(SignUpActivity.this,
						email);
				PreferenceStore.getInstance().setUserBirthday(
						SignUpActivity.this, birthday);
				PreferenceStore.getInstance().setUserGender(SignUpActivity.this,
						gender);

				// 0 opens FinderActivity, 2 or 3 and 4 show a toast and close, and 5 to 7 just
				// close. Every other value, including 8, opens HistoryActivity in favorites mode.
				if (AliveApi.scrollPosition == 0) {

					startActivity(new Intent(SignUpActivity.this,
							FinderActivity.class));
					finish();
				} else if ((AliveApi.scrollPosition == 2)
						|| (AliveApi.scrollPosition == 3)) {

					Toast.makeText(
							SignUpActivity.this,
							getString(R.string.now_you_can_mark_this_as_favorite),
							Toast.LENGTH_SHORT).show();
					finish();
				} else if (AliveApi.scrollPosition == 4) {

					Toast.makeText(SignUpActivity.this,
							getString(R.string.now_you_can_save_this_as_a_pix),
							Toast.LENGTH_SHORT).show();
					finish();
				} else if (AliveApi.scrollPosition == 5) {

					finish();
				} else if (AliveApi.scrollPosition == 6) {

					finish();
				} else if (AliveApi.scrollPosition == 7) {

					finish();
				} else {
					AliveApi.historyMode = AliveApi.modeFavorites;
					Intent i = new Intent(SignUpActivity.this,
							HistoryActivity.class);
					i.putExtra("screen", "");
					startActivity(i);
					finish();
				}
			} else {
				Toast.makeText(SignUpActivity.this,
						ApiClient.getInstance().getText(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					SignUpActivity.this,
					getString(R.string.sorry_not_able_to_register_right_now_please_try_again_later),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns to the login screen when the back button is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here: LoginActivity starts with an empty "type" extra and this screen
		// closes, while other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(SignUpActivity.this, LoginActivity.class);
			i.putExtra("type", "");
			startActivity(i);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
