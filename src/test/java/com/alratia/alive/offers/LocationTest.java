/*
 * Drives the location screens under Robolectric. Each test sets AliveApi's static latitude and
 * longitude, and placeViewMode where the places screen's mode matters. It then reaches a screen
 * either by scanning a picture from the home screen or by building the activity directly. Every
 * screen the app opens is caught as the Intent the activity's shadow recorded, then built with
 * Robolectric.buildActivity from that same Intent, so the next screen receives exactly the extras
 * the previous one put in. The scan helper bridges the asynchronous recognition by polling the
 * main looper. texts flattens a row's TextViews into one pipe-joined string that the assertions
 * match by prefix.
 */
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
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alratia.alive.iar.camera.CameraFragment;
import com.daltenix.CraftARSDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	/**
	 * Runs once for the class, before any test builds a screen, so every request the screens make
	 * here has Backend to reach.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/** Takes the picture on the home screen's Discover tab and gives back the screen the scan opens. */
	private static Intent scan(String picture) throws InterruptedException {
		// setup() takes the activity through create, start and resume, and the idle that follows
		// runs posted work so the home screen's fragments are attached before the loop looks for
		// them.
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// If several CameraFragments were attached, the last one found wins; assertNotNull fails
		// the test when none was.
		CameraFragment discover = null;
		for (android.app.Fragment fragment : finder.getFragmentManager().getFragments())
			if (fragment instanceof CameraFragment)
				discover = (CameraFragment) fragment;
		assertNotNull(discover);
		// The picture path is relative to the working directory of the test run; the bitmap is
		// handed to the SDK camera before the scan button is clicked, so the scan works on this
		// picture.
		CraftARSDK.getCamera().setPicture(BitmapFactory.decodeFile("stubs/data/pictures/" + picture));
		discover.getView().findViewById(R.id.cameraStartScan).performClick();
		Intent opened = null;
		// Recognition finishes off the main thread, so each round sleeps 50 ms, runs what was
		// posted to the main looper, and checks for a started activity, up to 200 rounds (about 10
		// seconds); null is returned if nothing opened, and callers assert against that.
		for (int i = 0; i < 200 && opened == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			opened = shadowOf(finder).getNextStartedActivity();
		}
		return opened;
	}

	/**
	 * Depth-first walk that gives each TextView's text followed by a pipe; a TextView returns at
	 * once, a ViewGroup returns its children's strings joined in child order, and any other view
	 * gives an empty string. For example, a row holding a name TextView and an address TextView
	 * gives "name|address|", which is why the assertions use startsWith.
	 */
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
		// These are statics that keep their values between tests in the same run, so each test
		// sets them itself instead of relying on what an earlier test left.
		AliveApi.longitude = 77.219;
		AliveApi.placeViewMode = 0;
		Intent places = scan("store-finder.png");
		assertNotNull(places);
		// The component's class name is compared as a string because the Intent carries only the
		// name, not the class.
		assertEquals(PlaceCompassMapActivity.class.getName(), places.getComponent().getClassName());

		// Built from the captured Intent, so the screen starts with the extras the scan put in.
		PlaceCompassMapActivity screen = Robolectric.buildActivity(PlaceCompassMapActivity.class, places).setup().get();
		assertEquals("Find a Sportz Store Near You", screen.titleText.getText().toString());
		// The view button is handled first and the list icon clicked second; the visibility check
		// below depends on these two steps having switched the screen to its list.
		screen.onClick_View(screen.viewButton);
		screen.findViewById(R.id.listImage).performClick();
		ListView list = (ListView) screen.findViewById(R.id.locationList);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(list.getAdapter().getCount() >= 1);
		// getView with a null convertView inflates a fresh row for position 0 without needing a
		// layout pass; the texts string is also the failure message, so a mismatch shows what the
		// row actually held.
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(texts(row), texts(row).startsWith("Sportz Store Connaught Place|Connaught Place|"));

		// D1 is a dealer (type "0"): its detail screen shows it; the tap is logged with its target and dealer ids.
		list.performItemClick(row, 0, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(LocationDealerDetailActivity.class.getName(), opened.getComponent().getClassName());
		// getNextStartedService pops one Intent per call, so the loop drains the whole queue and
		// keeps only the last; if the tap started no service, logged stays null and the next line
		// throws.
		Intent logged = null; // the last service the tap started
		for (Intent started; (started = shadowOf(screen).getNextStartedService()) != null;)
			logged = started;
		assertEquals("updatemis", logged.getStringExtra("OP_OPCODE"));
		assertEquals("T1", logged.getStringExtra("targetId"));
		assertEquals("D1", logged.getStringExtra("dealerId"));
		// The dealer screen is built from the Intent the tap produced, so these values come
		// through its extras.
		LocationDealerDetailActivity dealer = Robolectric.buildActivity(LocationDealerDetailActivity.class, opened).setup().get();
		assertEquals("Sportz Store Connaught Place", dealer.nameText.getText().toString());
		assertEquals("Connaught Place", dealer.addressText.getText().toString());
		assertEquals("+91 11 4000 1001", dealer.phoneNumber);

		// D2 opens the basic template (type "2"), D3 the generic template on its content page.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(LocationBasicTemplateActivity.class.getName(), opened.getComponent().getClassName());
		LocationBasicTemplateActivity basic = Robolectric.buildActivity(LocationBasicTemplateActivity.class, opened).setup().get();
		assertEquals("Sportz Store Karol Bagh", basic.nameText.getText().toString());
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(GenericTemplateActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("location", opened.getStringExtra("type"));
		// contentId carries the page address that the generic template loads on its content page.
		assertEquals("http://cdn.arportal.example/pages/shop.html", opened.getStringExtra("contentId"));
		Activity template = Robolectric.buildActivity(GenericTemplateActivity.class, opened).setup().get();
		// Only checks that the generic template accepted these extras and did not finish itself
		// during setup.
		assertTrue(!template.isFinishing());
	}

	@Test
	public void aMallCityListsItsPlaces() throws Exception {
		AliveApi.latitude = 28.631;
		AliveApi.longitude = 77.219;
		Intent malls = scan("mall-guide.png");
		assertNotNull(malls);
		assertEquals(LocationMallActivity.class.getName(), malls.getComponent().getClassName());

		// The cities: New Delhi and Mumbai; tapping New Delhi opens its places over its background.
		LocationMallActivity cities = Robolectric.buildActivity(LocationMallActivity.class, malls).setup().get();
		assertEquals(2, cities.cityLayout.getChildCount());
		// The clickable view inside the first city row is looked up by id 0, so the test depends
		// on the row giving that view the id 0.
		cities.cityLayout.getChildAt(0).findViewById(0).performClick();
		Intent opened = shadowOf(cities).getNextStartedActivity();
		assertEquals(LocationMallCategoryActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("C1", opened.getStringExtra("cityId"));
		assertEquals("http://cdn.arportal.example/img/mall-bg-delhi.png", opened.getStringExtra("bgUrl"));

		// Its places grouped by priority: Shopping (two), Food (one).
		LocationMallCategoryActivity places = Robolectric.buildActivity(LocationMallCategoryActivity.class, opened).setup().get();
		ExpandableListView groups = places.categoryList;
		// Groups and children are read from the adapter with null convertViews, which works
		// without expanding anything; expandGroup below is only needed for the click.
		android.widget.ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		assertEquals("Shopping|", texts(adapter.getGroupView(0, false, null, groups)));
		assertEquals("Food|", texts(adapter.getGroupView(1, false, null, groups)));
		assertEquals(2, adapter.getChildrenCount(0));
		View child = adapter.getChildView(0, 0, false, null, groups);
		assertTrue(texts(child), texts(child).startsWith("Sportz Arena, Select Citywalk|"));

		// Tapping the first shop opens its details.
		groups.expandGroup(0);
		// In an ExpandableListView the flat position counts group headers, so with group 0
		// expanded its first child sits at flat position 1: header 0 first, then child 0.
		groups.performItemClick(child, 1, 0);
		opened = shadowOf(places).getNextStartedActivity();
		assertEquals(LocationMallDetailsActivity.class.getName(), opened.getComponent().getClassName());
		LocationMallDetailsActivity details = Robolectric.buildActivity(LocationMallDetailsActivity.class, opened).setup().get();
		assertEquals("Sportz Arena, Select Citywalk", details.nameText.getText().toString());
		assertEquals("Shop 112, First Floor, Select Citywalk, Saket, New Delhi", details.addressText.getText().toString());
		assertEquals("15% off on running shoes", details.desc3Text.getText().toString());
		// Two children in galleryLayout means one gallery view per image the place's details
		// carry.
		assertEquals(2, details.galleryLayout.getChildCount());
	}

	@Test
	public void aCityFarFromTheDeviceListsItsDealers() throws Exception {
		// In New Delhi, the places screen's Search lists the stores of a city picked from the marker's cities.
		AliveApi.latitude = 28.631;
		AliveApi.longitude = 77.219;
		AliveApi.placeViewMode = 0;
		// The scan's Intent is passed straight to buildActivity; a null here would fail inside
		// Robolectric rather than on an assertion.
		PlaceCompassMapActivity screen = Robolectric.buildActivity(PlaceCompassMapActivity.class, scan("store-finder.png"))
				.setup().get();
		screen.findViewById(R.id.btnSearch).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(LocationSearchActivity.class.getName(), opened.getComponent().getClassName());
		LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, opened).setup().get();
		// Stays -1 if Mumbai is not among the spinner's items, and the assertions after the loop
		// then fail.
		int mumbai = -1;
		for (int i = 0; i < search.citySpinner.getCount(); i++)
			if ("Mumbai".equals(search.citySpinner.getItemAtPosition(i)))
				mumbai = i;
		// The real spinner tells its listener after layout, once (the screen's listener selects again).
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// The property is set only around the selection and cleared in finally, so later tests
		// keep Robolectric's default spinner behaviour even if the selection throws.
		try {
			search.citySpinner.setSelection(mumbai);
			// The search for the picked city answers asynchronously; each round sleeps 50 ms and
			// advances the main looper's clock by 50 ms so delayed posts also fire, up to 200
			// rounds, until the list gets an adapter.
			for (int i = 0; i < 200 && search.searchList.getAdapter() == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			}
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
		// Exactly one row is expected for Mumbai even though the device stays in New Delhi,
		// because the list follows the picked city rather than the location.
		assertEquals(1, search.searchList.getAdapter().getCount());
		View row = search.searchList.getAdapter().getView(0, null, search.searchList);
		assertTrue(texts(row), texts(row).startsWith("Sportz Store Bandra|"));
	}

	@Test
	public void aMallCityShowsItsPlacesOnTheMapAndTheCompass() throws Exception {
		AliveApi.latitude = 28.631;
		AliveApi.longitude = 77.219;
		LocationMallActivity cities = Robolectric.buildActivity(LocationMallActivity.class, scan("mall-guide.png")).setup().get();
		cities.cityLayout.getChildAt(0).findViewById(0).performClick();
		LocationMallCategoryActivity places = Robolectric.buildActivity(LocationMallCategoryActivity.class,
				shadowOf(cities).getNextStartedActivity()).setup().get();

		// The map: a marker for each of New Delhi's three places; a marker's info window opens its details.
		places.findViewById(R.id.mapImage).performClick();
		Intent opened = shadowOf(places).getNextStartedActivity();
		assertEquals(MallMapActivity.class.getName(), opened.getComponent().getClassName());
		MallMapActivity map = Robolectric.buildActivity(MallMapActivity.class, opened).setup().get();
		// markerPlaces and markerIndexes are read straight from the map screen; the marker taken
		// is whichever the key set yields first, so the check below compares against that marker's
		// own title rather than a fixed name.
		assertEquals(3, map.markerPlaces.size());
		com.google.android.gms.maps.model.Marker marker = map.markerIndexes.keySet().iterator().next();
		// The listener is built by hand around the map screen and called directly, instead of
		// tapping a rendered info window.
		new InfoWindowClickListener(map).onInfoWindowClick(marker);
		opened = shadowOf(map).getNextStartedActivity();
		assertEquals("map", opened.getStringExtra("type"));
		LocationMallDetailsActivity details = Robolectric.buildActivity(LocationMallDetailsActivity.class, opened).setup().get();
		assertEquals(map.markerPlaces.get(marker).getTitle(), details.nameText.getText().toString());

		// The compass: the mall path of CompassActivity.
		places.findViewById(R.id.compassImage).performClick();
		// The map's Intent was already popped from this screen's queue, so the next one is the
		// compass Intent.
		opened = shadowOf(places).getNextStartedActivity();
		assertEquals(com.alratia.alive.iar.compass.CompassActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("mall", opened.getStringExtra("screen"));
	}

	@Test
	public void aPlacesCategoryListsItsPlacesNearestFirst() throws Exception {
		AliveApi.latitude = 28.631;
		AliveApi.longitude = 77.219;
		// Built without an Intent; the category screen needs no extras to load its list.
		Activity categories = Robolectric.buildActivity(com.alratia.alive.iar.location.LocationCategoryActivity.class).setup().get();
		ListView grid = (ListView) categories.findViewById(R.id.catList);
		// The sleep sits in the for-update, so it runs after each idle check; up to 200 rounds of
		// 50 ms until the list gets its adapter.
		for (int i = 0; i < 200 && grid.getAdapter() == null; i++, Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idle();
		View food = grid.getAdapter().getView(0, null, grid).findViewById(R.id.textViewLeft);
		assertEquals("Food", ((TextView) food).getText().toString());
		((View) food.getParent()).performClick();
		Intent opened = null;
		// Opening the places of a category is asynchronous, so the started activity is polled the
		// same way, up to about 10 seconds.
		for (int i = 0; i < 200 && opened == null; i++, Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			opened = shadowOf(categories).getNextStartedActivity();
		}
		assertEquals(com.alratia.alive.iar.location.MapListActivity.class.getName(), opened.getComponent().getClassName());
		Activity places = Robolectric.buildActivity(com.alratia.alive.iar.location.MapListActivity.class, opened).setup().get();
		places.findViewById(R.id.btnListView).performClick();
		ListView list = (ListView) places.findViewById(R.id.locationList);
		// The expected order of the first two rows is what the test name calls nearest first, for
		// the device position set at the top.
		assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith("Cafe Latte House|"));
		assertTrue(texts(list.getAdapter().getView(1, null, list)).startsWith("Spice Route Restaurant|"));
	}
}
