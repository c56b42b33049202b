package com.alratia.alive.iar.widget;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FullySkippingInputStream extends the Inputstream to manage the big bitmaps data. 
 */
class FullySkippingInputStream extends FilterInputStream {
	public FullySkippingInputStream(InputStream inputStream) {
		super(inputStream);
	}

	/**
	 * skip method which used for processing the input stream
	 * ie skip the input stream. 
	 * @param n long, input stream value.
	 * @return long, skipped bytes value.
	 */
	public long skip(long n) throws IOException {
		long totalSkippedBytes = 0;
		// Loops because a single skip may move fewer bytes than asked.
		while (totalSkippedBytes < n) {
			long skippedBytes = in.skip(n - totalSkippedBytes);
			// When skip moves nothing, one byte is read to tell a stall from end of stream; at end
			// it stops short of n.
			if (skippedBytes == 0L) {
				if (read() < 0) {
					break;
				}
				skippedBytes = 1;
			}
			totalSkippedBytes += skippedBytes;
		}
		// May be less than n only when the stream ended first.
		return totalSkippedBytes;
	}
}
