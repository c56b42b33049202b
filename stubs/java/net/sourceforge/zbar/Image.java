// Stand-in for the ZBar Android binding (net.sourceforge.zbar): one camera frame (width, height, format and the
// pixel bytes). With "Y800" (grey) or NV21 preview data the first width*height bytes are the luminance plane.
package net.sourceforge.zbar;

public class Image {

	private final int width;
	private final int height;
	private final String format;
	private byte[] data;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	String getFormat() {
		return format;
	}

	byte[] getData() {
		return data;
	}
}
