// Stand-in server (stubs.Backend): one request and its answer. It reads the host (Host header,
// without port), the path, the query, and the body as JSON (object fields become parameters), as a
// form, or as multipart (text parts become parameters, file parts are kept as bytes). Handlers read
// parameters with param() and answer with json() / text() / html() / bytes().
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {

	public final String method;
	public final String host;
	public final String path;
	public final byte[] body;
	public final String contentType;
	/** Query, form, JSON-object and multipart text fields, in that order (later ones win). */
	public final Map<String, Object> params = new LinkedHashMap<String, Object>();
	/** Multipart file parts by part name. */
	public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	/** The body as JSON, or null when it is not JSON. */
	public final Object json;

	int status = 200;
	String location;
	String type = "application/json; charset=utf-8";
	byte[] answer = new byte[0];

	Call(HttpExchange exchange) throws IOException {
		method = exchange.getRequestMethod();
		String h = exchange.getRequestHeaders().getFirst("Host");
		h = h == null ? "" : h.toLowerCase();
		int colon = h.lastIndexOf(':');
		host = colon > 0 && h.indexOf(']') < colon ? h.substring(0, colon) : h;
		path = exchange.getRequestURI().getRawPath();
		body = readAll(exchange.getRequestBody());
		form(exchange.getRequestURI().getRawQuery());
		String ct = exchange.getRequestHeaders().getFirst("Content-Type");
		contentType = ct == null ? "" : ct.toLowerCase();
		String text = new String(body, StandardCharsets.UTF_8);
		Object parsed = null;
		if (contentType.startsWith("multipart/")) {
			multipart(ct);
		} else if (contentType.startsWith("application/x-www-form-urlencoded")) {
			form(text);
		} else if (body.length > 0) {
			parsed = Json.tryParse(text);
			if (parsed instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) parsed;
				params.putAll(map);
			}
		}
		json = parsed;
	}

	/** A parameter as text: exact name first, then any case; "" if absent. */
	public String param(String name) {
		if (params.containsKey(name)) {
			return Json.text(params.get(name));
		}
		for (Map.Entry<String, Object> e : params.entrySet()) {
			if (e.getKey().equalsIgnoreCase(name)) {
				return Json.text(e.getValue());
			}
		}
		return "";
	}

	/**
	 * The uploaded picture: the first non-empty file part, else the raw body when it is sent as
	 * image/* or octet-stream, else a base64 field "image" / "imagedata" / "uploadedfile"; null if none.
	 */
	public byte[] upload() {
		for (byte[] file : files.values()) {
			if (file.length > 0) {
				return file;
			}
		}
		if (body.length > 0 && (contentType.startsWith("image/") || contentType.startsWith("application/octet-stream"))) {
			return body;
		}
		for (String name : new String[] { "image", "imagedata", "uploadedfile" }) {
			String value = param(name);
			if (value.length() > 0) {
				try {
					return java.util.Base64.getMimeDecoder().decode(value.substring(value.indexOf(',') + 1));
				} catch (IllegalArgumentException e) {
					// not base64
				}
			}
		}
		return null;
	}

	public void json(Object value) {
		text(Json.write(value));
		type = "application/json; charset=utf-8";
	}

	public void text(String value) {
		answer = value.getBytes(StandardCharsets.UTF_8);
		type = "text/plain; charset=utf-8";
	}

	public void html(String title, String bodyHtml) {
		text("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + bodyHtml + "</body></html>");
		type = "text/html; charset=utf-8";
	}

	public void bytes(String contentType, byte[] data) {
		answer = data;
		type = contentType;
	}

	public void status(int code) {
		status = code;
	}

	/** Answers 302 to the given address. */
	public void redirect(String url) {
		status = 302;
		location = url;
		text("");
	}

	void send(HttpExchange exchange) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		if (location != null) {
			exchange.getResponseHeaders().set("Location", location);
		}
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private void form(String raw) {
		if (raw == null || raw.length() == 0) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(decode(key), decode(value));
		}
	}

	/**
	 * Unlike URLDecoder.decode, which throws IllegalArgumentException on a broken escape such as
	 * "%zz" or a trailing "%", this helper gives back the raw text, so a malformed query or form
	 * pair still lands in params undecoded.
	 */
	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private void multipart(String contentType) {
		int b = contentType.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int partStart = start + delimiter.length;
			if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
				break;
			}
			int next = indexOf(body, delimiter, partStart);
			if (next < 0) {
				break;
			}
			part(partStart, next);
			start = next;
		}
	}

	private void part(int from, int to) {
		byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int headEnd = indexOf(body, sep, from);
		if (headEnd < 0 || headEnd > to) {
			return;
		}
		String head = new String(body, from, headEnd - from, StandardCharsets.ISO_8859_1);
		int dataStart = headEnd + 4;
		int dataEnd = to - 2; // the CRLF before the next delimiter
		if (dataEnd < dataStart) {
			dataEnd = dataStart;
		}
		String name = headerValue(head, "name");
		byte[] data = new byte[dataEnd - dataStart];
		System.arraycopy(body, dataStart, data, 0, data.length);
		if (head.contains("filename=")) {
			files.put(name, data);
		} else {
			params.put(name, new String(data, StandardCharsets.UTF_8));
		}
	}

	private static String headerValue(String head, String key) {
		int i = head.indexOf(" " + key + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + key + "=\"");
		}
		if (i < 0) {
			return "";
		}
		int s = i + key.length() + 3;
		int e = head.indexOf('"', s);
		return e < 0 ? "" : head.substring(s, e);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
