/*
 * Shows a native ad as an exit dialog. The ad Item arrives as a Serializable extra named
 * "adExitItem". Product items fill a deal heading, offer text, title and price, and each field is
 * hidden when its value is empty. Any other item type hides those fields and shows its title in
 * the heading. sendAdClickEvent first starts OpService with the ad's details and then reports the
 * click through the ad SDK.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;
import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager.ITEM_TYPE;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Item;

public class ExitNativeActivity extends Activity {
	Bundle extras;
	Item adItem = null;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		setContentView(R.layout.exit_native_dialog);

		extras = getIntent().getExtras();		
		// Requires the extras bundle and an "adExitItem" entry; every later use of adItem depends
		// on this cast succeeding.
		adItem = (Item) extras.getSerializable("adExitItem");

		System.gc();

		ImageView promoImage = (ImageView) findViewById(R.id.promoImage);
		ImageView closeImage = (ImageView) findViewById(R.id.closeImage);
		TextView textHeading = (TextView) findViewById(R.id.textHeading);
		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		TextView textOfferPrice = (TextView) findViewById(R.id.textOfferPrice);
		TextView textPrice = (TextView) findViewById(R.id.textPrice);
		TextView adAttributionText = (TextView) findViewById(R.id.adAttributionText);
		RelativeLayout relativeMain = (RelativeLayout) findViewById(R.id.relativeMain);


		if(adItem.getItemType().equals(ITEM_TYPE.PRODUCT)){


			// An offer price of "", "0" or "0.0" (ignoring case) hides the heading; for example,
			// "20%" gives "TODAYS DEAL - 20% OFF".
			if(adItem.getOfferPrice().equalsIgnoreCase("")||adItem.getOfferPrice().equalsIgnoreCase("0")||adItem.getOfferPrice().equalsIgnoreCase("0.0")){
				textHeading.setVisibility(View.GONE);
			}else{
				textHeading.setVisibility(View.VISIBLE);
				textHeading.setText("TODAYS DEAL - "+adItem.getOfferPrice()+" OFF");
			}
			if(adItem.getOfferText().equalsIgnoreCase("")){
				textOfferPrice.setVisibility(View.GONE);
			}else{
				textOfferPrice.setVisibility(View.VISIBLE);
				textOfferPrice.setText(adItem.getOfferText());
			}


			textTitle.setVisibility(View.VISIBLE);
			textTitle.setText(adItem.getTitle());


			if(adItem.getPrice().equalsIgnoreCase("")){
				textPrice.setVisibility(View.GONE);
			}else{
				textPrice.setVisibility(View.VISIBLE);
				textPrice.setText(adItem.getPrice());
			}
		}else{
			// For non-product items, only the heading stays visible, and it carries the item's
			// title.
			textOfferPrice.setVisibility(View.GONE);
			textPrice.setVisibility(View.GONE);
			textTitle.setVisibility(View.GONE);

			textHeading.setVisibility(View.VISIBLE);
			textHeading.setText(adItem.getTitle());
		}

		// Html.fromHtml turns the font and b tags into styled spans: "Ad " in one colour, then the
		// brand text in bold in another.
		adAttributionText.setText(Html.fromHtml("<font color=\"#7CA000\">Ad </font><b><font color=\"#abc456\">" + adItem.getBrandText() + "</font></b>"));

		String imageURL = adItem.getImageUrl();		
		Picasso.with(this)
		.load(TextUtils.isEmpty(imageURL) ? null : imageURL)
		.into(promoImage);
		promoImage.setScaleType(ImageView.ScaleType.FIT_XY);

		// The image is clickable with its own listener, so taps on it are consumed by the image
		// and do not reach the relativeMain listener.
		relativeMain.setOnClickListener(new ExitNativeActionListener(ExitNativeActivity.this));
		promoImage.setOnClickListener(new ExitNativeRetryListener(ExitNativeActivity.this));
		closeImage.setOnClickListener(new ExitNativeCloseListener(ExitNativeActivity.this));

		try{
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Exit Native Screen");
			AliveApi.logApsalarEvent("Exit_Native_Screen");
			((AliveOneScanLiteApp)this.getApplication()).sendScreenName(ExitNativeActivity.class.getSimpleName());
			((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.generalCategory,"Exit_Native_Screen","Exit_Native_Screen");
		}catch(Exception ignore){}
	}

	/**
	 * Starts OpService with the op code "updateonescanmis", a fixed product id of "0", the ad
	 * title, and a source made of a fixed prefix plus the brand text. The service is started
	 * before the SDK click is reported, and a ColombiaException from performClick is only printed,
	 * so it never propagates.
	 */
	public void sendAdClickEvent() {
		Intent i = new Intent(ExitNativeActivity.this, OpService.class);
		i.putExtra("OP_OPCODE", "updateonescanmis");
		i.putExtra("productid", "0");
		i.putExtra("productname", adItem.getTitle());
		i.putExtra("cpsource", "Colombia/" + adItem.getBrandText());
		startService(i);

		try {
			Colombia.performClick(adItem);
		} catch (ColombiaException e) {
			e.printStackTrace();
		}
	}

}
