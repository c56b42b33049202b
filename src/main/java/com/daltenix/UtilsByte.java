/*
 * Reads an input stream to its end in 1024-byte chunks and returns all the bytes; an IOException
 * is printed and the bytes read before it are returned.
 */
package com.daltenix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class UtilsByte {

	public static byte[] streamToBytes(InputStream is) {
	    ByteArrayOutputStream os = new ByteArrayOutputStream(1024);

	    byte[] buffer = new byte[1024];
	    int len;
	    try {
	        while ((len = is.read(buffer)) >= 0) {
	        	os.write(buffer, 0, len);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    }

	    return os.toByteArray();
	}

}
