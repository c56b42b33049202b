/*
 * Shows a coupon from the third-party list, picked by the "CoupounPosition" extra as an index into
 * the CouponRepository singleton, using the coupon_detail_third_page layout. Unlike the plain
 * coupon screen, it adds an expiry label and an expandable description with a toggle button and
 * overshoot animations. Several views have a click listener assigned twice, and a View keeps only
 * one OnClickListener, so the later assignment is the one that handles taps. All coupon data is
 * read during onCreate; nothing refreshes it afterwards.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alratia.alive.iar.widget.ExpandableTextView;

public class CouponDetailOtherActivity extends Activity{

	private ImageView backButton, walletButton;
	private TextView  offerText,  shopNowButton, walletAmountText,expiryText;
	private ImageView favButton,couponImage;
	private Bundle extras;
	String couponId;
	ExpandableTextView descriptionText;
	TextView copyCodeButton, couponCodeText,sourceText, toggleButton;
	ClipboardManager clipboardManager;
	ClipData clipData;


	/**
	 * Built while the fields are initialised, before onCreate, with this activity passed in; no
	 * view in this class uses it.
	 */
	DialogCallback actionHandler = new LoginRedirectListenerOther(CouponDetailOtherActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail_third_page);
		((AliveOneScanLiteApp)this.getApplication()).sendScreenName(CouponDetailOtherActivity.class.getSimpleName());
		((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.appName,"Coupon_Third_Party_Screen","Coupon_Third_Party_Screen");
		
		extras = getIntent().getExtras();
		// A missing key gives 0 from getInt, while a missing extras bundle leaves extras null for
		// this call.
		int couponPosition = extras.getInt("CoupounPosition");

		copyCodeButton = (TextView) findViewById(R.id.coupon_copycode_btn);
		couponCodeText = (TextView) findViewById(R.id.coupon_page_code);
		offerText = (TextView) findViewById(R.id.coupon_page_offer);
		descriptionText = (ExpandableTextView) findViewById(R.id.coupon_page_description);
		// The description text is set before the animation settings and the layout listener are
		// attached further down.
		descriptionText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getDescription());
		shopNowButton =(TextView) findViewById(R.id.coupon_shopnow_btn);
		couponImage = (ImageView) findViewById(R.id.coupon_page_image);
		sourceText = (TextView) findViewById(R.id.coupon_page_source);
		expiryText = (TextView) findViewById(R.id.coupon_page_Expiry);
		toggleButton  =(TextView) findViewById(R.id.button_toggle);	
		favButton = (ImageView) findViewById(R.id.imageFav);
		walletButton = (ImageView) findViewById(R.id.imageWallet);
		walletAmountText = (TextView) findViewById(R.id.walletAmount);
		backButton = (ImageView) findViewById(R.id.imageBack);

		// The expiry string is checked against both the literal text "null" and the empty string;
		// for example, a value X shows "Expiring : X", and either "null" or "" shows "Expiring
		// Soon".
		if(!CouponRepository.getInstance().getCoupon(couponPosition).getExpiryDate().equals("null") && !CouponRepository.getInstance().getCoupon(couponPosition).getExpiryDate().equals(""))
		{

			expiryText.setText("Expiring : " + CouponRepository.getInstance().getCoupon(couponPosition).getExpiryDate());
		}
		else
		{
			expiryText.setText("Expiring Soon");
		}



		// Expanding and collapsing take 1000 ms; the general interpolator and the expand and
		// collapse ones are all separate OvershootInterpolator instances.
		descriptionText.setAnimationDuration(1000L);
		descriptionText.setInterpolator(new OvershootInterpolator());
		descriptionText.setExpandInterpolator(new OvershootInterpolator());
		descriptionText.setCollapseInterpolator(new OvershootInterpolator());
		// This listener is replaced straight away by the next line, so only ReadMoreToggleListener
		// receives taps on toggleButton.
		toggleButton.setOnClickListener(new ReadMoreClickListener(CouponDetailOtherActivity.this));
		toggleButton.setOnClickListener(new ReadMoreToggleListener(CouponDetailOtherActivity.this));	
		// offerText is filled with the coupon's title, not its offer text, on this screen.
		offerText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getTitle());
		clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);

		favButton.setOnClickListener(new FavoriteLoginClickListenerOther(CouponDetailOtherActivity.this));
		shopNowButton.setOnClickListener(new NoOpClickListener(CouponDetailOtherActivity.this));
		walletAmountText.setText(getString(R.string.Rs) + " "+PreferenceStore.getInstance().getWalletAmount(this));
		walletAmountText.setOnClickListener(new WalletVerifyClickListenerOther(CouponDetailOtherActivity.this));
		// This replaces the NoOpClickListener set a few lines above, so shop-now taps reach
		// ProductOpenClickListenerOther together with this coupon's position.
		shopNowButton.setOnClickListener(new ProductOpenClickListenerOther(CouponDetailOtherActivity.this, couponPosition));
		walletButton.setOnClickListener(new WalletVerifyTapListenerOther(CouponDetailOtherActivity.this));
		// The listener runs after every global layout pass of the view tree, once the description
		// has been measured and laid out, and stays registered unless it removes itself.
		descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsisLayoutListener(CouponDetailOtherActivity.this));
		sourceText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getSource());
		descriptionText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getDescription());


		// An empty URL is swapped for null because Picasso throws on an empty path string, while
		// null just loads nothing.
		Picasso.with(this)
		.load(TextUtils.isEmpty(CouponRepository.getInstance().getCoupon(couponPosition).getImageUrl()) ? null : CouponRepository.getInstance().getCoupon(couponPosition).getImageUrl())
		.into(couponImage);
		couponCodeText.setText(CouponRepository.getInstance().getCoupon(couponPosition).getCouponCode());
		copyCodeButton.setOnClickListener(new CopyCouponClickListenerOther(CouponDetailOtherActivity.this));
		backButton.setOnClickListener(new BackClickListener2(CouponDetailOtherActivity.this));
	}
}
