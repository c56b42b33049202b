package alberen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdSdkRulesTest {

	@Before
	public void setUp() {
		AlberenConstants.appContext = RuntimeEnvironment.getApplication();
		Database.closeDB();
		AlberenConstants.userDayCap = "0";
		AlberenConstants.userSessionCap = "0";
		AlberenConstants.sessionTimeBetweenTwoAd = "0";
	}

	private static ByteArrayInputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	/** One first-party image creative of the ad fetch's JSON. */
	private static String creative(String zone, String bannerId, String status, String prefetch, int dayCap) {
		return "{\"t\":\"image\",\"bid\":\"" + bannerId + "\",\"zid\":\"" + zone + "\",\"sta\":\"" + status
				+ "\",\"pf\":\"" + prefetch + "\",\"dc\":" + dayCap + ",\"ct\":\"png\",\"c\":\"https://cdn.arportal.example/img/"
				+ bannerId + ".png\",\"ck\":\"https://www.promo.example/click/" + bannerId + "\"}";
	}

	private static int banners(String zone) {
		return Database.getInstance().getBannerDetail("", zone, "1");
	}

	@Test
	public void runtimeConfigIsStoredAndReloadedIntoTheConstants() {
		APC.getInstance().initializingRuntimeVariables();
		APC.getInstance().parseRuntimeConf(stream("{\"sn\":{\"pId\":{\"ab\":\"7000\",\"cz\":\"25000\"}}}"));
		assertEquals("7000", AlberenConstants.strAdToCloseAfter);

		AlberenConstants.strAdToCloseAfter = "1";
		AlberenConstants.meditionTimmer = "1";
		APC.getInstance().initializingRuntimeVariables();
		assertEquals("7000", AlberenConstants.strAdToCloseAfter);
		assertEquals("25000", AlberenConstants.meditionTimmer);
	}

	@Test
	public void fetchedCreativeIsStoredAndPickedForItsZoneAndSourceOnly() {
		AJ.getInstance().parseCreative(stream("[{\"19501\":[" + creative("19501", "7101", "active", "false", 0) + "]}]"));

		assertEquals(1, banners("19501"));
		BannerDetail detail = BannerDetail.getInstance();
		assertEquals("7101", detail.getBannerId());
		assertEquals("image", detail.getBannerType());
		assertEquals("https://cdn.arportal.example/img/7101.png", detail.getDownloadUrl());
		assertEquals("https://www.promo.example/click/7101", detail.getClickUrl());

		assertEquals(0, banners("19502"));
		assertEquals(0, Database.getInstance().getBannerDetail("", "19501", "2"));
		assertEquals(0, Database.getInstance().getBannerDetail("audio", "19501", "1"));
	}

	@Test
	public void theDatabaseExportForThisProfileStaysInTheAppsOwnFolder() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		Database.getInstance().getBannerDetail("", "19531", "1");
		app.getSharedPreferences("Profile_id", Context.MODE_PRIVATE).edit().putString("pid", "device-7").commit();
		AlberenConstants.strExportDatabaseName = "device-7";
		File export = new File(app.getExternalFilesDir(null), "alberen_sdk_database.db");
		new CleanupThread(app).run();
		for (int i = 0; i < 100 && !export.isFile(); i++)
			Thread.sleep(50);
		AlberenConstants.strExportDatabaseName = "";
		assertTrue(export.isFile());
	}

	@Test
	public void aCreativeWithoutLogUrlsLeavesTheNextOneItsOwn() {
		String logged = creative("19522", "7122", "active", "false", 0).replace("{\"t\"",
				"{\"lg\":[\"https://r.adserver.example/lg.php?bannerid=7122\"],\"t\"");
		AJ.getInstance().parseCreative(stream("[{\"19521\":[" + creative("19521", "7121", "active", "false", 0)
				+ "],\"19522\":[" + logged + "]}]"));
		assertEquals(1, banners("19522"));
		assertEquals("7122", BannerDetail.getInstance().getBannerId());
		assertEquals("https://r.adserver.example/lg.php?bannerid=7122|", BannerDetail.getInstance().getLogUrl());
	}

	@Test
	public void pausedUncachedAndCappedBannersAreNotPicked() {
		AJ.getInstance().parseCreative(stream("[{\"19511\":[" + creative("19511", "7111", "", "false", 0) + "],\"19512\":["
				+ creative("19512", "7112", "active", "true", 0) + "],\"19513\":[" + creative("19513", "7113", "active", "false", 2)
				+ "]}]"));
		assertEquals(0, banners("19511"));

		assertEquals(0, banners("19512"));
		Database.getInstance().updateCreativePath("/cached/7112.png",
				Parameter.md5("https://cdn.arportal.example/img/7112.png"), 3);
		assertEquals(1, banners("19512"));
		assertEquals("/cached/7112.png", BannerDetail.getInstance().getBannerPath());

		assertEquals(1, banners("19513"));
		Database.getInstance().updateBannerCounter("7113", "19513");
		Database.getInstance().updateBannerCounter("7113", "19513");
		assertEquals(0, banners("19513"));
		Database.getInstance().resetDayCounter(AlberenConstants.appContext);
		assertEquals(1, banners("19513"));
	}

	@Test
	public void userCapsAndTheGapBetweenAdsHoldAdsBack() {
		assertTrue(SessionManager.checktoAdShow());

		AlberenConstants.userDayCap = "2";
		SessionManager.saveUserDayCapping();
		assertTrue(SessionManager.checktoAdShow());
		SessionManager.saveUserDayCapping();
		assertFalse(SessionManager.checktoAdShow());
		assertEquals("DayCap", SessionManager.strAdNotShowReasion);

		AlberenConstants.userDayCap = "0";
		AlberenConstants.userSessionCap = "1";
		SessionManager.saveUserSessionCapping();
		assertFalse(SessionManager.checktoAdShow());
		assertEquals("SessionCap", SessionManager.strAdNotShowReasion);

		AlberenConstants.userSessionCap = "0";
		AlberenConstants.sessionTimeBetweenTwoAd = "60000";
		SessionManager.saveTimeInterval();
		assertFalse(SessionManager.checktoAdShow());
		assertEquals("TimeInterval", SessionManager.strAdNotShowReasion);
	}
}
