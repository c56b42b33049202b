/*
 * Shows the last captured screenshot and slides it aside through SlideOutHelper; captureScreen
 * must run on the previous screen first.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class SlideOutActivity extends Activity
{

	private SlideOutHelper slideOut;

	public static void captureScreen(Activity act, int rootView, int slideDistance) {
		SlideOutHelper.captureScreen(act, rootView, slideDistance);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		slideOut = new SlideOutHelper(this);
		slideOut.setupView();
		slideOut.open();		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back plays the close animation instead of finishing directly; other keys keep the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			slideOut.close();
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}
}
