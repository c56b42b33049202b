// Stand-in server (stubs.Backend): the small JSON reader and writer its handlers share (the server
// runs outside the Robolectric sandbox, where org.json is not on the class path). Objects read as
// LinkedHashMap (key order kept), arrays as ArrayList, numbers as Double, plus String, Boolean and
// null. The writer gives one line of ASCII (anything else as \\uXXXX); a whole Double is written
// without ".0".
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {

	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	/** Parses one JSON value; throws IllegalArgumentException on bad input. */
	public static Object parse(String text) {
		Json reader = new Json(text == null ? "" : text);
		Object value = reader.value();
		reader.space();
		if (reader.pos != reader.text.length()) {
			throw reader.error("text after the value");
		}
		return value;
	}

	/** Parses, or returns null when the text is not JSON. */
	public static Object tryParse(String text) {
		try {
			return parse(text);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private Object value() {
		space();
		if (pos >= text.length()) {
			throw error("end of text");
		}
		char c = text.charAt(pos);
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			pos++;
			space();
			if (peek('}')) {
				return map;
			}
			do {
				space();
				String key = string();
				space();
				expect(':');
				map.put(key, value());
				space();
			} while (peek(','));
			expect('}');
			return map;
		}
		if (c == '[') {
			List<Object> list = new ArrayList<Object>();
			pos++;
			space();
			if (peek(']')) {
				return list;
			}
			do {
				list.add(value());
				space();
			} while (peek(','));
			expect(']');
			return list;
		}
		if (c == '"') {
			return string();
		}
		if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		}
		if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		}
		if (text.startsWith("null", pos)) {
			pos += 4;
			return null;
		}
		// This is laxer than the JSON grammar: any run of + - digits . e E that Double.valueOf
		// accepts counts as a number, so "+1", ".5" and "1." parse here although the standard
		// rejects them.
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
			pos++;
		}
		try {
			return Double.valueOf(text.substring(start, pos));
		} catch (NumberFormatException e) {
			throw error("bad value");
		}
	}

	private String string() {
		expect('"');
		StringBuilder sb = new StringBuilder();
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (c == '"') {
				return sb.toString();
			}
			if (c == '\\' && pos < text.length()) {
				char e = text.charAt(pos++);
				switch (e) {
				case 'n': sb.append('\n'); break;
				case 't': sb.append('\t'); break;
				case 'r': sb.append('\r'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u':
					sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				// An unknown escape keeps only the escaped character ("\q" gives "q"), while the
				// JSON standard allows only the escapes listed here plus \" \\ \/ and rejects the
				// rest; those three also arrive through this branch.
				default: sb.append(e);
				}
			} else {
				sb.append(c);
			}
		}
		throw error("unterminated string");
	}

	private void space() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private boolean peek(char c) {
		if (pos < text.length() && text.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(char c) {
		if (!peek(c)) {
			throw error("'" + c + "' expected");
		}
	}

	private IllegalArgumentException error(String what) {
		return new IllegalArgumentException("JSON: " + what + " at " + pos);
	}

	/** One line of JSON for a Map / List / String / Number / Boolean / null. */
	public static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	private static void write(StringBuilder sb, Object value) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				quote(sb, e.getKey());
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (value instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object item : (List<Object>) value) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				write(sb, item);
			}
			sb.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			sb.append(number(value));
		} else {
			quote(sb, value.toString());
		}
	}

	private static String number(Object value) {
		if (value instanceof Double) {
			double d = (Double) value;
			if (d == Math.rint(d) && Math.abs(d) < 1e15) {
				return String.valueOf((long) d);
			}
		}
		return value.toString();
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		sb.append('"');
	}

	// ---- small helpers for handlers

	/** A map from key, value pairs. */
	public static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	public static List<Object> list(Object... items) {
		List<Object> list = new ArrayList<Object>();
		for (Object item : items) {
			list.add(item);
		}
		return list;
	}

	/** The value as text: "" for null, a whole number without ".0", a Map or List as JSON. */
	public static String text(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof String) {
			return (String) value;
		}
		if (value instanceof Number || value instanceof Boolean) {
			return number(value);
		}
		return write(value);
	}

	/** The named field of a map as text ("" if missing). */
	@SuppressWarnings("unchecked")
	public static String str(Object map, String key) {
		return map instanceof Map ? text(((Map<String, Object>) map).get(key)) : "";
	}

	/** The named field of a map as a list (empty if missing or not a list). */
	@SuppressWarnings("unchecked")
	public static List<Object> arr(Object map, String key) {
		Object v = map instanceof Map ? ((Map<String, Object>) map).get(key) : null;
		return v instanceof List ? (List<Object>) v : new ArrayList<Object>();
	}

	/** A shallow copy of a map without its private keys (those starting with "_"). */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> pub(Object map) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>();
		if (map instanceof Map) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) map).entrySet()) {
				if (!e.getKey().startsWith("_")) {
					copy.put(e.getKey(), e.getValue());
				}
			}
		}
		return copy;
	}

	/** The number in a text, or the fallback when it is not a number. */
	public static double num(String text, double fallback) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}
}
