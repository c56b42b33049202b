/*
 * A single process-wide static string, read and replaced without any locking.
 */
package alberen.sdk;

/**
 * HTML of the current 79 mediation creative; "" means there is none and no mediation impression
 * is sent.
 */
public class AjConstants {
	public static String AJ79HTML = "";
}
