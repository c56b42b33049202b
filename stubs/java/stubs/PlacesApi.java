// Stand-in server (stubs.Backend): the Google Places web service (maps.googleapis.com) over the
// places in stubs/data/places.json (Google's own place shape). Text search finds the places whose
// name, address or types hold the query's words, nearest to "location" first; nearby search
// (nearbysearch, and its old name search) the places of the given types within "radius" metres,
// nearest first; details answers one place by reference or place_id. A request without a key is
// REQUEST_DENIED; nothing found is ZERO_RESULTS.
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Answers every match in one response with no next_page_token, unlike the Google Places web
 * service, which pages results twenty at a time. Any non-blank key is accepted, where Google
 * answers REQUEST_DENIED for a key it does not know.
 */
public final class PlacesApi {

	private PlacesApi() {
	}

	/** GET textsearch/json?query&location=LAT,LNG&key. */
	static void textSearch(Call c) {
		if (denied(c)) {
			return;
		}
		List<Object> found = Data.search(Data.list("places"), c.param("query"), "name", "vicinity", "types");
		answer(c, found, Double.MAX_VALUE);
	}

	/** GET nearbysearch/json?location=LAT,LNG&radius=M&types=a|b (or type=a)&key. */
	static void nearbySearch(Call c) {
		if (denied(c)) {
			return;
		}
		double radius = Json.num(c.param("radius"), -1);
		// A radius is required and rankby is never read. Google's nearby search also takes
		// rankby=distance without a radius, and without rankby it orders results by prominence,
		// not by the distance order that answer gives here.
		if (radius <= 0 || c.param("location").length() == 0) {
			c.json(Json.obj("status", "INVALID_REQUEST", "results", Json.list()));
			return;
		}
		String typeList = c.param("types").length() > 0 ? c.param("types") : c.param("type");
		List<String> types = Arrays.asList(typeList.toLowerCase().split("\\|"));
		List<Object> found = new ArrayList<Object>();
		for (Object place : Data.list("places")) {
			boolean typeOk = typeList.trim().length() == 0;
			for (Object t : Json.arr(place, "types")) {
				typeOk |= types.contains(Json.text(t).toLowerCase());
			}
			if (typeOk) {
				found.add(place);
			}
		}
		answer(c, found, radius / 1000.0);
	}

	/** GET details/json?reference=R (or place_id)&key -> {status, result}. */
	static void details(Call c) {
		if (denied(c)) {
			return;
		}
		String ref = c.param("reference").length() > 0 ? c.param("reference") : c.param("placeid");
		if (ref.length() == 0) {
			ref = c.param("place_id");
		}
		for (Object place : Data.list("places")) {
			if (ref.equals(Json.str(place, "reference")) || ref.equals(Json.str(place, "place_id"))) {
				Map<String, Object> result = Json.pub(place);
				if (!result.containsKey("formatted_address")) {
					result.put("formatted_address", Json.str(place, "vicinity"));
				}
				c.json(Json.obj("status", "OK", "result", result));
				return;
			}
		}
		c.json(Json.obj("status", ref.length() == 0 ? "INVALID_REQUEST" : "NOT_FOUND"));
	}

	private static boolean denied(Call c) {
		if (c.param("key").trim().length() > 0) {
			return false;
		}
		c.json(Json.obj("status", "REQUEST_DENIED", "error_message", "The request is missing an API key.", "results",
				Json.list()));
		return true;
	}

	/** The places within maxKm of "location", nearest first, in the search answer's shape. */
	private static void answer(Call c, List<Object> places, double maxKm) {
		String[] at = c.param("location").split(",");
		boolean located = at.length == 2;
		double lat = located ? Json.num(at[0], 0) : 0;
		double lng = located ? Json.num(at[1], 0) : 0;
		List<Object> results = new ArrayList<Object>();
		final List<Double> distances = new ArrayList<Double>();
		for (Object place : places) {
			Object loc = ((Map<?, ?>) ((Map<?, ?>) place).get("geometry")).get("location");
			double d = located ? Data.km(lat, lng, Json.num(Json.str(loc, "lat"), 0), Json.num(Json.str(loc, "lng"), 0)) : 0;
			if (d > maxKm) {
				continue;
			}
			int i = 0;
			while (i < distances.size() && distances.get(i) <= d) {
				i++;
			}
			distances.add(i, d);
			Map<String, Object> r = Json.obj();
			for (String f : new String[] { "name", "vicinity", "types", "rating", "reference", "place_id", "geometry" }) {
				Object v = ((Map<?, ?>) place).get(f);
				if (v != null) {
					r.put(f, v);
				}
			}
			results.add(i, r);
		}
		c.json(Json.obj("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results));
	}
}
