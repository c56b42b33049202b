// Stand-in for the android-googleplaces client library (org.gmarz.googleplaces), which no registry serves:
// a small client that sends real GET requests to the Google Places web service (text search, nearby search,
// details) and parses the JSON answers into the models the app reads.
package org.gmarz.googleplaces;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.gmarz.googleplaces.models.DetailsResult;
import org.gmarz.googleplaces.models.PlacesResult;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlaces {

	private static final String BASE_URL = "https://maps.googleapis.com/maps/api/place/";
	private static final int TIMEOUT_MS = 20000;

	private final String apiKey;

	public GooglePlaces(String apiKey) {
		this.apiKey = apiKey;
	}

	/** Text search: places matching the query, biased towards the given position. */
	public PlacesResult getPlaces(String query, double lat, double lng) throws JSONException, IOException {
		String url = BASE_URL + "textsearch/json"
				+ "?query=" + encode(query)
				+ "&location=" + lat + "," + lng
				+ "&key=" + encode(apiKey);
		return new PlacesResult(getJson(url));
	}

	/** Nearby search: places of any of the given types within radius metres of the position. */
	public PlacesResult getPlaces(List<String> types, int radius, double lat, double lng) throws JSONException, IOException {
		StringBuilder url = new StringBuilder(BASE_URL).append("nearbysearch/json")
				.append("?location=").append(lat).append(",").append(lng)
				.append("&radius=").append(radius);
		if (types != null && !types.isEmpty()) {
			StringBuilder joined = new StringBuilder();
			for (String type : types) {
				if (type == null || type.length() == 0) {
					continue;
				}
				if (joined.length() > 0) {
					joined.append("|");
				}
				joined.append(type);
			}
			if (joined.length() > 0) {
				url.append("&types=").append(encode(joined.toString()));
			}
		}
		url.append("&key=").append(encode(apiKey));
		return new PlacesResult(getJson(url.toString()));
	}

	/** Details of one place, by the reference (or place id) a search returned. */
	public DetailsResult getPlaceDetails(String reference) throws JSONException, IOException {
		String url = BASE_URL + "details/json"
				+ "?reference=" + encode(reference)
				+ "&key=" + encode(apiKey);
		return new DetailsResult(getJson(url));
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	private static JSONObject getJson(String address) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try {
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestProperty("Accept", "application/json");
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("Places request failed: HTTP " + code + " for " + address);
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return new JSONObject(new String(out.toByteArray(), "UTF-8"));
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
