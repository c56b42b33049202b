/*
 * A checked exception that carries only a message; Colombia throws it for calls made before
 * initialize and for null or foreign arguments.
 */
package com.ixvevel.colombia.android.internal;

/**
 * Checked exception of the SDK: raised for requests it cannot serve (for example an ad-server
 * reply with a non-2xx status) and by the public facade for misuse.
 */
public class ColombiaException extends Exception {

	private static final long serialVersionUID = 1L;

	public ColombiaException(String message) {
		super(message);
	}
}
