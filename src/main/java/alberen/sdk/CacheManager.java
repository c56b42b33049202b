/*
 * Opens its own SQLite file directly, creating the table on each open, and shares one static
 * handle among all instances under the getDatabase lock. Rows come back in insert order;
 * insertIntoCache adds one and updateCacheDeleteTime rewrites one by _id.
 */
package alberen.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the time stamp of the last creative cache wipe (one row, column cache_delete_time). APC
 * compares it with the configured cache_delete_time_stamp, deletes the cached creative files and
 * tables itself when the configured one is newer, and then stores the new value here.
 */
public class CacheManager {
	private static final String DATABASE_NAME = "alberen_cache.db";
	private static final String TABLE_CACHE = "cache";
	private static final String KEY_ID = "_id";
	private static final String KEY_CACHE_DELETE_TIME = "cache_delete_time";

	/**
	 * One handle shared by all instances, so creating a CacheManager per call opens nothing new.
	 */
	private static SQLiteDatabase database;

	private final Context mContext;

	public CacheManager(Context context) {
		// A null context falls back to AlberenConstants.appContext, which must then be set before
		// any query.
		this.mContext = context != null ? context.getApplicationContext() : AlberenConstants.appContext;
	}

	private static synchronized SQLiteDatabase getDatabase(Context context) {
		// The handle is reopened if it was closed elsewhere; CREATE TABLE IF NOT EXISTS makes a
		// repeat open harmless.
		if (database == null || !database.isOpen()) {
			database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CACHE + " (" + KEY_ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_CACHE_DELETE_TIME + " TEXT)");
		}
		return database;
	}

	/**
	 * All stored rows, oldest first (the first insert gets _id 1). The caller closes the cursor.
	 */
	public Cursor getFromCache() {
		return getDatabase(mContext).query(TABLE_CACHE, null, null, null, null, null, KEY_ID + " ASC");
	}

	public void insertIntoCache(String cacheDeleteTime) {
		ContentValues values = new ContentValues();
		values.put(KEY_CACHE_DELETE_TIME, cacheDeleteTime);
		getDatabase(mContext).insert(TABLE_CACHE, null, values);
	}

	public void updateCacheDeleteTime(int id, String cacheDeleteTime) {
		ContentValues values = new ContentValues();
		values.put(KEY_CACHE_DELETE_TIME, cacheDeleteTime);
		// An id that matches no row changes nothing.
		getDatabase(mContext).update(TABLE_CACHE, values, KEY_ID + "=?", new String[] { String.valueOf(id) });
	}
}
