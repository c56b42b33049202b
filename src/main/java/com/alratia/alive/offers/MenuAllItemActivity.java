/*
 * Routes a menu choice, given as the integer extra "id", to another screen or to a web page shown
 * here. Ids 8, 9 and 11 start the wallet or verification, transaction or settings activity and
 * finish this one. Id 10 shows the help page, and id 12 shows the rewards page. For rewards,
 * showPage sets up the shared webView and starts an ActionTask with this activity as its Action2;
 * runInBackground fetches the campaign URL and onFinish loads it into that webView or closes the
 * screen. Each onCreate also sends an "updatemis" request to OpService.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.MailTo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;

/**
 * Activity to handle other menu items like
 * Wallet, Transactions, Settings, Help and Rewards.
 */
public class MenuAllItemActivity extends Activity implements DialogCallback, Action2{
	/**
	 * Created in onCreate and registered with LoginManager; it only gets activity results while
	 * FacebookManager reports a login.
	 */
	private CallbackManager callbackManager;
	JsBridge jsBridge;
	/**
	 * Set by runInBackground and read by onFinish to choose between loading the campaign page and
	 * closing with a message.
	 */
	private boolean rewardsLoaded;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		savedState = savedInstanceState;

		// The launching intent must carry extras or the id checks below throw. A missing "id"
		// reads as 0, matches no branch, and leaves only the MIS update.
		extras = getIntent().getExtras();
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
				new LoginCallbackHandler(this));

		// Stays empty for ids 8, 9 and 11 and for unknown ids, so their MIS update sends an empty
		// serviceId.
		String service = "";
		if(extras.getInt("id") == 8) {
			// If verified open Wallet activity.
			// If not verified open verification activity.
			openWalletOrVerification();
		} else if(extras.getInt("id") == 9) {
			// Open the transaction activity.
			openTransactions();
		} else if(extras.getInt("id") == 11) {
			// Open the settings activity.
			startActivity(new Intent(this, SettingsActivity.class));
			finish();
		} else if(extras.getInt("id") == 10) {
			// Show the Help webview.
			service = AliveApi.helpServiceId;
			showHelp();
		} else if(extras.getInt("id") == 12) {
			// Show the MyRewards webview.
			service = AliveApi.rewardsServiceId;
			showPage(getString(R.string.menu_my_rewards));
			// Id 12 needs the "screen" extra, since equalsIgnoreCase is called on the string
			// getString returns.
			if(extras.getString("screen").equalsIgnoreCase("rewardPush")) {
				// Reports the opened reward push to OpService, with a fixed pushId and the
				// pushItemId taken from the launching intent.
				Intent intent = new Intent(this, OpService.class);
				intent.putExtra("OP_OPCODE", "updatepush");
				intent.putExtra("pushId", "109");
				intent.putExtra("pushItemId", extras.getString("pushItemId"));
				startService(intent);
			}
		}

		// Update MIS.
		Intent intent = new Intent(this, OpService.class);
		intent.putExtra("OP_OPCODE", "updatemis");
		intent.putExtra("targetId", "0");
		intent.putExtra("serviceId", service);
		intent.putExtra("dealerId", "");
		// This still runs when a branch above has called finish(), because finish() does not end
		// onCreate.
		startService(intent);
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	/**
	 * Method to open Transaction Activity.
	 */
	private void openTransactions() {
		Intent intent = new Intent(this, TransactionActivity.class);
		// With CLEAR_TOP, any activities above an existing TransactionActivity in the task are
		// removed.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Method to open Wallet Activity or Verification Activity.
	 */
	private void openWalletOrVerification() {
		// Both an empty string and the literal text "null" count as an unverified account.
		if(PreferenceStore.getInstance().getVerifiedAccount(MenuAllItemActivity.this).equals("") ||
				PreferenceStore.getInstance().getVerifiedAccount(MenuAllItemActivity.this).equals("null")) {
				startActivity(new Intent(MenuAllItemActivity.this, VerificationActivity.class));
				finish();
		} else {
			Intent intent = new Intent(MenuAllItemActivity.this, WalletActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Method to display HTML pages.
	 */
	private void showPage(String title) {
		setContentView(R.layout.aboutus);

		TextView titleText = (TextView)findViewById(R.id.lblmsg);
		// Only the shown label is uppercased; the branches below compare the original title
		// without regard to case.
		titleText.setText(title.toUpperCase());

		ImageView backImageView = (ImageView)findViewById(R.id.imageBack);

		// Stores the field that onFinish later loads into, so the rewards path has to pass through
		// here before its task completes.
		webView = (WebView)findViewById(R.id.webView);
	    webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
	    webView.getSettings().setBuiltInZoomControls(true);
		jsBridge = new JsBridge(this);
		// Below API 17 every public method of a bridge, reflection included, is open to the page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Below API 17 no bridge is added, so page scripts there have no "jObject".
			webView.addJavascriptInterface(jsBridge, "jObject");
		}
	    // The page starts hidden with the progress bar showing, and both views are handed to the
	    // client that tracks loading.
	    webView.setVisibility(View.GONE);

		final ProgressBar firstLoadPB = (ProgressBar)findViewById(R.id.pBar);
	    firstLoadPB.setVisibility(View.VISIBLE);
	    webView.setWebViewClient(new RewardsWebViewClient(this, firstLoadPB));

	    backImageView.setOnClickListener(new RewardsBackClickListener(this));

	    // A title that matches none of these loads no page. The rewards branch loads no URL here,
	    // because its URL comes from onFinish.
	    if(title.equalsIgnoreCase("About")) {
	    	// The empty catch swallows any tracking failure, so the loadUrl below still runs.
	    	try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("About Alive page");
				AliveApi.logApsalarEvent("About_Alive_page");
				((AliveOneScanLiteApp)getApplication()).sendScreenName(MenuAllItemActivity.class.getSimpleName());
				((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.generalCategory, "About_Alive_page", "About_Alive_page");
			} catch(Exception e) {
			}
			
	    	webView.loadUrl("http://arportal.example/app/aboutus.html?language=en&servicename=alivelite");
	    } else if(title.equalsIgnoreCase("Terms of Use")) {
	    	try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("Terms page");
				AliveApi.logApsalarEvent("Terms_page");
				((AliveOneScanLiteApp)getApplication()).sendScreenName(MenuAllItemActivity.class.getSimpleName());
				((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.generalCategory, "Terms_page", "Terms_page");
			} catch(Exception e) {
			}
			
	    	webView.loadUrl("http://arportal.example/app/privacy.html?language=en&servicename=alivelite");
	    } else if(title.equalsIgnoreCase("Partners")) {
	    	try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("Partners");
				AliveApi.logApsalarEvent("Partners");
				((AliveOneScanLiteApp)getApplication()).sendScreenName(MenuAllItemActivity.class.getSimpleName());
				((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.generalCategory, "Partners", "Partners");
			} catch(Exception e) {
			}
			
	    	webView.loadUrl("http://www.arportal.example/app/partners.html?language=en&servicename=alivelite");
	    } else if(title.equalsIgnoreCase(getString(R.string.menu_my_orders))) {
	    	try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("My Orders");
				AliveApi.logApsalarEvent("My_Orders");
				((AliveOneScanLiteApp)getApplication()).sendScreenName(MenuAllItemActivity.class.getSimpleName());
				((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.generalCategory, "My_Orders", "My_Orders");
			} catch(Exception e) {
			}

	    	// The user id goes into the query string as it is, without encoding.
	    	webView.loadUrl("http://www.arportal.example/alivelinkredirect/payment/orderhistory.aspx?uid="
	    			+ PreferenceStore.getInstance().getUserId(MenuAllItemActivity.this) + "&language=en&servicename=alivelite");
	    } else if(title.equalsIgnoreCase(getString(R.string.menu_my_rewards))) {
	    	// Starts the campaign URL fetch before tracking, using this activity's runInBackground
	    	// and onFinish.
	    	new ActionTask(this).execute();
	    	try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("My Rewards");
				AliveApi.logApsalarEvent("My_Rewards");
				((AliveOneScanLiteApp)getApplication()).sendScreenName(MenuAllItemActivity.class.getSimpleName());
				((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.generalCategory, "My_Rewards", "My_Rewards");
			} catch(Exception e) {
			}
	    }
	}

	/**
	 * Help uses its own layout, whose title view is titleText rather than lblmsg.
	 */
	private void showHelp() {
		setContentView(R.layout.help_layout);
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Help page");
			AliveApi.logApsalarEvent("Help_page");
			((AliveOneScanLiteApp)getApplication()).sendScreenName(MenuAllItemActivity.class.getSimpleName());
			((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.generalCategory, "Help_page", "Help_page");
		} catch(Exception e) {
		}

		ImageView backButton = (ImageView)findViewById(R.id.imageBack);
		TextView titleText = (TextView)findViewById(R.id.titleText);
		titleText.setText(getString(R.string.menu_help).toUpperCase());

		backButton.setOnClickListener(new HelpBackClickListener(this));

		loadHelpWebView();
	}

	private void loadHelpWebView() {
		// This WebView is local, so onFinish cannot reach it. It also gets no JavaScript bridge
		// and no DOM storage.
		WebView helpWebView = (WebView)findViewById(R.id.webView);
		helpWebView.getSettings().setJavaScriptEnabled(true);
		helpWebView.getSettings().setBuiltInZoomControls(true);
		helpWebView.setVisibility(View.GONE);

		ProgressBar firstLoadPB = (ProgressBar)findViewById(R.id.pBar);
		firstLoadPB.setVisibility(View.VISIBLE);
		helpWebView.setWebViewClient(new HelpWebViewClient(this, helpWebView, firstLoadPB));
		helpWebView.loadUrl("http://www.arportal.example/app/helplite.html?servicename=alivelite");
	}

	/**
	 * Ignores any URL that is not mailto. It keeps only the parsed recipient, so any subject or
	 * body in the URL is replaced by a fixed subject and an empty body. If no app can take the
	 * chooser intent, a toast is shown.
	 */
	final void sendMail(String mailToUrl) {
		if (mailToUrl.startsWith("mailto:")) {
			final MailTo mt = MailTo.parse(mailToUrl);
			final Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/html");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { mt.getTo() });
			i.putExtra(Intent.EXTRA_SUBJECT, "Alive...");
			i.putExtra(Intent.EXTRA_TEXT, "");
			try {
				startActivityForResult(Intent.createChooser(i, "Send Mail"),
						AliveApi.mailRequestCode);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, getString(R.string.there_are_no_email_clients_installed), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Facebook login results are forwarded only while a Facebook session exists.
		if(FacebookManager.getInstance().isLoggedIn()){
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfirm() {
		AliveApi.scrollPosition = 7;
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task and removes what
		// sits above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("type", "login");
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onCancel() {
		// Cancelling the dialog just closes this screen.
		finish();
	}

	WebView webView;
	Bundle savedState;
	Bundle extras;

	@Override
	public void onStart2() {

	}
	@Override
	public void runInBackground() {
		// Reset first so that, if fetchCampaignUrl throws, the flag stays false and onFinish
		// closes the screen.
		rewardsLoaded = false;
		rewardsLoaded = AliveApi.fetchCampaignUrl(this);
	}
	@Override
	public void onFinish() {
		if(rewardsLoaded) {
			// webView is non-null here only because showPage assigned it before starting the task.
			webView.loadUrl(AliveApi.campaignUrl);
		} else {
			// On failure the screen closes and a long toast tells the user the rewards cannot be
			// fetched.
			finish();
			Toast.makeText(this, getString(R.string.sorry_not_able_to_fetch_your_reward_details_right_now_please_try_again_later)
					, Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The "screen" extra is read only for the back key, because && short-circuits. For a
		// reward push, back opens FinderActivity, and every other key or screen falls through to
		// the default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (extras.getString("screen").equalsIgnoreCase("rewardPush"))) {
			Intent intent = new Intent(this, FinderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
