/*
 * Exercises the Discover camera tab of FinderActivity by feeding pictures through the CraftARSDK
 * camera. A recognised picture opens a template screen. A picture nothing matches gives back the
 * scan button and routes to categories with the kept picture, and another recognised picture runs
 * a text search. scan() starts the activity, sets the picture and clicks the scan button, then the
 * tests read which screen came next. Sleeps combined with looper idles are needed because
 * recognition answers come from the stubs.Backend server on other threads.
 */
package com.alratia.alive.iar.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CategoryActivity;
import com.alratia.alive.offers.FinderActivity;
import com.alratia.alive.offers.SearchResultActivity;
import com.alratia.alive.offers.TemplateActivity;
import com.daltenix.CraftARSDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImageScanTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/** Opens the Discover tab, takes the picture and waits for the scan to end. */
	private static CameraFragment scan(Bitmap picture) throws InterruptedException {
		// Among the framework fragments, the last CameraFragment found is the one used.
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		CameraFragment discover = null;
		for (android.app.Fragment fragment : finder.getFragmentManager().getFragments())
			if (fragment instanceof CameraFragment)
				discover = (CameraFragment) fragment;
		assertNotNull(discover);
		// The picture is set before the click, which takes the shot.
		CraftARSDK.getCamera().setPicture(picture);
		discover.startScanLayout.performClick();
		// Waits up to 200 rounds of 50 ms until either the scan button is visible again or a next
		// activity is queued. peek leaves the intent in place for the caller.
		for (int i = 0; i < 200 && discover.startScanLayout.getVisibility() != View.VISIBLE
				&& shadowOf(finder).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return discover;
	}

	@Test
	public void aKnownPictureOpensItsTemplate() throws Exception {
		Bitmap picture = BitmapFactory.decodeFile(new File("stubs/data/pictures/summer-sale.png").getPath());
		// getNextStartedActivity removes the intent it returns, so each started screen is checked
		// once.
		Intent opened = shadowOf(scan(picture).getActivity()).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals(TemplateActivity.class.getName(), opened.getComponent().getClassName());
	}

	/** The screen the scan's work opens. */
	private static Intent opened(CameraFragment discover) throws InterruptedException {
		Intent opened = null;
		// The next screen may be started after scan() has returned, for example after the button
		// is restored, so polling goes on here.
		for (int i = 0; i < 200 && opened == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			opened = shadowOf(discover.getActivity()).getNextStartedActivity();
		}
		return opened;
	}

	@Test
	public void aPictureNothingMatchesGivesTheScanBackAndGoesToItsCategories() throws Exception {
		// A uniformly filled 64×64 bitmap that no marker matches.
		Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff336699);
		CameraFragment discover = scan(picture);
		assertEquals(View.VISIBLE, discover.startScanLayout.getVisibility());
		Intent opened = opened(discover);
		assertNotNull(opened);
		assertEquals(CategoryActivity.class.getName(), opened.getComponent().getClassName());
		// The category screen gets the file path of the kept picture in "imageUrl". A decoded
		// width of 64 shows the captured frame was kept at its own size.
		Bitmap kept = BitmapFactory.decodeFile(opened.getStringExtra("imageUrl"));
		assertEquals(64, kept.getWidth());
	}

	@Test
	public void aOneScanPictureSearchesItsResults() throws Exception {
		Bitmap picture = BitmapFactory.decodeFile(new File("stubs/data/pictures/shoe-deals.png").getPath());
		Intent opened = opened(scan(picture));
		assertNotNull(opened);
		assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
		// AliveApi.lastSearchText holds the query this scan produced.
		assertEquals("Running Shoes Deals", AliveApi.lastSearchText);
	}
}
