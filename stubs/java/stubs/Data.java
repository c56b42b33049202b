// Stand-in server (stubs.Backend): the data files in stubs/data (folder from the system property
// "stubs.data", default stubs/data): JSON files read once, picture files, and the shared work on
// them: word search over items, distance between two points, and picture matching (the same bytes,
// or the same picture after re-encoding or rescaling: both cut into 16x16 cells of average colour,
// which must differ by less than 12 of 255 on average).
package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

public final class Data {

	private static final Map<String, Object> files = new HashMap<String, Object>();
	private static final Map<String, int[]> thumbs = new HashMap<String, int[]>();

	private Data() {
	}

	public static File dir() {
		return new File(System.getProperty("stubs.data", "stubs/data"));
	}

	/** The parsed content of stubs/data/NAME.json (read once). */
	public static synchronized Object file(String name) {
		Object value = files.get(name);
		if (value == null) {
			try {
				byte[] bytes = Files.readAllBytes(new File(dir(), name + ".json").toPath());
				value = Json.parse(new String(bytes, StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new IllegalStateException("stubs data file missing: " + name + ".json in " + dir(), e);
			}
			files.put(name, value);
		}
		return value;
	}

	/** The list in stubs/data/NAME.json. */
	@SuppressWarnings("unchecked")
	public static List<Object> list(String name) {
		Object value = file(name);
		return value instanceof List ? (List<Object>) value : new ArrayList<Object>();
	}

	/** The bytes of a file under stubs/data, or null. The name may not leave the folder. */
	public static byte[] bytes(String relative) {
		if (relative.contains("..")) {
			return null;
		}
		File f = new File(dir(), relative);
		try {
			return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** The query's words, lower case. */
	public static List<String> words(String query) {
		List<String> words = new ArrayList<String>();
		for (String w : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
			if (w.length() > 0) {
				words.add(w);
			}
		}
		return words;
	}

	/** How many of the words the item's fields hold (plural and singular forms match). */
	public static int score(Object item, List<String> words, String... fields) {
		StringBuilder sb = new StringBuilder();
		for (String field : fields) {
			sb.append(Json.str(item, field)).append(' ');
		}
		List<String> hay = new ArrayList<String>();
		for (String h : words(sb.toString())) {
			hay.add(singular(h));
		}
		int score = 0;
		for (String w : words) {
			if (hay.contains(singular(w))) {
				score++;
			}
		}
		return score;
	}

	private static String singular(String w) {
		if (w.endsWith("ches") || w.endsWith("shes") || w.endsWith("sses") || w.endsWith("xes")) {
			return w.substring(0, w.length() - 2);
		}
		return w.length() > 3 && w.endsWith("s") && !w.endsWith("ss") ? w.substring(0, w.length() - 1) : w;
	}

	/** The items that hold any of the words, best first (ties keep the data order). */
	public static List<Object> search(List<Object> items, String query, String... fields) {
		final List<String> words = words(query);
		List<Object> found = new ArrayList<Object>();
		final Map<Object, Integer> scores = new HashMap<Object, Integer>();
		if (words.isEmpty()) {
			return found;
		}
		for (Object item : items) {
			int s = score(item, words, fields);
			if (s > 0) {
				found.add(item);
				scores.put(item, s);
			}
		}
		found.sort((a, b) -> scores.get(b) - scores.get(a));
		return found;
	}

	/** Great-circle distance in km. */
	public static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Now, as the app's servers write dates ("MM-dd-yyyy HH:mm:ss", UTC). */
	public static String now() {
		SimpleDateFormat f = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date());
	}

	/**
	 * The first item whose picture (field "_picture", a file under stubs/data) shows the given
	 * picture: the same bytes, or, after both are decoded and cut into 16x16 cells of average colour,
	 * cells that differ by less than 12 (of 255) on average. Null when none does or the bytes are no picture.
	 */
	public static Object matchPicture(byte[] picture, List<Object> items) {
		if (picture == null || picture.length == 0) {
			return null;
		}
		int[] query = thumb(picture);
		for (Object item : items) {
			String name = Json.str(item, "_picture");
			byte[] own = name.length() == 0 ? null : bytes(name);
			if (own == null) {
				continue;
			}
			if (Arrays.equals(own, picture)) {
				return item;
			}
			int[] ref;
			synchronized (thumbs) {
				ref = thumbs.get(name);
				if (ref == null) {
					ref = thumb(own);
					thumbs.put(name, ref);
				}
			}
			if (query != null && ref != null && difference(query, ref) < 12.0) {
				return item;
			}
		}
		return null;
	}

	/** The picture as 16x16 cells, each the average colour of its area (0xRRGGBB). */
	private static int[] thumb(byte[] picture) {
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
			if (image == null) {
				return null;
			}
			int w = image.getWidth();
			int h = image.getHeight();
			int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
			long[][] sums = new long[256][4];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					long[] cell = sums[(y * 16 / h) * 16 + x * 16 / w];
					int p = pixels[y * w + x];
					cell[0] += (p >> 16) & 0xff;
					cell[1] += (p >> 8) & 0xff;
					cell[2] += p & 0xff;
					cell[3]++;
				}
			}
			int[] cells = new int[256];
			for (int i = 0; i < 256; i++) {
				long n = Math.max(1, sums[i][3]);
				cells[i] = (int) (sums[i][0] / n) << 16 | (int) (sums[i][1] / n) << 8 | (int) (sums[i][2] / n);
			}
			return cells;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private static double difference(int[] a, int[] b) {
		long sum = 0;
		for (int i = 0; i < a.length; i++) {
			for (int shift = 0; shift <= 16; shift += 8) {
				sum += Math.abs(((a[i] >> shift) & 0xff) - ((b[i] >> shift) & 0xff));
			}
		}
		return sum / (a.length * 3.0);
	}
}
