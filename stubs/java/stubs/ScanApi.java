// Stand-in server (stubs.Backend): picture search. OneScan's three steps (scan-events.example):
// step zero takes the picture (file part, image/* body or base64 field) and answers a token, step
// one answers the token's status, step two the result: the products, deals and stories about the
// picture found in stubs/data/onescan.json ("_picture" shows it, "keywords" says what it is), or an
// ERROR item with status NOK. Also the cloud recognition search (ir.arsearch.example/v1/search): a
// picture that shows a marker's "_picture" (markers.json) answers that marker as the item.
package stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScanApi {

	private ScanApi() {
	}

	/** One uploaded picture. */
	static final class Upload {
		final byte[] picture;
		final Object match; // the onescan.json entry it shows, or null

		Upload(byte[] picture, Object match) {
			this.picture = picture;
			this.match = match;
		}
	}

	private static final Map<String, Upload> uploads = new ConcurrentHashMap<String, Upload>();
	private static final AtomicInteger counter = new AtomicInteger(1000);

	/** POST picture (+ searchType, deviceid) -> {status OK, tokenid, message}. */
	static void stepZero(Call c) {
		byte[] picture = c.upload();
		if (picture == null) {
			c.json(Json.obj("status", "NOK", "tokenid", "", "message", "No picture was received."));
			return;
		}
		String token = "T" + counter.incrementAndGet();
		uploads.put(token, new Upload(picture, Data.matchPicture(picture, Data.list("onescan"))));
		c.json(Json.obj("status", "OK", "tokenid", token, "message", "Picture received."));
	}

	/** POST {tokenId, searchType} -> {status OK, message, searchkey, tokenid} (NOK for an unknown token). */
	static void stepOne(Call c) {
		String token = token(c);
		Upload upload = uploads.get(token);
		if (upload == null) {
			c.json(Json.obj("status", "NOK", "message", "Unknown token.", "searchkey", "", "tokenid", token));
			return;
		}
		String keys = Json.str(upload.match, "keywords");
		c.json(Json.obj("status", "OK", "message", upload.match == null ? "No match was found for this picture."
				: "Identified: " + Json.str(upload.match, "title"), "searchkey", keys, "tokenid", token));
	}

	/** POST form {tokenid, vsearch, category, deviceid, ...} -> [ONESCAN item | ERROR item]. */
	static void stepTwo(Call c) {
		Upload upload = uploads.get(token(c));
		if (upload == null || upload.match == null) {
			c.json(Json.list(MarkerApi.error("", "No match found", "No match was found for this picture.")));
			return;
		}
		MarkerApi.lastOneScan.put(MarkerApi.device(c), Json.str(upload.match, "keywords"));
		c.json(Json.list(MarkerApi.oneScan(Json.str(upload.match, "title"), Json.str(upload.match, "keywords"), "")));
	}

	/** GET /alive-app/upload/TOKEN.jpg -> the uploaded picture. */
	static void uploadedPicture(Call c) {
		String name = c.path.substring(c.path.lastIndexOf('/') + 1);
		int dot = name.indexOf('.');
		Upload upload = uploads.get(dot < 0 ? name : name.substring(0, dot));
		if (upload == null) {
			c.status(404);
			c.text("Not found");
			return;
		}
		boolean png = upload.picture.length > 1 && upload.picture[0] == (byte) 0x89 && upload.picture[1] == 'P';
		c.bytes(png ? "image/png" : "image/jpeg", upload.picture);
	}

	private static String token(Call c) {
		String token = c.param("tokenid");
		return token.length() > 0 ? token : c.param("token");
	}

	/** What the picture of a token shows ("" if the token is unknown or nothing matched). */
	static String keywords(String token) {
		Upload upload = token == null ? null : uploads.get(token);
		return upload == null ? "" : Json.str(upload.match, "keywords");
	}

	/** The title of what a token's picture shows, "" if nothing. */
	static String title(String token) {
		Upload upload = token == null ? null : uploads.get(token);
		return upload == null ? "" : Json.str(upload.match, "title");
	}

	/** The URL of a token's uploaded picture, "" if the token is unknown. */
	static String pictureUrl(String token) {
		return token != null && uploads.containsKey(token) ? "http://scan-events.example/alive-app/upload/" + token + ".jpg" : "";
	}

	/**
	 * POST multipart {token, image=query.jpg, bbox, embed_custom} -> {"results": [{item, score}]};
	 * without an image (connect) -> {"results": []}.
	 */
	static void cloudSearch(Call c) {
		byte[] picture = c.files.get("image");
		if (picture == null) {
			picture = c.upload();
		}
		List<Object> results = Json.list();
		Object marker = picture == null ? null : Data.matchPicture(picture, Data.list("markers"));
		if (marker != null) {
			results.add(Json.obj("item", Json.obj("uuid", Json.str(marker, "MARKERID"), "name", Json.str(marker, "MARKERNAME"),
					"url", Json.str(marker, "CONTENTLINK"), "custom", Json.str(marker, "CONTENTTYPE")), "score", 0.93));
		}
		c.json(Json.obj("results", results));
	}
}
