/*
 * Shows the image captured for a camera search and starts its upload. onCreate decodes the file
 * named by the imageUrl extra to fit the screen width and half its height, turns it a quarter turn
 * and shows it as the thumbnail. Only when that works does it record the search key and type,
 * start the blinking "Uploading..." label and send the job to OpService with a Messenger wrapping
 * SearchKeywordHandler. The back key clears that handler before returning to FinderActivity. As a
 * DialogCallback, confirming a dialog opens the app's store page and closes the screen.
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
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import com.alratia.alive.iar.widget.ImageLoader;
import com.alratia.alive.iar.widget.ScaleMode;

import org.gmarz.googleplaces.models.PlacesResult;

public class SearchKeywordActivity extends Activity implements DialogCallback{
	ImageView 				backButton, closeButton, thumbnail, adsImage;
	LinearLayout 			progressBarLayout, progressLayout;
	Bundle 					extras;
	Bitmap 					bitmap;
	
	String 					imageUrl = "", searchKey = "";
	String 					searchType = "";
	String[] 				keywords;
	TextView 				progressText;
	PredicateLayout 		keywordLayout;
	ProgressBar 			progressBar;
	/**
	 * Created together with the activity; its Messenger is handed to OpService so replies from the
	 * background job arrive here, and the back key empties its queue.
	 */
	Handler 				handler = new SearchKeywordHandler(this);
	PlacesResult 			placesResult;
	View					currentView;
	KeywordCountDownTimer2 	searchTask;
	private int 			retryCount = 0;
	
	boolean 				uploading = false;
	int						pendingCount = 0;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		setContentView(R.layout.search_keyword_layout);
		extras = getIntent().getExtras();
		backButton = (ImageView) findViewById(R.id.imageBack);
		closeButton = (ImageView) findViewById(R.id.imageClose);
		thumbnail = (ImageView) findViewById(R.id.imageThumb);
		adsImage = (ImageView) findViewById(R.id.imageAds);
		
		keywordLayout = (PredicateLayout) findViewById(R.id.linearFoundKey);
		progressBarLayout = (LinearLayout) findViewById(R.id.linearProgressBar);
		progressLayout = (LinearLayout) findViewById(R.id.linearProgress);
		progressText = (TextView) findViewById(R.id.textProgress);
		progressBar = (ProgressBar) findViewById(R.id.pBar);

		// The same path is decoded for the thumbnail here and is passed unchanged to OpService by
		// searchForCamFinderNew.
		imageUrl = extras.getString("imageUrl");
		backButton.setOnClickListener(new ReturnToFinderClickListener(this));
		closeButton.setOnClickListener(new NewSearchClickListener(this));
	
		System.gc();
		
		try {
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			// Asks for a bitmap that fits the full display width and half its height; on a
			// 1080×1920 display the bound is 1080×960.
			bitmap = ImageLoader.decodeBitmap(imageUrl, width, height/2, ScaleMode.FIT);
			// The decoder can still return something larger, so a second fit-scale forces it
			// inside the same box, e.g. 1080×960.
			if (bitmap.getWidth() > width || bitmap.getHeight() > height/2) {
				bitmap = ImageLoader.scaleBitmap(bitmap, width, height/2, ScaleMode.FIT);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		if (bitmap != null) {

			try{
				// Rotates 90 degrees clockwise, so a 960×720 bitmap becomes 720×960; if rotation
				// throws, the unrotated bitmap is kept and still shown.
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	        }
			catch(Exception e)
			{}

			thumbnail.setImageBitmap(bitmap);
			// FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio.
			thumbnail.setScaleType(ScaleType.FIT_XY);
			
			// The search key goes both to the shared AliveApi.category and to PreferenceStore,
			// along with the fixed type camfinder, so other screens can read back what was
			// searched.
			AliveApi.category = extras.getString("searchKey");
			
			searchType = "camfinder";		
			PreferenceStore.getInstance().saveSearchKey(this, AliveApi.category);
			PreferenceStore.getInstance().saveSearchType(this, searchType);

			progressLayout.setVisibility(View.VISIBLE);
			progressBarLayout.setVisibility(View.VISIBLE);

			progressText.setText("Uploading...");
			// Alpha runs from invisible to visible over 800 ms and then reverses, repeating
			// without end, so the label blinks for as long as it is shown.
			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(800);
			anim.setStartOffset(20);
			anim.setRepeatMode(Animation.REVERSE);
			anim.setRepeatCount(Animation.INFINITE);
			progressText.startAnimation(anim);

			searchForCamFinderNew(searchType.toLowerCase());
			
			AdConfig adConfig = AdConfigStore.getInstance().getConfig(0);
			// The ad image and analytics are only set when an ad config exists.
			if (adConfig != null) {
				String url = TextUtils.isEmpty(adConfig.getAdImageUrl()) ? null : adConfig.getAdImageUrl();
				// An empty ad image address is turned into null, so Picasso is never asked to
				// fetch an empty path.
				Picasso.with(this).load(url).into(adsImage);
				adsImage.setScaleType(ScaleType.FIT_XY);
				
				try {
					FlurryAgent.onPageView();
					FlurryAgent.logEvent("Search Keyword Screen");
					
					AliveApi.logApsalarEvent("Search_Keyword_Screen");
					
					AliveOneScanLiteApp app = (AliveOneScanLiteApp) getApplication();
					app.sendScreenName(SearchKeywordActivity.class.getSimpleName());
					app.sendEvent(AliveApi.appName, "Search_Keyword_Screen", "Search_Keyword_Screen");
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		boolean isDispatched = true;

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
			// Dropping every queued message and callback first keeps late upload results from
			// being handled after this screen leaves.
			handler.removeCallbacks(null);
			handler.removeCallbacksAndMessages(null);

			Intent localIntent = new Intent(this, FinderActivity.class);
			// CLEAR_TOP removes the activities above an existing FinderActivity in the task, and
			// the finish() after it also drops this screen.
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
			      Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(localIntent);
			finish();
        }
        else
        	isDispatched = super.onKeyDown(keyCode, msg);
		return isDispatched;
	}

	// Starts the background upload and search for the captured image
	private void searchForCamFinderNew(String imageType)
	{		
		// OP_OPCODE tells the service which operation to run; it also gets the image path, the
		// lower-cased search type and the Messenger to reply through.
		Intent intent  = new Intent(this, OpService.class);
		intent.putExtra("OP_OPCODE", "camfinderzero");
		intent.putExtra("messenger", new Messenger(handler));
		intent.putExtra("imageUrl", imageUrl);
		intent.putExtra("searchType", imageType.toLowerCase());
		startService(intent);
	}
	
	public void showMessageDialog(String title, boolean needCheckbox, int flag, String msg, String okLbl, String cancelLbl) {
		// Passes this activity as the DialogCallback, so the dialog's answer comes back through
		// onConfirm or onCancel.
		new ConfirmDialogFragment(this, title, needCheckbox, flag, msg, okLbl, cancelLbl, this);
	}
	
	@Override
	public void onConfirm() {
		String appPackageName = getPackageName();
	    try {
	    	// Opens this app's own listing through the market: scheme. If no app handles it, the
	    	// exception is swallowed and the screen still closes.
	    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
	    } catch (ActivityNotFoundException e) {
	    	// No app-store app installed.
	    }
	    System.gc();
		finish();
	}
	
	@Override
	public void onCancel() {
		
	}
}
