/*
 * A dialog-style exit screen. It shows a promo image read from PromoImage.jpg at the root of
 * external storage and passes the first AdConfigStore entry to the handler for taps on that image.
 * The close image has its own handler, and the screen is reported to the analytics services as it
 * opens.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

public class ExitActivity  extends Activity{

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title feature is requested before setContentView, as the platform requires; the
		// transparent ColorDrawable leaves the window background see-through.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		setContentView(R.layout.exit_diallog);
		// System.gc() only asks the VM to collect garbage; it does not guarantee that memory is
		// freed before the image loads.
		System.gc();
		final ImageView promoImage = (ImageView) findViewById(R.id.promoImage);
		final ImageView closeImage = (ImageView) findViewById(R.id.closeImage);

		// Read once and handed to the promo click listener as it is, including when getConfig(0)
		// returns null.
		final AdConfig adConfig = AdConfigStore.getInstance().getConfig(0);
		String imageURL = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PromoImage.jpg";
		
		Picasso.with(this)
		.load(TextUtils.isEmpty(imageURL) ? null : imageURL)
		.into(promoImage);
		promoImage.setScaleType(ImageView.ScaleType.FIT_XY);

		promoImage.setOnClickListener(new ExitActivityClickListener(ExitActivity.this, adConfig));
		closeImage.setOnClickListener(new ExitActivityCloseListener(ExitActivity.this));
		
		// Any exception from the analytics calls is swallowed, so the exit screen still works if
		// reporting fails.
		try{
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Exit Screen");
			AliveApi.logApsalarEvent("Exit_Screen");
			((AliveOneScanLiteApp)this.getApplication()).sendScreenName(ExitActivity.class.getSimpleName());
			((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.generalCategory,"Exit_Screen","Exit_Screen");
		}catch(Exception ignore){}
	}

}
