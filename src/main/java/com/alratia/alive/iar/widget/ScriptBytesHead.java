/*
 * Package-private holder of one static byte array, the leading part of the page library's bytes.
 */
package com.alratia.alive.iar.widget;

/**
 * First part of the bytes of the gsl.js page library that WebViewClientBase and
 * ScriptInterceptWebViewClient serve for any *gsl.js request. The library's bytes are not in the
 * tree, so the part is empty and the web views serve an empty script.
 */
class ScriptBytesHead {

	static final byte[] scriptBytes = new byte[0];
}
