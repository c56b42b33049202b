/*
 * Drives the ad SDK end to end under Robolectric against the stubs.Backend server. A parsed
 * creative makes a zone ready, and DisplayAds shows it in a WebView. Video event codes reach the
 * registered listener, and init stores a runtime config from a background thread. A native ad
 * fills a host container and fires its tracking hit. Several tests poll with sleeps because the
 * SDK does its work off the test thread.
 */
package alberen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class AlberenAdSDKTest {

	/**
	 * The server is started once for the class, before any SDK call or activity can reach the
	 * network.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@Before
	public void setUp() {
		// Closing the database and clearing the static caps keeps rows and limits from leaking
		// between tests.
		AlberenConstants.appContext = RuntimeEnvironment.getApplication();
		Database.closeDB();
		AlberenConstants.userDayCap = "0";
		AlberenConstants.userSessionCap = "0";
		AlberenConstants.sessionTimeBetweenTwoAd = "0";
	}

	/**
	 * Depth-first search that returns the first WebView, so the ad's view is found without knowing
	 * where it sits in the layout.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView)
			return (WebView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void aStoredBannerMakesItsZoneReadyAndDisplayAdsShowsIt() {
		Context context = RuntimeEnvironment.getApplication();
		AlberenAdSDK sdk = new AlberenAdSDK();
		AlberenConstants.urlSet();
		// URLs are set and one cycle runs first. Zone 19404 must still report not ready, because
		// no creative for it has been parsed.
		AlberenAdSDK.runCycle();
		assertFalse(sdk.isAdReady("19404", context, "", "mid"));

		// This creative has no cap and no click URL; an active status with no prefetch is enough
		// for isAdReady to turn true.
		AJ.getInstance().parseCreative(new ByteArrayInputStream(("[{\"19404\":[{\"t\":\"image\",\"bid\":\"7201\","
				+ "\"zid\":\"19404\",\"sta\":\"active\",\"pf\":\"false\",\"ct\":\"png\","
				+ "\"c\":\"https://cdn.arportal.example/img/exit_ad.png\"}]}]").getBytes()));
		assertTrue(sdk.isAdReady("19404", context, "", "mid"));

		Intent intent = new Intent(context, DisplayAds.class).putExtra("zoneId", "19404").putExtra("adLocation", "mid");
		// Idling the main looper lets the activity's queued work, including the WebView load,
		// finish before the search.
		DisplayAds ads = Robolectric.buildActivity(DisplayAds.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		WebView shown = findWebView(ads.getWindow().getDecorView());
		assertNotNull(shown);
		// The ad is loaded as HTML through loadDataWithBaseURL, so the check looks for the image
		// URL inside that markup.
		assertTrue(shadowOf(shown).getLastLoadDataWithBaseURL().data
				.contains("https://cdn.arportal.example/img/exit_ad.png"));
	}

	@Test
	public void adEventsReachTheListenerSetLast() {
		final List<String> heard = new ArrayList<String>();
		// Each callback records a token, so the order of the list shows which event code maps to
		// which callback.
		AlberenAdSDK.AlberenCallbackListener listener = new AlberenAdSDK.AlberenCallbackListener() {
			public void onAdStarted() { heard.add("started"); }
			public void onVideoView25() { heard.add("25"); }
			public void onVideoView50() { heard.add("50"); }
			public void onVideoView75() { heard.add("75"); }
			public void onAdFinished() { heard.add("finished"); }
			public void onClose() { heard.add("close"); }
			public void onAdClick() { heard.add("click"); }
			public void onSkipEnable() { heard.add("skip"); }
			public void onErrorReceived() { heard.add("error"); }
		};
		new AlberenAdSDK().setCallbackListener(listener);
		// Codes map as vs started, v25, v50 and v75 to the quartiles, vc finished, onAdClick
		// click, adcl close and error error. "ar" triggers nothing, so nine codes give eight
		// entries, and onSkipEnable is never reached.
		for (String event : new String[] { "vs", "v25", "v50", "v75", "vc", "onAdClick", "adcl", "error", "ar" })
			AlberenAdSDK.OnVideoChecked(event);
		assertEquals("[started, 25, 50, 75, finished, click, close, error]", heard.toString());

		// OnVideoChecked is static, and setting null through a new instance silences the listener
		// set earlier, so the list stays at eight.
		new AlberenAdSDK().setCallbackListener(null);
		AlberenAdSDK.OnVideoChecked("vs");
		assertEquals(8, heard.size());
	}

	@Test
	public void theStartStoresTheRuntimeConfig() throws Exception {
		// A new user: no stored config, and no cycle left running by an earlier start.
		APCStructure.getInstance().getWritableDatabase().delete("runtime_config", null, null);
		// Interrupting and joining any thread named AlberenAdSDK stops a cycle left by an earlier
		// start, so the stored row can only come from this init.
		for (Thread running : Thread.getAllStackTraces().keySet())
			if (running.getName().equals("AlberenAdSDK")) {
				running.interrupt();
				running.join(5000);
			}
		AlberenConstants.isSdkInitilize = false;
		new AlberenAdSDK().init(RuntimeEnvironment.getApplication());
		int rows = 0;
		// Polls up to 50 times at 200 ms, about ten seconds, because the config is stored off the
		// test thread; exactly one row must appear.
		for (int i = 0; i < 50 && rows == 0; i++) {
			Thread.sleep(200);
			Cursor stored = APCStructure.getInstance().getRuntimeData();
			rows = stored.getCount();
			stored.close();
		}
		assertEquals(1, rows);
	}

	@Test
	public void aNativeAdFillsItsContainerAndLogsItsImpression() throws Exception {
		// The config turns the SDK's debug log on, which shows each tracking hit and its answer.
		APC.getInstance().parseRuntimeConf(new ByteArrayInputStream("{\"sn\":{\"pId\":{\"be\":\"true\"}}}".getBytes()));
		// The lg URL holds a {bannerlocation} placeholder, which the logged hit must show filled
		// in for a native placement.
		AJ.getInstance().parseCreative(new ByteArrayInputStream(("[{\"18842\":[{\"t\":\"image\",\"bid\":\"7301\","
				+ "\"zid\":\"18842\",\"sta\":\"active\",\"pf\":\"false\",\"ct\":\"png\",\"c\":\"https://cdn.arportal.example/img/"
				+ "native_ad.png\",\"lg\":[\"https://r.adserver.example/lg.php?bannerid=7301&bl={bannerlocation}\"]}]}]").getBytes()));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout box = new FrameLayout(host);
		host.setContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		new DisplayAds().customView(host, box, "nativeAd", "18842");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(findWebView(box)).getLastLoadDataWithBaseURL().data.contains("img/native_ad.png"));
		String hits = "";
		// Reads the TrackingProcessor log every 100 ms for up to about five seconds until an
		// lg.php hit appears. Entries are re-read each round, so hits may repeat.
		for (int i = 0; i < 50 && !hits.contains("lg.php"); i++) {
			Thread.sleep(100);
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TrackingProcessor"))
				hits += item.msg + "\n";
		}
		// The debug log is turned off before the assertion, so a failure does not leave the static
		// setting on for later tests.
		APC.getInstance().parseRuntimeConf(new ByteArrayInputStream("{\"sn\":{\"pId\":{\"be\":\"false\"}}}".getBytes()));
		assertTrue(hits, hits.contains("Log 200 https://r.adserver.example/lg.php?bannerid=7301&bl=native\n"));
	}
}
