package com.alratia.alive.iar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.squareup.picasso.Picasso;
import com.alratia.alive.offers.R;

/**
 * BannerDialog display dialog view with the banner image assigned from Picasso library service.
 * 
 */
public class BannerDialog extends Dialog {

	private ImageView bannerImage;
	private ImageView closeButton;
	private final Context context;
	private String imageUrl;
	private String caption;

	public BannerDialog(Context context, final String imageUrl, String caption) {
		super(context);
		this.context = context;
		this.imageUrl = imageUrl;
		this.caption = caption;
		// The window is configured in the constructor, so features are requested before the
		// content view is set.
		setupWindow();
	}

	/**
	 * setupWindow() method performs the necessary configuration 
	 * required for the dialog view and also Update the image url with Picasso Library service.
	 */
	private void setupWindow() {
		Window window = this.getWindow();
		window.setGravity(Gravity.FILL);

			window.setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// requestFeature must come before setContentView or the platform throws.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			WindowManager.LayoutParams params = getWindow().getAttributes();
		// Zero dim leaves the content behind the dialog undimmed.
		params.dimAmount = 0;
		window.setAttributes(params);
		setContentView(R.layout.custum_dailog_fullscreen);
		// Back, touches outside and the close button all dismiss the dialog.
		setCancelable(true);
		bannerImage = (ImageView) findViewById(R.id.imageofferBanner);
		closeButton = (ImageView) findViewById(R.id.button_close);
		setCanceledOnTouchOutside(true);

		// Loading Image
			Picasso.with(context).load(imageUrl).into(bannerImage);
			bannerImage.setScaleType(ScaleType.FIT_XY);
			// OnClick
			closeButton.setOnClickListener(new BannerCloseListener(this));


	}
}
