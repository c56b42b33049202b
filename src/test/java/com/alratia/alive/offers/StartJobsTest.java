package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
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

	/** The screen the activity opens once its work is done. */
	private static Intent nextScreen(Activity activity) throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(100);
		}
		return null;
	}

	private static Intent splash(Intent intent) throws InterruptedException {
		return nextScreen(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
	}

	private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPushMessageShowsItsNotificationWhoseTapOpensItsScreen() throws Exception {
		AliveApi.appContext = null; // the app is not running when the push arrives
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message",
				"[{\"id\":\"105\",\"p1\":\"Guess the monument\",\"p2\":\"http://cdn.arportal.example/pages/quiz.html\",\"p3\":\"\",\"p4\":\"77\"}]");
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Guess the monument", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
		Intent opened = splash(tap);
		assertEquals(GenericTemplateActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://cdn.arportal.example/pages/quiz.html", opened.getStringExtra("contentId"));
		assertEquals("77", opened.getStringExtra("pushItemId"));
		assertEquals("push", opened.getStringExtra("type"));
	}

	@Test
	public void aDeepLinkEndsOnItsScreen() throws Exception {
		PreferenceStore.getInstance().setWalkthroughSeen(app, true);

		Intent generic = splash(new Intent(Intent.ACTION_VIEW, Uri.parse("aliveliteoffer://offer/generic/1008")));
		assertEquals(GenericTemplateActivity.class.getName(), generic.getComponent().getClassName());
		assertTrue(generic.getStringExtra("contentId"), generic.getStringExtra("contentId").endsWith("/postloc/?mid=1008"));

		// The offer link opens the home screen on its Offers tab; so does a link with one path segment.
		for (String link : new String[] { "aliveliteoffer://offer", "aliveliteoffer://offer/offers" }) {
			AliveApi.isVerified = false;
			Intent home = splash(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			assertNotNull(link, home);
			assertEquals(FinderActivity.class.getName(), home.getComponent().getClassName());
			FinderActivity finder = Robolectric.buildActivity(FinderActivity.class, home).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(link, 1, finder.viewPager.getCurrentItem());
		}
	}

	@Test
	public void theMenuOpensItsPages() throws Exception {
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		finder.firstButton.performClick();
		Intent menuIntent = shadowOf(finder).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());

		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
		ListView rows = ((MenuFragment) menu.getSupportFragmentManager().findFragmentByTag("menu")).menuList;
		assertEquals("Help", rows.getAdapter().getItem(10));

		rows.performItemClick(rows, 10, 10);
		Intent help = shadowOf(menu).getNextStartedActivity();
		assertEquals(MenuAllItemActivity.class.getName(), help.getComponent().getClassName());
		MenuAllItemActivity helpPage = Robolectric.buildActivity(MenuAllItemActivity.class, help).setup().get();
		assertEquals("http://www.arportal.example/app/helplite.html?servicename=alivelite",
				shadowOf((WebView) helpPage.findViewById(R.id.webView)).getLastLoadedUrl());

		rows.performItemClick(rows, 12, 12);
		Intent rewards = shadowOf(menu).getNextStartedActivity();
		MenuAllItemActivity rewardsPage = Robolectric.buildActivity(MenuAllItemActivity.class, rewards).setup().get();
		idleUntil(() -> shadowOf(rewardsPage.webView).getLastLoadedUrl() != null || rewardsPage.isFinishing());
		assertFalse(rewardsPage.isFinishing());
		assertEquals(AliveApi.campaignUrl, shadowOf(rewardsPage.webView).getLastLoadedUrl());
		assertTrue(AliveApi.campaignUrl, AliveApi.campaignUrl.startsWith("http"));

		rows.performItemClick(rows, 8, 8);
		Intent wallet = shadowOf(menu).getNextStartedActivity();
		MenuAllItemActivity walletPage = Robolectric.buildActivity(MenuAllItemActivity.class, wallet).setup().get();
		assertEquals(VerificationActivity.class.getName(),
				shadowOf(walletPage).getNextStartedActivity().getComponent().getClassName());

		// Support (11) opens the settings, where a logged-in user logs out.
		PreferenceStore.getInstance().setLoggedIn(app, true);
		rows.performItemClick(rows, 11, 11);
		MenuAllItemActivity supportPage = Robolectric.buildActivity(MenuAllItemActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		Intent settingsIntent = shadowOf(supportPage).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
		settings.findViewById(R.id.txtLogout).performClick();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PreferenceStore.getInstance().isLoggedIn(app));
	}

	private static View withText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void theLoginScreenOpensTheEmailSignIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(app, LoginActivity.class).putExtra("type", "login")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		withText(login.getWindow().getDecorView(), "Login").performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void theStartRegistersForPushAndThePushServerKeepsTheDevice() throws Exception {
		app.getSharedPreferences("com.google.android.gcm", 0).edit().clear().commit();
		android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "push-device");
		AliveApi.appContext = null; // a fresh start
		Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Intent registration;
		do
			registration = shadowOf(app).getNextStartedService();
		while (!GCMIntentService.class.getName().equals(registration.getComponent().getClassName()));
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", registration.getAction());
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		String regId = com.google.android.gcm.GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());

		Intent add;
		do
			add = shadowOf(app).getNextStartedService();
		while (!"registerregid".equals(add.getStringExtra("OP_OPCODE")));
		Robolectric.buildService(OpService.class, add).create().get().onHandleIntent(add);
		assertEquals(regId, Backend.pushId(AliveApi.getDeviceId(app)));
	}

	/** Opens the search results, which count a launch for the rater, and gives back the dialog it asked with. */
	private Dialog searchResults() {
		ShadowDialog.reset();
		AliveApi.lastSearchText = "running shoes"; // as the search sets it before opening its results
		Intent intent = new Intent(app, SearchResultActivity.class).putExtra("screenName", "Scan")
				.putExtra("headerName", "Sportz").putExtra("selectedShop", "running shoes");
		Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest != null && latest.findViewById(R.id.txtRate) != null && latest.isShowing() ? latest : null;
	}

	@Test
	public void theRaterAsksEveryFourthLaunchAfterADayAndActsOnTheAnswer() throws Exception {
		SharedPreferences rater = app.getSharedPreferences("apprater", 0);
		rater.edit().clear().commit();
		for (int i = 1; i <= 3; i++)
			assertNull("launch " + i, searchResults());
		assertNull("a fourth launch on the first day", searchResults());

		// A day later.
		rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
		for (int i = 5; i <= 7; i++)
			assertNull("launch " + i, searchResults());
		Dialog ask = searchResults();
		assertNotNull(ask);

		// Feedback: the survey is sent and the rater stops asking.
		ask.findViewById(R.id.txtFeedback).performClick();
		Dialog survey = ShadowDialog.getLatestDialog();
		assertTrue(survey.isShowing() && survey != ask);
		((android.widget.EditText) survey.findViewById(R.id.editSuggestion)).setText("More stores please");
		survey.findViewById(R.id.txtSubmit).performClick();
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Thank you for submitting your feedback.", ShadowToast.getTextOfLatestToast());
		assertTrue(rater.getBoolean("dontshowagain", false));
		for (int i = 9; i <= 12; i++)
			assertNull("launch " + i, searchResults());

		// Rate: opens the store page and the rater stops asking.
		rater.edit().clear().putLong("launch_count", 3).putLong("date_firstlaunch", 1L).commit();
		ask = searchResults();
		ask.findViewById(R.id.txtRate).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
		assertTrue(rater.getBoolean("dontshowagain", false));

		// Later: no more asking either.
		rater.edit().clear().putLong("launch_count", 3).putLong("date_firstlaunch", 1L).commit();
		searchResults().findViewById(R.id.txtLater).performClick();
		assertTrue(rater.getBoolean("dontshowagainlater", false));
		for (int i = 5; i <= 8; i++)
			assertNull("launch " + i, searchResults());
	}

	@Test
	public void aPictureSharedAfterTheWalkthroughIsSearched() throws Exception {
		PreferenceStore.getInstance().setWalkthroughSeen(app, true);
		Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File("stubs/data/pictures/running-shoe.png")));
		Intent home = splash(share);
		assertEquals(FinderActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("Share", home.getStringExtra("From"));
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class, home).setup().get();
		Intent search = nextScreen(finder);
		assertEquals(SearchKeywordActivity.class.getName(), search.getComponent().getClassName());
		assertTrue(new java.io.File(search.getStringExtra("imageUrl")).isFile());
		assertFalse("the wait ends once the search screen opens", finder.progressDialog.isShowing());
	}
}
