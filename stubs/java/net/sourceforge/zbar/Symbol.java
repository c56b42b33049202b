// Stand-in for the ZBar Android binding (net.sourceforge.zbar): one decoded barcode; getData() is its text.
package net.sourceforge.zbar;

/**
 * Holds only the decoded text, unlike ZBar's Symbol, which also reports the symbology type,
 * location and raw bytes.
 */
public class Symbol {

	private final String data;

	Symbol(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
