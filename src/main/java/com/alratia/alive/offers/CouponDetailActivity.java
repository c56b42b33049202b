/*
 * Shows the details of one coupon, picked by the int extra "CoupounPosition", which is used as an
 * index into the CouponRepository singleton. onCreate first reports the screen to the
 * application's analytics. It then binds the views of coupon_detail_page, fills the text fields
 * and the image from that one coupon, and gives each button a click handler built with this
 * activity. The screen always opens in the same state: the copied panel is hidden and the
 * copy-code and offer panels are shown, whatever the layout XML says.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class CouponDetailActivity extends Activity {

	private ImageView backButton, walletButton;
	private TextView titleText, descriptionText, offerText,
			shopNowButton, sourceText, walletAmountText;
	private ImageView favButton,couponImage;
	private LinearLayout offerLayout, copiedLayout, copyCodeLayout;
	private Bundle extras;
	String couponId;
	TextView copyCodeButton, couponCodeText;
	ClipboardManager clipboardManager;
	ClipData clipData;


	/**
	 * Created while the fields are initialised, before onCreate runs, with this activity passed
	 * in; it is not wired to any view in this class.
	 */
	DialogCallback actionHandler = new LoginRedirectListener(CouponDetailActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail_page);
		((AliveOneScanLiteApp)this.getApplication()).sendScreenName(CouponDetailActivity.class.getSimpleName());
		((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.appName,"Coupon_Screen","Coupon_Screen");
		
		// getExtras() returns null when the launching intent has no extras, so callers must supply
		// the bundle; getInt falls back to 0 when the key is absent, which selects position 0.
		extras = getIntent().getExtras();
		int couponPosition = extras.getInt("CoupounPosition");

		copyCodeButton = (TextView) findViewById(R.id.coupon_copycode_btn);
		couponCodeText = (TextView) findViewById(R.id.coupon_page_code);
		offerText = (TextView) findViewById(R.id.coupon_page_offer);
		descriptionText = (TextView) findViewById(R.id.coupon_page_description);
		shopNowButton =(TextView) findViewById(R.id.coupon_shopnow_btn);
		couponImage = (ImageView) findViewById(R.id.coupon_page_image);
		titleText = (TextView) findViewById(R.id.coupon_page_tittle);
		sourceText = (TextView) findViewById(R.id.coupon_page_source);
		favButton = (ImageView) findViewById(R.id.imageFav);
		walletButton = (ImageView) findViewById(R.id.imageWallet);
		walletAmountText = (TextView) findViewById(R.id.walletAmount);
		backButton = (ImageView) findViewById(R.id.imageBack);
		copiedLayout = (LinearLayout) findViewById(R.id.copied_layout);
		copyCodeLayout = (LinearLayout) findViewById(R.id.copy_code_layout);
		offerLayout = (LinearLayout) findViewById(R.id.coupon_offer_layout);
		copiedLayout = (LinearLayout) findViewById(R.id.copied_layout);
		copyCodeLayout = (LinearLayout) findViewById(R.id.copy_code_layout);

		// Visibility is set explicitly here so the screen always starts in the not-yet-copied
		// state.
		copiedLayout.setVisibility(View.GONE);
		copyCodeLayout.setVisibility(View.VISIBLE);
		offerLayout.setVisibility(View.VISIBLE);

		// Every field below looks the coupon up again with the same position, so all of them show
		// one coupon as long as the repository does not change during onCreate.
		titleText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getTitle());
		descriptionText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getDescription());
		offerText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getOfferText());
		clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		favButton.setOnClickListener(new FavoriteLoginClickListener(CouponDetailActivity.this));
		// The label is the Rs string resource, a space, then the stored wallet amount; for
		// example, if the resource is "Rs" and the amount is 250, the label reads "Rs 250".
		walletAmountText.setText(getString(R.string.Rs) + " "+PreferenceStore.getInstance().getWalletAmount(this));
		walletAmountText.setOnClickListener(new WalletVerifyClickListener(CouponDetailActivity.this));
		// The shop-now handler is the only handler here that receives couponPosition, so it is the
		// one tied to this specific coupon.
		shopNowButton.setOnClickListener(new ProductOpenClickListener(CouponDetailActivity.this, couponPosition));
		walletButton.setOnClickListener(new WalletVerifyTapListener(CouponDetailActivity.this));
		sourceText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getSource());
		descriptionText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getDescription());


		// An empty image URL becomes null before load(), because Picasso rejects an empty path
		// string with an exception; a null path is accepted and just leaves couponImage without a
		// loaded picture.
		Picasso.with(this)
		.load(TextUtils.isEmpty(CouponRepository.getInstance().getCoupon(couponPosition).getImageUrl()) ? null : CouponRepository.getInstance().getCoupon(couponPosition).getImageUrl())
		.into(couponImage);
		couponCodeText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getCouponCode());
		copyCodeButton.setOnClickListener(new CopyCouponClickListener(CouponDetailActivity.this));
		backButton.setOnClickListener(new CloseClickListener(CouponDetailActivity.this));
	}




}
