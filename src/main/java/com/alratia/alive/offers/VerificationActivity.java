/*
 * Drives mobile-number verification by one-time password. onCreate binds the views, registers
 * closeReceiver for local close broadcasts, wires the generate, verify, resend and navigation
 * listeners, and starts VerificationTask. onResume decides which of three panels shows from stored
 * preferences: the entry panel, an in-progress panel for the first 90 seconds after a request, or
 * the OTP panel until 10 minutes have passed. OtpCountDownTimer counts down what remains; it is
 * cancelled whenever the screen pauses or closes and rebuilt on every resume from the stored
 * request time.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.iar.util.FontCache;

public class VerificationActivity extends Activity {
	LinearLayout beforeProgressLayout;
	LinearLayout inProgressLayout;
	LinearLayout otpProgressLayout;
	private RelativeLayout progressLayout;
	private Button verifyButton;
	private Button verifyButtonTwo;
	private LinearLayout transactionHistoryLayout;
	private ImageView walletImage;
	TextView walletText;
	TextView walletAmountTwo;
	EditText mobileNumberInput;
	TextView verificationText;
	private TextView resendOtpText;
	private TextView timeText;
	EditText otpInput;
	TextView minuteOne, minuteTwo, secondOne, secondTwo;
	/**
	 * 10 minutes; once this much time has passed since the OTP request, the pending state is
	 * cleared and the entry panel returns.
	 */
	long maxWaitMillis = 600000;
	/**
	 * 90 seconds; up to and including this much elapsed time the in-progress panel shows, and
	 * after it the OTP panel does.
	 */
	long resendWindowMillis = 90000;
	private long remainingMillis;
	private long elapsedMillis;
	OtpCountDownTimer countDownTimer;
	LocalBroadcastManager localBroadcastManager;
	/**
	 * Registered in onCreate for the com.alive.action.close local broadcast and unregistered in
	 * onDestroy, so the two calls must stay paired in those callbacks.
	 */
	BroadcastReceiver closeReceiver = new OtpReceiver(this);
	Handler timerHandler = new OtpHandler(this);
	boolean isVerified;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_layout);
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.alive.action.close");
		localBroadcastManager.registerReceiver(closeReceiver, intentFilter);
		walletText = (TextView) findViewById(R.id.walletAmount);
		walletImage = (ImageView) findViewById(R.id.imageWallet);
		transactionHistoryLayout = (LinearLayout) findViewById(R.id.transactionHistoryLayout);
		progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
		verifyButton = (Button) findViewById(R.id.verify);
		verifyButtonTwo = (Button) findViewById(R.id.verify2);
		minuteOne = (TextView) findViewById(R.id.minute1);
		minuteTwo = (TextView) findViewById(R.id.minute2);
		secondOne = (TextView) findViewById(R.id.second1);
		secondTwo = (TextView) findViewById(R.id.second2);
		mobileNumberInput = (EditText) findViewById(R.id.mobilenumber);
		timeText = (TextView) findViewById(R.id.timeTxt);
		// Both wallet labels show the same stored balance, prefixed with the Rs string resource
		// and a space.
		walletText.setText(getString(R.string.Rs) + " "
				+ PreferenceStore.getInstance().getWalletBalance(VerificationActivity.this));
		otpInput = (EditText) findViewById(R.id.otpText);
		resendOtpText = (TextView) findViewById(R.id.resendotp);
		beforeProgressLayout = (LinearLayout) findViewById(R.id.beforProgressLayout);
		inProgressLayout = (LinearLayout) findViewById(R.id.InProgress);
		otpProgressLayout = (LinearLayout) findViewById(R.id.OtpProgressLayout);
		walletAmountTwo = (TextView) findViewById(R.id.WaletAmount);
		walletAmountTwo.setText(getString(R.string.Rs) + " "
				+ PreferenceStore.getInstance().getWalletBalance(VerificationActivity.this));
		walletAmountTwo
				.setTypeface(FontCache.getInstance(this).getBebasTypeface());
		verificationText = (TextView) findViewById(R.id.verificationtxt2);
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("verification_page");
			AliveApi.logApsalarEvent("verification_page");
			((AliveOneScanLiteApp) getApplication())
					.sendScreenName(VerificationActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(
					AliveApi.offersSection, "verification_page",
					"verification_page");
		} catch (Exception e) {
		}
		transactionHistoryLayout
				.setOnClickListener(new TransactionsButtonListener(this));
		walletText.setOnClickListener(new EmptyClickListener(this));
		resendOtpText.setOnClickListener(new ResetClickListener(this));
		verifyButtonTwo.setOnClickListener(new VerifyOtpListener(this));
		walletImage.setOnClickListener(new IgnoreClickListener(this));
		verifyButton.setOnClickListener(new GenerateOtpListener(this));
		// Started last, after every view is bound and every listener set.
		new VerificationTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localBroadcastManager.unregisterReceiver(closeReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restore the countdown and layout from the time the OTP was requested
		if (PreferenceStore.getInstance().isOtpPending(this)) {
			if (PreferenceStore.getInstance().isOtpRetryRequired(this)) {
				beforeProgressLayout.setVisibility(View.VISIBLE);
				inProgressLayout.setVisibility(View.GONE);
				otpProgressLayout.setVisibility(View.GONE);
			} else {
				// getOtpRequestTime must hold epoch milliseconds as a decimal string, otherwise
				// Long.parseLong throws. For example, a request 120000 ms ago exceeds 90000, so
				// the OTP panel shows with a 480000 ms countdown; a request 30000 ms ago shows the
				// in-progress panel with 570000 ms left.
				elapsedMillis = System.currentTimeMillis()
						- Long.parseLong(PreferenceStore.getInstance().getOtpRequestTime(this));
				if (elapsedMillis < maxWaitMillis) {
					if (elapsedMillis > resendWindowMillis) {
						// Both branches count down to the same 10-minute deadline in one-second
						// ticks; only the visible panel differs.
						remainingMillis = maxWaitMillis - elapsedMillis;
						countDownTimer = new OtpCountDownTimer(this,
								remainingMillis, 1000);
						countDownTimer.start();
						beforeProgressLayout.setVisibility(View.GONE);
						inProgressLayout.setVisibility(View.GONE);
						otpProgressLayout.setVisibility(View.VISIBLE);
					} else {
						remainingMillis = maxWaitMillis - elapsedMillis;
						countDownTimer = new OtpCountDownTimer(this,
								remainingMillis, 1000);
						countDownTimer.start();
						beforeProgressLayout.setVisibility(View.GONE);
						inProgressLayout.setVisibility(View.VISIBLE);
						otpProgressLayout.setVisibility(View.GONE);
					}
				} else { 
					beforeProgressLayout.setVisibility(View.VISIBLE);
					inProgressLayout.setVisibility(View.GONE);
					otpProgressLayout.setVisibility(View.GONE);
					// Past the deadline both flags are cleared, so the next resume takes the
					// not-pending path.
					PreferenceStore.getInstance().setOtpPending(this, false);
					PreferenceStore.getInstance().setOtpRetryRequired(this, false);
				}
			}
		} else {
			beforeProgressLayout.setVisibility(View.VISIBLE);
			inProgressLayout.setVisibility(View.GONE);
			otpProgressLayout.setVisibility(View.GONE);
		}
		// The stored number is inserted as HTML between bold tags; an empty number gets a plain
		// message instead.
		if (PreferenceStore.getInstance().getMobileNumber(this).equals("")) {
			verificationText.setText("Could not verify your mobile number!");
		} else {
			verificationText.setText(Html
					.fromHtml("Could not verify your mobile number - <b>"
							+ PreferenceStore.getInstance().getMobileNumber(this) + "<b>"));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here and recreating in onResume keeps one timer per visible session. The
		// countdown position is not saved; it is recomputed from the stored request time.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	public void OnClick_Back(View v) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity. The timer is cancelled here as well
		// as in onPause so leaving by Back stops the countdown at once.
		super.onBackPressed();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		finish();
	}

}
