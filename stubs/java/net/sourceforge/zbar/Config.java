// Stand-in for the ZBar Android binding (net.sourceforge.zbar): the scanner setting names used with
// ImageScanner.setConfig.
package net.sourceforge.zbar;

public class Config {

	/** Turns a symbology on (1) or off (0). */
	public static final int ENABLE = 0;
	/** Scan density along x; kept but not used by the zxing-based scanner. */
	public static final int X_DENSITY = 0x100;
	/** Scan density along y; kept but not used by the zxing-based scanner. */
	public static final int Y_DENSITY = 0x101;

	private Config() {
	}
}
