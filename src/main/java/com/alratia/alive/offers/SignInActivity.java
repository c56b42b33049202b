/*
 * Signs the user in either through Facebook or with email and password, and both paths start an
 * ActionTask built from this activity. The click handlers set facebookLogin and the credentials.
 * runInBackground makes the AliveApi register or login call, and onFinish reads that result and
 * the status held by ApiClient. On success the profile is copied into PreferenceStore, and
 * AliveApi.scrollPosition picks the next screen.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;

public class SignInActivity extends Activity implements Action2 {

	Bundle savedState;
	Bundle loginState;
	TextView skipButton;
	TextView retrieveButton;
	EditText emailField;
	EditText passwordField;
	String email;
	String password;
	private CallbackManager callbackManager;
	boolean loginSucceeded = false;
	String loginType = "";
	boolean facebookLogin = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.signin_layout);

		// The creation bundle is kept so the Facebook session restore in onClick_FBLogin can use
		// it.
		savedState = savedInstanceState;
		FacebookSdk.sdkInitialize(getApplicationContext());

		callbackManager = CallbackManager.Factory.create();
		// Facebook login results reach FacebookLoginCallback5 through this callback manager, which
		// onActivityResult feeds.
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookLoginCallback5(this));

		emailField = (EditText) findViewById(R.id.txtemail);
		passwordField = (EditText) findViewById(R.id.txtpassword);

		skipButton = (TextView) findViewById(R.id.txtSkip);

		// The skip link shows only when the stored preference allows skipping.
		if (!PreferenceStore.getInstance().isSkippable(SignInActivity.this)) {
			skipButton.setVisibility(View.GONE);
		} else {
			skipButton.setVisibility(View.VISIBLE);
		}

		skipButton.setOnClickListener(new SignInSkipListener(this));

		retrieveButton = (TextView) findViewById(R.id.txtRetrive);
		retrieveButton.setOnClickListener(new ForgotPasswordListener(this));



		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Sign In Screen");
			AliveApi.logApsalarEvent("SignIn_Screen");
			((AliveOneScanLiteApp) getApplication())
					.sendScreenName(SignInActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(
					AliveApi.generalCategory, "SignIn_Screen", "SignIn_Screen");
		} catch (Exception e) {
		}
	}

	/**
	 * Login with existing Facebook account.
	 */
	public void onClick_FBLogin(View v) {

		facebookLogin = true;

		// restoreSession is called first with the saved bundle, and the same read-permission login
		// follows whatever it returns.
		if (!(FacebookManager.getInstance().restoreSession(SignInActivity.this,
				savedState, AliveApi.displayModeList))) {
			LoginManager.getInstance().logInWithReadPermissions(this,
					FacebookManager.readPermissions);
		}
		else {
			LoginManager.getInstance().logInWithReadPermissions(this,
					FacebookManager.readPermissions);
		}
	}

	/**
	 * The function executed when the user clicks on the login button with email
	 * id &amp; password specified.
	 */
	public void onClick_Login(View v) {

		facebookLogin = false;
		// Both fields are trimmed, so a password with surrounding spaces is checked and sent
		// without them.
		email = emailField.getText().toString().trim();
		password = passwordField.getText().toString().trim();

		// Checks run in order and stop at the first failure: empty email, badly formed email,
		// empty password, then a password under 4 characters. For example, "abc" is rejected
		// because it has 3.
		if (email.equals("")) {
			DialogHelper.showToast(SignInActivity.this, getString(R.string.please_enter_email_id),
					Toast.LENGTH_SHORT);
		} else if ((!email.equals("")) && (!AliveApi.isValidEmail(email))) {
			DialogHelper.showToast(SignInActivity.this,
					getString(R.string.please_enter_valid_email_id),
					Toast.LENGTH_SHORT);
		} else if (password.equals("")) {
			DialogHelper.showToast(SignInActivity.this, getString(R.string.please_enter_your_password),
					Toast.LENGTH_SHORT);
		} else if (password.length() < 4) {
			DialogHelper.showToast(SignInActivity.this,
					getString(R.string.please_enter_your_valid_password_with_minimum_4_characters),
					Toast.LENGTH_SHORT);
		} else {

			// Only this email path sets loginType; a Facebook attempt leaves loginType as it was.
			loginType = "EMAIL";
			ActionTask actionTask = new ActionTask(SignInActivity.this);
			actionTask.execute();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Results are forwarded to the Facebook callback manager only while FacebookManager
		// reports being logged in.
		if (FacebookManager.getInstance().isLoggedIn()) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void runInBackground() {

		// Reset first so that a call that does not succeed leaves false for onFinish.
		loginSucceeded = false;

		// A Facebook attempt registers the user with type "FB", the Facebook user id, the profile
		// fields already in PreferenceStore and an empty password. An email attempt instead calls
		// the login endpoint with the typed credentials.
		if (facebookLogin) {

			String apiUrl = String
					.format("http://www.service.example/linkredirect/adduser.aspx");

			loginSucceeded = AliveApi.registerUser(SignInActivity.this, apiUrl,
					"FB", FacebookManager.getInstance()
							.getUserId(),
					AliveApi.getDeviceId(SignInActivity.this),
					PreferenceStore.getInstance().getFirstName(SignInActivity.this),
					PreferenceStore.getInstance().getLastName(SignInActivity.this),
					PreferenceStore.getInstance().getProfileEmail(SignInActivity.this),
					"", PreferenceStore.getInstance()
							.getUserGender(SignInActivity.this),
					PreferenceStore.getInstance().getProfileBirthday(SignInActivity.this),
					"AND");

		} else {

			String apiUrl = String
					.format("http://www.service.example/linkredirect/login.aspx");

			loginSucceeded = AliveApi.loginUser(SignInActivity.this, apiUrl,
					loginType, FacebookManager.getInstance().getUserId(),
					email, password,
					AliveApi.getDeviceId(SignInActivity.this),
					"AND");
		}
	}

	@Override
	public void onFinish() {

		// loginSucceeded only says the request worked; the account outcome is ApiClient's status.
		// "1" means accepted, and any other status shows ApiClient's text as a toast.
		if (loginSucceeded) {

			if (ApiClient.getInstance()
					.getStatus()
					.equals("1")) {

				PreferenceStore.getInstance().setLoggedIn(SignInActivity.this, true);
				PreferenceStore.getInstance().setSignedIn(SignInActivity.this, true);
				// The stored user name joins the server's first and last names with one space.
				PreferenceStore.getInstance().setUserName(
						SignInActivity.this,
						ApiClient.getInstance().getFirstName() + " "
								+ ApiClient.getInstance().getLastName());
				PreferenceStore.getInstance().setUserEmail(
						SignInActivity.this,
						ApiClient.getInstance().getEmail());
				PreferenceStore.getInstance()
						.setUserBirthday(
								SignInActivity.this,
								ApiClient.getInstance().getDob());
				PreferenceStore.getInstance().setUserGender(
						SignInActivity.this,
						ApiClient.getInstance().getSex());

				// scrollPosition selects the next step: 0 opens FinderActivity, 2 or 3 and 4 show
				// a toast and close, and 5 to 7 just close. 8 opens ReferActivty, and any other
				// value, such as 1, opens HistoryActivity in favorites mode.
				if (AliveApi.scrollPosition == 0) {

					startActivity(new Intent(SignInActivity.this,
							FinderActivity.class));
					finish();
				} else if ((AliveApi.scrollPosition == 2)
						|| (AliveApi.scrollPosition == 3)) {

					Toast.makeText(
							SignInActivity.this,
							getString(R.string.now_you_can_mark_this_as_favorite),
							Toast.LENGTH_SHORT).show();
					finish();
				} else if (AliveApi.scrollPosition == 4) {

					Toast.makeText(SignInActivity.this,
							getString(R.string.now_you_can_save_this_as_a_pix),
							Toast.LENGTH_SHORT).show();
					finish();
				} else if (AliveApi.scrollPosition == 5) {

					finish();
				} else if (AliveApi.scrollPosition == 6) {

					finish();
				} else if (AliveApi.scrollPosition == 7) {

					finish();
				} else if (AliveApi.scrollPosition == 8) {

					startActivity(new Intent(SignInActivity.this,
							ReferActivty.class));
					finish();
				} else {
					AliveApi.historyMode = AliveApi.modeFavorites;
					Intent i = new Intent(SignInActivity.this,
							HistoryActivity.class);
					i.putExtra("screen", "");
					startActivity(i);
					finish();
				}
			} else {

				Toast.makeText(SignInActivity.this,
						ApiClient.getInstance().getText(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					SignInActivity.this,
					getString(R.string.sorry_not_able_to_login_right_now_please_try_again_later),
					Toast.LENGTH_SHORT).show();
		}
	}
}
