/*
 * One static flag that other SDK classes set and read. It starts false.
 */
package alberen.sdk;

/**
 * True while a "C banner" creative is on screen; DisplayAds then handles its "cback" URL.
 */
public class SelectBanner {
	public static boolean boolDisplayCbanner = false;
}
