/*
 * Shows a captured or shared image and starts its upload for search. onCreate decodes the image at
 * "imageUrl" to fit the screen width and half the screen height. It rotates the image by 90
 * degrees unless it came from an outside or gallery share, and only then wires the start and
 * cancel controls. The "don't know" path records an event with OpService and calls
 * startUpload("all"). startUpload stores the category and search type, shows a blinking
 * "Uploading..." text, and asks OpService for "camfinderzero", passing a Messenger over
 * messageHandler so replies reach ScanResultHandler. onStop removes the two runnables from that
 * handler.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.iar.widget.ImageLoader;
import com.alratia.alive.iar.widget.ScaleMode;

import org.gmarz.googleplaces.models.PlacesResult;

public class CategoryActivity extends Activity implements DialogCallback {

	ImageView capturedImage, cancelImage;
	TextView progressText, startButton, cancelButton, captionText;
	RelativeLayout startLayout, cancelLayout;
	PredicateLayout foundKeyLayout;
	LinearLayout dialogLayout, categoryLayout, progressBarLayout;
	RelativeLayout progressLayout;
	ProgressBar progressBar;
	Bundle extras;
	KeywordCountDownTimer keywordTimer;
	int mode = 0;
	String pendingTag = "", resultTag = "", imageUrl = "";
	ImageView startImage;
	Bitmap bitmap = null;
	boolean visible = true;
	String message = "";
	/**
	 * Holds the share source only for outside or gallery shares; it stays empty for other images,
	 * and startUpload reads it to choose which extra event to record.
	 */
	String sourceTag = "";
	String extraTag = "";
	/**
	 * Set to true once the "don't know" path has run.
	 */
	boolean dontKnowClicked = false;
	boolean clicked = true;

	LocationHelper locationHelper;
	PlacesResult placesResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.category_layout);
		extras = getIntent().getExtras();
		locationHelper = new LocationHelper(CategoryActivity.this);

		dialogLayout = (LinearLayout) findViewById(R.id.linearDialog);
		startButton = (TextView) findViewById(R.id.startButton);
		cancelButton = (TextView) findViewById(R.id.cancelButton);
		startLayout = (RelativeLayout) findViewById(R.id.start);
		cancelLayout = (RelativeLayout) findViewById(R.id.cancel);

		startImage = (ImageView) findViewById(R.id.imageStart);
		cancelImage = (ImageView) findViewById(R.id.cancelImage);
		capturedImage = (ImageView) findViewById(R.id.imageCaptured);
		captionText = (TextView) findViewById(R.id.text2);

		categoryLayout = (LinearLayout) findViewById(R.id.linearCategory);

		imageUrl = extras.getString("imageUrl");
		try {
			Display display = getWindowManager().getDefaultDisplay();
			int desiredWidth = display.getWidth();
			// The target box is the full display width by half its height, e.g. 1080 x 1920 gives
			// 1080 x 960.
			int desiredHeight = display.getHeight() / 2;

			bitmap = ImageLoader.decodeBitmap(imageUrl, desiredWidth,
					desiredHeight, ScaleMode.FIT);
			// If the decoded bitmap still exceeds the box in either dimension, e.g. 1200 x 900
			// against 1080 x 960, it is scaled again with FIT to stay within the box.
			if (bitmap.getWidth() > desiredWidth
					|| bitmap.getHeight() > desiredHeight) {
				bitmap = ImageLoader.scaleBitmap(bitmap, desiredWidth,
						desiredHeight, ScaleMode.FIT);
			}
		} catch (Exception ex) {
			// Any decode or scale failure leaves bitmap null, so the block below is skipped: no
			// image is shown and none of the controls get listeners.
			ex.printStackTrace();
			bitmap = null;
		}
		if (bitmap != null) {
			try {
				Matrix mat = new Matrix();
				// Images from an outside or gallery share keep their orientation; every other
				// image is rotated by 90 degrees.
				if (AliveApi.sharedImageSource.equals("Share_app_diffOutSide")
						|| AliveApi.sharedImageSource.equals("Share_app_diffGallery")) {
					sourceTag = AliveApi.sharedImageSource;
					// The global source is cleared here, so the flag applies to this one image;
					// sourceTag keeps the value for startUpload.
					AliveApi.sharedImageSource = "";
					mat.postRotate(0);
				} else {
					mat.postRotate(90);
				}
				// Rotating by 90 degrees swaps the dimensions, e.g. 1080 x 720 becomes 720 x 1080;
				// if this throws, the unrotated bitmap is shown instead.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), mat, true);
			} catch (Exception e) {
			}

			capturedImage.setImageBitmap(bitmap);
			// FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
			capturedImage.setScaleType(ImageView.ScaleType.FIT_XY);

			// sending page to flurry and Google analytics
			try {
				FlurryAgent.onPageView();
				FlurryAgent.logEvent("Category Screen");
				AliveApi.logApsalarEvent("Category_Screen");
				((AliveOneScanLiteApp) getApplication())
						.sendScreenName(CategoryActivity.class.getSimpleName());
				((AliveOneScanLiteApp) getApplication()).sendEvent(
						AliveApi.shopName, "Category_Screen",
						"Category_Screen");
			} catch (Exception e) {
			}

			// Each of the three start views and each of the three cancel views gets its own
			// listener object bound to this activity.
			startButton.setOnClickListener(new DontKnowClickListener(this));
			startImage.setOnClickListener(new DontKnowClickListener2(this));
			startLayout.setOnClickListener(new DontKnowTapListener(this));

			cancelButton.setOnClickListener(new ExitClickListener(this));
			cancelImage.setOnClickListener(new CancelClickListener(this));
			cancelLayout.setOnClickListener(new BackClickListener(this));
		}

	}
	
	
	
	public void onClick_DontKnow()
	{
		dontKnowClicked=true;

		// Records the "don't know" choice with target "0" before the upload begins with the
		// catch-all category.
		Intent intent = new Intent(CategoryActivity.this, OpService.class);
		intent.putExtra("OP_OPCODE", "updatemis");
		intent.putExtra("targetId", "0");
		intent.putExtra("serviceId", AliveApi.codeAd4025);
		intent.putExtra("dealerId", "");
		CategoryActivity.this.startService(intent);
		startUpload("all");
	}
	
	
	
	/**
	 * Shared by startUpload, which wraps it in a Messenger for OpService, and by onStop, which
	 * removes pending runnables from it.
	 */
	Handler messageHandler = new ScanResultHandler(this);
	public void startUpload(String category) {
		// This local variable shadows the dialogLayout field of the same name.
		LinearLayout dialogLayout = (LinearLayout) findViewById(R.id.linearDialog);
		dialogLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slid_up));
		foundKeyLayout = (PredicateLayout) findViewById(R.id.linearFoundKey);
		progressBarLayout = (LinearLayout) findViewById(R.id.linearProgressBar);
		progressLayout = (RelativeLayout) findViewById(R.id.linearProgress);
		progressText = (TextView) findViewById(R.id.textProgress);
		progressBar = (ProgressBar) findViewById(R.id.pBar);
		// searchType is always "camfinder" on this path, and it is saved and sent to the service
		// in that form.
		searchType = "camfinder";
		// For camera images sourceTag is empty, so neither share event is recorded.
		if (sourceTag.equals("Share_app_diffOutSide")) {

			Intent intent = new Intent(CategoryActivity.this, OpService.class);
			intent.putExtra("OP_OPCODE", "updatemis");
			intent.putExtra("targetId", "0");
			intent.putExtra("serviceId", AliveApi.codeAd4035);
			intent.putExtra("dealerId", "");
			CategoryActivity.this.startService(intent);

		} else if (sourceTag.equals("Share_app_diffGallery")) {

			Intent intent = new Intent(CategoryActivity.this, OpService.class);
			intent.putExtra("OP_OPCODE", "updatemis");
			intent.putExtra("targetId", "0");
			intent.putExtra("serviceId", AliveApi.codeAd4034);
			intent.putExtra("dealerId", "");
			CategoryActivity.this.startService(intent);

		}
		// Saved in AliveApi and in preferences so later screens read the same category and search
		// type.
		AliveApi.category = category;
		// Both values are saved before the upload starts, so they are already stored when results
		// arrive.
		PreferenceStore.getInstance().saveCategory(CategoryActivity.this, AliveApi.category);
		PreferenceStore.getInstance().saveSearchType(CategoryActivity.this, searchType);
		progressLayout.setVisibility(View.VISIBLE);
		progressBarLayout.setVisibility(View.VISIBLE);
		progressText.setText("Uploading...");

		// Animation
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(800); // You can manage the time of the blink with this
								// parameter
		anim.setStartOffset(20);
		// Reverse mode with an infinite count fades the text from 0 to 1 and back again without
		// end, one full blink taking 1600 ms.
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		progressText.startAnimation(anim);

		// start the upload in the background service
		Intent intent = new Intent(CategoryActivity.this, OpService.class);
		intent.putExtra("OP_OPCODE", "camfinderzero");
		// The Messenger lets the service send messages back to messageHandler in this activity.
		intent.putExtra("messenger", new Messenger(messageHandler));
		intent.putExtra("imageUrl", imageUrl);
		// Calling toString on a String returns the same string; lowercasing keeps "camfinder" as
		// it is.
		intent.putExtra("searchType", searchType.toString().toLowerCase());
		startService(intent);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// removeCallbacks matches the exact Runnable objects, which is why both are kept in the
		// fields below.
		messageHandler.removeCallbacks(stopRunnable);
		messageHandler.removeCallbacks(startRunnable);
	}

	View keywordRow = null;
	
	int count = 0;
	public Runnable startRunnable = new PlacesResultRunnable(this);
	public Runnable stopRunnable = new LocationStatusRunnable(this);

	public void startCropTask(String tag, boolean mOverlay, int mViewLayout,
			String mTitle, String mFirstButtonText, String mCancelButtonText) {
		// The fragment receives this activity as its DialogCallback, so it can report back through
		// onConfirm and onCancel.
		DialogCallback mCallbacks = (DialogCallback) this;
		new ConfirmDialogFragment(this, tag, mOverlay, mViewLayout, mTitle,
				mFirstButtonText, mCancelButtonText, mCallbacks);
	}

	String[] labels = null;
	String searchType = "";

	/**
	 * "OK" in the update prompt opens this app's store page, then closes the screen.
	 */
	@Override
	public void onConfirm() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (ActivityNotFoundException e) {
			// No app-store app installed.
		}
		// The screen closes whether or not a store app could open the page.
		finish();
	}

	/**
	 * Cancel leaves the screen as it is.
	 */
	@Override
	public void onCancel() {
	}
}
