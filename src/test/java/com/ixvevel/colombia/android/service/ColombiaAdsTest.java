/*
 * Tests the Colombia ad SDK against `stubs.Backend`: a native-ad request answered with no items,
 * the processing of a canned answer for two slots, and a click on an item. `Heard` records which
 * listener callback fired, and `waitFor` polls until one has. The SDK reports asynchronously and
 * reaches the main looper from other threads, so polling mixes sleeps with looper idling.
 * `Colombia.initialize` runs before each test with the application.
 */
package com.ixvevel.colombia.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class ColombiaAdsTest {

	/** What a slot's listener heard. */
	static class Heard implements ItemListener {
		/**
		 * Set by `onItemLoaded`; it stays null until a response arrives.
		 */
		ItemResponse loaded;
		/**
		 * Set by `onItemRequestFailed`; a test can tell a failure from a timeout because both
		 * fields stay null only on a timeout.
		 */
		Exception failed;

		public void onItemLoaded(ItemResponse itemResponse) {
			loaded = itemResponse;
		}

		public void onItemRequestFailed(Exception exception) {
			failed = exception;
		}
	}

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@Before
	public void setUp() {
		Colombia.initialize(RuntimeEnvironment.getApplication());
	}

	private static void waitFor(Heard heard) throws InterruptedException {
		// Up to 200 rounds of 50 ms, about 10 s, ending early once either callback has fired.
		for (int i = 0; i < 200 && heard.loaded == null && heard.failed == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void anAdSlotHearsTheServersNoItemAnswer() throws Exception {
		Heard heard = new Heard();
		Colombia.getNativeAds(new ColombiaAdRequest.Builder(ColombiaAdManager.getInstance())
				.addRequest(196563L, 1, "0", heard).addReferer("http://www.app.example/").build());
		waitFor(heard);
		assertNull(heard.failed);
		assertNotNull(heard.loaded);
		// An answer with no items still arrives through `onItemLoaded`, with an empty paid list,
		// not through the failure callback.
		assertEquals(0, heard.loaded.getPaidItems().size());
	}

	@Test
	public void anAnswerGivesEachSlotItsPaidItemsAndExcludesThemNext() throws Exception {
		Heard first = new Heard();
		Heard second = new Heard();
		ColombiaAdManager manager = ColombiaAdManager.getInstance();
		ColombiaAdRequest request = new ColombiaAdRequest.Builder(manager).addRequest(195944L, 1, "0", first)
				.addRequest(195944L, 2, "0", second).build();
		// Each entry is matched to a slot by its `adUnitId`, built as the slot id, a dash and the
		// number given in `addRequest`. "195944-1" goes to `first` and "195944-2" to `second`.
		String answer = "[{\"adUnitId\":\"195944-1\",\"paidItems\":[{\"itemId\":\"p1\",\"name\":\"Shoes\","
				+ "\"url\":\"http://www.promo.example/click?u=http%3A%2F%2Fwww.links.example%2Fshoes\"}]},"
				+ "{\"adUnitId\":\"195944-2\",\"paidItems\":[]}]";
		// `process()` dispatches synchronously, so the listeners are filled without waiting.
		new NativeAdResponse(request, new AdResponse(answer, null)).process();

		assertEquals(1, first.loaded.getPaidItems().size());
		assertEquals("Shoes", first.loaded.getPaidItems().get(0).getTitle());
		assertEquals(0, second.loaded.getPaidItems().size());
		// An item id handed out stays recorded on the request, which is what excludes it from the
		// next answer.
		assertTrue(request.getAdManagerItems().contains("p1"));
	}

	@Test
	public void aClickIsRegisteredAndOpensTheLandingPage() throws Exception {
		ContentItem item = new ContentItem(new JSONObject("{\"itemId\":\"p2\",\"name\":\"Bag\","
				+ "\"url\":\"http://www.promo.example/tracklink.aspx?u=http%3A%2F%2Fwww.links.example%2Fbag\"}"), false);
		Colombia.performClick(item);
		// The click is registered asynchronously; `isClicked` turns true only when that is done,
		// at most about 10 s later.
		for (int i = 0; i < 200 && !item.isClicked(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(item.isClicked());
		Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("http://www.links.example/bag", opened.getDataString());
	}
}
