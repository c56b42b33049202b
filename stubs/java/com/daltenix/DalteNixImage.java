// Stand-in for the DalteNix cloud-recognition SDK: a captured picture, held as JPEG bytes; this is
// what CRSConnect posts as the query image.
package com.daltenix;

import java.io.ByteArrayOutputStream;

public class DalteNixImage {

	private byte[] jpeg;

	public DalteNixImage() {
	}

	public void setByteArrayOutputStream(ByteArrayOutputStream stream) {
		this.jpeg = stream == null ? null : stream.toByteArray();
	}

	/** The JPEG bytes of the picture, or null when none was set. */
	public byte[] getImageBytes() {
		return jpeg;
	}
}
