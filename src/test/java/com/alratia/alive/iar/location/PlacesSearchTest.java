/*
 * Drives FreeLocationSearchActivity against stubs.Backend from a fixed position. A typed query
 * plus Enter fetches places, which land in LocationStore nearest first and fill the list. An empty
 * answer raises a toast, and picking a row opens LocationDetailActivity with its contact details
 * and reviews. searchFor waits for placesResult to be set off the main thread, then idles the
 * looper so the UI catches up.
 */
package com.alratia.alive.iar.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class PlacesSearchTest {
	private FreeLocationSearchActivity search;

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@Before
	public void openSearch() {
		// Connaught Place, New Delhi.
		AliveApi.latitude = 28.631;
		// The position is held in static AliveApi fields, so it is set before the activity is
		// built.
		AliveApi.longitude = 77.219;
		search = Robolectric.buildActivity(FreeLocationSearchActivity.class).setup().get();
	}

	private void searchFor(String text) throws InterruptedException {
		search.searchBox.setText(text);
		// Only the ACTION_DOWN of Enter is sent; that is enough to start the search.
		search.searchBox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Waits up to 100 rounds of 50 ms for placesResult. The extra 100 ms lets the background
		// work post its UI update before the idle runs it.
		for (int i = 0; i < 100 && search.placesResult == null; i++)
			Thread.sleep(50);
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void placesNearMeAreListedNearestFirst() throws Exception {
		searchFor("restaurant");
		LocationStore found = LocationStore.getInstance();
		assertEquals(2, found.size());
		assertEquals("Spice Route Restaurant", found.getLocation(0).getName());
		assertEquals("Gateway Seafood Restaurant", found.getLocation(1).getName());
		// Nearest first: the first entry's distance is smaller than the second's.
		assertTrue(found.getLocation(0).getDistance() < found.getLocation(1).getDistance());
		assertEquals(2, ((ListView) search.findViewById(R.id.searchList)).getAdapter().getCount());
		// The result heading shows the count in brackets, "(2)" for two places.
		assertTrue(((TextView) search.findViewById(R.id.resultText)).getText().toString().contains("(2)"));
	}

	@Test
	public void aSearchWithoutPlacesSaysSo() throws Exception {
		searchFor("zoo");
		assertEquals(search.getString(R.string.sorry_no_places_found_try_to_change_the_types_of_places),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPlaceOpensWithItsPhoneWebsiteAndReviews() throws Exception {
		searchFor("cafe");
		ListView list = (ListView) search.findViewById(R.id.searchList);
		// The detail screen is started asynchronously after the click, so the intent is polled
		// for.
		list.performItemClick(list, 0, 0);
		Intent opened = null;
		for (int i = 0; i < 100 && opened == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			opened = shadowOf(search).getNextStartedActivity();
		}
		// The detail activity is built from the captured intent, so it shows only what the list
		// passed on.
		LocationDetailActivity detail = Robolectric.buildActivity(LocationDetailActivity.class, opened).setup().get();
		assertEquals("Cafe Latte House", ((TextView) detail.findViewById(R.id.titleText)).getText().toString());
		assertEquals("011 4100 2001", ((TextView) detail.findViewById(R.id.callText)).getText().toString());
		assertEquals("http://cdn.arportal.example/pages/shop.html",
				((TextView) detail.findViewById(R.id.webText)).getText().toString());
		assertTrue(((android.widget.LinearLayout) detail.findViewById(R.id.reviewRatingLinear)).getChildCount() > 0);
	}
}
