/*
 * Hosts a slide-out menu. onCreate builds a SlideOutHelper, sets up its view, adds a MenuFragment
 * under the tag "menu" and opens the slide-out; Back closes it instead of the default handling.
 * slideOutHelper is static, so it refers to the most recently created MenuActivity and can be
 * closed through closeSlideMenu.
 */
package com.alratia.alive.offers;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

public class MenuActivity extends FragmentActivity {

	public static SlideOutHelper slideOutHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		slideOutHelper = new SlideOutHelper(this);
        slideOutHelper.setupView();

		MenuFragment menu = new MenuFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.slideout_placeholder, menu, "menu").commit();

		slideOutHelper.open();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean rc;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			rc = true;

			slideOutHelper.close();

			break;

		default:

			rc = super.onKeyDown(keyCode, event);

		}

		return rc;
	}

	public SlideOutHelper getSlideMenu() {

		return slideOutHelper;
	}
	
	/**
	 * slideOutHelper stays null until some MenuActivity's onCreate has run, so this call needs
	 * that to have happened first.
	 */
	public static void closeSlideMenu(){
		
		slideOutHelper.close();
		
	}
}
