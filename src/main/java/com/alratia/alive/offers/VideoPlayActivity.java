/*
 * Chooses the content from the intent extras and quits at once when it has no usable link.
 * Otherwise it streams the link in a VideoView behind a blocking progress dialog, with
 * VideoPreparedListener2 and VideoErrorListener2 attached before the URI is set. Header clicks all
 * go through onClick. Favourite and share depend on login, and share goes through a Facebook login
 * whose result needs onActivityResult forwarded to callbackManager. Related titles and more links
 * are read from the RelatedManager and MoreManager singletons, and opening a catalogue item from a
 * scan adds a history entry through OpService.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

/**
 * Player of an SVIDEO content: the catalogue item (type ""), a related video
 * (type "related", contentId = RelatedManager position), or a link given by a
 * page or a push (type "clicktemplate"/"push", contentId = the video URL).
 * Shows the related videos below the video, the more-links popup, favourite
 * and Facebook share.
 */
public class VideoPlayActivity extends Activity implements View.OnClickListener {

	Activity activity;
	Bundle extras;
	ProgressDialog progressDialog;
	VideoView videoView;
	CatalogueItem content;
	/**
	 * Set only for type related, where content refers to the same item.
	 */
	CatalogueItem relatedContent;
	boolean favoriteAdded = false;

