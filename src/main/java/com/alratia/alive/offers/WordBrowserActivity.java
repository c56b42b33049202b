/*
 * Shows stored words as tappable tags wrapped into rows, and starts searches either from a word or
 * from an image picked from the gallery. onCreate hides the title bar, tints the progress spinner
 * and runs an ActionTask with an ImageLoadCallback bound to this activity; populateTags reads
 * StringListStore and builds the tag rows. openSearch runs a WordSearchTask for a keyword.
 * onActivityResult scales a picked image to the screen, saves it to a fixed file and passes that
 * path on through openSearchAfterShare. openSearch, and the image path outside India, record usage
 * by starting OpService with the "updatemis" opcode.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alratia.alive.iar.widget.ImageLoader;
import com.alratia.alive.iar.widget.ScaleMode;
import com.alratia.alive.iar.widget.StringListStore;

import java.io.File;
import java.io.IOException;

public class WordBrowserActivity extends Activity{
	
	ScrollView browseScroll;	
	LinearLayout tagLayout;
	ImageView closeImage;
	RelativeLayout progressLayout;
	ProgressBar browseProgress;
	boolean loadSucceeded;
	ProgressDialog progressDialog;
	boolean searchSucceeded=false;
	/**
	 * onActivityResult handles only results that carry this request code together with RESULT_OK.
	 */
	private final int galleryRequestCode = 102;
	/**
	 * Set in onActivityResult before openSearchAfterShare reads it to pass the saved image on.
	 */
	String imagePath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_word_browser);	
		
		closeImage=(ImageView)findViewById(R.id.closeButton);
		browseScroll=(ScrollView)findViewById(R.id.scrollBrowse);	
		progressLayout=(RelativeLayout)findViewById(R.id.progresslayout);
		browseProgress=(ProgressBar)findViewById(R.id.browseProgress);
		// SRC_IN keeps the spinner drawable's shape and replaces its colours with the red button
		// colour.
		browseProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red_button), android.graphics.PorterDuff.Mode.SRC_IN);	
		closeImage.setOnClickListener(new WordBrowserCloseListener(this));
		
		new ActionTask( this, new ImageLoadCallback(this)).execute();	
		
	}
	
	@Override
	protected void onResume() {			
		super.onResume();	
		
	}
	
	/**
	 * Rebuilds the tag area from scratch on each call. Each tag goes into the first row whose
	 * unconstrained width is under half the screen width; if none qualifies, it goes into a new
	 * row opened after the last one. Example on a 1080 px screen: a row measuring 400 px leaves
	 * 680, which is more than 400, so the tag is added; a row measuring 600 leaves 480, so the
	 * next row is tried.
	 */
	final void populateTags(){
		tagLayout=(LinearLayout)findViewById(R.id.tagviews);
		tagLayout.removeAllViews();
		LinearLayout horizontalLinearLayout=new LinearLayout(this);
		horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		horizontalLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
				));
		// This is always true right after removeAllViews, so there is always one empty first row
		// to fill.
		if(tagLayout.getChildCount()<=0)
		tagLayout.addView(horizontalLinearLayout);
		
		// Every tag shares these params: natural width, 40 dp high, 12 px side margins and 4 px
		// top and bottom margins.
		LinearLayout.LayoutParams textPram=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				dpToPx(40));		
		textPram.setMargins(12, 4, 12, 4);
		
		
		// Find the screen width
		Display display =  getWindowManager().getDefaultDisplay();
		// Display.getSize needs API 13; older devices read widthPixels from DisplayMetrics
		// instead.
		int screenWidth;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2){
		    Point size = new Point();
		    display.getSize(size);			    
		    screenWidth = size.x;
		}
		else {	
		    DisplayMetrics metrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    screenWidth=metrics.widthPixels;
		}
		
		try{
			// Any exception from the store or the views ends the whole pass silently, leaving the
			// tags added so far.
			for(int i=0;i<StringListStore.getInstance().getItems().size();i++){
				String data=StringListStore.getInstance().getItems().get(i);
				// Rows are walked in order, so a tag can fill an earlier row that is still under
				// half width.
				for(int j=0;j<tagLayout.getChildCount();j++){
					LinearLayout linearLayout=(LinearLayout)tagLayout.getChildAt(j);
					
					TextView text=new TextView(this);
					text.setText(data);					
					text.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
					text.setTextSize(12);
					text.setSingleLine(true);
					text.setEllipsize(TextUtils.TruncateAt.END);
					text.setTextColor(getResources().getColor(R.color.light_gray_header_color));
					text.setMaxLines(1);
					
					// setBackground exists only from API 16; setBackgroundDrawable covers older
					// versions.
					if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN){
						text.setBackground(getResources().getDrawable(R.drawable.background_silver_white_rounded));	
						}else{
							text.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_silver_white_rounded));	
						}
					
					text.setLayoutParams(textPram);
					text.setPadding(12, 0, 12, 0);
					text.setOnClickListener(new WordBrowserWordClickListener(this));
					
					
					// measure(0,0) passes UNSPECIFIED specs, which gives the row's natural width,
					// including the tags it already holds.
					linearLayout.measure(0, 0);
					int screenMeasureWidth=screenWidth-linearLayout.getMeasuredWidth();		
					try{
						if(screenMeasureWidth>linearLayout.getMeasuredWidth())
						{
							linearLayout.addView(text);
							linearLayout.invalidate();
							break;
						}else{
							// A new row is opened only at the last row, after every earlier row
							// has been tried.
							if(j==(tagLayout.getChildCount()-1) && screenMeasureWidth<linearLayout.getMeasuredWidth()){
								LinearLayout horizontalLinearLayout1=new LinearLayout(this);
								horizontalLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
								horizontalLinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT
										));
								horizontalLinearLayout1.addView(text);
								tagLayout.addView(horizontalLinearLayout1);
								horizontalLinearLayout1.invalidate();
								break;
							}
						}	
					}catch(Exception e){
						e.printStackTrace();
					}				
				}
			}
		}catch(Exception e){
			
	}
		tagLayout.invalidate();		
	}
	
	
	void openSearch(String keyword){
		 AliveApi.lastSearchText=keyword;
			// A blank keyword skips the search, but the usage record below is still sent, and
			// lastSearchText is set even when blank.
			if(keyword==null || keyword.trim().equalsIgnoreCase("")){
			}else{
			// India, matched by "IN" or "IND" in any letter case, uses the "all" sub-type; every
			// other country code uses "international".
			String geographySubType="";
			if(AliveApi.countryCode.equalsIgnoreCase("IN") || AliveApi.countryCode.equalsIgnoreCase("IND") ){
				geographySubType="all";
			}else
			{
				geographySubType="international";
			}
			
			new WordSearchTask(this,keyword,geographySubType).execute();
			}
			        // The usage record uses service code codeAd4031, target "0" and an empty
			        // dealer id.
			        Intent mIntent = new Intent(this, OpService.class);
			        mIntent.putExtra("OP_OPCODE", "updatemis");
			        mIntent.putExtra("targetId", "0");
			        mIntent.putExtra("serviceId", AliveApi.codeAd4031);
			        mIntent.putExtra("dealerId", "");
			        startService(mIntent);
		
	}
	
	
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed, so the finishing activity uses no_change and
		// slide_out_up in place of the default transition.
		overridePendingTransition(R.anim.no_change,R.anim.slide_out_up);
		
		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	        return super.dispatchKeyEvent(event);
	}	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code or a cancelled pick is ignored, and data is read only after both
		// checks pass.
		if(resultCode==RESULT_OK && requestCode == galleryRequestCode){
		
		Uri selectedImage = data.getData();	
		try {
			
			// The full image is loaded through the content resolver; an IOException is printed and
			// no search starts.
			Bitmap yourSelectedImage = MediaStore.Images.Media.getBitmap(
					getContentResolver(), selectedImage);
			if (yourSelectedImage == null) {
				Log.e("Bitmap Null form uri", "null");
				
			} else {
				
				
				String imageUrl = Environment.getExternalStorageDirectory() + "/";
				
				File file = new File(imageUrl);
				// File drops the trailing separator, so the path is the storage root, a slash and
				// "Image_02.png", since "0"+2 concatenates to "02". The name is fixed, so each
				// pick overwrites the same file.
				imagePath = file.toString() + "/" + "Image"
						+ "_" + "0"+2 + ".png";
				AliveApi.sharedImageSource="Share_app_diffGallery";		
				
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					
				}
				
				// scale down to fit the screen width and half its height
				Display display = getWindowManager().getDefaultDisplay();
				// The bounds are the full display width and half its height. For example, on a
				// 1080x1920 display the limit is 1080x960, so a 2000x1500 image is scaled while an
				// 800x600 image is saved unchanged.
				int width = display.getWidth();  
				int height = display.getHeight()/2;
				
				
				Bitmap bitmap=yourSelectedImage;
				
				// Scaling happens only when either side exceeds its bound.
				if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
				    bitmap = ImageLoader.scaleBitmap(bitmap, width, height, ScaleMode.FIT);
				    AliveApi.saveBitmap(
							bitmap,imagePath);
				}
				else{
					AliveApi.saveBitmap(
							yourSelectedImage,imagePath);
				}

				openSearchAfterShare();

			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}			
				
		}	
	}
	
	
	
	
	public int dpToPx(int dp){
		// Converts using the horizontal physical dpi over the 160 dpi baseline: 40 dp on a screen
		// with 320 xdpi gives round(40 * 2.0) = 80 px.
		return  Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));      
	}
	
	/**
	 * Users in India get another ActionTask with a ShareLoadCallback. Everyone else records usage
	 * code codeAd4026 and opens SearchKeywordActivity directly with the saved image path and the
	 * "international" key.
	 */
	private void openSearchAfterShare(){
		 String geographySubType = null;
		 if(AliveApi.countryCode.equalsIgnoreCase("IN") || AliveApi.countryCode.equalsIgnoreCase("IND") ){
			 new ActionTask(this, new ShareLoadCallback(this)).execute();
		 }else{
		       	 Intent mIntent;
				//Recording MIS
			        mIntent = new Intent(this, OpService.class);
			        mIntent.putExtra("OP_OPCODE", "updatemis");
			        mIntent.putExtra("targetId", "0");
			        mIntent.putExtra("serviceId", AliveApi.codeAd4026);
			        mIntent.putExtra("dealerId", "");
			        startService(mIntent);
		        
				geographySubType="international";
				Intent ii = new Intent(this, SearchKeywordActivity.class);	
				// With CLEAR_TOP, if SearchKeywordActivity already runs in the task, the
				// activities above it are cleared instead of a new copy being stacked on top.
				ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ii.putExtra("imageUrl", imagePath);
				ii.putExtra("searchKey", geographySubType);				
				WordBrowserActivity.this
						.startActivity(ii);
		 }
		
	}
	
	
	
	
	
	
}
