/*
 * Runs a password-reset screen. onClick_Done checks that the trimmed email is not empty and is a
 * valid format, then starts an ActionTask built on this activity. runInBackground and onFinish are
 * the Action2 callbacks. They share the email and sent fields: one stores the request outcome in
 * sent, the other reads sent and the ApiClient singleton to show a toast.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class ForgotActivity extends Activity implements Action2 {
	EditText emailField;
	String email;
	/**
	 * Outcome of the last reset request; onFinish reads it to choose between the server's message
	 * and a generic failure toast.
	 */
	boolean sent=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forgot_layout);
		emailField = (EditText) findViewById(R.id.txtemail);
		// Analytics failures are swallowed so they cannot stop the screen from opening.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Forgot Screen");
			AliveApi.logApsalarEvent("Forgot_Screen");
		} catch (Exception e) {}
	}

	public void onClick_Done(View v) {
		// The value is stored in a field because runInBackground reads it later instead of reading
		// the text box again.
		email = emailField.getText().toString().trim();
		if (email.equals("")) {
			DialogHelper.showMessage(this,
					getString(R.string.please_enter_email_address), 0);
		} else if (!email.equals("") && !AliveApi.isValidEmail(email)) {
			DialogHelper.showMessage(this,
					getString(R.string.please_enter_valid_email_address), 0);

		} else {
			ActionTask at = new ActionTask(ForgotActivity.this);
			at.execute();
		}
	}

	@Override
	public void onStart2() {
		
	}
	@Override
	public void runInBackground() {
		sent = false;
		// Whatever sendPasswordRequest returns replaces the false set just above.
		sent =AliveApi.sendPasswordRequest(
				ForgotActivity.this,
				String.format("http://www.service.example/linkredirect/forgotpassword.aspx"),
				email, "AND");
	}

	@Override
	public void onFinish() {
		
		if (sent) {
			// Status "1" counts as success. The server's text is shown either way, but only
			// success closes this screen.
			if (ApiClient.getInstance().getStatus()
					.equals("1")) {
				Toast.makeText(ForgotActivity.this,
						ApiClient.getInstance().getText(), Toast.LENGTH_SHORT)
						.show();

				ForgotActivity.this.finish();
			} else {
				Toast.makeText(ForgotActivity.this,
						ApiClient.getInstance().getText(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// The request itself did not succeed, so a local message is shown instead of server
			// text.
			Toast.makeText(
					ForgotActivity.this,
					getString(R.string.sorry_not_able_to_change_the_password_right_now_please_try_again_later),
					Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back opens SignInActivity and finishes this screen instead of using the default back
		// handling. The press is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(ForgotActivity.this, SignInActivity.class));
			ForgotActivity.this.finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
