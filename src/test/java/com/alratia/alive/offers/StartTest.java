/*
 * Checks what a plain launch shows. The package manager's launch intent is given to
 * `SplashActivity`, and polling collects the screen it opens. On a first run that is the
 * walkthrough. Clicking the walkthrough's last page leads home, and a second launch then goes
 * straight to `FinderActivity`, so the walkthrough is remembered as seen. The home screen's text
 * must name its Discover and Offers tabs. Looper idling alternates with real sleeps because the
 * splash routes only after posted and background work.
 */
package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Application app;

	@BeforeClass
	public static void startBackend() throws Exception {
		// Runs once, before any test of the class.
		Backend.start();
	}

	@Before
	public void device() {
		// A fresh `Application` per test, with a camera and mounted external storage present.
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The screen the activity opens once its work is done. */
	private static Intent nextScreen(Activity activity) throws InterruptedException {
		// At most 60 rounds of 100 ms looper time and 100 ms of real sleep; returns the first
		// started activity, or null.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(100);
		}
		return null;
	}

	private Intent launch() throws InterruptedException {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest must declare a launcher activity, or no launch intent exists.
		assertNotNull(intent);
		return nextScreen(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
	}

	/**
	 * Collects the text of every `TextView` under the view, depth-first, each followed by '|'. A
	 * failed assert then prints everything that was on screen.
	 */
	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView)
			out.append(((TextView) view).getText()).append('|');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}

	@Test
	public void theFirstRunShowsTheWalkthroughThenTheHomeScreenWithItsTabs() throws Exception {
		Intent first = launch();
		assertEquals(WalktThroughActivity.class.getName(), first.getComponent().getClassName());

		WalktThroughActivity walkthrough = Robolectric.buildActivity(WalktThroughActivity.class, first).setup().get();
		// The last page's primary view is what ends the walkthrough.
		walkthrough.lastPagePrimaryView.performClick();
		Intent home = shadowOf(walkthrough).getNextStartedActivity();
		assertEquals(FinderActivity.class.getName(), home.getComponent().getClassName());

		// A second launch in the same test must skip the walkthrough, so completing it must have
		// been stored.
		Intent again = launch();
		assertEquals(FinderActivity.class.getName(), again.getComponent().getClassName());
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class, again).setup().get();
		// Idling lets the tabs be built before their text is read.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder shown = new StringBuilder();
		texts(finder.getWindow().getDecorView(), shown);
		assertTrue(shown.toString(), shown.toString().contains("Discover") && shown.toString().contains("Offers"));
	}
}
