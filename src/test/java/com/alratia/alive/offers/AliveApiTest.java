/*
 * Exercises AliveApi's calls against Backend and checks the app singletons each call fills:
 * CatalogueManager, ShopCache, ScanStatus, CouponRepository and TransactionStore. Apart from the
 * boolean a call returns, results are read from those singletons. The one-scan test chains its
 * calls in a fixed order. The upload yields a token, the token check yields a search key, and
 * fetchCoupons then lists the coupons for the picture. The backend is started once for the whole
 * class, before any test runs.
 */
package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import stubs.Backend;

/**
 * AliveApi's calls and parsers against the stand-in backend (stubs/data).
 */
@RunWith(RobolectricTestRunner.class)
public class AliveApiTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		// Every AliveApi call below goes to this backend, so it has to be running before the first
		// test.
		Backend.start();
	}

	private Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void markerRecognitionFillsCatalogueSlotZero() {
		// The result is not returned. It is written to catalogue slot (0, 0), which the next lines
		// read back.
		assertTrue(AliveApi.sendMarkerRecognition(context(), "1004", AliveApi.codeScan401, "0", "Kms", "50", "", false, ""));
		CatalogueItem item = CatalogueManager.getInstance().getItem(0, 0);
		assertEquals("1004", item.getMarkerId());
		assertEquals("SVIDEO", item.getContentType());
		assertEquals("OK", item.getStatus());
	}

	@Test
	public void unknownMarkerFindsNothing() {
		// The boolean is ignored here. Only the slot's status matters, and equalsIgnoreCase means
		// a status of "ok" in any case would also count as found.
		AliveApi.sendMarkerRecognition(context(), "999999", AliveApi.codeScan401, "0", "Kms", "50", "", false, "");
		assertFalse(CatalogueManager.getInstance().getItem(0, 0).getStatus().equalsIgnoreCase("OK"));
	}

	@Test
	public void searchFillsTheShopSectionWithMatchingProducts() {
		assertTrue(AliveApi.search(context(), "running shoes", "all", "Camfinder"));
		// Search results are stored in ShopCache's map under the key "A2", not returned by the
		// call.
		ArrayList<ShopProduct> shop = ShopCache.getInstance().getItems().get("A2");
		assertFalse(shop.isEmpty());
		for (ShopProduct product : shop) {
			// The title is passed as the assertion message, so a failure names the product that
			// did not match.
			assertTrue(product.getTitle(), product.getTitle().toLowerCase().contains("running shoes"));
		}
	}

	@Test
	public void oneScanUploadGivesATokenWhoseCouponsMatchThePicture() {
		// The relative path resolves against the working directory, so the test must run from the
		// project root.
		String picture = new File("stubs/data/pictures/running-shoe.png").getAbsolutePath();
		assertTrue(AliveApi.uploadImage(context(), picture, "Image_01.jpeg", "jpeg", "shop"));
		assertEquals("OK", ScanStatus.getInstance().getStatus());
		String token = ScanStatus.getInstance().getToken();
		assertFalse(token.isEmpty());

		// The token from the upload is the only link between the two calls. The check fills the
		// search key the picture was recognised as.
		assertTrue(AliveApi.checkTokenStatus(context(), token, "shop"));
		assertEquals("OK", ScanStatus.getInstance().getStatus());
		assertEquals("running shoes", ScanStatus.getInstance().getSearchKey());

		// This call is given only the context, yet is expected to return coupons for the picture
		// above. That is why it runs after the token check.
		assertTrue(AliveApi.fetchCoupons(context()));
		assertFalse(CouponRepository.getInstance().getCoupons().isEmpty());
		assertEquals("RUN20", CouponRepository.getInstance().getCoupon(0).getCouponCode());
	}

	@Test
	public void loggedOfferTransactionShowsInTheTransactionList() {
		assertTrue(AliveApi.logOfferTransaction(context(), "TRX-7", "OFFER-3"));
		assertTrue(AliveApi.loadTransactions(context()));
		// Index 0 is expected to be the transaction just logged.
		TransactionItem first = TransactionStore.getInstance().getTransactions().get(0);
		assertEquals("TRX-7", first.getReference());
		assertEquals("SUCCESS", first.getStatus());
	}
}
