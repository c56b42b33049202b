/*
 * Exercises offers, their transactions and coupons under Robolectric. AliveApi calls fill the
 * shared singletons that the screens read, such as OfferCache and TransactionStore. Screens are
 * built from Intents, and the OpService requests they queue are run by hand through runService. A
 * new ANDROID_ID is written before each test, and the Facebook token is cleared after each one, so
 * a sign-in never carries over into the next test. An offer page's JavaScript bridge is fetched
 * from the WebView shadow under the name JavaObject and called directly with the JSON the page
 * would send.
 */
package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.Backend;

/** Offers, their transactions and coupons. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
	/**
	 * Set anew before each test; the services the screens start are read from this application's
	 * shadow.
	 */
	private Application app;

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@Before
	public void device() {
		// The id is the prefix dev plus the current nanoTime in base 36, so each test writes a
		// different one.
		app = RuntimeEnvironment.getApplication();
		// A device of its own for each test: the stand-in keeps the transactions per device.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev" + Long.toString(System.nanoTime(), 36));
	}

	@After
	public void signOut() {
		// Passing null signs out, so only the test that sets a token sees one.
		AccessToken.setCurrentAccessToken(null);
	}

	private static void idle() {
		// Runs everything already posted to the main looper without advancing its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the next OpService request of that operation the app started (other requests are dropped). */
	private void runService(String op) {
		// A request found for op is handled synchronously on the test thread by calling
		// onHandleIntent on a created service; idle then lets the results it posts reach the
		// screen. If the queue runs out first, the AssertionError names the operation that never
		// started.
		Intent next;
		while ((next = shadowOf(app).getNextStartedService()) != null)
			if (op.equals(next.getStringExtra("OP_OPCODE"))) {
				Robolectric.buildService(OpService.class, next).create().get().onHandleIntent(next);
				idle();
				return;
			}
		throw new AssertionError("OpService " + op + " was not started");
	}

	@Test
	public void theTransactionsListShowsALoggedTransaction() {
		// The transaction is logged before the screen exists, so the list must show it once
		// GetTransaction runs.
		assertTrue(AliveApi.logOfferTransaction(app, "TRX-list", "O2"));
		// The wallet's transaction history row opens the list.
		TransactionActivity screen = Robolectric.buildActivity(TransactionActivity.class,
				new Intent(app, TransactionActivity.class)).setup().get();
		// The screen has only queued GetTransaction; running it here is what fills the list.
		runService("GetTransaction");
		ListView list = screen.transactionList;
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Offer O2", ((TextView) row.findViewById(R.id.transactionName)).getText().toString());
		assertEquals("SUCCESS", ((TextView) row.findViewById(R.id.transactionStatus)).getText().toString());
		// The expected reference includes double quotes, so the row shows the quoted value rather
		// than the bare id.
		assertEquals("\"TRX-list\"", ((TextView) row.findViewById(R.id.mobilenumber2)).getText().toString());
	}

	/** The splash's wallet call and the Offers tab's offers call, then the page of the first offer of the list. */
	private OfferActivity firstOfferPage(String offerId, String key) {
		// The wallet and offers calls fill the data the offer page reads; the page then opens the
		// given offerId at position 0 of the list named by key.
		assertTrue(AliveApi.fetchWalletInfo(app, "android-id", "HOME", ""));
		assertTrue(AliveApi.fetchOffers(app));
		Intent intent = new Intent(app, OfferActivity.class);
		intent.putExtra("offerId", offerId);
		intent.putExtra("position", 0);
		intent.putExtra("From", "offer");
		intent.putExtra("key", key);
		return Robolectric.buildActivity(OfferActivity.class, intent).setup().get();
	}

	@Test
	public void anOfferSharedOnFacebookIsLoggedAsATransaction() throws Exception {
		OfferActivity offer = firstOfferPage("O1", "featured");

		// Signed in to Facebook, the page's Share on Facebook button.
		AccessToken.setCurrentAccessToken(new AccessToken("token", new JSONObject().put("id", "1001").put("name", "Asha Rao")));
		// The bridge object the page registered as JavaObject; calling shareFacebook on it takes
		// the place of the page's button.
		OfferJsInterface page = (OfferJsInterface) shadowOf(offer.webView).getJavascriptInterface("JavaObject");
		page.shareFacebook("{\"offerId\":\"O1\",\"requestTrxId\":\"TRX-share\",\"link\":\"http://event.scanportal.example/appserver/offer/v1/template?offerId=O1\"}");
		Intent opened = shadowOf(offer).getNextStartedActivity();
		assertEquals(FBShareActivity.class.getName(), opened.getComponent().getClassName());
		FBShareActivity share = Robolectric.buildActivity(FBShareActivity.class, opened).setup().get();
		// Idle lets the share screen's posted work run; the toast and isFinishing confirm that the
		// post completed and that the screen closed itself.
		idle();
		assertEquals("Posted Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());

		// The share queued logoffertrx; only after it runs does loadTransactions find the new
		// entry, which is expected first in the store.
		runService("logoffertrx");
		assertTrue(AliveApi.loadTransactions(app));
		TransactionItem logged = TransactionStore.getInstance().getTransactions().get(0);
		assertEquals("Offer O1", logged.getName());
		assertEquals("TRX-share", logged.getReference());
	}

	@Test
	public void aWatchedVideoOfferIsStillTheOneItsPageShares() throws Exception {
		// The page reports the video watched (the offer leaves the list), then its Share on Facebook button.
		OfferActivity offer = firstOfferPage("O2", "video");
		OfferJsInterface page = (OfferJsInterface) shadowOf(offer.webView).getJavascriptInterface("JavaObject");
		// After this watched report the video list in OfferCache is empty, yet the share below
		// must still carry O2's title, so the page keeps its offer once it has left the cache.
		page.processData("{\"httpResponse\":\"200\",\"httpResponseCode\":\"OK\",\"data\":{\"trxLogged\":\"Y\",\"walletAmount\":\"0\","
				+ "\"offerAmount\":\"0\",\"offerTrxType\":\"debit\",\"interaction\":\"watched\"}}");
		assertTrue(OfferCache.getInstance().getOffers("video").isEmpty());
		page.shareFacebook("{\"offerId\":\"O2\",\"requestTrxId\":\"TRX-video\",\"link\":\"http://event.scanportal.example/appserver/offer/v1/template?offerId=O2\"}");
		Intent opened = shadowOf(offer).getNextStartedActivity();
		assertEquals(FBShareActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Dance Workshop Trailer", opened.getStringExtra("contentTitle"));
	}

	@Test
	public void aThirdPartyCouponOpensItsScreen() {
		// The adapter below is given only an activity, so the rows it binds come from what
		// searchCoupons stored.
		assertTrue(AliveApi.searchCoupons(app, "watch", "all"));
		// A plain Activity hosts the adapter; its shadow records the screen the coupon click
		// starts.
		Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
		CouponListAdapter list = new CouponListAdapter(shop);
		// A new FrameLayout serves as the parent for inflation, and the view type of position 0
		// picks the row layout.
		CouponViewHolder row = list.onCreateViewHolder(new FrameLayout(shop), list.getItemViewType(0));
		list.onBindViewHolder(row, 0);
		assertEquals("Buy 1 Get 1 on wrist watches", row.couponTitle.getText().toString());
		row.couponLayout.performClick();

		Intent opened = shadowOf(shop).getNextStartedActivity();
		assertEquals(CouponDetailOtherActivity.class.getName(), opened.getComponent().getClassName());
		CouponDetailOtherActivity detail = Robolectric.buildActivity(CouponDetailOtherActivity.class, opened).setup().get();
		assertEquals("WATCHB1G1", detail.couponCodeText.getText().toString());
		assertEquals("BuyMore", detail.sourceText.getText().toString());
	}
}
