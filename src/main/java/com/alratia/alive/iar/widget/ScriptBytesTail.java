/*
 * Holder of the trailing static byte array that follows ScriptBytesHead's.
 */
package com.alratia.alive.iar.widget;

/**
 * Second part of the bytes of the gsl.js page library (see ScriptBytesHead). Not in the tree: empty.
 */
class ScriptBytesTail {

	static final byte[] scriptBytes = new byte[0];
}
