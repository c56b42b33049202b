// Stand-in server (stubs.Backend): what the app stores for a device, kept in memory while the JVM
// runs: history (add / get, newest first, one entry per item; a OneScan entry gets the picture and
// the products of its token), favourites (add, "EXISTS" for a repeat / get / delete one or all),
// issue reports and feedback.
package stubs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class UserDataApi {

	private UserDataApi() {
	}

	/** History and favourite entries of every device: ID, TYPE, ..., plus the private _device, _appuser, _key. */
	private static final List<Map<String, Object>> history = new ArrayList<Map<String, Object>>();
	private static final List<Map<String, Object>> favorites = new ArrayList<Map<String, Object>>();
	private static final List<Object> reports = new ArrayList<Object>();
	private static final AtomicInteger ids = new AtomicInteger(100);

	/** POST {HISID, HISTYPE, DAYS, TITLE, TOKEN, DEVICEID, APPUSER, JSONDATA[...]} -> {STATUS OK, HISID}. */
	static void historyAdd(Call c) {
		String device = c.param("DEVICEID");
		String type = c.param("HISTYPE");
		String token = c.param("TOKEN");
		String key = type.toUpperCase() + "|" + c.param("HISID");
		Object children = c.params.get("JSONDATA");
		String image = "";
		if (type.equalsIgnoreCase("ONESCAN")) {
			image = ScanApi.pictureUrl(token);
			String words = ScanApi.keywords(token);
			if (words.length() > 0) {
				Map<?, ?> sections = (Map<?, ?>) MarkerApi.oneScanSections(words, "").get(0);
				List<Object> items = new ArrayList<Object>((List<?>) sections.get("Shop"));
				items.addAll((List<?>) sections.get("Deals"));
				children = items;
			}
		} else if (children instanceof List && !((List<?>) children).isEmpty()) {
			image = Json.str(((List<?>) children).get(0), "THUMBIMAGE");
		}
		Map<String, Object> entry;
		synchronized (history) {
			remove(history, device, key);
			String title = c.param("TITLE");
			if (title.length() == 0 && type.equalsIgnoreCase("ONESCAN")) {
				title = ScanApi.title(token);
			}
			entry = Json.obj("ID", "H" + ids.incrementAndGet(), "TYPE", type, "TITLE", title, "IMAGEURL", image,
					"TOKEN", token, "DATETIME", Data.now(), "JSONDATA", Json.write(children == null ? Json.list() : children),
					"_device", device, "_appuser", c.param("APPUSER"), "_key", key,
					"_until", days(c.param("DAYS")));
			history.add(0, entry);
		}
		c.json(Json.obj("STATUS", "OK", "HISID", entry.get("ID")));
	}

	private static long days(String days) {
		double d = Json.num(days, 0);
		return d > 0 ? System.currentTimeMillis() + (long) (d * 86400000L) : Long.MAX_VALUE;
	}

	/** POST {DEVICEID, ...} -> [{ID, TYPE, TITLE, IMAGEURL, TOKEN, DATETIME, JSONDATA}] newest first. */
	static void historyGet(Call c) {
		c.json(entries(history, c.param("DEVICEID")));
	}

	/** POST {FAVID, FAVTYPE, DEVICEID, APPUSER, JSONDATA[...]} -> {STATUS OK | EXISTS, FAVID}. */
	static void favoriteAdd(Call c) {
		String device = c.param("DEVICEID");
		String key = c.param("FAVTYPE").toUpperCase() + "|" + c.param("FAVID");
		synchronized (favorites) {
			for (Map<String, Object> e : favorites) {
				if (device.equals(e.get("_device")) && key.equals(e.get("_key"))) {
					c.json(Json.obj("STATUS", "EXISTS", "FAVID", e.get("ID")));
					return;
				}
			}
			Object data = c.params.get("JSONDATA");
			Map<String, Object> entry = Json.obj("ID", "F" + ids.incrementAndGet(), "TYPE", c.param("FAVTYPE"),
					"DATETIME", Data.now(), "JSONDATA", Json.write(data == null ? Json.list() : data),
					"_device", device, "_appuser", c.param("APPUSER"), "_key", key, "_until", Long.MAX_VALUE);
			favorites.add(0, entry);
			c.json(Json.obj("STATUS", "OK", "FAVID", entry.get("ID")));
		}
	}

	/** POST {DEVICEID, ...} -> [{ID, TYPE, DATETIME, JSONDATA}] newest first. */
	static void favoriteGet(Call c) {
		c.json(entries(favorites, c.param("DEVICEID")));
	}

	/**
	 * POST {DELETEFOR HISTORY | FAVORITE, ID, ISALL NO | YES, APPUSER} -> {STATUS OK | NOK}. The
	 * request names no device: ISALL=YES removes the entries of that app user (APPUSER).
	 */
	static void delete(Call c) {
		List<Map<String, Object>> list = c.param("DELETEFOR").equalsIgnoreCase("FAVORITE") ? favorites : history;
		boolean all = c.param("ISALL").equalsIgnoreCase("YES");
		String id = c.param("ID");
		String user = c.param("APPUSER");
		boolean removed = false;
		synchronized (list) {
			for (Iterator<Map<String, Object>> it = list.iterator(); it.hasNext();) {
				Map<String, Object> e = it.next();
				if (all ? user.equals(e.get("_appuser")) : id.equals(e.get("ID"))) {
					it.remove();
					removed = true;
				}
			}
		}
		c.json(Json.obj("STATUS", removed || all ? "OK" : "NOK"));
	}

	private static void remove(List<Map<String, Object>> list, String device, String key) {
		for (Iterator<Map<String, Object>> it = list.iterator(); it.hasNext();) {
			Map<String, Object> e = it.next();
			if (device.equals(e.get("_device")) && key.equals(e.get("_key"))) {
				it.remove();
			}
		}
	}

	private static List<Object> entries(List<Map<String, Object>> list, String device) {
		List<Object> out = new ArrayList<Object>();
		long now = System.currentTimeMillis();
		synchronized (list) {
			for (Map<String, Object> e : list) {
				if (device.equals(e.get("_device")) && (Long) e.get("_until") >= now) {
					out.add(Json.pub(e));
				}
			}
		}
		return out;
	}

	/** POST {markerid, issue 101/102/103, deviceid, ...} -> {code "200", message, remark}. */
	static void reportIssue(Call c) {
		if (c.param("markerid").length() == 0) {
			c.json(Json.obj("code", "400", "message", "Please choose the content to report.", "remark", ""));
			return;
		}
		String id;
		synchronized (reports) {
			reports.add(c.params);
			id = "R" + ids.incrementAndGet();
		}
		c.json(Json.obj("code", "200", "message", "Thank you, your report has been sent.", "remark", id));
	}

	/** POST {QUESTION1-5, ANSWER1-5, email, ...} -> {STATUS OK}. */
	static void feedback(Call c) {
		synchronized (reports) {
			reports.add(c.params);
		}
		c.json(Json.obj("STATUS", "OK"));
	}
}