	TextView headerText, headerSubText;
	ImageView backImage, favImage, shareImage, moreImage;
	ListView relatedList;
	/**
	 * Receives the Facebook login result. onActivityResult forwards to it, and that is how the
	 * callback registered in onCreate is reached.
	 */
	private CallbackManager callbackManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.video_play_layout);
		activity = this;
		extras = getIntent().getExtras();

		// The SDK is initialized before the callback manager and login callback are created and
		// registered.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback6(this));

		headerText = (TextView) findViewById(R.id.textHeader);
		headerSubText = (TextView) findViewById(R.id.textHeader1);
		backImage = (ImageView) findViewById(R.id.imageBack);
		favImage = (ImageView) findViewById(R.id.imageFav);
		shareImage = (ImageView) findViewById(R.id.imageShare);
		moreImage = (ImageView) findViewById(R.id.imageMore);
		videoView = (VideoView) findViewById(R.id.videoView);
		relatedList = (ListView) findViewById(R.id.relatedList);

		// A missing type counts as empty, which selects the catalogue branch below.
		String type = extras.getString("type");
		if (type == null) {
			type = "";
		}
		if (type.equalsIgnoreCase("related")) {
			relatedContent = RelatedManager.getInstance().getItem(extras.getInt("contentId"));
			content = relatedContent;
		} else if (type.equalsIgnoreCase("clicktemplate") || type.equalsIgnoreCase("push")) {
			// The link itself is the content; it has no catalogue entry.
			content = new CatalogueItem();
			content.setMarkerId("");
			content.setMarkerName("");
			content.setSource("");
			content.setContentType("SVIDEO");
			// Both the link and the share URL come from the contentId extra, read here as a
			// string, while the other branches read it as an int.
			content.setContentLink(extras.getString("contentId"));
			content.setShareUrl(extras.getString("contentId"));
		} else {
			// contentId and tabFlag locate the item in the catalogue; a missing int extra reads as
			// 0.
			content = CatalogueManager.getInstance().getItem(extras.getInt("contentId"), extras.getInt("tabFlag"));
		}

		// An absent, empty or exactly NA link ends the activity before the header is filled or the
		// dialog is shown, so onDestroy then finds progressDialog null.
		if (content == null || content.getContentLink() == null || content.getContentLink().equals("")
				|| content.getContentLink().equals("NA")) {
			finish();
			return;
		}

		headerText.setText(content.getMarkerName());
		headerSubText.setText(content.getSource());

		// The dialog cannot be cancelled by the user, so it stays up until code dismisses it, at
		// the latest in onDestroy.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		videoView.setMediaController(new MediaController(this));
		videoView.setOnPreparedListener(new VideoPreparedListener2(this));
		videoView.setOnErrorListener(new VideoErrorListener2(this));
		videoView.setVideoURI(Uri.parse(content.getContentLink()));
		videoView.requestFocus();

		backImage.setOnClickListener(this);
		favImage.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		moreImage.setOnClickListener(this);
		// The more button appears only when MoreManager has an entry at index 0, the first index
		// showMoreLinks reads.
		if (MoreManager.getInstance().get(0) != null) {
			moreImage.setVisibility(View.VISIBLE);
		}

		ArrayList<String> relatedTitles = new ArrayList<String>();
		// Titles follow RelatedManager order, so a row's position equals the item's RelatedManager
		// index.
		for (int i = 0; i < RelatedManager.getInstance().getCount(); i++) {
			relatedTitles.add(RelatedManager.getInstance().getItem(i).getMarkerName());
		}
		// With no related items, the list gets no adapter or click listener and keeps its layout
		// visibility.
		if (!relatedTitles.isEmpty()) {
			relatedList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, relatedTitles));
			relatedList.setOnItemClickListener(new RelatedItemClickListener(this));
			relatedList.setVisibility(View.VISIBLE);
		}

		// A related item's contentId is a RelatedManager position, not a catalogue id, so related
		// items are kept out of history.
		if ("Scan".equals(extras.getString("screenName")) && !type.equalsIgnoreCase("related")) {
			if (PreferenceStore.getInstance().isLoggedIn(this) && PreferenceStore.getInstance().isHistoryEnabled(this)) {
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

		// Every exception from the analytics calls is caught and ignored, so none of them can stop
		// the screen from opening.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Video Player");
			AliveApi.logApsalarEvent("Video_Player");
			((AliveOneScanLiteApp) getApplication()).sendScreenName(VideoPlayActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(AliveApi.arSection, "Video_Player", "Video_Player");
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// Clicked views are matched by identity against the fields found in onCreate.
		if (v == backImage) {
			onBackPressed();
		} else if (v == favImage) {
			if (PreferenceStore.getInstance().isLoggedIn(this)) {
				// A logged-in user adds the favourite through ActionTask, which is given a
				// FavoriteAddCallback for its result.
				new ActionTask(this, new FavoriteAddCallback(this)).execute();
			} else {
				new ConfirmDialogFragment(this, "", false, 3, "To view or add items to Favorite, you need to login.",
						"Login with FB", "Cancel", new FavoriteLoginCallback(this));
			}
		} else if (v == shareImage) {
			// The share runs from the login callback (FacebookLoginCallback6).
			FacebookManager.getInstance().restoreSession(this, extras, AliveApi.displayModeCard);
			// The login result returns through onActivityResult and callbackManager, where the
			// registered callback carries on with the share.
			LoginManager.getInstance().logInWithReadPermissions(this, FacebookManager.readPermissions);
		} else if (v == moreImage) {
			showMoreLinks(v);
		}
	}

	/**
	 * Lists the more links in a popup under the header; a row's id is its MoreManager index.
	 */
	private void showMoreLinks(View anchor) {
		ArrayList<String> links = new ArrayList<String>();
		// The loop stops at the first index where MoreManager returns null. For example, with
		// entries at 0, 1 and 2 it reads three URLs and stops at 3.
		for (int i = 0; MoreManager.getInstance().get(i) != null; i++) {
			links.add(MoreManager.getInstance().get(i).getUrl());
		}
		ListView listView = new ListView(this);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, links) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				// Rows can be recycled, so the id is set on every call and not only when a row is
				// first built.
				row.setId(position);
				return row;
			}
		});
		// The true argument makes the popup focusable, so it takes input while it is open.
		PopupWindow popup = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		listView.setOnItemClickListener(new MoreLinkClickListener(this, popup));
		popup.showAsDropDown(anchor);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back from a push-opened player goes to FinderActivity with CLEAR_TOP instead of the
		// previous screen, so any activities above an existing finder are removed.
		if (keyCode == KeyEvent.KEYCODE_BACK && "push".equalsIgnoreCase(extras.getString("type"))) {
			Intent intent = new Intent(this, FinderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed here if it is still showing; it is null when onCreate quit
		// early.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
