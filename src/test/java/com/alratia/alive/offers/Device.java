/*
 * Follows the app's own screen chain in Robolectric, starting from its launch intent and stopping
 * after SCREENS screens. Each screen is built and set up; settle() then runs its looper until it
 * records a next activity. show() draws the screen and prints its texts, and the recorded intent
 * becomes the next screen. The chain stops early when a screen opens nothing in time. main() runs
 * this class through JUnitCore and turns the outcome into the exit code.
 */
package com.alratia.alive.offers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.Backend;

/**
 * The start: runs the app on Robolectric from its launch intent, follows the screens it opens,
 * prints each screen's activity and texts and saves it as target/screens/N.png.
 * Run with `mvn -q test-compile exec:exec`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
	/**
	 * The maximum number of screens followed, counting the first one.
	 */
	private static final int SCREENS = 4;

	public static void main(String[] args) throws Exception {
		// start() calls this as well, because a plain JUnit run skips main.
		Backend.start();
		Result result = JUnitCore.runClasses(Device.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Exits 0 only when every test passed, so a build step can fail on it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		// The device: a phone with a camera and mounted storage, as the app requires.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The fallback is used when the manifest gives the package no launcher activity.
		if (intent == null)
			intent = new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class);
		// If the directory already exists, mkdirs just returns false, which is ignored.
		new File("target/screens").mkdirs();
		for (int screen = 1; screen <= SCREENS && intent != null; screen++) {
			// The screen's class comes from the recorded intent's component. asSubclass throws if
			// it is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// The next intent is taken before drawing, so the screen has finished its startup work
			// when it is captured.
			Intent next = settle(activity);
			show(screen, activity);
			// A null intent ends the loop before SCREENS is reached.
			intent = next;
		}
	}

	/** Lets the screen do its work (tasks, timers) until it opens the next one, or 6 s pass. */
	private static Intent settle(Activity activity) throws InterruptedException {
		// 60 rounds of 100 ms of looper time plus 100 ms of real sleep, up to about 6 s. The
		// looper advance fires timers, and the sleep gives background threads time to post their
		// results.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			// Starts without a component, such as implicit intents, are taken from the queue but
			// not followed.
			if (next != null && next.getComponent() != null)
				return next;
			Thread.sleep(100);
		}
		return null;
	}

	private static void show(int screen, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Measuring with EXACTLY forces the decor view into a fixed 720×1280 frame, whatever its
		// own layout asks for.
		int width = 720, height = 1280;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The bitmap is filled white first, so areas the views leave undrawn come out white rather
		// than transparent.
		bitmap.eraseColor(Color.WHITE);
		// Real pixels come from the native graphics mode set on the class.
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + screen + ".png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + file);
		for (String text : texts)
			System.out.println("    " + text);
	}

	private static void collectTexts(View view, List<String> texts) {
		// A view that is invisible or gone is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0)
				texts.add(text.toString().trim().replace('\n', ' '));
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
