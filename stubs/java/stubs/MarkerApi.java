// Stand-in server (stubs.Backend): the content endpoints, from stubs/data. Marker recognition
// (markers.json, dealers.json, malls.json; marker id "0" = the catalogue lists; an unknown id = one item of
// type ERROR, the app's "no content" answer), text search (products/deals/stories holding the
// words as one ONESCAN item, else the best matching marker, else ERROR), shop sort, features,
// stories, offers, search texts and location categories.
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MarkerApi {

	private MarkerApi() {
	}

	/** Per device, the MARKERID (the searched words) of the last ONESCAN item it was answered. */
	static final Map<String, String> lastOneScan = new ConcurrentHashMap<String, String>();

	/** The caller's device id; a missing id is left out of the app's JSON posts and sent as "null" in its forms. */
	static String device(Call c) {
		String id = c.param("deviceid");
		return id.equals("null") ? "" : id;
	}

	static final String[] MARKER_FIELDS = { "MARKERID", "MARKERNAME", "DESCRIPTION", "CONTENTLINK", "STARTDATE",
			"ENDDATE", "STATUS", "ISMORE", "MORELINK", "ISCATALOGUE", "CONTENTTYPE", "CATEGORY", "SOURCE",
			"THUMBIMAGE", "DEVICEID", "VIDEOURL", "SHAREURL" };

	/** POST {markerid, serviceid, latitude, longitude, locunit, locradius, city, ...} -> [item]. */
	static void marker(Call c) {
		String id = c.param("markerid").trim();
		if (id.equals("0")) {
			c.json(Json.list(catalogue()));
			return;
		}
		Object marker = find(id);
		c.json(Json.list(marker == null ? error(id, "No content found", "No content is linked to this picture yet.")
				: element(marker, c)));
	}

	static Object find(String markerId) {
		for (Object m : Data.list("markers")) {
			if (Json.str(m, "MARKERID").equals(markerId)) {
				return m;
			}
		}
		return null;
	}

	/** A result item: the marker's fields and every list the app's parsers read. */
	static Map<String, Object> element(Object marker, Call c) {
		Map<String, Object> e = lists(Json.pub(marker));
		String id = Json.str(marker, "MARKERID");
		String type = Json.str(marker, "CONTENTTYPE");
		for (Object other : Data.list("markers")) {
			String t = Json.str(other, "CONTENTTYPE");
			if (!Json.str(other, "MARKERID").equals(id) && (t.equals("SVIDEO") || t.equals("YOUTUBE"))
					&& Json.str(other, "CATEGORY").equalsIgnoreCase(Json.str(marker, "CATEGORY"))) {
				Json.arr(e, "RelatedVideo").add(Json.pub(other));
			}
		}
		Json.arr(e, "MoreItem").addAll(Json.arr(marker, "_more"));
		e.put("Locationapi", dealers(id, c));
		e.put("CustomLocationapi", malls(id, c));
		Set<String> cities = new LinkedHashSet<String>();
		for (Object d : Data.list("dealers")) {
			if (Json.str(d, "MARKERID").equals(id)) {
				cities.add(Json.str(d, "CITY"));
			}
		}
		for (String city : cities) {
			Json.arr(e, "City").add(Json.obj("CITYNAME", city));
		}
		if (type.equals("ONESCAN")) {
			e.put("OneScan", oneScanSections(Json.str(marker, "_search"), ""));
		}
		return e;
	}

	/** The marker's dealers: in the asked city (dealer search), else within the radius; nearest first. */
	static List<Object> dealers(String markerId, Call c) {
		String city = c.param("city").trim();
		double lat = Json.num(c.param("latitude"), 0);
		double lng = Json.num(c.param("longitude"), 0);
		boolean located = lat != 0 || lng != 0;
		String unit = c.param("locunit").trim().toLowerCase(Locale.ROOT);
		boolean miles = unit.startsWith("mi");
		boolean hasUnit = miles || unit.startsWith("km");
		double radius = Json.num(c.param("locradius"), 0);
		List<Object> found = new ArrayList<Object>();
		final List<Double> distances = new ArrayList<Double>();
		for (Object d : Data.list("dealers")) {
			if (!Json.str(d, "MARKERID").equals(markerId)
					|| (city.length() > 0 && !Json.str(d, "CITY").equalsIgnoreCase(city))) {
				continue;
			}
			Map<String, Object> dealer = Json.pub(d);
			double dist = 0;
			if (located) {
				dist = Data.km(lat, lng, Json.num(Json.str(d, "LATITUDE"), 0), Json.num(Json.str(d, "LONGITUDE"), 0));
				if (miles) {
					dist = dist / 1.609344;
				}
				if (city.length() == 0 && hasUnit && radius > 0 && dist > radius) {
					continue;
				}
				dealer.put("DISTANCE", String.format(Locale.US, "%.1f", dist));
			}
			int at = 0;
			while (at < distances.size() && distances.get(at) <= dist) {
				at++;
			}
			distances.add(at, dist);
			found.add(at, dealer);
		}
		return found;
	}

	/**
	 * The marker's mall cities and places (malls.json elements whose "_marker" is the marker id):
	 * [{CityCustom: [...], CityCustomMain: [...]}], each place with its DISTANCE when located.
	 */
	static List<Object> malls(String markerId, Call c) {
		double lat = Json.num(c.param("latitude"), 0);
		double lng = Json.num(c.param("longitude"), 0);
		List<Object> found = new ArrayList<Object>();
		for (Object m : Data.list("malls")) {
			if (!Json.str(m, "_marker").equals(markerId)) {
				continue;
			}
			List<Object> places = new ArrayList<Object>();
			for (Object p : Json.arr(m, "CityCustomMain")) {
				Map<String, Object> place = Json.pub(p);
				if (lat != 0 || lng != 0) {
					place.put("DISTANCE", String.format(Locale.US, "%.1f", Data.km(lat, lng,
							Json.num(Json.str(p, "LATITUDE"), 0), Json.num(Json.str(p, "LONGITUDE"), 0))));
				}
				places.add(place);
			}
			found.add(Json.obj("CityCustom", Json.arr(m, "CityCustom"), "CityCustomMain", places));
		}
		return found;
	}

	/** The item for marker id "0": the news / featured / popular catalogue lists. */
	static Map<String, Object> catalogue() {
		Map<String, Object> e = lists(Json.obj("MARKERID", "0", "MARKERNAME", "Catalogue", "STATUS", "OK",
				"CONTENTTYPE", "CATALOGUE"));
		for (Object m : Data.list("markers")) {
			List<Object> in = Json.arr(m, "_lists");
			if (in.contains("news")) {
				Json.arr(e, "NewsCatalogue").add(Json.pub(m));
			}
			if (in.contains("featured")) {
				Json.arr(e, "FeaturedCatalogue").add(Json.pub(m));
			}
			if (in.contains("popular")) {
				Json.arr(e, "PopularCatalogue").add(Json.pub(m));
			}
		}
		return e;
	}

	/** The app's "nothing found" item: content type ERROR, status NOK. */
	static Map<String, Object> error(String id, String name, String description) {
		Map<String, Object> e = Json.obj();
		for (String f : MARKER_FIELDS) {
			e.put(f, "");
		}
		e.put("MARKERID", id);
		e.put("MARKERNAME", name);
		e.put("DESCRIPTION", description);
		e.put("STATUS", "NOK");
		e.put("CONTENTTYPE", "ERROR");
		return lists(e);
	}

	/** Adds the empty lists every result item must carry (the parsers read them unconditionally). */
	static Map<String, Object> lists(Map<String, Object> e) {
		for (String name : new String[] { "RelatedVideo", "AdBannerItem", "MoreItem", "MoreButton", "Locationapi",
				"City", "CustomLocationapi", "NewsCatalogue", "FeaturedCatalogue", "PopularCatalogue", "ShopDealBanner",
				"OneScan" }) {
			if (!e.containsKey(name)) {
				e.put(name, new ArrayList<Object>());
			}
		}
		return e;
	}

	/** One ONESCAN item with the products, deals and stories that hold the words; its MARKERID is the words. */
	static Map<String, Object> oneScan(String title, String query, String source) {
		Map<String, Object> e = Json.obj();
		for (String f : MARKER_FIELDS) {
			e.put(f, "");
		}
		e.put("MARKERID", query);
		e.put("MARKERNAME", title);
		e.put("DESCRIPTION", "Results for " + query);
		e.put("STATUS", "OK");
		e.put("CONTENTTYPE", "ONESCAN");
		e.put("OneScan", oneScanSections(query, source));
		return lists(e);
	}

	/** [{"Shop": [...], "Deals": [...], "Stories": [...]}] for the words (products of one shop if given). */
	static List<Object> oneScanSections(String query, String source) {
		List<Object> shop = new ArrayList<Object>();
		for (Object p : Data.search(Data.list("products"), query, "title", "description", "source", "_tags")) {
			if (source.length() == 0 || source.equalsIgnoreCase("all") || Json.str(p, "source").equalsIgnoreCase(source)) {
				shop.add(Json.pub(p));
			}
		}
		List<Object> deals = pubs(Data.search(Data.list("deals"), query, "title", "description", "source", "_tags"));
		List<Object> stories = pubs(Data.search(Data.list("stories"), query, "title", "description", "_tags"));
		return Json.list(Json.obj("Shop", shop, "Deals", deals, "Stories", stories));
	}

	static List<Object> pubs(List<Object> items) {
		List<Object> out = new ArrayList<Object>();
		for (Object item : items) {
			out.add(Json.pub(item));
		}
		return out;
	}

	/** POST {searchtext, source?, category, ...} -> [ONESCAN item | marker item | ERROR item]. */
	static void search(Call c) {
		String text = c.param("searchtext").trim();
		String source = c.param("source").trim();
		Map<String, Object> result = oneScan(text, text, source);
		Map<?, ?> sections = (Map<?, ?>) Json.arr(result, "OneScan").get(0);
		boolean any = false;
		for (Object list : sections.values()) {
			any |= !((List<?>) list).isEmpty();
		}
		if (any) {
			lastOneScan.put(device(c), text);
		} else {
			List<Object> markers = Data.search(Data.list("markers"), text, "MARKERNAME", "DESCRIPTION", "CATEGORY");
			result = markers.isEmpty() ? error("", "No results", "Nothing matches \"" + text + "\".")
					: element(markers.get(0), c);
		}
		c.json(Json.list(result));
	}

	/** POST {sortby 0 relevance / 1 low-high / 2 high-low, searchtext} -> [product]. */
	static void shopSort(Call c) {
		String text = c.param("searchtext").trim();
		List<Object> products = text.length() == 0 ? new ArrayList<Object>(Data.list("products"))
				: Data.search(Data.list("products"), text, "title", "description", "source", "_tags");
		final String sort = c.param("sortby").trim();
		if (sort.equals("1") || sort.equals("2")) {
			products.sort((a, b) -> {
				int order = Double.compare(Json.num(Json.str(a, "sellingprice"), 0), Json.num(Json.str(b, "sellingprice"), 0));
				return sort.equals("1") ? order : -order;
			});
		}
		c.json(pubs(products));
	}

	/** POST {servicename, version} -> [{FeatureData: [...]}]. */
	static void features(Call c) {
		c.json(Data.file("features"));
	}

	/**
	 * POST onweb?stories=ID {tokenid, searchtext, deviceid, latitude, longitude} -> [story]: the stories
	 * about the search text (the app sends the ONESCAN item's MARKERID, the searched words) when it
	 * names the device's last ONESCAN answer or no OneScan token's picture is given, else about the
	 * token's picture; all stories when neither has words.
	 */
	static void stories(Call c) {
		String text = c.param("searchtext").trim();
		String picture = ScanApi.keywords(c.param("tokenid"));
		String query = picture.length() > 0 && !text.equalsIgnoreCase(lastOneScan.get(device(c))) ? picture : text;
		List<Object> stories = Data.list("stories");
		c.json(pubs(Data.words(query).isEmpty() ? stories : Data.search(stories, query, "title", "description", "_tags")));
	}

	/** POST {deviceId, appVersion, location} -> {httpResponse "200", data {templateData}}. */
	static void offers(Call c) {
		c.json(Json.obj("httpResponse", "200", "httpResponseCode", "OK", "data",
				Json.obj("templateData", Data.file("offers"))));
	}

	/** GET ?deviceId&appVersion -> {result: [text]}. */
	static void searchTexts(Call c) {
		c.json(Json.obj("result", Json.arr(Data.file("texts"), "searchTexts")));
	}

	/** POST {resolution, userid, deviceid, ...} -> [{CategoryItem: [...], FeaturedItem: [...]}]. */
	static void categories(Call c) {
		c.json(Data.file("categories"));
	}

	/**
	 * POST coupons {tokenid | searchtext, category, deviceid} -> {coupons: [...]}: the deals about the
	 * picture of a OneScan token, else about the search text; type is the deal's "_type" (default "coupon").
	 */
	static void coupons(Call c) {
		String query = ScanApi.keywords(c.param("tokenid"));
		if (query.length() == 0) {
			query = c.param("searchtext").trim();
		}
		List<Object> coupons = new ArrayList<Object>();
		for (Object d : Data.search(Data.list("deals"), query, "title", "description", "source", "_tags")) {
			String type = Json.str(d, "_type");
			coupons.add(Json.obj("type", type.length() > 0 ? type : "coupon", "source", Json.str(d, "source"), "status", "active",
					"couponcode", Json.str(d, "couponcode"), "description", Json.str(d, "description"),
					"brand", Json.str(d, "dealfrom"), "productid", Json.str(d, "id"), "brandname", Json.str(d, "source"),
					"category", c.param("category"), "title", Json.str(d, "title"), "imageurl", Json.str(d, "imageurl"),
					"url", Json.str(d, "url"), "offertext", Json.str(d, "discount"), "expiry", Json.str(d, "expirydate")));
		}
		c.json(Json.obj("coupons", coupons));
	}
}
