/*
 * Its state is static, so every AlberenAdSDK object drives the same background thread and the same
 * listener. init does its setup once per process and then calls StartAdSDK. StartAdSDK may be
 * called again later, and it only starts a new thread when the old one has ended. Each pass of
 * that thread runs runCycle and then sleeps for the foreground or background gap.
 */
package alberen.sdk;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import com.alberen.AlberenShakeService;

/**
 * The SDK's entry point. init starts, once, the background cycle that reads the runtime config
 * (APC), fetches the ads (AJ) into the Database, caches their creatives (CreativeCaching) and
 * then waits the configured gap; the CleanupThread runs at each start. The events DisplayAds
 * raises reach the one listener set last.
 */
public class AlberenAdSDK {
	private static final String TAG = "AlberenAdSDK";
	/** Set when a round of web or video creative caching ends, cached or failed. */
	public static boolean downloadStatusWeb, downloadStatusVideo;
	/**
	 * Static, so a listener set through any instance replaces the one before; while it is null,
	 * events are dropped.
	 */
	private static AlberenCallbackListener callbackListener;
	private static Thread mainThread;

	public interface AlberenCallbackListener {
		void onAdStarted();

		void onVideoView25();

		void onVideoView50();

		void onVideoView75();

		void onAdFinished();

		void onClose();

		void onAdClick();

		void onSkipEnable();

		void onErrorReceived();
	}

	public void init(Context context) {
		// Every call after the first returns here, even one with a different context.
		if (AlberenConstants.isSdkInitilize)
			return;
		AlberenConstants.isSdkInitilize = true;
		// The application context is kept rather than the one passed in, so no activity is held by
		// this static field.
		AlberenConstants.appContext = context.getApplicationContext();
		// The receivers read the publisher id back when they restart the SDK.
		PreferenceManager.getDefaultSharedPreferences(AlberenConstants.appContext).edit()
				.putString("pID", AlberenConstants.strPublisherId).commit();
		// Runs before StartAdSDK, so whatever it sets is in place when the first cycle starts.
		AlberenConstants.urlSet();
		StartAdSDK(context);
	}

	/** Starts the background cycle unless it runs already. */
	public void StartAdSDK(Context context) {
		if (AlberenConstants.appContext == null)
			AlberenConstants.appContext = context.getApplicationContext();
		synchronized (AlberenAdSDK.class) {
			// A thread that has ended, for instance after a bad sleep value, is replaced; a live
			// one means the cycle already runs.
			if (mainThread != null && mainThread.isAlive())
				return;
			mainThread = new Thread("AlberenAdSDK") {
				@Override
				public void run() {
					// The defaults of the first start come from a DisplayAds, whose Handlers need
					// a Looper on this thread (as AJ's request threads prepare one).
					Looper.prepare();
					// The cleanup starts once per thread, before the first cycle, not on every
					// pass.
					new CleanupThread(AlberenConstants.appContext).start();
					while (true) {
						runCycle();
						try {
							// The gap is a string of milliseconds: "60000" sleeps one minute. A
							// value that is not a number, or is negative, throws and is caught
							// below, which ends this thread until StartAdSDK runs again.
							Thread.sleep(Long.parseLong(AlberenConstants.isApplicationSentToBackground(
									AlberenConstants.appContext) ? AlberenConstants.strAjBackgroundhitTime
									: AlberenConstants.strAjForgroundhitTime));
						} catch (InterruptedException e) {
							return;
						} catch (Exception e) {
							return;
						}
					}
				}
			};
			mainThread.setDaemon(true);
			mainThread.start();
		}
	}

