/*
 * Shown when a lookup finds no content. It loads the catalogue item named by the "contentId" and
 * "tabFlag" extras, fills a horizontal gallery of related items, and shows the first banner from
 * BannerManager. The extras bundle read in onCreate is kept in a field and read again by the
 * banner tap and the back key. A banner tap takes its target from AdConfigStore when "screenName"
 * is "History" and from the banner otherwise, then opens it in a browser or in TemplateActivity.
 * The back key routes to FinderActivity or the QR scanner depending on the "type", "screenName"
 * and "tabScreen" extras.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;
import com.alratia.alive.iar.qrcode.ZBarScannerActivity;
import com.alratia.alive.iar.store.BannerManager;

public class ErrorTemplateActivity extends Activity {

	CatalogueItem contentSource;
	TextView otherVideoText;
	CatalogueItem contentHolder;
	Bundle extras;
	ImageView adBanner;
	HorizontalListView galleryView;

	@Override
	public void onCreate(Bundle savedInstance) {

		super.onCreate(savedInstance);

		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, or the platform throws;
		// ColorDrawable(0) is fully transparent, so whatever is underneath shows around the
		// dialog-style layout.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		setContentView(R.layout.error_layout);

		extras = getIntent().getExtras();
		contentHolder = CatalogueManager.getInstance().getItem(extras.getInt("contentId"), extras.getInt("tabFlag"));

		otherVideoText = (TextView) findViewById(R.id.otherVideoText);
		adBanner = (ImageView) findViewById(R.id.adBanner);
		// RelatedManager reporting zero or fewer items hides the otherVideoText label.
		if (RelatedManager.getInstance().getCount() <=0) {
			otherVideoText.setVisibility(View.GONE);
		}

		galleryView	= (HorizontalListView) findViewById(R.id.gallery);
		galleryView.setAdapter(new GalleryAdapter(ErrorTemplateActivity.this));
		galleryView.setOnItemClickListener(new ErrorTemplateItemClickListener(ErrorTemplateActivity.this));

		// A null banner leaves adBanner as the layout defines it; FIT_XY stretches the loaded
		// image to fill the view, ignoring its aspect ratio.
		CouponDetails banner = BannerManager.getInstance().getBanner(0);
		if(banner != null) {
			Picasso.with(ErrorTemplateActivity.this)
			.load(TextUtils.isEmpty(banner.getImageUrl()) ? null : banner.getImageUrl())
			.into(adBanner);
			adBanner.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// Every analytics call is inside one try block that swallows any exception, so a failing
		// call cannot stop the screen from opening, but it does skip the calls after it.
		try{
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("No Content Found");
			AliveApi.logApsalarEvent("No_Content_Found");
			((AliveOneScanLiteApp)this.getApplication()).sendScreenName(ErrorTemplateActivity.class.getSimpleName());
			((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection,"No_Content_Found","No_Content_Found");
		}catch(Exception ignore){}
	}



	@Override
	protected void onResume() {
		super.onResume();
	}




	/**
	 * Public with a single View parameter, the signature a layout onClick attribute needs.
	 * CLEAR_TOP removes any activities above an existing FinderActivity in the task, and this
	 * screen then finishes itself.
	 */
	public void onClick_TryAgain(View v) {
		Intent intent = new Intent(ErrorTemplateActivity.this, FinderActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.finish();

	}

	public void OnClick_AdBanner(View v) {
		try{
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Ad Banner");
			AliveApi.logApsalarEvent("Ad_Banner");
			((AliveOneScanLiteApp)this.getApplication()).sendScreenName(ErrorTemplateActivity.class.getSimpleName());
			((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection,"Ad_Banner","Ad_Banner");
		}catch(Exception ignore){}

		// Requires the "screenName" extra: getString returns null when it is absent, and calling
		// equals on that throws.
		if(extras.getString("screenName").equals("History")) {
			AdConfig adConfig = AdConfigStore.getInstance().getConfig(0);
			if(adConfig != null) {
				String url = "";
				if (adConfig.getRedirectUrl().equals("")) {
					url="http://www.promo.example/linkredirect/tracklink.aspx?redirecturl=text";
				} else {
					url = adConfig.getRedirectUrl().replace("HTTP", "http");
				}

				// The open type is compared ignoring case. "BROWSER" opens the URL and keeps this
				// screen on the back stack; "TEMPLATE" passes the URL to TemplateActivity as
				// contentId and finishes; any other value opens the URL with ACTION_VIEW and
				// finishes.
				if(adConfig.getOpenType().equalsIgnoreCase("BROWSER")){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if(adConfig.getOpenType().equalsIgnoreCase("TEMPLATE")){

					Intent intent = new Intent(this, TemplateActivity.class);
					intent.putExtra("screenName", "Catalogue");	
					intent.putExtra("contentId", url);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "push");
					intent.putExtra("tabScreen", "");
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					finish();
				}
			}
		} else {

			// Uses the same routing, but with the banner's URL and content type instead of the ad
			// config.
			CouponDetails banner = BannerManager.getInstance().getBanner(0);
			if(banner != null){
				String url = "";
				if (banner.getUrl().equals("")) {
					url="http://www.promo.example/linkredirect/tracklink.aspx?redirecturl=text";
				} else {
					url = banner.getUrl().replace("HTTP", "http");
				}

				if(banner.getContentType().equalsIgnoreCase("BROWSER")){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if(banner.getContentType().equalsIgnoreCase("TEMPLATE")){
					Intent intent = new Intent(this, TemplateActivity.class);
					intent.putExtra("screenName", "Catalogue");	
					intent.putExtra("contentId", url);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "push");
					intent.putExtra("tabScreen", "");
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					finish();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back presses read the extras, because of the short-circuit &&. "type" is checked
		// first, so it must be present; "push" in any case returns to FinderActivity, and
		// otherwise a "Scan" screen decides its target from "tabScreen".
		if (keyCode == KeyEvent.KEYCODE_BACK && extras.getString("type").equalsIgnoreCase("push")) {
			Intent intent = new Intent(this, FinderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			this.finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && extras.getString("screenName").equals("Scan")) {
			if(extras.getString("tabScreen").equalsIgnoreCase("tabQRCode")){
				Intent intent = new Intent(this, ZBarScannerActivity.class);
				// With CLEAR_TOP and SINGLE_TOP together, an existing scanner instance is kept and
				// receives the intent through onNewIntent instead of being recreated.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// 64 is the QR code scan mode
				intent.putExtra("SCAN_MODES", new int[]{ 64 });
				startActivity(intent);
				this.finish();
			}else{
				Intent intent = new Intent(this, FinderActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				this.finish();
			}
			return true;
		}
		// Any other key, or a back press that matches neither case, gets the platform's default
		// handling.
		return super.onKeyDown(keyCode, event);
	}
}
