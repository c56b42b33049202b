/*
 * Plays one catalogue video in a title-less, transparent window and lets the user share it.
 * onCreate loads the CatalogueItem named by the contentId extra, shows a blocking progress dialog
 * and hands the link to the VideoView. VideoPreparedListener or VideoErrorListener later dismisses
 * that dialog. The share icon opens a dialog whose buttons call shareLink, shareWhatsApp,
 * shareSms, shareEmail or loginWithFacebook, and login results flow back through callbackManager
 * to FacebookLoginCallback4.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;

public class VideoPlayerActivity extends Activity implements MediaPlayer.OnErrorListener {

	TextView headerText, headerSubText;
	ImageView shareImage, playImage;
	VideoView videoView;
	RelativeLayout headerLayout;
	/**
	 * The Bundle passed to onCreate, kept so loginWithFacebook can hand it to
	 * FacebookManager.restoreSession; it is null on a fresh start.
	 */
	Bundle savedState;
	/**
	 * The item being played, looked up once in onCreate; the share methods and share listeners
	 * read its share URL, marker name, source and marker id.
	 */
	CatalogueItem content;
	/**
	 * Created and shown in onCreate; dismissed by VideoPreparedListener when playback can start,
	 * or by an error handler.
	 */
	ProgressDialog progressDialog;
	/**
	 * The launch extras. onCreate requires contentId and screenName, and FacebookLoginCallback4
	 * passes this bundle to restoreSession.
	 */
	Bundle extras;
	/**
	 * Receives the login results forwarded from onActivityResult and dispatches them to the
	 * registered FacebookLoginCallback4.
	 */
	private CallbackManager callbackManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the call throws; the
		// transparent background leaves the visible area to the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.pix_player_layout);

		savedState = savedInstanceState;
		extras = getIntent().getExtras();

		// The SDK is initialized first; the CallbackManager is then created and
		// FacebookLoginCallback4 registered, so any later login reports to it.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback4(this));

		headerLayout = (RelativeLayout) findViewById(R.id.linearHeader);
		headerText = (TextView) findViewById(R.id.textHeader);
		headerSubText = (TextView) findViewById(R.id.textHeader1);
		shareImage = (ImageView) findViewById(R.id.imageShare);
		videoView = (VideoView) findViewById(R.id.videoView);
		playImage = (ImageView) findViewById(R.id.imagePlay);

		// The user cannot cancel the dialog, so it stays until the prepared or error listener
		// dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Throws if the launch intent carries no extras; the item is fetched by contentId with a
		// second argument of 0.
		content = CatalogueManager.getInstance().getItem(extras.getInt("contentId"), 0);

		headerText.setText(content.getMarkerName());
		headerSubText.setText(content.getSource());

		MediaController mc = new MediaController(this);
		videoView.setMediaController(mc);
		// Playback does not begin here; VideoPreparedListener starts the view once the media is
		// prepared.
		videoView.setVideoURI(Uri.parse(content.getContentLink()));
		videoView.requestFocus();

		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));

		shareImage.setOnClickListener(new ShowShareDialogListener(this));

		// screenName must be present, or equals throws; only a launch from Scan can record
		// history.
		if (extras.getString("screenName").equals("Scan")) {

			// Save history
			if (PreferenceStore.getInstance().getLoginMode(this) > 0 && PreferenceStore.getInstance().isSessionActive(this)) {
				// Reached only when the login mode is above zero and the session is active;
				// addhistory records the content id and type, with empty key, title and token.
				Intent service = new Intent(this, OpService.class);
				service.putExtra("OP_OPCODE", "addhistory");
				service.putExtra("hisId", extras.getInt("contentId"));
				service.putExtra("hisType", content.getContentType());
				service.putExtra("hisKey", "");
				service.putExtra("hisTitle", "");
				service.putExtra("hisToken", "");
				startService(service);
			}
		}

		// Analytics calls are wrapped so that any exception they raise is swallowed and does not
		// stop the screen from opening.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Pix Player Video");
			AliveApi.logApsalarEvent("Pix_Player_Video");

			AliveOneScanLiteApp application = (AliveOneScanLiteApp) getApplication();
			application.sendScreenName(VideoPlayerActivity.class.getSimpleName());
			application.sendEvent(AliveApi.pixCategory, "Pix_Player_Video", "Pix_Player_Video");
		} catch (Exception e) {
		}
	}

	/**
	 * Dismisses the dialog and finishes only while the loading dialog is still showing, that is,
	 * for an error before the media was prepared; later errors leave the screen open. Returning
	 * false reports the error as not handled.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Pauses playback whenever the activity leaves the foreground; onResume does not restart it.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (videoView != null) {
			videoView.pause();
		}
	}

	/**
	 * Builds a full-screen, transparent share dialog that cannot be cancelled and slides its panel
	 * in. Each button gets a listener that clears the animation, dismisses the dialog and performs
	 * one share action.
	 */
	public void showShareDialog() {

		final Dialog shareDialog = new Dialog(this);
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		shareDialog.setContentView(R.layout.share_dialog);
		shareDialog.setCancelable(false);

		// The existing window attributes are copied first, so only width and height change to
		// MATCH_PARENT.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = shareDialog.getWindow();
		params.copyFrom(window.getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);

		final LinearLayout linearLayout = (LinearLayout) shareDialog.findViewById(R.id.linearDialog);
		Animation topDown = AnimationUtils.loadAnimation(this, R.anim.slid_up);
		linearLayout.startAnimation(topDown);

		ImageButton fbShare = (ImageButton) shareDialog.findViewById(R.id.fbImage);
		ImageButton whatsAppShare = (ImageButton) shareDialog.findViewById(R.id.whatsappImage);
		ImageButton textShare = (ImageButton) shareDialog.findViewById(R.id.twitterImage);
		ImageButton emailShare = (ImageButton) shareDialog.findViewById(R.id.emailImage);
		ImageButton smsShare = (ImageButton) shareDialog.findViewById(R.id.msgImage);
		LinearLayout close = (LinearLayout) shareDialog.findViewById(R.id.linearCancel);

		shareDialog.show();

		// Every listener receives the same panel and dialog, so whichever button is tapped can
		// stop the slide animation and close the dialog itself; the close row does only that.
		fbShare.setOnClickListener(new ShareFacebookListener(this, linearLayout, shareDialog));
		whatsAppShare.setOnClickListener(new ShareWhatsAppListener(this, linearLayout, shareDialog));
		textShare.setOnClickListener(new ShareTextListener(this, linearLayout, shareDialog));
		emailShare.setOnClickListener(new ShareEmailListener(this, linearLayout, shareDialog));
		smsShare.setOnClickListener(new ShareSmsListener(this, linearLayout, shareDialog));
		close.setOnClickListener(new CloseShareDialogListener(this, linearLayout, shareDialog));
	}

	/**
	 * Saves the playback position in milliseconds and whether the video was playing, under the
	 * keys that onRestoreInstanceState reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Store current position.
		outState.putInt("pos", videoView.getCurrentPosition());
		outState.putBoolean("playerState", videoView.isPlaying());
	}

	/**
	 * Seeks to the saved position, then resumes or stays paused. Example: pos 15000 with
	 * playerState true seeks to 15 seconds and calls start.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (videoView != null) {
			videoView.seekTo(savedInstanceState.getInt("pos"));
		}

		if (savedInstanceState.getBoolean("playerState")) {
			if (videoView != null) {
				videoView.start();
			}
		} else {
			if (videoView != null) {
				videoView.pause();
			}
		}
	}

	/**
	 * Activity results, including those of the SMS and email choosers started with request codes,
	 * reach callbackManager only while FacebookManager reports a logged-in state.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (FacebookManager.getInstance().isLoggedIn()) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * restoreSession runs first with savedState and displayModeCard. Whatever it returns, a login
	 * with FacebookManager.readPermissions is then requested, and its result arrives through
	 * onActivityResult.
	 */
	public void loginWithFacebook() {
		if (FacebookManager.getInstance().restoreSession(this, savedState, AliveApi.displayModeCard)) {
			LoginManager.getInstance().logInWithReadPermissions(this, FacebookManager.readPermissions);
		} else {
			LoginManager.getInstance().logInWithReadPermissions(this, FacebookManager.readPermissions);
		}
	}

	/**
	 * Passes the item's share URL and a fixed message to AliveApi.shareOnTwitter.
	 */
	public void shareLink() {

		String targetUrl = content.getShareUrl();
		String title = content.getMarkerName() + " " + content.getSource();

		String message = "Found this cool Pix. Scan it using Alive to see magic. Open ";

		AliveApi.shareOnTwitter(this, targetUrl, message);
	}

	/**
	 * Sends a plain-text message that embeds the item's share URL.
	 */
	public void shareWhatsApp() {
		String message = "Found this cool Pix. Open " + content.getShareUrl() + " & scan using Alive to see magic. Download Alive www.pixshare.example/app";

		Intent whatsappIntent = new Intent();
		whatsappIntent.setAction(Intent.ACTION_SEND);
		// Limiting the intent to the WhatsApp package makes a missing app raise
		// ActivityNotFoundException, which the catch turns into a toast.
		whatsappIntent.setPackage("com.whatsapp");
		whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
		whatsappIntent.setType("text/plain");
		try {
			startActivity(whatsappIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, getString(R.string.whatsApp_have_not_been_installed), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the messaging app with the body prefilled through the sms_body extra, which embeds the
	 * item's share URL.
	 */
	public void shareSms() {

		String message = "Found this cool Pix. Open " + content.getShareUrl() + " & scan using Alive to see magic. Download Alive  www.pixshare.example/app";

		// Below API 20 a chooser is shown for the MMS/SMS type. On newer versions a plain
		// ACTION_VIEW is started, and a missing SMS app shows the same toast.
		if (Build.VERSION.SDK_INT < 20) {

			Uri sms_uri = Uri.parse("sms:123456");
			Intent x = new Intent(Intent.ACTION_VIEW, sms_uri);
			x.putExtra("sms_body", message);
			x.setType("vnd.android-dir/mms-sms");
			try {
				// Started for a result with smsShareRequestCode, so the outcome comes back through
				// onActivityResult.
				startActivityForResult(Intent.createChooser(x, "Send Message"), AliveApi.smsShareRequestCode);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(this, getString(R.string.there_are_no_message_clients_installed), Toast.LENGTH_SHORT).show();
			}
		} else {

			Uri sms_uri = Uri.parse("sms:123456");
			Intent x = new Intent(Intent.ACTION_VIEW, sms_uri);
			x.putExtra("sms_body", message);
			try {
				startActivity(x);
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(this, getString(R.string.there_are_no_message_clients_installed), Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Opens a chooser of email apps. The subject is marker name plus source, e.g. "Sunset Beach"
	 * for marker Sunset and source Beach, and the HTML body carries the share URL as a link.
	 */
	public void shareEmail() {

		String targetUrl = content.getShareUrl();
		String emailBody = "<html><body>Hi,<BR> Found this cool Pix. You can scan it to see it come alive. Please follow these simple steps:<BR>1. Save or Print the photo in this email.<BR>2. Download Alive on your smartphone from <a href='www.pixshare.example/app'>www.pixshare.example/app</a><BR>3.Open the App and scan the photo to experience the magic.<BR><BR>Thanks,<BR>"
				+ content.getSource() + "<BR><BR><a href='" + targetUrl + "'>" + targetUrl + "<a><BR><BR>TURN YOUR PHOTOS INTO MAGICAL PIX WITH ALIVE";
		String emailSubject = content.getMarkerName() + " " + content.getSource();

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		// Html.fromHtml turns the markup into styled text, so clients reading EXTRA_TEXT get links
		// and line breaks rather than raw tags.
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
		try {
			// Started for a result with mailShareRequestCode; a device with no email app lands in
			// the catch and shows a toast.
			startActivityForResult(Intent.createChooser(emailIntent, "Send Mail"), AliveApi.mailShareRequestCode);
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, getString(R.string.there_are_no_email_clients_installed), Toast.LENGTH_SHORT).show();
		}
	}
}
