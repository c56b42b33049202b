/*
 * Keeps a reference to the rewards screen that registered it with its web page.
 */
package com.alratia.alive.offers;

/**
 * Object MenuAllItemActivity exposes to the rewards page's JavaScript as "jObject". The page calls
 * no method of it that the app defines.
 */
class JsBridge {
	final MenuAllItemActivity activity;

	JsBridge(MenuAllItemActivity activity) {
		this.activity = activity;
	}
}
