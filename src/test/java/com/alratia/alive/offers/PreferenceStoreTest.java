/*
 * Checks PreferenceStore's flags and mobile number, and ShopCache's per-section product lists,
 * against the Robolectric application context. Both are reached through getInstance, so ShopCache
 * is cleared before use. The number test reads the real OTP back from Backend to tell a wrong code
 * from the right one.
 */
package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	private Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void flagsAreReadUnderTheKeyTheyWereWrittenWith() {
		PreferenceStore store = PreferenceStore.getInstance();
		assertFalse(store.isWalkthroughShown(context()));
		store.setWalkthroughSeen(context(), true);
		assertTrue(store.isWalkthroughShown(context()));

		assertFalse(store.isUpgradeRequired(context()));
		store.setUpdateAvailable(context(), true);
		assertTrue(store.isUpgradeRequired(context()));
	}

	@Test
	public void mobileNumberCountsAsVerifiedOnlyAfterTheOtp() {
		PreferenceStore store = PreferenceStore.getInstance();
		String mobile = "9876543210";
		store.saveMobileNumber(context(), mobile);
		assertTrue(AliveApi.sendOtp(context(), mobile));
		// Saving the number is not enough on its own: after sendOtp the store still reports an
		// empty number.
		assertEquals("", store.getMobileNumber(context()));

		// Picks a code that cannot match: 1111 when Backend's code is 0000, otherwise 0000.
		assertFalse(AliveApi.verifyOtp(context(), "0000".equals(Backend.otp(mobile)) ? "1111" : "0000"));
		assertEquals("", store.getMobileNumber(context()));

		assertTrue(AliveApi.verifyOtp(context(), Backend.otp(mobile)));
		assertEquals(mobile, store.getMobileNumber(context()));
	}

	@Test
	public void shopCacheKeepsEachSectionApart() {
		ShopCache cache = ShopCache.getInstance();
		cache.clearItems();
		ArrayList<ShopProduct> shop = new ArrayList<ShopProduct>();
		shop.add(new ShopProduct());
		ArrayList<ShopProduct> deals = new ArrayList<ShopProduct>();
		cache.putItems("A2", shop);
		cache.putItems("A4", deals);
		// Removing A4 must drop only that key; A2 still holds its single product.
		cache.removeItems("A4");
		assertEquals(1, cache.getItems().get("A2").size());
		assertNull(cache.getItems().get("A4"));
	}
}
