/*
 * A single SQLiteOpenHelper on AlberenConstants.appContext whose methods all synchronize on that
 * one instance, so the cycle thread's writes and the display code's reads never interleave.
 * insertAjBanners and insertMediationBannerDetail upsert meta rows through putMeta; creative rows
 * are added only when their Md5 is new. Caching walks getNextCreativeToDownload and records each
 * result with the update methods. getBannerDetail joins meta with creative on Md5 to pick a banner
 * and fill BannerDetail. Counters rise as banners show and are reset per session and per day, and
 * removeMeta and removeCreative prune rows by absolute expiry times.
 */
package alberen.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.Vector;

/**
 * The SDK's store of ads: "meta" holds one row per banner and zone (what to show, its tracking
 * URLs and counters), "creative" one row per creative file to cache (keyed by Md5, the campaign
 * id CreativeCaching uses), "zone" the zones the ad fetch answered, "app_list" the installed or
 * removed apps for the profile, and "configuration" profile values.
 */
public class Database extends SQLiteOpenHelper {
	/**
	 * Public, so other code can name this database file.
	 */
	public static final String DATABASE_NAME = "alberen_sdk.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Set by the first getInstance and cleared by closeDB.
	 */
	private static Database instance;

	private Database(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized Database getInstance() {
		if (instance == null)
			instance = new Database(AlberenConstants.appContext.getApplicationContext());
		return instance;
	}

	public static synchronized void closeDB() {
		if (instance != null) {
			// After closing, the next getInstance builds a fresh helper that reopens the file.
			instance.close();
			instance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A meta row is identified by zone_id plus banner_id, a pairing kept only by putMeta, not
		// by a constraint. meta_expiry holds an absolute time in ms, and the four counters default
		// to 0, so a new banner starts unshown.
		db.execSQL("CREATE TABLE meta (_id INTEGER PRIMARY KEY AUTOINCREMENT, zone_id TEXT, banner_id TEXT,"
				+ " Md5 TEXT, banner_type TEXT, content_type TEXT, width TEXT, height TEXT, zone_width TEXT,"
				+ " zone_height TEXT, download_url TEXT, click_url TEXT, log_url TEXT, click_track_url TEXT,"
				+ " vd_track TEXT, vd_start TEXT, vd_first TEXT, vd_second TEXT, vd_mid TEXT, vd_complete TEXT,"
				+ " meta_expiry INTEGER, weight INTEGER, ratio INTEGER, day_cap INTEGER, session_cap INTEGER,"
				+ " day_counter INTEGER DEFAULT 0, session_counter INTEGER DEFAULT 0,"
				+ " click_counter INTEGER DEFAULT 0, pause_counter INTEGER DEFAULT 0, status TEXT,"
				+ " hash_tag TEXT, skip_time TEXT, cross_time TEXT, skip_text TEXT, prefetch TEXT,"
				+ " click_time TEXT, ad_from TEXT, campaign_name TEXT, local_targeting TEXT, country TEXT,"
				+ " pid TEXT, extra TEXT)");
		// Md5 is the primary key, so an IGNORE insert skips a creative already stored and keeps
		// its paths and statuses. The three status columns start at '0'; refresh_time 0 makes a
		// new row due at once, and failing 0 keeps it ahead of failed ones.
		db.execSQL("CREATE TABLE creative (Md5 TEXT PRIMARY KEY, Creative_url TEXT, image_ad_from TEXT,"
				+ " image_zoneId TEXT, image_content_type TEXT, image_type TEXT, display_type TEXT,"
				+ " campain50 TEXT, campain250 TEXT, content_type50 TEXT, content_type250 TEXT,"
				+ " cmp50status TEXT DEFAULT '0', cmp250status TEXT DEFAULT '0', cmpmainstatus TEXT DEFAULT '0',"
				+ " Creative_file_path TEXT, campain50_path TEXT, campain250_path TEXT,"
				+ " Counter INTEGER DEFAULT 0, refresh_time INTEGER DEFAULT 0, failing INTEGER DEFAULT 0,"
				+ " creative_expiry INTEGER)");
		// The key columns of these three tables let CONFLICT_REPLACE overwrite a row by its key.
		db.execSQL("CREATE TABLE zone (zone_id TEXT PRIMARY KEY, total INTEGER, cached INTEGER)");
		db.execSQL("CREATE TABLE app_list (app_name TEXT PRIMARY KEY, app_value TEXT, is_send TEXT)");
		db.execSQL("CREATE TABLE configuration (config_key TEXT PRIMARY KEY, config_value TEXT, flag TEXT,"
				+ " extra TEXT, status TEXT)");
	}

	/**
	 * Empty: a higher DATABASE_VERSION would leave every table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Stores the first-party creatives that AJ.parseCreative put into the parallel
	 * AlberenConstants vectors: one meta row per banner and zone (an existing row keeps its
	 * counters) and one creative row per creative file, not yet cached.
	 */
	public synchronized void insertAjBanners() {
		// vZoneId sets the count; a shorter companion vector gives "" or 0 for the missing entries
		// through at and number.
		int count = AlberenConstants.vZoneId.size();
		for (int i = 0; i < count; i++) {
			String creativeUrl = at(AlberenConstants.vBannerURL, i);
			// The MD5 of the creative URL links meta to creative, so banners that share a URL
			// share one creative row and one cached file.
			String md5 = Parameter.md5(creativeUrl);
			ContentValues meta = new ContentValues();
			meta.put("zone_id", at(AlberenConstants.vZoneId, i));
			meta.put("banner_id", at(AlberenConstants.vBannerId, i));
			meta.put("Md5", md5);
			meta.put("banner_type", at(AlberenConstants.vType, i));
			meta.put("content_type", at(AlberenConstants.vContentType, i));
			meta.put("width", at(AlberenConstants.vWidth, i));
			meta.put("height", at(AlberenConstants.vHeight, i));
			meta.put("download_url", creativeUrl);
			meta.put("click_url", at(AlberenConstants.vClickURL, i));
			meta.put("log_url", at(AlberenConstants.vLogURL, i));
			meta.put("click_track_url", at(AlberenConstants.vClickTrackURL, i));
			meta.put("vd_track", at(AlberenConstants.vVidTrack, i));
			meta.put("vd_start", at(AlberenConstants.vdTrackStartURLs, i));
			meta.put("vd_first", at(AlberenConstants.vdTrackFirstQUrls, i));
			meta.put("vd_second", at(AlberenConstants.vdTrackSecondQUrls, i));
			meta.put("vd_mid", at(AlberenConstants.vdTrackMidPointUrls, i));
			meta.put("vd_complete", at(AlberenConstants.vdTrackCompleteUrls, i));
			// Example: "86400000" gives an expiry one day from now; an unparsable value uses
			// strBannerExpTime instead.
			meta.put("meta_expiry", expiry(at(AlberenConstants.vExpiryTime, i)));
			meta.put("weight", number(AlberenConstants.vWeight, i));
			meta.put("ratio", number(AlberenConstants.vRatio, i));
			meta.put("day_cap", number(AlberenConstants.vDayCap, i));
			meta.put("session_cap", number(AlberenConstants.vSessionCap, i));
			meta.put("status", at(AlberenConstants.vStatus, i));
			meta.put("hash_tag", at(AlberenConstants.vHashTag, i));
			meta.put("skip_time", at(AlberenConstants.vSkipTime, i));
			meta.put("cross_time", at(AlberenConstants.vSkipCrossTime, i));
			meta.put("skip_text", at(AlberenConstants.vSkipText, i));
			meta.put("prefetch", at(AlberenConstants.vPreFetching, i));
			meta.put("click_time", at(AlberenConstants.vClickTime, i));
			meta.put("ad_from", at(AlberenConstants.vSourceType, i));
			meta.put("campaign_name", at(AlberenConstants.vCampainBanner, i));
			meta.put("local_targeting", at(AlberenConstants.vLocal_targeting, i));
			// An existing row keeps its counters, as putMeta updates only the columns put here and
			// none of them is a counter.
			putMeta(meta);

			ContentValues creative = new ContentValues();
			creative.put("Md5", md5);
			creative.put("Creative_url", creativeUrl);
			creative.put("image_ad_from", at(AlberenConstants.vSourceType, i));
			creative.put("image_zoneId", at(AlberenConstants.vZoneId, i));
			creative.put("image_content_type", at(AlberenConstants.vContentType, i));
			creative.put("image_type", at(AlberenConstants.vType, i));
			creative.put("display_type", at(AlberenConstants.vDisplayType, i));
			creative.put("campain50", at(AlberenConstants.vCampainBanner50, i));
			creative.put("campain250", at(AlberenConstants.vCampainBanner250, i));
			creative.put("content_type50", at(AlberenConstants.vCampainBannerContentType50, i));
			creative.put("content_type250", at(AlberenConstants.vCampainBannerContentType250, i));
			creative.put("creative_expiry", expiry(at(AlberenConstants.vCreativeExpiryTime, i)));
			// IGNORE leaves an existing row untouched, its creative_expiry included, so a creative
			// sent again keeps its cache status.
			getWritableDatabase().insertWithOnConflict("creative", null, creative, SQLiteDatabase.CONFLICT_IGNORE);
		}
	}

	/** A mediation entry of the runtime config: a meta row for one of its zones. */
	public synchronized void insertMediationBannerDetail(String url, String metaExpTime, String creativeExpTime,
			String weight, String dayCap, String sessionCap, String bannerId, String type, String contentType,
			String sourceType, String height, String width, String zoneHeight, String zoneWidth, String zoneId,
			String country, String clickUrl, String prefetch, String pid, String ratio, String extra) {
		ContentValues meta = new ContentValues();
		meta.put("zone_id", zoneId);
		meta.put("banner_id", bannerId);
		// No creative row is written for mediation, so the LEFT JOIN in getBannerDetail finds
		// none, and such a banner passes only when its prefetch is "false".
		meta.put("Md5", Parameter.md5(url));
		meta.put("banner_type", type);
		meta.put("content_type", contentType);
		meta.put("width", width);
		meta.put("height", height);
		meta.put("zone_width", zoneWidth);
		meta.put("zone_height", zoneHeight);
		meta.put("download_url", url);
		meta.put("click_url", clickUrl);
		meta.put("meta_expiry", expiry(metaExpTime));
		meta.put("weight", parse(weight));
		meta.put("ratio", parse(ratio));
		meta.put("day_cap", parse(dayCap));
		meta.put("session_cap", parse(sessionCap));
		// Always "active", which passes the status<>'pause' test.
		meta.put("status", "active");
		meta.put("prefetch", prefetch);
		meta.put("ad_from", sourceType);
		meta.put("country", country);
		meta.put("pid", pid);
		meta.put("extra", extra);
		putMeta(meta);
	}

	private void putMeta(ContentValues meta) {
		SQLiteDatabase db = getWritableDatabase();
		// Updates first and inserts only when the update touched no row: a second call for zone
		// "5", banner "9" rewrites that row instead of adding one.
		String[] key = { meta.getAsString("zone_id"), meta.getAsString("banner_id") };
		if (db.update("meta", meta, "zone_id=? AND banner_id=?", key) == 0)
			db.insert("meta", null, meta);
	}

	/**
	 * Counts the banners of a zone that may show now, and loads the first of them into
	 * BannerDetail: from the given source (AlberenConstants.adFrom), not paused or expired, under
	 * its day and session caps, its creative cached (or not to be prefetched), and its local
	 * targeting met. "audio" asks for audio banners only. The least shown, then the heaviest,
	 * comes first.
	 */
	public synchronized int getBannerDetail(String type, String zoneId, String adFrom) {
		// A day_cap or session_cap of 0 or less means no cap; with day_cap 3, a banner is dropped
		// once day_counter reaches 3. The time is bound as text, but SQLite compares it with the
		// INTEGER meta_expiry as a number, because that column's affinity is applied to it.
		StringBuilder where = new StringBuilder("m.zone_id=? AND m.ad_from=? AND m.status<>?"
				+ " AND m.meta_expiry>? AND (m.day_cap<=0 OR m.day_counter<m.day_cap)"
				+ " AND (m.session_cap<=0 OR m.session_counter<m.session_cap)"
				+ " AND (m.prefetch=? OR c.cmpmainstatus=?)");
		Vector<String> args = new Vector<String>();
		args.add(zoneId);
		args.add(adFrom);
		args.add("pause");
		args.add("" + System.currentTimeMillis());
		args.add("false");
		args.add("3");
		// Any other type, "" included, adds no banner_type filter.
		if (type.equalsIgnoreCase("audio")) {
			where.append(" AND m.banner_type=?");
			args.add("audio");
		}
		Cursor cursor = getReadableDatabase().rawQuery("SELECT m.*, c.Creative_file_path, c.campain50_path,"
				+ " c.campain250_path, c.content_type50, c.content_type250 FROM meta m LEFT JOIN creative c"
				+ " ON m.Md5=c.Md5 WHERE " + where + " ORDER BY m.session_counter, m.weight DESC, m._id",
				args.toArray(new String[args.size()]));
		try {
			int count = 0;
			int first = -1;
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				// The local targeting test is made here in Java, row by row, so count covers only
				// rows that pass it. The row's condition reaches CleanupThread.checkLocalTargeting
				// through AlberenConstants.strCondition, set right before the call.
				String condition = cursor.getString(cursor.getColumnIndex("local_targeting"));
				if (condition != null && condition.length() > 0) {
					AlberenConstants.strCondition = condition;
					if (!CleanupThread.checkLocalTargeting())
						continue;
				}
				// first keeps the position of the first passing row in sort order, which is the
				// one loaded below.
				if (first < 0)
					first = cursor.getPosition();
				count++;
			}
			// With no passing row, BannerDetail keeps the previous banner and 0 is returned.
			if (first >= 0) {
				cursor.moveToPosition(first);
				BannerDetail.getInstance().load(cursor);
			}
			return count;
		} finally {
			cursor.close();
		}
	}

	/** A banner was shown: counts it against its day and session caps. */
	public synchronized void updateBannerCounter(String bannerId, String zoneId) {
		// Both counters rise in one statement, so the day and session caps see the same show.
		getWritableDatabase().execSQL("UPDATE meta SET day_counter=day_counter+1,"
				+ " session_counter=session_counter+1 WHERE banner_id=? AND zone_id=?",
				new Object[] { bannerId, zoneId });
	}

	public synchronized void updateClickCounter(String bannerId, String zoneId) {
		getWritableDatabase().execSQL("UPDATE meta SET click_counter=click_counter+1 WHERE banner_id=? AND zone_id=?",
				new Object[] { bannerId, zoneId });
	}

	public synchronized void updatePauseCounter(String bannerId, String zoneId) {
		getWritableDatabase().execSQL("UPDATE meta SET pause_counter=pause_counter+1 WHERE banner_id=? AND zone_id=?",
				new Object[] { bannerId, zoneId });
	}

	public synchronized void resetMetaSesionCounter(Context context) {
		// Every row, whatever its zone.
		getWritableDatabase().execSQL("UPDATE meta SET session_counter=0");
	}

	public synchronized void resetDayCounter(Context context) {
		getWritableDatabase().execSQL("UPDATE meta SET day_counter=0");
	}

	public synchronized String getNativeClickUrl(String campaignId) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT click_url FROM meta WHERE Md5=?",
				new String[] { campaignId });
		try {
			// The campaign id is matched against Md5. No row or a NULL click_url gives "", and
			// when several zones share the creative, the first row returned wins.
			return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	/**
	 * The next creative of the display type ("web" or "video") to download: one not fully cached
	 * whose retry time has come; creatives that kept failing come last.
	 */
	public synchronized Cursor getNextCreativeToDownload(String displayType) {
		// refresh_time holds the time a failed download may retry, so a row waits until then.
		// failing=0 sorts before failing=1, and rowid breaks ties, oldest first. LIMIT 1 returns
		// at most one row, and the caller closes the cursor.
		return getReadableDatabase().rawQuery("SELECT * FROM creative WHERE display_type=? AND refresh_time<=?"
				+ " AND (cmpmainstatus<>? OR cmp50status<>? OR cmp250status<>?) ORDER BY failing, rowid LIMIT 1",
				new String[] { displayType, "" + System.currentTimeMillis(), "3", "3", "3" });
	}

	public synchronized Cursor getCreative(String md5) {
		return getReadableDatabase().rawQuery("SELECT * FROM creative WHERE Md5=?", new String[] { md5 });
	}

	/** Sets the path and status of one part of a creative: "banner50", "banner250" or "mainBanner". */
	public synchronized void updateCampinionBannerPath(String path, String md5, int status, String part) {
		ContentValues values = new ContentValues();
		// Any part other than "banner50" or "banner250" writes the main creative's path and
		// status; the status is stored as text, so 3 becomes "3".
		if (part.equalsIgnoreCase("banner50")) {
			values.put("campain50_path", path);
			values.put("cmp50status", "" + status);
		} else if (part.equalsIgnoreCase("banner250")) {
			values.put("campain250_path", path);
			values.put("cmp250status", "" + status);
		} else {
			values.put("Creative_file_path", path);
			values.put("cmpmainstatus", "" + status);
		}
		getWritableDatabase().update("creative", values, "Md5=?", new String[] { md5 });
	}

	public synchronized void updateCreativePath(String path, String md5, int status) {
		updateCampinionBannerPath(path, md5, status, "mainBanner");
	}

	/** One more creative of the zone is cached. */
	public synchronized void updateCounterZoneTable(String md5) {
		// The subquery finds the zone of the creative; a zone with no row in the zone table is not
		// counted.
		getWritableDatabase().execSQL("UPDATE zone SET cached=cached+1 WHERE zone_id IN"
				+ " (SELECT image_zoneId FROM creative WHERE Md5=?)", new Object[] { md5 });
	}

	public synchronized void insertZoneIdTable(String zoneId, int total, int cached) {
		ContentValues values = new ContentValues();
		values.put("zone_id", zoneId);
		values.put("total", total);
		values.put("cached", cached);
		// REPLACE overwrites an existing zone row, so its cached count restarts at the value
		// given.
		getWritableDatabase().insertWithOnConflict("zone", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized Cursor getfailedcreativeCounter(String md5) {
		return getReadableDatabase().rawQuery("SELECT Counter FROM creative WHERE Md5=?", new String[] { md5 });
	}

	/** A failed download: counts it and sets when to try again. */
	public synchronized void updateCounterAndRefreshInetervalCreative(String refreshTime, String md5) {
		// refreshTime is an absolute time in ms chosen by the caller; getNextCreativeToDownload
		// skips the row until then.
		getWritableDatabase().execSQL("UPDATE creative SET Counter=Counter+1, refresh_time=? WHERE Md5=?",
				new Object[] { refreshTime, md5 });
	}

	public synchronized void markCreativeFailing(String md5) {
		getWritableDatabase().execSQL("UPDATE creative SET failing=1 WHERE Md5=?", new Object[] { md5 });
	}

	public synchronized Cursor getCreativeList() {
		return getReadableDatabase().rawQuery("SELECT Creative_file_path FROM creative"
				+ " WHERE Creative_file_path IS NOT NULL", null);
	}

	/** Drops expired banners. */
	public synchronized void removeMeta() {
		// A row whose expiry equals now already counts as expired.
		getWritableDatabase().delete("meta", "meta_expiry<=?", new String[] { "" + System.currentTimeMillis() });
	}

	/** Drops expired creatives with their files. */
	public synchronized void removeCreative() {
		String[] now = { "" + System.currentTimeMillis() };
		// The files are deleted before the rows, using the same now, so the rows removed are the
		// ones whose files were just deleted.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT Creative_file_path, campain50_path, campain250_path"
				+ " FROM creative WHERE creative_expiry<=?", now);
		try {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
				for (int i = 0; i < 3; i++)
					if (cursor.getString(i) != null && cursor.getString(i).length() > 0)
						new File(cursor.getString(i).replace("file://", "")).delete();
		} finally {
			cursor.close();
		}
		getWritableDatabase().delete("creative", "creative_expiry<=?", now);
	}

	/** Mediation entries are read again from each runtime config. */
	public synchronized void deleteAtapterData() {
		// Removes every meta row whose ad_from is "2" and leaves the creative rows alone.
		getWritableDatabase().delete("meta", "ad_from=?", new String[] { "2" });
	}

	public synchronized void deleteAllTable() {
		SQLiteDatabase db = getWritableDatabase();
		// Rows are deleted and the tables kept, so no schema needs creating again.
		for (String table : new String[] { "meta", "creative", "zone", "app_list", "configuration" })
			db.delete(table, null, null);
	}

	public synchronized void InsertInAppListProfileTable(Context context, String appName, String value,
			String isSend) {
		ContentValues values = new ContentValues();
		values.put("app_name", appName);
		values.put("app_value", value);
		values.put("is_send", isSend);
		// REPLACE on app_name keeps one row per app, holding the last values written.
		getWritableDatabase().insertWithOnConflict("app_list", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized void UpdateConfigurationTableNewStructure(Context context, String key, String value,
			String flag, String extra, String status) {
		ContentValues values = new ContentValues();
		values.put("config_key", key);
		values.put("config_value", value);
		values.put("flag", flag);
		values.put("extra", extra);
		values.put("status", status);
		getWritableDatabase().insertWithOnConflict("configuration", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private static String at(Vector<String> vector, int i) {
		// An index past the end or a null element gives "".
		return i < vector.size() && vector.get(i) != null ? vector.get(i) : "";
	}

	private static int number(Vector<Integer> vector, int i) {
		return i < vector.size() && vector.get(i) != null ? vector.get(i) : 0;
	}

	private static int parse(String value) {
		try {
			// Example: " 5 " gives 5; "abc" or null gives 0.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** An expiry given in ms from now, as the time it ends. */
	private static long expiry(String duration) {
		long ms;
		try {
			// Parsed as a double, so "3.6e6" gives 3600000 ms. A missing or bad duration falls
			// back to strBannerExpTime, which is parsed as a long and throws out of this method if
			// it is not one.
			ms = (long) Double.parseDouble(duration.trim());
		} catch (Exception e) {
			ms = Long.parseLong(AlberenConstants.strBannerExpTime);
		}
		return System.currentTimeMillis() + ms;
	}
}
