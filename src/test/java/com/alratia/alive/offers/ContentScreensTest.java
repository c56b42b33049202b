package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.Backend;

/**
 * The screens that show scanned or pushed content: templates, the video player, coupons, offers, the catalogue,
 * browsers and the home screen's exit.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
	private Application app;

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@Before
	public void device() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The intent the scan result handlers (ScanResultCallback and the others) build for catalogue item (0, 0). */
	private Intent scanResult(Class<? extends Activity> screen) {
		Intent intent = new Intent(app, screen);
		intent.putExtra("screenName", "Scan");
		intent.putExtra("contentId", 0);
		intent.putExtra("tabFlag", 0);
		intent.putExtra("type", "");
		intent.putExtra("tabScreen", "");
		return intent;
	}

	private boolean recognise(String markerId) {
		return AliveApi.sendMarkerRecognition(app, markerId, AliveApi.codeScan401, "0", "Kms", "50", "", false, "");
	}

	@Test
	public void aTemplateMarkerOpensItsPage() {
		assertTrue(recognise("1001"));
		TemplateActivity template = Robolectric.buildActivity(TemplateActivity.class, scanResult(TemplateActivity.class))
				.setup().get();
		assertFalse(template.isFinishing());
		assertEquals("http://cdn.arportal.example/pages/summer-sale.html", shadowOf(template.webView).getLastLoadedUrl());
	}

	@Test
	public void aVideoMarkerPlaysWithItsRelatedList() {
		assertTrue(recognise("1004"));
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, scanResult(VideoPlayActivity.class))
				.setup().get();
		assertFalse(player.isFinishing());
		assertEquals("http://cdn.arportal.example/video/paneer-tikka.mp4", shadowOf(player.videoView).getVideoURIString());
		assertEquals("Paneer Tikka in 10 Minutes", player.headerText.getText().toString());

		ListView related = player.relatedList;
		assertEquals(View.VISIBLE, related.getVisibility());
		int chai = -1;
		for (int i = 0; i < related.getAdapter().getCount(); i++)
			if ("Masala Chai Recipe".equals(related.getAdapter().getItem(i)))
				chai = i;
		assertTrue("the related list holds the other Food video", chai >= 0);

		related.performItemClick(null, chai, chai);
		Intent next = shadowOf(player).getNextStartedActivity();
		while (next != null && !next.getComponent().getClassName().equals(YoutubePlayActivity.class.getName()))
			next = shadowOf(player).getNextStartedActivity();
		assertNotNull(next);
		assertEquals("related", next.getStringExtra("type"));
		assertEquals(chai, next.getIntExtra("contentId", -1));
	}

	@Test
	public void aCouponsCodeIsCopied() {
		assertTrue(AliveApi.searchCoupons(app, "running shoes", "all"));
		Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
		CouponListAdapter list = new CouponListAdapter(shop);
		assertTrue(list.getItemCount() > 0);
		CouponViewHolder row = list.onCreateViewHolder(new FrameLayout(shop), list.getItemViewType(0));
		list.onBindViewHolder(row, 0);
		assertEquals("Flat 20% off on running gear", row.couponTitle.getText().toString());
		row.couponLayout.performClick();

		Intent opened = shadowOf(shop).getNextStartedActivity();
		assertEquals(CouponDetailActivity.class.getName(), opened.getComponent().getClassName());
		CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, opened).setup().get();
		assertEquals("RUN20", detail.couponCodeText.getText().toString());
		assertEquals("20%", ((TextView) detail.findViewById(R.id.coupon_page_offer)).getText().toString());
		detail.copyCodeButton.performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("RUN20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("COPIED", detail.copyCodeButton.getText().toString());

		// Shop now opens the coupon's page in the OneScan browser.
		detail.findViewById(R.id.coupon_shopnow_btn).performClick();
		Intent page = shadowOf(detail).getNextStartedActivity();
		assertEquals(OneScanBrowserActivity.class.getName(), page.getComponent().getClassName());
		OneScanBrowserActivity browser = Robolectric.buildActivity(OneScanBrowserActivity.class, page).setup().get();
		assertEquals("http://cdn.arportal.example/pages/shop.html?deal=D201", shadowOf(browser.webView).getLastLoadedUrl());
	}

	/** The titles of a catalogue list's rows, once its load has filled it. */
	private static List<String> rows(CatalougeActivity catalogue, int tab) throws InterruptedException {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 100 && titles.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Fragment page = catalogue.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
			ListView list = page == null || page.getView() == null ? null
					: (ListView) page.getView().findViewById(R.id.catalogueList);
			if (list != null && list.getAdapter() != null)
				for (int row = 0; row < list.getAdapter().getCount(); row++)
					titles.add(((TextView) list.getAdapter().getView(row, null, list)
							.findViewById(R.id.headingText)).getText().toString());
			if (titles.isEmpty())
				Thread.sleep(50);
		}
		return titles;
	}

	@Test
	public void eachCatalogueTabListsItsItems() throws Exception {
		Intent intent = new Intent(app, CatalougeActivity.class);
		intent.putExtra("tabScreen", "");
		CatalougeActivity catalogue = Robolectric.buildActivity(CatalougeActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) catalogue.findViewById(R.id.pager);
		String[][] expected = {
				{ "News", "This week's summer sale: up to 40% off on clothes and shoes.",
						"How to make a strong cup of masala chai." },
				{ "Popular", "A quick paneer tikka recipe from our food pages.",
						"A look at this weekend's dance workshop." },
				{ "Featured", "Shop running shoes from this ad.",
						"The best moves from the city street dance contest." } };
		for (int tab = 0; tab < 3; tab++) {
			pager.setCurrentItem(tab);
			assertEquals(expected[tab][0], pager.getAdapter().getPageTitle(tab).toString());
			List<String> titles = rows(catalogue, tab);
			assertTrue(expected[tab][0] + ": " + titles, titles.contains(expected[tab][1]) && titles.contains(expected[tab][2]));
		}
	}

	/** The view showing the text, or null. */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The home screen on its Offers tab, once the tab's offers call has been answered. */
	private FinderActivity offersTab() {
		// The splash's wallet call gives the offer-click settings; a new start has no offers yet.
		assertTrue(AliveApi.fetchWalletInfo(app, "android-id", "HOME", ""));
		OfferCache.getInstance().clearTags();
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		finder.viewPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		Intent ask;
		do
			ask = shadowOf(app).getNextStartedService();
		while (ask != null && !"GetOffers".equals(ask.getStringExtra("OP_OPCODE")));
		assertNotNull(ask);
		Robolectric.buildService(OpService.class, ask).create().get().onHandleIntent(ask);
		shadowOf(Looper.getMainLooper()).idle();
		return finder;
	}

	/** The row that takes a click around the text on the shown page of the offers pager. */
	private static View offerRow(ViewPager offers, int tab, String text) {
		offers.setCurrentItem(tab);
		shadowOf(Looper.getMainLooper()).idle();
		View row = find(((android.app.Fragment) offers.getAdapter().instantiateItem(offers, tab)).getView(), text);
		while (!row.hasOnClickListeners())
			row = (View) row.getParent();
		return row;
	}

	@Test
	public void theOffersTabListsTheOffersItsAnswerHoldsAndOneOpensItsPage() throws Exception {
		FinderActivity finder = offersTab();
		ViewPager offers = (ViewPager) finder.findViewById(R.id.viewPager1);
		String[][] expected = { { "FEATURED", "Scan and win" }, { "VIDEOS", "Dance Workshop Trailer" },
				{ "STORIES", "5 tips to choose running shoes" } };
		for (int tab = 0; tab < expected.length; tab++) {
			offers.setCurrentItem(tab);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(expected[tab][0], offers.getAdapter().getPageTitle(tab).toString());
			View page = ((android.app.Fragment) offers.getAdapter().instantiateItem(offers, tab)).getView();
			assertNotNull(expected[tab][0], find(page, expected[tab][1]));
		}

		offerRow(offers, 0, "Scan and win").performClick();
		Intent opened = shadowOf(finder).getNextStartedActivity();
		while (opened != null && !opened.getComponent().getClassName().equals(OfferActivity.class.getName()))
			opened = shadowOf(finder).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals("O1", opened.getStringExtra("offerId"));
		OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, opened).setup().get();
		assertTrue(shadowOf(offer.webView).getLastLoadedUrl(),
				shadowOf(offer.webView).getLastLoadedUrl().startsWith("http://event.scanportal.example/appserver/offer/v1/template?offerId=O1&deviceId="));
	}

	@Test
	public void aQuizTappedAgainWithNoAdReadyStillOpens() throws Exception {
		FinderActivity finder = offersTab();
		ViewPager offers = (ViewPager) finder.findViewById(R.id.viewPager1);
		int quiz = 0;
		while (!"QUIZ".equals(offers.getAdapter().getPageTitle(quiz).toString()))
			quiz++;
		for (int tap = 0; tap < 2; tap++) {
			offerRow(offers, quiz, "Guess the Monument").performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent opened = shadowOf(finder).getNextStartedActivity();
			while (opened != null && !opened.getComponent().getClassName().equals(OfferActivity.class.getName()))
				opened = shadowOf(finder).getNextStartedActivity();
			assertNotNull("tap " + tap, opened);
			assertEquals("O5", opened.getStringExtra("offerId"));
		}
	}

	@Test
	public void aVideoAdInAQuizListWithABannerGetsTheVideoRow() {
		OfferItem quiz = new OfferItem(), video = new OfferItem();
		quiz.setOfferType("quiz");
		video.setOfferType("ad-quiz");
		OfferCache.getInstance().putOffers("quiz", new ArrayList<OfferItem>(java.util.Arrays.asList(quiz, video)));
		OfferCache.getInstance().putBanners("quiz", new ArrayList<PlaceInfo>(java.util.Arrays.asList(new PlaceInfo())));
		QuizAdapter list = new QuizAdapter(app, null, null);
		assertEquals(1, list.getItemViewType(1));
		assertEquals(2, list.getItemViewType(2));
	}

	@Test
	public void theHomeScreensBackWithoutAnExitRuleAsksForASecondPressThenCloses() {
		// No answer fills the exit rules (AdRuleManager), so Back never opens ExitActivity/ExitNativeActivity.
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(finder.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(finder.getString(R.string.press_back_once_again_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(finder.isFinishing());
		assertTrue(finder.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(finder.isFinishing());
		for (Intent next = shadowOf(finder).getNextStartedActivity(); next != null; next = shadowOf(finder).getNextStartedActivity())
			assertFalse(next.getComponent() != null && (next.getComponent().getClassName().equals(ExitActivity.class.getName())
					|| next.getComponent().getClassName().equals(ExitNativeActivity.class.getName())));
	}

	@Test
	public void aBrowserOpensItsPage() {
		Intent intent = new Intent(app, BrowserActivity.class);
		intent.putExtra("contentUrl", "http://cdn.arportal.example/pages/headlines.html");
		intent.putExtra("title", "Headlines");
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
		assertFalse(browser.isFinishing());
		assertEquals("Headlines", browser.headerText.getText().toString());
		assertEquals("http://cdn.arportal.example/pages/headlines.html", shadowOf(browser.webView).getLastLoadedUrl());
	}

	@Test
	public void aSignedInUserSharesTheVideoOnTheWall() throws Exception {
		assertTrue(recognise("1004"));
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, scanResult(VideoPlayActivity.class))
				.setup().get();
		FacebookManager.getInstance().activity = null; // as in a fresh process
		com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("T1", new org.json.JSONObject("{\"id\":\"7\",\"name\":\"Asha\"}")));
		try {
			player.shareImage.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(player.getString(R.string.successfully_posted_the_message_on_wall), ShadowToast.getTextOfLatestToast());
		} finally {
			com.facebook.AccessToken.setCurrentAccessToken(null);
		}
	}
}
