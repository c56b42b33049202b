/*
 * Two static string helpers that treat null input as empty instead of failing.
 */
package com.ixvevel.colombia.android.internal.Utils;

import java.util.Collection;

public class StringUtils {

	private StringUtils() {
	}

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * Joins the elements' String.valueOf with sep, e.g. [1, 2] and "," give "1,2". A null or empty
	 * collection gives ""; null elements are left out. The elements are taken through toArray(),
	 * which synchronized wrappers lock and concurrent collections copy safely, so a set shared with
	 * other threads can be passed directly.
	 */
	public static String join(Collection<?> collection, String sep) {
		if (collection == null) {
			return "";
		}
		Object[] items = collection.toArray();
		// A null separator joins the elements with nothing between them.
		String separator = sep == null ? "" : sep;
		StringBuilder sb = new StringBuilder();
		// A flag is used rather than the loop index, so skipped nulls never cause a leading or
		// doubled separator: [null, 1, null, 2] with "," gives "1,2".
		boolean first = true;
		for (Object item : items) {
			if (item == null) {
				continue;
			}
			if (!first) {
				sb.append(separator);
			}
			sb.append(String.valueOf(item));
			first = false;
		}
		return sb.toString();
	}
}
