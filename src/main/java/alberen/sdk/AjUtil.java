/*
 * One process-wide table; Hashtable locks each single get, put and remove, not sequences of them.
 */
package alberen.sdk;

import java.util.Hashtable;

/**
 * Control slots of the "cback" creative flow. DisplayAds removes "Slot5" when such a creative
 * calls back.
 */
public class AjUtil {
	public static Hashtable<String, String> htControlSlot = new Hashtable<String, String>();
}
