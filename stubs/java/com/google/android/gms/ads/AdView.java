// Stand-in for the Google Mobile Ads SDK (Play services ads): the banner view. The app only
// holds it and reads its view id; it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}
}
