/*
 * Keeps the SDK's runtime settings as one row of an SQLite table whose schema, full insert and
 * partial update all come from the one COLUMNS list. insertAPCData pairs its parameters with
 * COLUMNS by position and swaps the old row for the new inside one transaction. updateApcData
 * rewrites only the named columns of whatever row is stored, and getRuntimeData hands that row
 * back for reading. All callers share the instance from getInstance, and every method that touches
 * the table is synchronized on it, so a replace and an update never interleave.
 */
package alberen.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stores the runtime configuration (APC) as the single row of one SQLite table. Every value is
 * kept as TEXT under the column name APC reads back with getColumnIndex; APC's runTimedata map
 * uses the same names.
 */
public class APCStructure extends SQLiteOpenHelper {
	/**
	 * The file name of this store; a different name starts an empty database and leaves the old
	 * file where it is.
	 */
	private static final String DATABASE_NAME = "alberen_apc.db";
	/**
	 * Raising this number makes onUpgrade drop the table, so the stored settings are gone until
	 * the next insertAPCData.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_RUNTIME = "runtime_config";

	/**
	 * Columns in the order of insertAPCData's parameters.
	 */
	private static final String[] COLUMNS = {
			"ad_to_close_after",
			"skip_to_appear_after",
			"skip_text_launch_splash",
			"skip_text_exit_splash",
			"launch_splash_not_click",
			"exit_splash_not_click",
			"ad_placement_launch_splash",
			"ad_placement_exit_splash",
			"video_in_landscape_mode",
			"banner_expiry_time",
			"creative_expiry_time",
			"min_num_banners_video",
			"min_num_banners_inter",
			"min_num_banners_image",
			"min_num_banners_text",
			"ad_text",
			"ad_text_delay",
			"ad_fetch_timeout",
			"xml_retry_limit",
			"start_zone",
			"end_zone",
			"top_zone",
			"bottum_zone",
			"debug_mode",
			"max_memory_used",
			"ok_counter",
			"error_counter",
			"ok_sleep",
			"error_sleep",
			"header_zone_id",
			"footer_zone_id",
			"image_zone_id",
			"inter_zone_id",
			"text_zone_id",
			"video_zone_id",
			"runtime_base_url",
			"auto_refresh_rate",
			"cachedeletion_timer",
			"youtubedelay_timer",
			"isqueueavailable",
			"isbtnposition",
			"max_num_banners_video",
			"max_num_banners_inter",
			"max_num_banners_image",
			"max_num_banners_text",
			"is_crash_tracking_active",
			"is_failure_tracking_active",
			"cache_delete_time_stamp",
			"profile_url",
			"profile_update_timestamp",
			"profile_retry_interval",
			"profile_retry_count",
			"mute",
			"browser",
			"theme",
			"aj200ok",
			"ajfail",
			"banner_retry_download",
			"pvideo_download",
			"session_timeout",
			"mediation_fetch_if_meta_less_than_or_equal_to",
			"mediation_minimum_count",
			"mediation_maximum_count",
			"session_fetcher",
			"excluded_session",
			"logo_position",
			"session_time_bt_2ad",
			"session_duration",
			"session_expiry",
			"user_day_cap",
			"master_thread",
			"medition_thread",
			"user_session_cap",
			"apc_url_change_from_runtime",
			"aj_url_change_from_runtime",
			"is_app_list_send",
			"is_video_resume",
			"is_service_running",
			"aj_hittime_gap",
			"is_getgmail_id",
			"geo_fetching_sleep_time",
			"export_database_name",
			"aj_foreground_hittime_gap",
			"aj_background_hittime_gap",
			"is_loaction_fetch_from_gps",
			"sdk_priority",
			"player_inital_download",
			"player_total_ad",
			"player_timegap",
			"player_pre",
			"player_buffer",
			"player_end"
	};
	/**
	 * Lets updateApcData reject unknown keys with one lookup each, and being built from COLUMNS it
	 * always matches the schema. Keys must match these names exactly as spelled, so "bottom_zone"
	 * would be dropped while "bottum_zone" is written.
	 */
	private static final Set<String> COLUMN_SET = new HashSet<String>(Arrays.asList(COLUMNS));

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static APCStructure instance;

