package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alratia.alive.iar.camera.CameraFragment;
import com.daltenix.CraftARSDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/** Takes the picture on the home screen's Discover tab and gives back the screen the scan opens. */
	private static Intent scan(String picture) throws InterruptedException {
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		CameraFragment discover = null;
		for (android.app.Fragment fragment : finder.getFragmentManager().getFragments())
			if (fragment instanceof CameraFragment)
				discover = (CameraFragment) fragment;
		assertNotNull(discover);
		CraftARSDK.getCamera().setPicture(BitmapFactory.decodeFile("stubs/data/pictures/" + picture));
		discover.getView().findViewById(R.id.cameraStartScan).performClick();
		Intent opened = null;
		for (int i = 0; i < 200 && opened == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			opened = shadowOf(finder).getNextStartedActivity();
		}
		return opened;
	}

	private static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + "|";
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}

	@Test
	public void aLocationItemOpensItsTemplate() throws Exception {
		// Connaught Place, New Delhi; the places screen opens in its first (compass) mode.
		AliveApi.latitude = 28.631;
		AliveApi.longitude = 77.219;
		AliveApi.statusFour = 0;
		Intent places = scan("store-finder.png");
		assertNotNull(places);
		assertEquals(PlaceCompassMapActivity.class.getName(), places.getComponent().getClassName());

		PlaceCompassMapActivity screen = Robolectric.buildActivity(PlaceCompassMapActivity.class, places).setup().get();
		assertEquals("Find a Sportz Store Near You", screen.titleText.getText().toString());
		screen.onClick_View(screen.viewButton);
		screen.findViewById(R.id.listImage).performClick();
		ListView list = (ListView) screen.findViewById(R.id.locationList);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(list.getAdapter().getCount() >= 1);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(texts(row), texts(row).startsWith("Sportz Store Connaught Place|Connaught Place|"));

		list.performItemClick(row, 0, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		// No parser fills the item's template type, so every item opens the generic template.
		assertEquals(GenericTemplateActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("location", opened.getStringExtra("type"));
		Intent logged = null; // the last service the tap started
		for (Intent started; (started = shadowOf(screen).getNextStartedService()) != null;)
			logged = started;
		assertEquals("updatemis", logged.getStringExtra("OP_OPCODE"));
		assertEquals("D1", logged.getStringExtra("dealerId"));
		Activity template = Robolectric.buildActivity(GenericTemplateActivity.class, opened).setup().get();
		assertTrue(!template.isFinishing());
	}
}