	/** One round: runtime config, ad fetch, creative caching. */
	static void runCycle() {
		try {
			// The stored settings (or, the first time, the defaults) are loaded before the config
			// fetched now updates them.
			APC.getInstance().initializingRuntimeVariables();
			InputStream config = APC.getInstance().connectionforAPCURL(
					MacroHandling.MacroReplacing(AlberenConstants.RuntimeConfigURL, "url"));
			// A null stream means the config could not be fetched; the settings loaded above then
			// stay in effect for this round.
			if (config != null)
				APC.getInstance().parseRuntimeConf(config);
			if (AlberenConstants.showAdOnShake)
				AlberenConstants.appContext.startService(
						new Intent(AlberenConstants.appContext, AlberenShakeService.class));
			byte[] ads = AJ.getInstance().fetchData(MacroHandling.MacroReplacing(AlberenConstants.BaseUrl, "url"));
			AlberenConstants.ajHitTime = System.currentTimeMillis();
			if (ads != null)
				AJ.getInstance().parseCreative(new ByteArrayInputStream(ads));
			cache("web");
			cache("video");
			// Set once a round completes and never cleared here; a round that throws earlier
			// leaves it as it was.
			AlberenConstants.isSdkReady = true;
		} catch (Exception e) {
			// An exception ends only this round; the loop still sleeps and tries again.
			DebugTrack.SendExceptionReport(e.toString(), "runCycle()", "", "", "", "", "AlberenAdSDK", 0);
		}
	}

	/** Caches the pending creatives of the type, one row a run, as long as rows are pending. */
	private static void cache(String type) {
		// The limit of 20 bounds one round even when a download leaves its row pending and due.
		for (int i = 0; i < 20; i++) {
			Cursor pending = Database.getInstance().getNextCreativeToDownload(type);
			// Only whether a row is pending matters here; the cursor is closed before
			// CreativeCaching runs.
			boolean any = pending.getCount() > 0;
			pending.close();
			if (!any)
				break;
			// run() is called directly, so each download happens on the cycle thread and finishes
			// before the next check.
			new CreativeCaching(type).run();
		}
		// Any type other than "web" counts as video.
		if (type.equalsIgnoreCase("web"))
			downloadStatusWeb = true;
		else
			downloadStatusVideo = true;
	}

	public void setCallbackListener(AlberenCallbackListener listener) {
		callbackListener = listener;
	}

	/**
	 * True when the Database holds a banner for the zone that may show now and the session caps
	 * allow an ad.
	 */
	public boolean isAdReady(String zoneId, Context context, String unused, String location) {
		if (AlberenConstants.appContext == null)
			AlberenConstants.appContext = context.getApplicationContext();
		// getBannerDetail also loads the picked banner into BannerDetail; when it finds none, &&
		// skips SessionManager.checktoAdShow.
		return Database.getInstance().getBannerDetail("", zoneId, AlberenConstants.adFrom) > 0
				&& SessionManager.checktoAdShow();
	}

	/** Passes an ad event of DisplayAds on to the listener. */
	public static void OnVideoChecked(String event) {
		// A local copy, so a listener replaced between the check and the call cannot turn into a
		// null dereference.
		AlberenCallbackListener listener = callbackListener;
		if (listener == null)
			return;
		if (event.equals("vs"))
			listener.onAdStarted();
		else if (event.equals("v25"))
			listener.onVideoView25();
		else if (event.equals("v50"))
			listener.onVideoView50();
		else if (event.equals("v75"))
			listener.onVideoView75();
		else if (event.equals("vc"))
			listener.onAdFinished();
		else if (event.equals("adcl"))
			listener.onClose();
		else if (event.equals("onAdClick"))
			listener.onAdClick();
		else if (event.equals("error"))
			listener.onErrorReceived();
	}

	/** SDK tracking events: ad requested ("ar"), caching started ("cs") and completed ("cc"). */
	public static void OnTackingChecked(String event) {
		Log.d(TAG, "tracking " + event + " " + AlberenConstants.adRequested + AlberenConstants.adCachingStart
				+ AlberenConstants.adCachingCompleted);
	}

	/** The ad hands back to the first activity; the listener already heard "adcl". */
	public static void OnClose() {
		Log.d(TAG, "closed");
	}

	public static void OnPlayerPositionChanges(int left, int top, int width, int height) {
		Log.d(TAG, "player at " + left + "," + top + " " + width + "x" + height);
	}
}