	private APCStructure() {
		// The context is read only here, at the first getInstance call, so an
		// AlberenConstants.appContext set afterwards does not reach this helper.
		super(AlberenConstants.appContext, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Needs AlberenConstants.appContext to be set.
	 */
	public static synchronized APCStructure getInstance() {
		// The synchronized check makes threads that ask at the same time share one helper instead
		// of each opening their own.
		if (instance == null)
			instance = new APCStructure();
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds "CREATE TABLE runtime_config (_id INTEGER PRIMARY KEY AUTOINCREMENT,
		// ad_to_close_after TEXT, ..., player_end TEXT)". This runs only when the database file is
		// first created, so a name added to COLUMNS changes an existing install's table only if
		// DATABASE_VERSION is raised too, which drops and rebuilds it.
		StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_RUNTIME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (int i = 0; i < COLUMNS.length; i++)
			sql.append(", ").append(COLUMNS[i]).append(" TEXT");
		sql.append(")");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping and recreating discards the stored row rather than carrying it over; the next
		// insertAPCData fills the new table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RUNTIME);
		onCreate(db);
	}

	/**
	 * The stored row (0 or 1 rows). The caller closes the cursor.
	 */
	public synchronized Cursor getRuntimeData() {
		// There is no selection or order, so every row comes back. Since insertAPCData deletes
		// before it inserts, there is at most one row, or none before the first insert.
		return getReadableDatabase().query(TABLE_RUNTIME, null, null, null, null, null, null);
	}

	/**
	 * Replaces the stored row with these values.
	 */
	public synchronized void insertAPCData(
			String strAdToCloseAfter,
			String strSkipToAppearAfter,
			String strSkipTextLaunchSplash,
			String strSkipTextExitSplash,
			String strLaunchSplashNotClick,
			String strExitSplashNotClick,
			String strAdPlacementLaunchSplash,
			String strAdPlacementExitSplash,
			String strVideoLandMode,
			String strBannerExpTime,
			String strCreativeExpTime,
			String iminVideoBanners,
			String iminInterstitialBanners,
			String iminImageBanners,
			String iminTextBanners,
			String strAdText,
			String strAdTextDelay,
			String strAdFetchTimeout,
			String strAjRetryLimit,
			String strIsStartZoneActive,
			String strIsEndZoneActive,
			String strIsTopZoneActive,
			String strIsBottomZoneActive,
			String strDebugMode,
			String strMaxMemoryUsed,
			String strOkCounter,
			String strErrorCounter,
			String strOkSleep,
			String strErrorSleep,
			String strAdPlacementAtHeader,
			String strAdPlacementAtFooter,
			String strImgeZoneId,
			String strInterZoneId,
			String strTextZoneId,
			String strVideoZoneId,
			String strRuntimeBaseURL,
			String strAutoRefreshRate,
			String cacheDeletionTimer,
			String youtubeDelayTimer,
			String isQueueAvailable,
			String btnTopPositoion,
			String imaxVideoBanners,
			String imaxInterstitialBanners,
			String imaxImageBanners,
			String imaxTextBanners,
			String isCrashTrackingActive,
			String isFailureTrackingActive,
			String strCacheDeleteTimeStamp,
			String strProfileUrl,
			String strprofileUpdateTimestamp,
			String strProfileRetryInterval,
			String strProfileRetrycount,
			String strmute,
			String strBrowser,
			String strAjTheme,
			String strAjBackgroundhitTime,
			String strAjRetryWhenfail,
			String strRetryForDownload,
			String strPArallelDownloadVideo,
			String sessionTimeout,
			String mediationFetchIfMetaLessThanOrEqualTo,
			String mediationMinimumCount,
			String mediationMaximumCount,
			String strSessionFatcher,
			String strExcludedSession,
			String strLogoPosition,
			String sessionTimeBetweenTwoAd,
			String sessionDuretion,
			String sessionExpiryTime,
			String userDayCap,
			String mainThreadSleepTime,
			String meditionTimmer,
			String userSessionCap,
			String changeRuntimeConfigURL,
			String changeBaseUrl,
			String isSendAppList,
			String isVideoResume,
			String isServiceRunning,
			String strAjForgroundhitTime,
			String isGetEmailId,
			String geoFetchingSleepTime,
			String strExportDatabaseName,
			String mainThreadSleepTimeGapInForground,
			String mainThreadSleepTimeInGapBackground,
			String isLocationFromGps,
			String jsonForPriority,
			String initialDownload,
			String totalAd,
			String timeGap,
			String pre,
			String buffer,
			String end) {
		// Each value's index must equal its column's index in COLUMNS, because the loop below
		// pairs values[i] with COLUMNS[i]. A new setting needs its parameter, its entry here and
		// its name in COLUMNS, all at the same position. Were this array shorter than COLUMNS, the
		// loop would throw before any write.
		String[] values = {
				strAdToCloseAfter,
				strSkipToAppearAfter,
				strSkipTextLaunchSplash,
				strSkipTextExitSplash,
				strLaunchSplashNotClick,
				strExitSplashNotClick,
				strAdPlacementLaunchSplash,
				strAdPlacementExitSplash,
				strVideoLandMode,
				strBannerExpTime,
				strCreativeExpTime,
				iminVideoBanners,
				iminInterstitialBanners,
				iminImageBanners,
				iminTextBanners,
				strAdText,
				strAdTextDelay,
				strAdFetchTimeout,
				strAjRetryLimit,
				strIsStartZoneActive,
				strIsEndZoneActive,
				strIsTopZoneActive,
				strIsBottomZoneActive,
				strDebugMode,
				strMaxMemoryUsed,
				strOkCounter,
				strErrorCounter,
				strOkSleep,
				strErrorSleep,
				strAdPlacementAtHeader,
				strAdPlacementAtFooter,
				strImgeZoneId,
				strInterZoneId,
				strTextZoneId,
				strVideoZoneId,
				strRuntimeBaseURL,
				strAutoRefreshRate,
				cacheDeletionTimer,
				youtubeDelayTimer,
				isQueueAvailable,
				btnTopPositoion,
				imaxVideoBanners,
				imaxInterstitialBanners,
				imaxImageBanners,
				imaxTextBanners,
				isCrashTrackingActive,
				isFailureTrackingActive,
				strCacheDeleteTimeStamp,
				strProfileUrl,
				strprofileUpdateTimestamp,
				strProfileRetryInterval,
				strProfileRetrycount,
				strmute,
				strBrowser,
				strAjTheme,
				strAjBackgroundhitTime,
				strAjRetryWhenfail,
				strRetryForDownload,
				strPArallelDownloadVideo,
				sessionTimeout,
				mediationFetchIfMetaLessThanOrEqualTo,
				mediationMinimumCount,
				mediationMaximumCount,
				strSessionFatcher,
				strExcludedSession,
				strLogoPosition,
				sessionTimeBetweenTwoAd,
				sessionDuretion,
				sessionExpiryTime,
				userDayCap,
				mainThreadSleepTime,
				meditionTimmer,
				userSessionCap,
				changeRuntimeConfigURL,
				changeBaseUrl,
				isSendAppList,
				isVideoResume,
				isServiceRunning,
				strAjForgroundhitTime,
				isGetEmailId,
				geoFetchingSleepTime,
				strExportDatabaseName,
				mainThreadSleepTimeGapInForground,
				mainThreadSleepTimeInGapBackground,
				isLocationFromGps,
				jsonForPriority,
				initialDownload,
				totalAd,
				timeGap,
				pre,
				buffer,
				end
		};
		ContentValues row = new ContentValues();
		// Example: the first parameter lands in ad_to_close_after and the last, end, in
		// player_end.
		for (int i = 0; i < COLUMNS.length; i++)
			row.put(COLUMNS[i], values[i]);
		SQLiteDatabase db = getWritableDatabase();
		// Delete and insert run in one transaction, so a reader never sees the table empty between
		// them, and a thrown exception leaves the previous row in place.
		db.beginTransaction();
		try {
			// Clearing every row first is what keeps the table to a single row; an update alone
			// would do nothing on the very first call, when no row exists.
			db.delete(TABLE_RUNTIME, null, null);
			db.insert(TABLE_RUNTIME, null, row);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// The error is reported and swallowed; the caller gets no sign that the settings were
			// not stored.
			DebugTrack.SendExceptionReport(e.toString(), "insertAPCData()", "", "", "", "", "APCStructure", 0);
		} finally {
			// Runs on every path: it commits when setTransactionSuccessful was reached and rolls
			// back otherwise.
			db.endTransaction();
		}
	}

	/**
	 * Writes the given column/value pairs into the stored row. Keys that are not columns are
	 * ignored; nothing happens when no row is stored yet.
	 */
	public synchronized void updateApcData(Map<String, String> data) {
		try {
			ContentValues row = new ContentValues();
			for (Map.Entry<String, String> entry : data.entrySet()) {
				// Example: {"mute": "1", "foo": "x"} puts only mute into row; foo is not a column
				// and is skipped.
				if (COLUMN_SET.contains(entry.getKey()))
					row.put(entry.getKey(), entry.getValue());
			}
			// SQLiteDatabase.update rejects empty values with an IllegalArgumentException, so a
			// map with no known key makes no call at all. With no where clause the update changes
			// every row, which is the single stored one.
			if (row.size() > 0)
				getWritableDatabase().update(TABLE_RUNTIME, row, null, null);
		} catch (Exception e) {
			// A null map also ends here, as data.entrySet() throws before anything is written.
			DebugTrack.SendExceptionReport(e.toString(), "updateApcData()", "", "", "", "", "APCStructure", 0);
		}
	}
}
