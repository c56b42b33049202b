// Stand-in for the ZBar Android binding (net.sourceforge.zbar), whose native scanner is not available here:
// the frame's luminance plane is decoded with zxing core (PlanarYUVLuminanceSource + HybridBinarizer +
// MultiFormatReader), limited to the symbologies enabled with setConfig, and what it finds becomes Symbols.
package net.sourceforge.zbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

public class ImageScanner {

	/** ZBar symbology numbers (as callers pass them in SCAN_MODES) and the zxing formats they stand for. */
	private static final Map<Integer, BarcodeFormat[]> SYMBOLOGIES = new LinkedHashMap<Integer, BarcodeFormat[]>();
	static {
		SYMBOLOGIES.put(8, new BarcodeFormat[] { BarcodeFormat.EAN_8 });
		SYMBOLOGIES.put(9, new BarcodeFormat[] { BarcodeFormat.UPC_E });
		SYMBOLOGIES.put(10, new BarcodeFormat[] { BarcodeFormat.EAN_13 });	// ISBN-10
		SYMBOLOGIES.put(12, new BarcodeFormat[] { BarcodeFormat.UPC_A });
		SYMBOLOGIES.put(13, new BarcodeFormat[] { BarcodeFormat.EAN_13 });
		SYMBOLOGIES.put(14, new BarcodeFormat[] { BarcodeFormat.EAN_13 });	// ISBN-13
		SYMBOLOGIES.put(25, new BarcodeFormat[] { BarcodeFormat.ITF });
		SYMBOLOGIES.put(34, new BarcodeFormat[] { BarcodeFormat.RSS_14 });
		SYMBOLOGIES.put(35, new BarcodeFormat[] { BarcodeFormat.RSS_EXPANDED });
		SYMBOLOGIES.put(38, new BarcodeFormat[] { BarcodeFormat.CODABAR });
		SYMBOLOGIES.put(39, new BarcodeFormat[] { BarcodeFormat.CODE_39 });
		SYMBOLOGIES.put(57, new BarcodeFormat[] { BarcodeFormat.PDF_417 });
		SYMBOLOGIES.put(64, new BarcodeFormat[] { BarcodeFormat.QR_CODE });
		SYMBOLOGIES.put(93, new BarcodeFormat[] { BarcodeFormat.CODE_93 });
		SYMBOLOGIES.put(128, new BarcodeFormat[] { BarcodeFormat.CODE_128 });
	}

	/** Enabled ZBar symbology numbers; all of them at first. */
	private final Set<Integer> enabled = new HashSet<Integer>(SYMBOLOGIES.keySet());
	private List<Symbol> results = Collections.emptyList();

	public ImageScanner() {
	}

	/**
	 * Sets one setting. Symbol 0 means every symbology. Only Config.ENABLE changes what is decoded;
	 * the density settings are accepted and ignored.
	 */
	public void setConfig(int symbol, int config, int value) {
		if (config != Config.ENABLE) {
			return;
		}
		if (symbol == 0) {
			enabled.clear();
			if (value != 0) {
				enabled.addAll(SYMBOLOGIES.keySet());
			}
		} else if (SYMBOLOGIES.containsKey(symbol)) {
			if (value != 0) {
				enabled.add(symbol);
			} else {
				enabled.remove(symbol);
			}
		}
	}

	/** Decodes the image; returns the number of symbols found (0 when none), which getResults then holds. */
	public int scanImage(Image image) {
		results = Collections.emptyList();
		byte[] data = image.getData();
		int width = image.getWidth();
		int height = image.getHeight();
		if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
			return 0;
		}
		Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
		for (Integer symbol : enabled) {
			Collections.addAll(formats, SYMBOLOGIES.get(symbol));
		}
		if (formats.isEmpty()) {
			return 0;
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(hints);
		List<Symbol> found = new ArrayList<Symbol>();
		try {
			com.google.zxing.Result[] decoded = new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
			for (com.google.zxing.Result result : decoded) {
				found.add(new Symbol(result.getText()));
			}
		} catch (NotFoundException e) {
			return 0;
		} catch (RuntimeException e) {
			// zxing can fail on odd frames; such a frame simply holds no symbol.
			return 0;
		}
		results = found;
		return found.size();
	}

	/** The symbols found by the last scanImage. */
	public SymbolSet getResults() {
		return new SymbolSet(results);
	}
}
